/*
 * Shows a room's header and member list and handles the room's invite and setup buttons. The
 * adapter is built from the member names read in readArguments, so those arguments must already be
 * read when setupViews runs. Both the header and the invite fetch the room's info asynchronously
 * from RoomInfoCache by the channel key. The invite repacks that info as channel JSON inside a
 * chat message and hands the message's string form to the share screen. The binding stored by
 * inflateBinding is used by setupViews, loadRoomInfo and onViewClicked.
 */
package app.live.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.rtm.RtmError;
import app.rtm.RtmCallback;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatMessage2;
import app.data.model2.RoomChannel;
import app.ui.binding.ChannelMemberBinding;

import com.velrodor.lulupro.app.bussiness.module.channel.RoomManageActivity;
import com.velrodor.lulupro.app.bussiness.module.channel.ShareActivity2;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.Locale;

public class RoomFragment extends BaseFragment {
    /**
     * Cache key for room info lookups, taken from the ROOMCHANNEL argument.
     */
    public String roomChannel;
    public ChannelMemberBinding binding;
    public UserAdapter adapter;
    /**
     * Member names shown in the list; the adapter and the row click handler use this same list, so
     * one position indexes both.
     */
    public ArrayList<String> targetNames = new ArrayList<>();

    public String roomId;
    public String roomName;

    @Override
    public void readArguments(Bundle arguments) {
        arguments.getString("CHANNEL_NAME");
        arguments.getString("CHANNEL_ID");
        this.roomId = arguments.getString("ROOMID");
        this.roomChannel = arguments.getString("ROOMCHANNEL");
        this.roomName = arguments.getString("ROOMNAME");
        // Replaces the empty starting list; if the key is absent this yields null, which
        // setupViews then passes to the adapter.
        this.targetNames = arguments.getStringArrayList("start_act_data_one");
    }

    @Override
    public void setupViews() {
        // Clicks on these three views go to this fragment, and onViewClicked tells them apart by
        // comparing the clicked view with each binding field.
        binding.invite.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.setup.setOnClickListener(this);

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserAdapter(targetNames);
        adapter.setOnUserClickListener(new UserAdapter.OnUserClickListener() {
            @Override
            public void onUserClicked(int position) {
                // The chat screen opens only once the user lookup succeeds; on failure the click
                // has no effect.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Intent intent = new Intent(getContext(), MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        // Tapping the third row gives position 2, so the chat targets the name at
                        // targetNames.get(2).
                        intent.putExtra("targetName",  targetNames.get(position));
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RtmError errorInfo) {
                    }
                });


            }
        });
        binding.list.setAdapter(adapter);
    }

    @Override
    public void loadRoomInfo() {
        RoomInfoCache.getInstance().getRoomInfoAsync(roomChannel, new RtmCallback<ChannelInfo>() {
            @Override
            public void onSuccess(ChannelInfo channelInfo) {
                String channelName = channelInfo.getName();
                String roomid = channelInfo.getRoom_id();

                // With name Lobby and room id 42 this shows "Lobby # 42"; Locale.US keeps the
                // format independent of the device locale.
                binding.name.setText(String.format(Locale.US, "%s # %s", channelName, roomid));
            }

            // On failure the header keeps its previous text.
            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
    }

    @Override
    public void onViewClicked(View v) {
        if (v == binding.invite) {
            RoomInfoCache.getInstance().getRoomInfoAsync(roomChannel, new RtmCallback<ChannelInfo>() {
                @Override
                public void onSuccess(ChannelInfo channelInfo) {
                    RoomChannel channel = new RoomChannel();
                    // The channel id arrives as text; a non-numeric value makes parseInt throw
                    // inside this callback, before anything is shared.
                    channel.setChannelId(Integer.parseInt(channelInfo.getChannel_id()));
                    channel.setName(channelInfo.getName());
                    channel.setHotTip(channelInfo.getHot_tip());
                    channel.setIcon(channelInfo.getIcon());

                    RoomChannel.RoomInfo roomInfo = new RoomChannel.RoomInfo();
                    roomInfo.setChannelId(String.valueOf(channelInfo.getChannel_id()));
                    roomInfo.setHotTip(channelInfo.getHot_tip());
                    roomInfo.setRoomId(channelInfo.getRoom_id());
                    roomInfo.setIcon(channelInfo.getIcon());
                    roomInfo.setRoomName(channelInfo.getName());
                    roomInfo.setRoomChannel(channelInfo.getRoom_channel());

                    // Wraps the single room in one topic attached to the channel, so the shared
                    // JSON carries the room inside the channel's topic list.
                    RoomChannel.RoomTopic topic = new RoomChannel.RoomTopic();
                    topic.getRooms().add(roomInfo);
                    channel.getTopics().add(topic);

                    ChatMessage2 msg = new ChatMessage2();
                    // Marks the message as an invitation in sending state, sent from this device's
                    // user.
                    msg.setMessageType(ChatMessage2.MessageType.invitejoin);
                    msg.setSecondType(ChatMessage2.MessageState.sending);
                    msg.setMessageSource(ChatMessage2.MessageSource.message);
                    msg.sourceUserId = DeviceRegistrar.getInstance().getUserId();

                    // The channel JSON travels in the message description, and the whole message's
                    // string form becomes the share payload.
                    msg.setMessageDes(channel.getJson());
                    String shareContent = msg.toString();

                    Bundle orderBundle = new Bundle();
                    orderBundle.putString("SHARE_CONTENT", shareContent);
                    openActivity(hostContext, ShareActivity2.class, orderBundle);
                }

                @Override
                public void onFailure(RtmError errorInfo) {
                }
            });
        } else if (v == binding.setup) {
            // Room management needs both the id and the name from the arguments; if either is
            // missing the click is ignored.
            if (roomId == null) return;
            if (roomName == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("ROOMID", this.roomId);
            bundle.putString("ROOMNAME", this.roomName);
            openActivity(getContext(), RoomManageActivity.class, bundle);
        } else {
            TextView searchView = binding.search;
        }
    }

    @Override
    public ChannelMemberBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Keeps the binding in the field that onViewClicked compares views against. It always inflates
        // unattached, whatever attachToRoot says.
        return binding = ChannelMemberBinding.inflate(inflater, container, false);
    }
}
