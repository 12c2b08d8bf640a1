/*
 * Collects the fields of an Adjust attribution plus the device advertising ID into a short-keyed
 * map, serializes it to JSON with Gson and posts it to the attribution log endpoint. It runs as a
 * Runnable on its own thread, which matters because fetching the advertising ID blocks. Upload
 * errors go to AdjustDataRetryCallback, which stores the JSON under "_pk_ad_data" in the
 * "sp__user" preferences; AdjustInitializer resends that value on the next start and clears it
 * after success.
 */
package app.adjust.tracking;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import ocs.net.http.HttpUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.adjust.sdk.AdjustAttribution;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class AdjustAttributionTask implements Runnable {
    public final AdjustAttribution attribution;
    /**
     * Also used by the retry callback to reach shared preferences.
     */
    public final Application application;

    public AdjustAttributionTask(AdjustInitializer initializer, AdjustAttribution attribution, Application application) {
        this.attribution = attribution;
        this.application = application;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("tt", attribution.trackerToken);
            map.put("tn", attribution.trackerName);
            map.put("net", attribution.network);
            map.put("cam", attribution.campaign);
            map.put("adg", attribution.adgroup);
            map.put("cre", attribution.creative);
            map.put("cl", attribution.clickLabel);
            map.put("adid", attribution.adid);

            map.put("ct", attribution.costType);
            map.put("ca", attribution.costAmount);
            map.put("cc", attribution.costCurrency);

            try {
                // This is a blocking lookup that must stay off the main thread. Any failure is
                // caught here so the rest of the data is still sent, just without "googleAdId".
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
                String advId = idInfo.getId();
                map.put("googleAdId", advId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            GsonBuilder builder = new GsonBuilder();
            // Lets Gson write NaN or infinite number values instead of throwing on them.
            builder.serializeSpecialFloatingPointValues();
            String json = builder.create().toJson(map);
            ApiRequest params = new ApiRequest();
            params.addParam("ad_activate_data", json);
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_ADJUSTDATA), params, new AdjustDataRetryCallback(this, json));
        } catch (Exception e) {
            // Anything thrown while building or posting lands here. The attribution's toString()
            // form, not the JSON, is then saved under the key that startup resends.
            SharedPreferences sp = application.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
            sp.edit().putString("_pk_ad_data", attribution.toString()).apply();
        }
    }
}
