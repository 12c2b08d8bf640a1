/*
 * Shows an invitation to a channel, built from values in the launch bundle, and joins that channel
 * on accept. readArguments stores the bundle strings in fields, and initData shows only those that
 * are not null. Accept posts the invitation link as the invite code, with the device's user id, to
 * the join-channel endpoint. On success the parsed ChannelRoomInfo goes out on the EventBus and
 * the screen finishes; errors are only shown as a toast.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.device.DeviceInfo;
import app.live.anchor.ChannelRoomInfo;
import app.ui.binding.AcceptInvitationBinding;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

public class InviteAcceptActivity extends BaseActivity2<AcceptInvitationBinding> {
    /**
     * Each field is null when its bundle key is missing. The display fields are then skipped, and
     * a null invitationLink makes joinChannel2 refuse to send.
     */
    public String channelImage;
    public String channelName;
    public String channelOnline;
    public String channelUser;
    public String invitationLink;
    public String invitorName;

    @Override
    public void initData() {
        if (this.channelImage != null) {
            // A 100 by 100 resize suffix from DeviceInfo is appended to the image URL, and the
            // default head drawable fills the view until the image loads.
            Glide.with(HiyouApplication.getAppContext()).load(this.channelImage + DeviceInfo.getResizedImageUrl(100, 100)).apply(new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head)).into(this.viewBinding.headImage);
        }
        if (this.invitorName != null) {
            this.viewBinding.invitorText.setText(this.invitorName);
        }
        if (this.channelName != null) {
            this.viewBinding.nameText.setText(this.channelName);
        }
        if (this.channelOnline != null) {
            this.viewBinding.onlineNumberText.setText(this.channelOnline);
        }
        if (this.channelUser != null) {
            this.viewBinding.totalNumberText.setText(this.channelUser);
        }
        // The click listeners are attached here rather than in initView.
        this.viewBinding.acceptText.setOnClickListener(this);
        this.viewBinding.closeImage.setOnClickListener(this);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        this.channelImage = bundle.getString("CHANNEL_IMAGE");
        this.invitorName = bundle.getString("INVITOR_NAME");
        this.channelName = bundle.getString("CHANNEL_NAME");
        this.channelOnline = bundle.getString("CHANNEL_ONLINE");
        this.channelUser = bundle.getString("CHANNEL_USER");
        this.invitationLink = bundle.getString("INVITATION_LINK");
    }

    @Override
    public AcceptInvitationBinding getViewBinding() {
        return AcceptInvitationBinding.inflate(getLayoutInflater());
    }

    /**
     * Both arguments are required. If either is null, the method shows a "data error" toast and
     * sends no request. Otherwise the progress bar stays visible until onFinshed hides it.
     */
    public final void joinChannel2(String strData, String strUserId) {
        if (strData == null || strUserId == null) {
            ToastUtils.show("data error", 3);
            return;
        }
        this.viewBinding.progressBar.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", strUserId);
        request.addParam("invite_code", strData);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_JOINCHANNEL), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The server's message is shown and the screen stays open, so accept can be tapped
                // again.
                ToastUtils.show(msg, 3);
            }

            @Override
            public void onFinshed() {
                InviteAcceptActivity.this.viewBinding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void success(String response) {
                // If the response does not parse, no event is posted, but the screen still
                // finishes below.
                final ChannelRoomInfo info = ResponseParser.getChannelEvent(response);
                if (info != null) {
                    EventBus.getDefault().post(info);
                }
                // Closing is handed to the application's post, so the screen finishes whether or
                // not a ChannelRoomInfo was parsed.
                HiyouApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InviteAcceptActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v == this.viewBinding.acceptText) {
            joinChannel2(this.invitationLink, DeviceRegistrar.getInstance().getUserId());
        } else if (v == this.viewBinding.closeImage) {
            finish();
        }
    }
}
