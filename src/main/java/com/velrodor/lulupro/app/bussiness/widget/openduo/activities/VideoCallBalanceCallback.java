/*
 * Last step of the call check chain: once VipCheckCallback has confirmed a VIP user, receives the
 * app config and compares the user's diamond balance with the configured start-call fee and a
 * floor of 10. If the balance is short, it opens the diamond recharge popup on the video activity
 * for a result with request code 2048; otherwise it does nothing.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.activities;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.AppConfig;

import android.os.Bundle;

import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

public class VideoCallBalanceCallback implements RtmCallback<AppConfig> {
    public final VipCheckCallback vipCheckCallback;
    public final User user;

    public VideoCallBalanceCallback(VipCheckCallback vipCheckCallback, User user) {
        this.vipCheckCallback = vipCheckCallback;
        this.user = user;
    }

    @Override
    public void onSuccess(AppConfig appConfig) {
        // Either condition triggers the popup: fee 20 with 15 diamonds does, fee 5 with 8 diamonds
        // does because 8 is below 10, and fee 5 with 12 diamonds does not.
        if (user.getDiamond() < appConfig.getStart_call_fee() || user.getDiamond() < 10) {
            Bundle bundle = new Bundle();
            // A non-empty peer user id goes under "start_act_data"; otherwise a message goes under
            // "start_act_data_one", so the bundle holds only one of the two.
            if (VideoActivity.getPeerInfo(vipCheckCallback.videoCallRunnable.activity) != null && VideoActivity.getPeerInfo(vipCheckCallback.videoCallRunnable.activity).getUser_info() != null &&
                    VideoActivity.getPeerInfo(vipCheckCallback.videoCallRunnable.activity).getUser_info().getUser_id() != null &&
                    VideoActivity.getPeerInfo(vipCheckCallback.videoCallRunnable.activity).getUser_info().getUser_id().length() > 0) {
                bundle.putString("start_act_data", VideoActivity.getPeerInfo(vipCheckCallback.videoCallRunnable.activity).getUser_info().getUser_id());
            }else {
                bundle.putString("start_act_data_one", "Only sufficient balance \n can make video call");
            }
            PopActivityGray.startPopActivityForResultWithBundle(vipCheckCallback.videoCallRunnable.activity, PopActivityGray.PopType.RechargeDimond, bundle, 2048);
        }
    }

    /**
     * On failure no popup is shown and the call check ends.
     */
    @Override
    public void onFailure(RtmError rtmError) {

    }
}
