/*
 * Receives the refreshed user: any is_vip value other than 1 opens the VIP recharge popup with
 * request code 2048, while a VIP user leads to a config fetch whose result goes to
 * VideoCallBalanceCallback for the balance check.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.activities;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;

import android.os.Bundle;

import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

public class VipCheckCallback implements RtmCallback<User> {
    public final VideoCallRunnable videoCallRunnable;

    public VipCheckCallback(VideoCallRunnable videoCallRunnable) {
        this.videoCallRunnable = videoCallRunnable;
    }

    @Override
    public void onSuccess(User user) {
        if (user.getIs_vip()!=1) {
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data_two","Only VIP users can make More Video Call");
            PopActivityGray.startPopActivityForResultWithBundle(videoCallRunnable.activity, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
        }else{
            AppConfigManager.getInstance().fetchConfig(new VideoCallBalanceCallback(this,user));
        }
    }

    /**
     * On failure no popup is shown and the chain stops here.
     */
    @Override
    public void onFailure(RtmError rtmError) {

    }
}
