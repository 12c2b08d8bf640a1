/*
 * Shows the user's chat conversations from MessageCache, keeps the most recently active peer at
 * index 0, and sends taps to one-to-one chat, channel chat, profile or settings screens. initView
 * builds the list and adapter and registers an RTM listener with the application's manager.
 * initData then sets the friend button and the empty view, and onDestroy removes both the listener
 * and the EventBus subscription made in onCreate. Incoming RTM peer messages and titled TabItem
 * events move or insert a conversation at the top, sometimes after an async profile lookup that
 * leaves out peers whose is_follow is 2. Deletions are written back to MessageCache and announced
 * with a TabItem.
 */
package com.velrodor.lulupro.main.message;

import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.chat.message.adapter.TabItem;
import app.chat.message.adapter.ConversationAdapter;
import app.chat.message.adapter.Marker2;
import app.popup2.VipRechargeCountdownFragment;
import app.api.net.ResponseParser;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatMessage;
import app.data.model2.ChatConversation;
import app.data.model2.ChatMessage2;
import app.data.model2.RtcRtmManager;
import app.data.model2.UserProfile2;
import app.crypto.MessageCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.SlideRecyclerView;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.widget.contact.AddContactActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity holding one in-memory conversation list that is shared with its adapter and kept in
 * step with MessageCache by the click handlers, the EventBus subscribers and the RTM listener
 * below.
 */
public class MessagesActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    /**
     * Backing list of the adapter, which receives this same instance in initView, so every add or
     * remove must be followed by a notify call; index 0 is the most recent conversation.
     */
    public ArrayList<ChatConversation> conversations = new ArrayList<>();
    public ConversationAdapter adapter;
    public SlideRecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ImageView friendButton;
    public TextView editButton;
    public ImageView cleanButton;
    /**
     * Toggled by the nav_edit button and copied into adapter.clickBlocked so the adapter can block
     * row clicks while editing.
     */
    public boolean editMode = false;

    /**
     * Obtained from HiyouApplication in initView; kept so onDestroy can unregister the same
     * listener instance it registered.
     */
    public RtcRtmManager rtmManager;
    public RtmClient rtmClient;
    public RtmClientListener rtmListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message;
    }

    /**
     * Uses adapter and friendButton, which are created in initView, so it must run after initView;
     * the friend button is hidden when no user is cached or the cached user has is_sh equal to 1.
     */
    @Override
    public void initData() {
        friendButton
                .setVisibility((UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().getIs_sh() == 1) ?
                        View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Finds the views, fills the conversation list from the cache, wires adapter callbacks by row
     * index and finally hooks this screen into RTM message delivery.
     */
    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton = findViewById(R.id.nav_edit);
        editButton.setOnClickListener(this);
        friendButton = findViewById(R.id.nav_friend);
        friendButton.setOnClickListener(this);
        cleanButton = findViewById(R.id.nav_clean);
        cleanButton.setOnClickListener(this);

        emptyLayout = findViewById(R.id.ll_no_data);

        // Entries are copied from the cache once here; later cache changes reach this list only
        // through the events and listener handled below.
        conversations.addAll(MessageCache.getAll());

        recyclerView = findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationAdapter(conversations);
        // Every callback receives a position in conversations, so it is valid only while the list
        // has not changed since the row was drawn.
        adapter.setListener(new ConversationAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int index) {
                // Clears the unread badge on the in-memory conversation and redraws just that row
                // before any navigation starts.
                ChatConversation conversation = conversations.get(index);
                conversation.unreadCount = 0;
                adapter.notifyItemChanged(index);

                // Group conversations use the peer account as the room key and need channel info
                // before a screen can open; if that lookup fails nothing opens, and only the badge
                // was cleared.
                if (conversation.isGroup) {
                    RoomInfoCache.getInstance().getRoomInfoAsync(conversation.getAccountOther(), new RtmCallback<ChannelInfo>() {
                        @Override
                        public void onSuccess(final ChannelInfo channelInfo) {
                            // The UI work runs in a Runnable handed to HiyouApplication.post
                            // rather than directly inside the lookup callback.
                            HiyouApplication.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Rooms with charge type 1 open the channel for anyone; for
                                    // other rooms the current user must have is_pay_user equal to
                                    // 2, otherwise the VIP recharge popup is shown instead.
                                    if (channelInfo.getRoom_charge_type() == 1) {
                                        Intent intent = new Intent(MessagesActivity.this, MessageChannelActivity.class);
                                        intent.putExtra("chatMode", false);
                                        intent.putExtra("targetName", conversation.getAccountOther());
                                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                        intent.putExtra("channelID", channelInfo.getChannel_id());
                                        intent.putExtra("channelName", channelInfo.getChannel_name());
                                        intent.putExtra("roomID", channelInfo.getRoom_id());
                                        intent.putExtra("roomName", channelInfo.getName());
                                        intent.putExtra("channelImage", channelInfo.getIcon());
                                        MessagesActivity.this.startActivity(intent);
                                    } else {
                                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                                            @Override
                                            public void onSuccess(User user) {
                                                // Both this branch and the one above fill the same
                                                // extras, with chatMode false marking a channel
                                                // screen for MessageChannelActivity.
                                                if (user.getIs_pay_user() == 2) {
                                                    Intent intent = new Intent(MessagesActivity.this, MessageChannelActivity.class);
                                                    intent.putExtra("chatMode", false);
                                                    intent.putExtra("targetName", conversation.getAccountOther());
                                                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                                    intent.putExtra("channelID", channelInfo.getChannel_id());
                                                    intent.putExtra("channelName", channelInfo.getChannel_name());
                                                    intent.putExtra("roomID", channelInfo.getRoom_id());
                                                    intent.putExtra("roomName", channelInfo.getName());
                                                    intent.putExtra("channelImage", channelInfo.getIcon());
                                                    MessagesActivity.this.startActivity(intent);
                                                } else {
                                                    PopActivityGray.startPopActivity(MessagesActivity.this, null,
                                                            VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                                                }
                                            }

                                            // A failed user lookup is treated like a non-paying
                                            // user and also shows the recharge popup.
                                            @Override
                                            public void onFailure(RtmError errorInfo) {
                                                PopActivityGray.startPopActivity(MessagesActivity.this, null,
                                                        VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(RtmError errorInfo) {
                        }
                    });
                } else {
                    // For one-to-one chats the user lookup only gates navigation, and the returned
                    // user is not read; on failure the tap opens nothing.
                    UserCache.getInstance().getUserAsync( new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            Intent intent = new Intent(MessagesActivity.this, MessageActivity.class);
                            // chatMode true marks a private chat, the opposite of the false value
                            // sent for channels.
                            intent.putExtra("chatMode", true);
                            intent.putExtra("targetName", conversation.getAccountOther());
                            intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                            MessagesActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onFailure(RtmError errorInfo) {
                        }
                    });
                }
            }

            // Opens the peer's profile screen with the account under _pk_user_id, skipping null
            // conversations, null accounts and the account "10000".
            @Override
            public void onAvatarClick(int index) {

                ChatConversation conversation = conversations.get(index);

                if( null != conversation && null != conversation.getAccountOther() ) {
                    if( !conversation.getAccountOther().equals("10000") ){
                        final Bundle bundle = new Bundle();
                        bundle.putString( "_pk_user_id" , conversation.getAccountOther());
                        navigateTo(GarviZaActivity.class , bundle );
                    }
                }
            }

            // Removes the row from both the local list and the cache, closes the swiped row,
            // persists the cache and posts a TabItem; this activity's own TabItem handler acts
            // only when the event has a title.
            @Override
            public void onDeleteClick(int index) {
                ChatConversation conversation = conversations.remove(index);
                // Removal from the cache relies on the local entry matching an entry in
                // MessageCache.getAll().
                MessageCache.getAll().remove(conversation);
                recyclerView.closeSlidingView();
                adapter.notifyDataSetChanged();
                updateEmptyView();
                EventBus.getDefault().post(new TabItem());
                MessageCache.save();
            }

            // Opens the per-peer message settings screen for the swiped row's account.
            @Override
            public void onNoDisturbClick(int index) {
                ChatConversation conversation = conversations.get(index);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", conversation.getAccountOther());
                navigateTo(MessageSettingActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);

        // The listener stays registered with the manager until onDestroy.
        rtmManager = HiyouApplication.getInstance().getAppConfig();
        rtmClient = rtmManager.getRtmClient();
        // From here on, peer messages reach this screen through MessageListener.onMessageReceived.
        rtmListener = new MessageListener();
        rtmManager.registerListener(rtmListener);
    }



    /**
     * A null user leaves the button's visibility unchanged; otherwise it follows the same is_sh
     * rule as initData.
     */
    public final void updateFriendButton(User user) {
        if (user == null) return;
        friendButton.setVisibility(user.getIs_sh() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the clicks registered with setOnClickListener(this) in initView and branches on the
     * view id.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.nav_edit:
                // Each press flips edit mode, swaps the label between done and edit, and redraws
                // every row so the adapter picks up the new clickBlocked value.
                editMode = !editMode;
                editButton.setText(editMode ? R.string.done : R.string.edit);
                adapter.clickBlocked = editMode;
                adapter.notifyDataSetChanged();
                break;

            case R.id.nav_friend:
                navigateTo(AddContactActivity.class);
                break;

            // Asks for confirmation in a popup; the answer comes back through onActivityResult
            // with request code 2049.
            case R.id.nav_clean:
                Bundle extras = new Bundle();
                extras.putString("start_act_data_one", "Clean up all messages?");
                PopActivityGray.startPopActivityForResultWithBundle(this, PopActivityGray.PopType.LeaveConfirm,
                        extras, 2049);
                break;

        }
    }

    /**
     * Only request code 2049, matching the clean popup, together with result code 4098 clears
     * anything; any other result leaves the list untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2049 && resultCode == 4098) {
            // Removes from the cache every conversation currently shown, then empties the local
            // list, refreshes the view and saves the cache, in that order so the cache is updated
            // before the shared entries are dropped locally.
            MessageCache.getAll().removeAll(conversations);
            conversations.clear();
            adapter.notifyDataSetChanged();
            updateEmptyView();
            EventBus.getDefault().post(new TabItem());
            MessageCache.save();
        }
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so the subscribers below only fire
     * while the activity exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters the same rtmListener instance registered in initView so the manager stops
     * calling into this finished screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        rtmManager.unregisterListener(rtmListener);
    }

    /**
     * A Marker2 event triggers a fresh user lookup that only refreshes the friend button; a failed
     * lookup keeps the current visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                updateFriendButton( user );
            }
            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });
    }

    /**
     * A TabItem whose title is a peer account brings that conversation to the top, for example [A,
     * B, C] with title C becomes [C, A, B], where C is the cache's current conversation; events
     * without a title are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TabItem event) {
        if (event.getTitle() != null) {

            int size = conversations.size();
            int index = -1;
            // The loop has no break, so if an account appears more than once the last match wins.
            for (int i = 0; i < size; i++) {
                if (conversations.get(i).getAccountOther().equals(event.getTitle())) {
                    index = i;
                }
            }

            if (index != -1) {
                // The removed entry is replaced by the cache's conversation for the account, so
                // the row shows the cached state rather than the old local object.
                ChatConversation conversation = conversations.remove(index);
                ChatConversation conversation1 = MessageCache.getConversation(event.getTitle());
                conversations.add(0, conversation1);
                adapter.notifyDataSetChanged();
            } else {
                // The account is not listed yet; a null cache result means there is nothing to
                // add.
                final ChatConversation conversation = MessageCache.getConversation(event.getTitle());

                if (conversation != null) {
                    // Group conversations are not inserted here, and only the empty view is
                    // refreshed.
                    if (conversation.isGroup) {
                        updateEmptyView();
                    } else {

                        // Private peers are inserted only after their profile is fetched, and
                        // nothing is added if the lookup fails.
                        UserCache.getInstance().getPersonCenterItemAsync(event.getTitle(), new RtmCallback<UserProfile2>() {
                            @Override
                            public void onSuccess(UserProfile2 userProfile2) {

                                // peers whose profile reports is_follow == 2 are not listed
                                if (userProfile2.getUser_info().getIs_follow() != 2) {
                                    // The list is scanned again because other events may have
                                    // inserted this peer while the profile lookup was pending;
                                    // this scan stops at the first match.
                                    int size = conversations.size();
                                    int index = -1;
                                    for (int i = 0; i < size; i++) {
                                        if (conversations.get(i).getAccountOther().equals(event.getTitle())) {
                                            index = i;
                                            break;
                                        }
                                    }

                                    if (index != -1) {

                                        ChatConversation conversationTop = conversations.remove(index);

                                        ChatConversation conversation1 = MessageCache.getConversation(event.getTitle());
                                        conversations.add(0, conversation1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // Inserts the conversation fetched from the cache before
                                        // the lookup, and the empty view is refreshed because the
                                        // list may have gone from zero to one entry.
                                        conversations.add(0, conversation);
                                        adapter.notifyDataSetChanged();
                                        updateEmptyView();
                                    }

                                }
                            }

                            @Override
                            public void onFailure(RtmError errorInfo) {

                            }
                        });
                    }
                }
            }
        }

    }


    /**
     * The placeholder is visible only when the list has no entries; INVISIBLE keeps the
     * placeholder's layout space, unlike GONE.
     */
    public final void updateEmptyView() {
        emptyLayout.setVisibility(conversations.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * RTM listener registered by initView; only onMessageReceived does any work here, and every
     * other callback is empty.
     */
    public class MessageListener implements RtmClientListener {

        /**
         * Connection state changes are ignored by this screen.
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {

        }

        /**
         * Everything is posted to the main looper so list and adapter changes run on the UI
         * thread.
         */
        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    // Only messages whose type is 1 have their text parsed; others are dropped
                    // without changing the list.
                    if (rtmMessage.getMessageType() == 1) {
                        ChatMessage2 channelMessage = ((ResponseParser) null).getMessage(rtmMessage.getText());
                        // Parsed messages are kept only when their source is message or server.
                        if (channelMessage != null && (channelMessage.getMessageSource() == ChatMessage2.MessageSource.message
                                || channelMessage.getMessageSource() == ChatMessage2.MessageSource.server)) {

                            // A normal message counts only with a non-empty description, while the
                            // other listed types count whatever their content; any other type
                            // leaves the list unchanged.
                            if ((channelMessage.getMessageType() == ChatMessage2.MessageType.normal
                                    && channelMessage.getMessageDes().length() > 0)
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.gift
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.picture
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.video
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.whatsapp
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.invitecall
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.mp3
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.gw
                                    || channelMessage.getMessageType() == ChatMessage2.MessageType.hb) {

                                int size = conversations.size();
                                int index = -1;
                                // As in onMessageEvent, there is no break, so the last matching
                                // account is used.
                                for (int i = 0; i < size; i++) {
                                    if (conversations.get(i).getAccountOther().equals(peerId)) {
                                        index = i;
                                    }
                                }

                                if (index != -1) {

                                    // For a peer already listed, the existing object moves to the
                                    // top and the message is stored in the cache under the peer
                                    // id.
                                    ChatConversation conversation = conversations.remove(index);
                                    ChatMessage message = new ChatMessage(peerId, rtmMessage, false);
                                    MessageCache.addReceivedMessage(peerId, rtmMessage, false);
                                    conversations.add(0, conversation);
                                    adapter.notifyDataSetChanged();
                                    updateEmptyView();
                                } else {

                                    // For an unknown peer, a one-message conversation with
                                    // unreadCount 1 is built, and the message is stored in the
                                    // cache before the profile check, so the cache keeps it even
                                    // if the peer is not listed.
                                    ChatMessage message = new ChatMessage(peerId, rtmMessage, false);
                                    List<ChatMessage> list = new ArrayList<ChatMessage>();
                                    list.add(message);
                                    final ChatConversation conversation  = new ChatConversation(peerId, list, false);
                                    conversation.unreadCount = 1;
                                    MessageCache.addReceivedMessage(peerId, rtmMessage, false);

                                    UserCache.getInstance().getPersonCenterItemAsync(peerId, new RtmCallback<UserProfile2>() {
                                        @Override
                                        public void onSuccess(UserProfile2 userProfile2) {
                                            // peers whose profile reports is_follow == 2 are not listed
                                            if( null == userProfile2 || userProfile2.getUser_info().getIs_follow() != 2) {
                                                // The list is scanned again, stopping at the first
                                                // match, because another message or event may have
                                                // added this peer during the async lookup; in that
                                                // case the cache's conversation takes its place at
                                                // the top.
                                                int size = conversations.size();
                                                int index = -1;
                                                for (int i = 0; i < size; i++) {
                                                    if (conversations.get(i).getAccountOther().equals(peerId)) {
                                                        index = i;
                                                        break;
                                                    }
                                                }

                                                if (index != -1) {

                                                    ChatConversation conversationTop = conversations.remove(index);

                                                    ChatConversation conversation1 = MessageCache.getConversation(peerId);
                                                    conversations.add(0, conversation1);
                                                    adapter.notifyDataSetChanged();
                                                } else {
                                                    // Otherwise the conversation built before the lookup
                                                    // goes to the top, and the empty view is refreshed
                                                    // since the list may have just become non-empty.
                                                    conversations.add(0, conversation);
                                                    adapter.notifyDataSetChanged();
                                                    updateEmptyView();
                                                }
                                            }
                                        }
                                        @Override
                                        public void onFailure(RtmError errorInfo) {
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Media upload progress is not tracked on this screen.
         */
        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        /**
         * Media download progress is likewise ignored.
         */
        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        /**
         * Token expiry is not handled here.
         */
        @Override
        public void onTokenExpired() {

        }

        /**
         * Peer online status changes do not affect the conversation list.
         */
        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> status) {

        }

        /**
         * File messages from peers do not update the list, since only onMessageReceived modifies
         * conversations.
         */
        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage fileMessage, String peerId) {

        }

        /**
         * Image messages from peers are also ignored by this screen.
         */
        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage imageMessage, String peerId) {

        }
    }
}
