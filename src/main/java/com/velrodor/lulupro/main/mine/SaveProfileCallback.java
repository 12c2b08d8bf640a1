/*
 * Receives the server's reply to the profile save that UserActivity.saveProfileField posts. On
 * success it shows a toast and fetches the cached user, passing itself to ApplyProfileCallback,
 * which reads the activity, value and cellId fields. On error it shows a tip popup over the
 * activity.
 */
package com.velrodor.lulupro.main.mine;

import app.data.cache.UserCache;
import app.api.net.BaseCallback;

import android.os.Bundle;

import app.crypto.ToastUtils;

import com.velrodor.lulupro.popmenu.PopActivityGray;

/**
 * Handles the result of saving a profile field.
 */

public class SaveProfileCallback extends BaseCallback {

    /**
     * Package-private so ApplyProfileCallback can read them; value is null and cellId is 0 when
     * the save follows an avatar upload.
     */
    final UserActivity activity;
    final String value;
    final int cellId;

    public SaveProfileCallback(UserActivity activity, String value, int cellIdentifier) {
        this.activity = activity;
        this.value = value;
        this.cellId = cellIdentifier;
    }


    @Override
    public void success(String result) {
        ToastUtils.show("save success", 2);

        // The cache update is left to ApplyProfileCallback so the same field and value that were
        // sent are applied locally.
        UserCache.getInstance().getUserAsync(new ApplyProfileCallback(this));


    }



    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode,errorMsg);

        Bundle bundle = new Bundle();
        bundle.putString("_pk_tip","save profile failed, try again later");
        PopActivityGray.startPopActivityWithBundle(activity, PopActivityGray.PopType.Tip,bundle);
    }

    @Override
    public void onFinshed() {

    }
}
