/*
 * Loads one channel's room list for the current user and shows it as a two-column grid. On a room
 * tap it opens either the chat screen or a VIP recharge popup. initData starts the request, and
 * its success callback hands the result to showChannels, which sets the empty, info and list views
 * and builds a new RoomListAdapter each time. Room taps either go straight to
 * MessageChannelActivity or wait for an async user lookup from UserCache before choosing. The
 * binding field is set in createBinding and every other method reads it, so the views exist only
 * after that call.
 */
package app.live.anchor;

import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.ChannelItem;
import app.data.model2.RoomChannel;
import app.popup2.VipRechargeCountdownFragment;
import app.ui.binding.MessageChannelChildBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.module.me.InviteActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class ChannelListFragment extends BaseFragment {
    public MessageChannelChildBinding binding;
    public RoomListAdapter channelAdapter;

    @Override
    public void initData() {
        // The no-data view shows while the request is in flight, and both callbacks hide it again.
        binding.llNoData.setVisibility(View.VISIBLE);
        // The request passes an empty ChannelItem, the registered user id and 999 as given; its
        // result arrives through the ResultCallback below.
        MessageRequestManager.getInstance().fetchChannelDetail(new ChannelItem(), DeviceRegistrar
               .getInstance().getUserId(), 999, new ResultCallback<RoomChannel>() {
            @Override
            public void onSuccess(RoomChannel data) {
                binding.llNoData.setVisibility(View.GONE);
                showChannels(data);
            }

            // A failed request hides the loader and shows llInfo, the same views showChannels sets
            // for a null result.
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                binding.llNoData.setVisibility(View.GONE);
                binding.progressbar.setVisibility(View.GONE);
                binding.llInfo.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void initArgs(Bundle bundle) {

    }

    @Override
    public void initListeners() {
        // Only sivInviteMember is wired here. onViewClicked opens the invite screen from it.
        binding.sivInviteMember.setOnClickListener(this);
    }


    @Override
    public void onViewClicked(View v) {
        if (v == binding.sivInviteMember) {
            openActivity(context, InviteActivity.class);
        }
    }

    @Override
    public MessageChannelChildBinding createBinding(LayoutInflater inflater, ViewGroup container,
                                                    boolean attachToParent) {
        binding = MessageChannelChildBinding.inflate(inflater, container, false);
        return binding;
    }

    /**
     * Sets visibility from the result and binds a new adapter; channel.getTopics() must not be
     * null, since its size is read without a check.
     */
    public final void showChannels(RoomChannel channel) {
        if (channel == null) {
            binding.progressbar.setVisibility(View.GONE);
            binding.llInfo.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.progressbar.setVisibility(View.VISIBLE);
        }

        // llInfo depends only on whether there are any topics, apart from the channel id check
        // that follows, so zero topics with id 7 shows both llInfo and the grid.
        if (channel.getTopics().size() == 0) {
            // set empty
            binding.llInfo.setVisibility(View.VISIBLE);
        } else {
            // set not empty
            binding.llInfo.setVisibility(View.GONE);
        }
        // A channel id of zero or below hides the invite image and rcView.
        if (channel.getChannelId() > 0) {
            binding.sivInviteMember.setVisibility(View.VISIBLE);
            binding.rcView.setVisibility(View.VISIBLE);
        } else {
            binding.sivInviteMember.setVisibility(View.GONE);
            binding.rcView.setVisibility(View.GONE);
        }
        // The layout manager and adapter are replaced on every call, so a second result rebuilds
        // the grid from scratch.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.rcView.setLayoutManager(gridLayoutManager);
        channelAdapter = new RoomListAdapter(channel, getContext());
        // topicIndex selects a topic and roomIndex a room inside it, so (1, 3) opens the fourth
        // room of the second topic; a roomIndex of -1 is ignored.
        channelAdapter.setOnRoomSelectedListener((topicIndex, roomIndex) -> {
            if (roomIndex != -1) {
                RoomChannel.RoomTopic topic = channel.getTopics().get(topicIndex);
                RoomChannel.RoomInfo roomInfo = topic.getRooms().get(roomIndex);
                // Charge type 1 opens the room at once with no user check; any other value needs
                // the cached user to have is_pay_user equal to 2.
                if (roomInfo.getRoomChargeType() == 1) {
                    // The same extras are built again in the paid-user branch below, so both sets
                    // must be changed together.
                    Intent intent = new Intent(getContext(), MessageChannelActivity.class);
                    intent.putExtra("chatMode", false);
                    intent.putExtra("targetName", roomInfo.getRoomChannel());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("channelID", channel.getChannelId());
                    intent.putExtra("channelName", channel.getName());
                    intent.putExtra("roomID", roomInfo.getRoomId());
                    intent.putExtra("roomName", roomInfo.getRoomName());
                    intent.putExtra("channelImage", roomInfo.getIcon());
                    startActivity(intent);
                } else {
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            if (user.getIs_pay_user() == 2) {
                                Intent intent = new Intent(getContext(), MessageChannelActivity.class);
                                intent.putExtra("chatMode", false);
                                intent.putExtra("targetName", roomInfo.getRoomChannel());
                                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                intent.putExtra("channelID", channel.getChannelId());
                                intent.putExtra("channelName", channel.getName());
                                intent.putExtra("roomID", roomInfo.getRoomId());
                                intent.putExtra("roomName", roomInfo.getRoomName());
                                intent.putExtra("channelImage", roomInfo.getIcon());
                                startActivity(intent);
                            } else {
                                // Users whose is_pay_user is not 2 get the VIP recharge countdown
                                // popup with a fade animation instead of the room.
                                PopActivityGray.startPopActivity(ChannelListFragment.this.context,
                                        null, VipRechargeCountdownFragment.class,
                                        null, R.anim.alpha_in, R.anim.alpha_out);
                            }
                        }

                        @Override
                        public void onFailure(RtmError rtmError) {
                            // A failed user lookup is handled like a non-paying user and shows the
                            // same popup.
                            PopActivityGray.startPopActivity(ChannelListFragment.this.context,
                                    null, VipRechargeCountdownFragment.class,
                                    null, R.anim.alpha_in, R.anim.alpha_out);
                        }
                    });

                }
            }

        });
        binding.rcView.setAdapter(channelAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
