/*
 * Starts the Adjust SDK in production mode with logging suppressed, using a token stored in
 * preferences or else a string resource. Before starting, it resends any attribution data left in
 * "_pk_ad_data" and clears that key once the server reports success. Each attribution change the
 * SDK reports is then handed to a new AdjustAttributionTask thread, and an activity lifecycle
 * listener forwards resume and pause to the SDK. All of this happens during construction, so each
 * new instance registers another listener and sets up the SDK again.
 */
package app.adjust.tracking;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.velrodor.lulupro.R;

public class AdjustInitializer {

    public AdjustInitializer(final Application application) {
        final SharedPreferences sp = application.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
        String adjustToken = sp.getString("_pk_adjust_id", "");

        // A missing stored token reads as the default "", so it falls back to the bundled resource
        // token.
        if (adjustToken.length() <= 0) {
            adjustToken = application.getString(R.string.ad_token);
        }
        initWithToken(adjustToken, application);
    }

    public final void initWithToken(String token, final Application application) {
        AdjustConfig config = new AdjustConfig(application, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.SUPRESS);

        final SharedPreferences sp = application.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
        String appsFlyerStr = sp.getString("_pk_ad_data", "");
        // Resend attribution data left over from an earlier failed upload
        if (appsFlyerStr.length() > 0) {
            ApiRequest params = new ApiRequest();
            params.addParam("ad_activate_data", appsFlyerStr);
            // The stored value is cleared only in success, so after a failed resend it stays for
            // the next start.
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_ADJUSTDATA), params, new BaseCallback() {

                @Override
                public void success(String data) {
                    sp.edit().putString("_pk_ad_data", "").apply();
                }
            });
        }

        // This must be set before Adjust.onCreate, which receives this config.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                sendAttribution(attribution, application);
            }
        });
        Adjust.onCreate(config);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    public void sendAttribution(final AdjustAttribution attribution, final Application application) {
        // A fresh thread per attribution keeps the blocking advertising ID lookup and the request
        // off the caller's thread.
        new Thread(new AdjustAttributionTask(this, attribution, application)).start();
    }

    public static final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume and pause are the only lifecycle events forwarded to the SDK; the other
            // callbacks are left empty.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
