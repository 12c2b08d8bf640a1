/*
 * Lets a user type a room id and open that room. A click on the join button posts the id and the
 * device's user id to the room-info endpoint. The parsed room goes first to the callback and then
 * into the local history store. The room opens in MessageChannelActivity when its charge type is
 * 1, or when the cached user's pay status is 2; otherwise a VIP recharge popup is shown. The other
 * three buttons only close the screen.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;
import org.greenrobot.eventbus.EventBus;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.ChannelInfo;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.live.anchor.ChannelRoomInfo;
import app.ui.binding.InviteRoomBinding;
import app.db.history.HistoryStore;
import app.popup2.VipRechargeCountdownFragment;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

public class InvitationRoomActivity extends BaseActivity2<InviteRoomBinding> {
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        super.initView();
        // All four views use this activity as their click listener, and widgetClick tells them
        // apart by comparing view references, so any new button needs both a listener here and a
        // branch there.
        this.viewBinding.imgClose.setOnClickListener(this);
        this.viewBinding.tvJoinRoom.setOnClickListener(this);
        this.viewBinding.tvRefuseRoom.setOnClickListener(this);
        this.viewBinding.tvCreateRoom.setOnClickListener(this);
    }

    /**
     * The callback may be null, and each path checks it. HTTP errors pass on the server's code and
     * message. A response that parses to null is reported as failure code 1 with a fixed message,
     * so onSuccess never receives null.
     */
    public void getRoomInfo(String roomId, final RtmCallback<ChannelInfo> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("room_id", roomId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETROOMINFO), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onFailure(new RtmError(code, msg));
                }
            }

            @Override
            public void success(String response) {
                ChannelInfo info = ResponseParser.getGroupInfoItem(response);
                if (info != null) {
                    if (callback != null) {
                        // The callback runs before the history store write, so any navigation it
                        // starts does not wait for the database update or insert.
                        callback.onSuccess(info);
                    }
                    // Store the room locally: insert it when no existing row was updated.
                    if (HistoryStore.getInstance().updateRoom(info) <= 0) {
                        HistoryStore.getInstance().insertRoom(info);
                        return;
                    }
                    return;
                }
                if (callback != null) {
                    callback.onFailure(new RtmError(1, "info is null"));
                }
            }
        });
    }

    @Override
    public InviteRoomBinding getViewBinding() {
        return InviteRoomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void widgetClick(View v) {
        // Clicks from any other view fall through and are ignored.
        if (v == this.viewBinding.imgClose || v == this.viewBinding.tvJoinRoom || v == this.viewBinding.tvRefuseRoom || v == this.viewBinding.tvCreateRoom) {
            // Close, refuse and create all just finish the screen; only the join button goes on to
            // the lookup.
            if (v != this.viewBinding.tvJoinRoom) {
                finish();
                return;
            }
            // The text is used exactly as typed, without trimming. Only an empty field is rejected
            // locally, so an id of spaces still reaches the server.
            final String roomId = this.viewBinding.etLink.getText().toString();
            if (roomId.length() == 0) {
                this.viewBinding.tvTip.setText(R.string.you_need_to_type_in_a_room_id);
            } else {
                getRoomInfo(roomId, new RtmCallback<ChannelInfo>() {
                    @Override
                    public void onSuccess(final ChannelInfo info) {
                        // Rooms with charge type 1 open directly; otherwise the user's pay status decides.
                        if (info.getRoom_charge_type() == 1) {
                            // The extras built here and in the paid branch below must use the same
                            // keys and values, because both branches open the same screen.
                            Intent intent = new Intent(InvitationRoomActivity.this, MessageChannelActivity.class);
                            intent.putExtra("chatMode", false);
                            intent.putExtra("targetName", info.getRoom_channel());
                            intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                            intent.putExtra("channelID", info.getChannel_id());
                            intent.putExtra("channelName", info.getChannel_name());
                            intent.putExtra("roomID", info.getRoom_id());
                            intent.putExtra("roomName", info.getName());
                            intent.putExtra("channelImage", info.getIcon());
                            InvitationRoomActivity.this.startActivity(intent);
                            // The channel and room ids go out on the EventBus for other
                            // subscribers. This screen then finishes, so it does not stay under
                            // the room.
                            EventBus.getDefault().post(new ChannelRoomInfo(info.getChannel_id(), info.getRoom_id()));
                            InvitationRoomActivity.this.finish();
                            return;
                        }
                        // The user record is loaded asynchronously. A pay status of 2 opens the
                        // room the same way as a charge type of 1. Any other status, or a failure
                        // to load the user, shows the recharge popup and leaves this screen open.
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(final User user) {
                                if (user.getIs_pay_user() == 2) {
                                    Intent intent = new Intent(InvitationRoomActivity.this, MessageChannelActivity.class);
                                    intent.putExtra("chatMode", false);
                                    intent.putExtra("targetName", info.getRoom_channel());
                                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                    intent.putExtra("channelID", info.getChannel_id());
                                    intent.putExtra("channelName", info.getChannel_name());
                                    intent.putExtra("roomID", info.getRoom_id());
                                    intent.putExtra("roomName", info.getName());
                                    intent.putExtra("channelImage", info.getIcon());
                                    InvitationRoomActivity.this.startActivity(intent);
                                    EventBus.getDefault().post(new ChannelRoomInfo(info.getChannel_id(), info.getRoom_id()));
                                    InvitationRoomActivity.this.finish();
                                    return;
                                }
                                PopActivityGray.startPopActivity(InvitationRoomActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                PopActivityGray.startPopActivity(InvitationRoomActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
                    }

                    @Override
                    public void onFailure(RtmError error) {
                        // A failed lookup shows a tip popup under the "_pk_tip" key and keeps this
                        // screen open, so the user can correct the id and try again.
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", "Join failed, please check the room id");
                        PopActivityGray.startPopActivityWithBundle(InvitationRoomActivity.this, PopActivityGray.PopType.Tip, bundle);
                    }
                });
            }
        }
    }
}
