/*
 * Registers this device with the server and keeps the user id that the server returns.
 * requestUserId answers at once from the stored userId. Otherwise it starts a background thread
 * that runs postDeviceInfo. That method fills a DeviceInfo with hardware, network, app and locale
 * fields, serialises it to JSON under the single "param" key and posts it. A response whose parsed
 * User carries a user id stores that id and hands it to the callback; any other outcome becomes an
 * RtmError. getUserId is what the other caches send to identify the caller.
 */
package app.data.cache;

import app.rtm.RtmError;
import app.rtm.RtmCallback;
import app.core.base.data.repo.device.DeviceUtils;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.DeviceInfo;
import ocs.net.http.HttpUtils;

import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

public class DeviceRegistrar {
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed object to other threads.
     */
    public static volatile DeviceRegistrar instance;
    /**
     * Null until a registration post succeeds; written from the network success callback.
     */
    public String userId;

    public DeviceRegistrar() {
    }

    public static DeviceRegistrar getInstance() {
        if (instance == null) {
            synchronized (DeviceRegistrar.class) {
                if (instance == null) {
                    instance = new DeviceRegistrar();
                }
            }
        }

        return instance;
    }

    public String getUserId() {
        // Returns an empty string instead of null, so callers can add it as a request parameter
        // even before registration has finished.
        return userId == null ? "" : userId;
    }

    public final void postDeviceInfo(final RtmCallback<String> callback) {
        if (callback == null) {
            return;
        }

        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setDevice(Build.MODEL);
        deviceInfo.setImei(DeviceUtils.getImei());
        deviceInfo.setImsi(DeviceUtils.getSubscriberId(HiyouApplication.getAppContext()));
        deviceInfo.setAndroid_id(DeviceUtils.getAndroidId());
        deviceInfo.setMac(DeviceUtils.getMacAddress(HiyouApplication.getAppContext()));

        // getAdvertisingIdInfo blocks and throws when it cannot be served, for example on the main
        // thread. Any exception is dropped, so google_ad_id stays unset and the post still goes
        // ahead.
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(HiyouApplication.getAppContext());
            deviceInfo.setGoogle_ad_id(adInfo.getId());
        } catch (Exception e) {
            // do nothing
        }

        deviceInfo.setOaid("");
        deviceInfo.setBrand(android.os.Build.BRAND);
        deviceInfo.setOs(Build.VERSION.RELEASE + "");
        deviceInfo.setName(android.os.Build.MODEL);
        deviceInfo.setDisplay(DeviceUtils.getDisplayInfo());
        deviceInfo.setIp(DeviceUtils.getLocalIpAddress());
        deviceInfo.setViersion(DeviceUtils.getAppVersionName());
        deviceInfo.setPgname(HiyouApplication.getAppContext().getPackageName());
        deviceInfo.setChannel(HiyouApplication.getInstance().getProductCode());
        deviceInfo.setLanguage(DeviceUtils.getLanguage2());

        Gson gson = new Gson();
        // The whole record travels as one JSON string rather than as separate form fields.
        String param = gson.toJson(deviceInfo);

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("param", param);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_USERDEVICE), apiRequest, new BaseCallback() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);

                if (callback != null) {
                    RtmError errorInfo = new RtmError(code, error);
                    callback.onFailure(errorInfo);
                }
            }

            @Override
            public void success(String body) {
                User user = ResponseParser.getUser(body);
                // Both the user and its id must be present. userId is assigned before the callback
                // fires, so code in the callback already sees it through getUserId.
                if (user != null && user.getUser_id() != null) {
                    userId = user.getUser_id();
                    if (callback != null) {
                        callback.onSuccess(user.getUser_id());
                    }
                } else {
                    if (callback != null) {
                        // Code 1 marks a response that arrived but held no usable user.
                        RtmError errorInfo = new RtmError(1, "user is null");
                        callback.onFailure(errorInfo);
                    }
                }
            }
        });
    }

    public void requestUserId(final RtmCallback<String> callback) {
        if (callback == null) {
            return;
        }

        // Only a stored id short-circuits; when none is stored, every call starts its own
        // registration post.
        if (userId != null) {
            callback.onSuccess(userId);
            return;
        }

        // Runs off the calling thread because the advertising id lookup in postDeviceInfo blocks.
        new Thread(() -> {
            postDeviceInfo(callback);
        }).start();
    }
}
