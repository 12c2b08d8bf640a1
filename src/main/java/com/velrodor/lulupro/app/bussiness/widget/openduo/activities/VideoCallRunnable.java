/*
 * When run, clears the preload manager for the video activity and, for a non-VIP user only,
 * refreshes the user and passes the result to VipCheckCallback, which continues the check chain.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.activities;

import app.data.cache.UserCache;
import app.crypto.preload.PreloadManager;

public class VideoCallRunnable implements Runnable {
    public final VideoActivity activity;

    public VideoCallRunnable(VideoActivity.CountdownHandler countdownHandler, VideoActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        PreloadManager.getInstance(this.activity).clearAll();
        if (!VideoActivity.isVipOf(this.activity)) {
            UserCache.getInstance().refreshUser(new VipCheckCallback(this));
        }
    }
}
