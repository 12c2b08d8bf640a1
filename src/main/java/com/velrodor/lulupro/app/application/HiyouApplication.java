package com.velrodor.lulupro.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application: holds the process-wide context and main-thread handler, and starts what
 * nothing else starts.
 */
public class HiyouApplication extends Application {
    private static HiyouApplication instance;
    private Handler handler;

    public static HiyouApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The channel (product) code sent to the server as "channel-code", "channel" and
     * "channel_code". A build constant in the original; no source of it exists, so a plain value
     * is picked here.
     */
    public String getProductCode() {
        return "1";
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void runOnUiThread(Runnable runnable) {
        post(runnable);
    }
}
