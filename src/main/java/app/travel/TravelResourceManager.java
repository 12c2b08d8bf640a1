/*
 * Keeps one shared manager for downloaded travel assets and for the config fetched from the
 * server. Bitmaps are decoded on demand from a resource folder under a fixed path below the
 * storage root. fetchConfig posts the user id and caches the last response that parses in shared
 * preferences. When a reply does not parse, it falls back to that cached copy or to a default
 * config, so config is non-null once onFinshed has run.
 */
package app.travel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.io.File;
import java.util.ArrayList;

import app.util.StorageUtils;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.cache.DeviceRegistrar;
import app.data.model.TravelConfig;
import app.data.parser.ApiResponseParser;
import ocs.net.http.HttpUtils;

public class TravelResourceManager {

    /**
     * volatile makes sure the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile TravelResourceManager instance;

    /**
     * Null until a fetch completes; it is then set from the response, the cached copy, or a
     * default.
     */
    public TravelConfig config;
    public String basePath;

    public TravelResourceManager() {
        new ArrayList<>();
        this.basePath = StorageUtils.getRootPath() + File.separator + "horizon" + File.separator + "MyFolder";
    }

    public static TravelResourceManager getInstance() {
        if (instance == null) {
            synchronized (TravelResourceManager.class) {
                if (instance == null) {
                    instance = new TravelResourceManager();
                }
            }
        }
        return instance;
    }

    public Bitmap loadBitmap(String path) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
        // callers may receive null.
        return BitmapFactory.decodeFile(basePath + File.separator + "resource" + File.separator + path);
    }

    // The resource folder counts as ready when it holds more than one file
    public boolean hasResources() {
        File folder = new File(basePath + File.separator + "resource");
        File[] files = folder.listFiles();
        return files != null && files.length > 1;
    }

    public void fetchConfig(final BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post("https://api.server.example/xy.puk/config", request, new BaseCallback() {
            @Override
            public void success(String response) {
                TravelConfig parsed = ApiResponseParser.getTravelConfig(response);
                // Only a response that parses is cached, so a bad reply never overwrites the last
                // good one.
                if (parsed != null) {
                    HiyouApplication.getInstance().getSharedPreferences("sp_travel_userrelease", Context.MODE_PRIVATE)
                            .edit()
                            .putString("sp_travel_user_configrelease", response)
                            .apply();
                } else {
                    String cached = HiyouApplication.getInstance().getSharedPreferences("sp_travel_userrelease", Context.MODE_PRIVATE)
                            .getString("sp_travel_user_configrelease", "");
                    if (cached.length() > 0) {
                        parsed = ApiResponseParser.getTravelConfig(cached);
                        if (parsed != null) {
                            config = parsed;
                            if (callback != null) {
                                // The callback receives the fresh response text even though the
                                // config came from the cache.
                                callback.success(response);
                            }
                            return;
                        }
                    }
                    parsed = new TravelConfig();
                    // Default config used when neither the response nor the cache parses; switchX
                    // 2 is its only explicitly set value.
                    parsed.setSwitchX(2);
                }
                config = parsed;
                if (callback != null) {
                    callback.success(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onFinshed() {
                // Covers paths where success set nothing, such as an error, so config is non-null
                // before the caller's onFinshed runs.
                if (config == null) {
                    String cached = HiyouApplication.getInstance().getSharedPreferences("sp_travel_userrelease", Context.MODE_PRIVATE)
                            .getString("sp_travel_user_configrelease", "");
                    if (cached.length() > 0) {
                        TravelConfig parsed = ApiResponseParser.getTravelConfig(cached);
                        if (parsed != null) {
                            config = parsed;
                        }
                    }
                }
                if (config == null) {
                    TravelConfig fallback = new TravelConfig();
                    fallback.setSwitchX(2);
                    config = fallback;
                }
                if (callback != null) {
                    callback.onFinshed();
                }
            }
        });
    }
}
