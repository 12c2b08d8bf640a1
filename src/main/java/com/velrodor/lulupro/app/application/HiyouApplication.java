package com.velrodor.lulupro.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adjust.tracking.EventTracker;
import app.data.model2.RtcRtmManager;
import app.heartbeat.ForegroundTracker;
import app.heartbeat.RtmManager;
import app.update.UpdateChecker;

import com.lib.hiyourtm.call.manager.CallManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;

/**
 * The application: holds the process-wide context and main-thread handler, and starts what
 * nothing else starts.
 */
public class HiyouApplication extends Application {
    private static HiyouApplication instance;
    private Handler handler;
    /** The version check that MainActivity and SettingActivity start, read by PopActivityGray. */
    public UpdateChecker config;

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
        // before the first request: ApiRequest reads getAppConfig().rtmState
        RtmManager.getInstance().init(this);
        ForegroundTracker.getInstance().register(this);
        EventTracker.getInstance().init(this);
    }

    /**
     * The resumed activity, or null while none is.
     */
    public Activity getCurrentActivity() {
        return ForegroundTracker.getInstance().getCurrentActivity();
    }

    /**
     * The realtime holder (RTC engine, RTM client, call manager) that MainActivity initialises.
     */
    public RtcRtmManager getAppConfig() {
        return RtmManager.getInstance().getRtmClient2();
    }

    public RtcRtmManager getRtcRtmManager() {
        return getAppConfig();
    }

    public RtmClient getRtmClient3() {
        return getAppConfig().getRtmClient();
    }

    public RtcEngine getRtcEngine() {
        return getAppConfig().getRtcEngine();
    }

    public CallManager getCallManager() {
        return getAppConfig().getRtmCallManager();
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
