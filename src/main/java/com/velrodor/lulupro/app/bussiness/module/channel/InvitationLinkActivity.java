/*
 * Lets the user join a channel by typing an invitation code or link. Join sends the current user
 * id and the typed text to the channel-detail endpoint. A parsed result opens InviteAcceptActivity
 * with the channel's icon, name, online and user counts, inviter title and the typed link as
 * extras; a failure is only logged. Close, create and refuse each finish this screen.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import app.activity.stack.BaseActivity;
import app.rtm.RtmError;
import app.rtm.RtmCallback;
import app.data.cache.DeviceRegistrar;
import app.ui.binding.ActivityInviteLinkBinding;
import app.api.net.ApiPaths;
import ocs.net.http.HttpCallback;
import app.api.net.ApiRequest;
import app.api.net.ResponseParser;
import app.data.model2.RoomChannel;
import app.crypto.ToastUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

public class InvitationLinkActivity extends BaseActivity<ActivityInviteLinkBinding> {
    @Override
    public void initData() {}

    @Override
    public void initView() {
        super.initView();
        binding.imgClose.setOnClickListener(this);
        binding.tvJoinRoom.setOnClickListener(this);
        binding.tvCreateRoom.setOnClickListener(this);
        binding.tvRefuseRoom.setOnClickListener(this);
    }

    /**
     * Reports its result only through callback, which may be null. A null user id or code shows a
     * toast and sends nothing, and the callback is not called in that case. Only null is rejected
     * here, not an empty code, so callers check length themselves, as widgetClick does.
     */
    public final void fetchChannelDetail(String userId, String inviteCode, RtmCallback<RoomChannel> callback) {
        if (userId != null && inviteCode != null) {
            ApiRequest params = new ApiRequest();
            params.addParam("user_id", userId);
            params.addParam("invite_code", inviteCode);
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETCHANNELDETAIL), params, new BaseCallback() {
                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (callback != null) {
                        callback.onFailure(new RtmError(code, message));
                    }
                }

                @Override
                public void onFinshed() {}

                @Override
                public void success(String response) {
                    // A response that does not parse into a channel is reported as a failure with
                    // code -1, so onSuccess only ever receives a non-null detail.
                    RoomChannel channelDetail = ResponseParser.getChannelDetail(response);
                    if (channelDetail != null) {
                        if (callback != null) {
                            callback.onSuccess(channelDetail);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new RtmError(-1));
                        }
                    }
                }
            });
            return;
        }
        ToastUtils.show("data error", 3);
    }

    @Override
    public ActivityInviteLinkBinding getViewBinding() {
        return ActivityInviteLinkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void widgetClick(View view) {
        // Close skips this block and reaches finish, and so do create and refuse. Join returns
        // after starting the request, and any other view returns without doing anything.
        if (view != binding.imgClose) {
            if (view == binding.tvJoinRoom) {
                String invitationLink = binding.etLink.getText().toString();
                if (invitationLink.length() == 0) {
                    binding.tvTip.setText(R.string.you_need_to_type_in_an_invitation_link);
                    return;
                }
                fetchChannelDetail(DeviceRegistrar.getInstance().getUserId(), invitationLink,
                        new RtmCallback<RoomChannel>() {
                    @Override
                    public void onSuccess(RoomChannel channelDetail) {
                        HiyouApplication.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // These extras come from the server's detail, except
                                // INVITATION_LINK, which is the text the user typed.
                                Bundle bundle = new Bundle();
                                bundle.putString("CHANNEL_IMAGE", channelDetail.getIcon());
                                bundle.putString("CHANNEL_NAME", channelDetail.getName());
                                bundle.putString("INVITATION_LINK", invitationLink);
                                bundle.putString("CHANNEL_ONLINE", channelDetail.getTotalOnline());
                                bundle.putString("CHANNEL_USER", channelDetail.getTotalUser());
                                bundle.putString("INVITOR_NAME", channelDetail.getInviteTitle());
                                InvitationLinkActivity.this.openActivity(InviteAcceptActivity.class, bundle);
                            }
                        });
                    }

                    @Override
                    public void onFailure(RtmError error) {
                        // A failure is only written to the verbose log, so the user sees no
                        // message and stays on this screen.
                        Log.v("", error.getMessage());
                    }
                });
                return;
            }
            if (view != binding.tvCreateRoom && view != binding.tvRefuseRoom) {
                return;
            }
        }
        finish();
    }
}
