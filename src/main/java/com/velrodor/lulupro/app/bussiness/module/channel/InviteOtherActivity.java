/*
 * Lets the user invite people into a channel, either by sharing a link fetched from the server or
 * by opening a chat with a chosen contact with an invite message already built. readArguments
 * takes the channel id from the launch bundle, and initData posts it with the device user id to
 * get the invite link, which the share row later sends through the system chooser. initView copies
 * the cached conversations into allContacts and displayList, and the adapter shows displayList,
 * which the search box refills with contacts whose room or profile name matches. Tapping a row
 * fetches the channel detail and, depending on the contact type, the room charge type and the
 * user's pay status, opens a group chat, a private chat or a recharge popup.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import ocs.net.http.HttpUtils;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.crypto.MessageCache;
import app.crypto.ToastUtils;
import app.live.anchor.InviteAdapter;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.binding.InviteOtherBinding;
import app.popup2.VipRechargeCountdownFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.data.model2.ChatMessage2;
import app.data.model2.RoomChannel;
import app.data.model2.UserProfile2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

public class InviteOtherActivity extends BaseActivity2<InviteOtherBinding> {
    /**
     * channelId comes from the "CHANNEL_ID" extra and may be null; shareLink stays null until the
     * invite-link request succeeds, and share taps are ignored until then.
     */
    public String channelId, shareLink;
    /**
     * Full snapshot of MessageCache, taken once in initView; every search filters this list, and
     * its size is the number of finished lookups a search waits for before it publishes.
     */
    public ArrayList<ChatConversation> allContacts = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter and is only cleared and refilled in place,
     * never replaced, so the adapter keeps showing it; click positions index into this list.
     */
    public ArrayList<ChatConversation> displayList = new ArrayList<>();
    public InviteAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Raised on each text change; a search publishes only if the value it captured still equals
     * this field, so the results of an older keystroke that finish late are dropped.
     */
    private int searchGeneration;


    @Override
    public void initData(){
        // With a null channel id or user id, fetchInviteLink returns without sending anything, and
        // the link text and shareLink stay empty.
        fetchInviteLink(channelId, DeviceRegistrar.getInstance().getUserId());
    }
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A missing key leaves channelId null, which makes both server requests in this class
        // return early.
        channelId = bundle.getString("CHANNEL_ID");
    }
    @Override
    public void initView() {
        super.initView();

        binding.navigationHeader.setOnBackClickListener(v->{
            finish();
        });
        // The activity itself is the listener; the share tap is handled where widgetClick compares
        // the view with binding.rlShare.
        binding.rlShare.setOnClickListener(this);
        // Сохраняем все контакты
        allContacts.addAll(MessageCache.getAll());
        // Before any search, the visible list is a copy of every contact, so all cached
        // conversations show at first.
        displayList.addAll(allContacts);

        recyclerView = findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter holds displayList itself, so the later clear, addAll and
        // notifyDataSetChanged calls are what refresh the rows.
        adapter = new InviteAdapter(displayList);
        // Обработка клика по элементам
        // Для обработки кликов по элементам списка
        adapter.setOnItemClickListener(new InviteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position refers to displayList, which may be a filtered subset, so the
                // target is the row the user sees and not the entry at that index in allContacts.
                ChatConversation target = displayList.get(position);
                // Both lists hold the same conversation objects, so the cleared count is seen
                // through allContacts as well.
                target.unreadCount = 0;

                // Group rows take two steps: the room info of the selected group, then the detail
                // of this activity's channelId, the channel being shared.
                if (target.isGroup){
                    // 群聊
                    RoomInfoCache.getInstance().getRoomInfoAsync(target.getAccountOther(), new RtmCallback<ChannelInfo>() {
                        @Override
                        public void onSuccess(ChannelInfo channelInfo) {
                            // Re-posts through the application, the same route fetchInviteLink
                            // uses to reach the main thread, before starting the next request and
                            // any screen change.
                            HiyouApplication.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses this activity's channelId, not the group's, so the
                                    // message carries the invited channel while channelInfo
                                    // describes the chat being opened.
                                    requestChannelDetail(DeviceRegistrar.getInstance().getUserId(), channelId, new RtmCallback<RoomChannel>() {
                                        @Override
                                        public void onSuccess(RoomChannel channel) {
                                            // Charge type 1 skips the payment check and opens the
                                            // group chat at once; any other value first needs the
                                            // current user's pay status.
                                            if (channelInfo.getRoom_charge_type() == 1){
                                                    // The invite is an invitejoin message in sending
                                                    // state from the current user, with the channel JSON
                                                    // as its description; its toString form travels to
                                                    // the chat screen as the messagecontent extra.
                                                    ChatMessage2 messageTmp = new ChatMessage2();
                                                    messageTmp.setMessageType(ChatMessage2.MessageType.invitejoin);
                                                    messageTmp.setSecondType(ChatMessage2.MessageState.sending);
                                                    messageTmp.setMessageSource(ChatMessage2.MessageSource.message);
                                                    messageTmp.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                                                    messageTmp.setMessageDes(channel.getJson());
                                                    String message = messageTmp.toString();
                                                    // Group chats open MessageChannelActivity with
                                                    // chatMode false and with the channel, room and icon
                                                    // taken from the selected group's channelInfo.
                                                    Intent intent = new Intent(InviteOtherActivity.this, MessageChannelActivity.class);
                                                    intent.putExtra("chatMode" , false);
                                                    intent.putExtra("targetName" , target.getAccountOther()); // 群ID
                                                    intent.putExtra("userId" , DeviceRegistrar.getInstance().getUserId());     // 用户ID
                                                    intent.putExtra("channelID" , channelInfo.getChannel_id());
                                                    intent.putExtra("channelName" , channelInfo.getChannel_name());
                                                    intent.putExtra("roomID" , channelInfo.getRoom_id());
                                                    intent.putExtra("roomName" , channelInfo.getName());
                                                    intent.putExtra("channelImage" , channelInfo.getIcon());
                                                    intent.putExtra("messagecontent" , message);
                                                    startActivity(intent);

                                            }else {
                                                // For other charge types the current user is fetched
                                                // and only a pay status of 2 leads on to the chat.
                                                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                                                    @Override
                                                    public void onSuccess(User userInfo) {
                                                        if(userInfo.getIs_pay_user() == 2){
                                                            {
                                                                ChatMessage2 messageTmp = new ChatMessage2();
                                                                messageTmp.setMessageType(ChatMessage2.MessageType.invitejoin);
                                                                messageTmp.setSecondType(ChatMessage2.MessageState.sending);
                                                                messageTmp.setMessageSource(ChatMessage2.MessageSource.message);
                                                                messageTmp.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                                                                messageTmp.setMessageDes(channel.getJson());
                                                                String message = messageTmp.toString();
                                                                Intent intent = new Intent(InviteOtherActivity.this, MessageChannelActivity.class);
                                                                intent.putExtra("chatMode" , false);
                                                                intent.putExtra("targetName" , target.getAccountOther()); // 群ID
                                                                intent.putExtra("userId" , DeviceRegistrar.getInstance().getUserId());     // 用户ID
                                                                intent.putExtra("channelID" , channelInfo.getChannel_id());
                                                                intent.putExtra("channelName" , channelInfo.getChannel_name());
                                                                intent.putExtra("roomID" , channelInfo.getRoom_id());
                                                                intent.putExtra("roomName" , channelInfo.getName());
                                                                intent.putExtra("channelImage" , channelInfo.getIcon());
                                                                intent.putExtra("messagecontent" , message);
                                                                startActivity(intent);
                                                            }

                                                        }else {
                                                            // Users whose pay status is not 2 get the VIP
                                                            // recharge popup instead of the chat.
                                                            PopActivityGray.startPopActivity(
                                                                    InviteOtherActivity.this,
                                                                    null,
                                                                    VipRechargeCountdownFragment.class,
                                                                    null ,
                                                                    R.anim.alpha_in,
                                                                    R.anim.alpha_out);
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(RtmError error) {
                                                        // A failed user lookup also shows the recharge
                                                        // popup, so it is handled the same way as a user who
                                                        // has not paid.
                                                        PopActivityGray.startPopActivity(
                                                                InviteOtherActivity.this,
                                                                null,
                                                                VipRechargeCountdownFragment.class,
                                                                null ,
                                                                R.anim.alpha_in,
                                                                R.anim.alpha_out);
                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onFailure(RtmError error) {

                                        }
                                    });
                                }
                            });

                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });

                }else {
                    // 点了单人
                    requestChannelDetail(DeviceRegistrar.getInstance().getUserId(), channelId, new RtmCallback<RoomChannel>() {
                        @Override
                        public void onSuccess(RoomChannel channel) {
                            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                                @Override
                                public void onSuccess(User user) {
                                    // Same invite message as in the group branch, built from the
                                    // invited channel's JSON.
                                    ChatMessage2 messageTmp = new ChatMessage2();
                                    messageTmp.setMessageType(ChatMessage2.MessageType.invitejoin);
                                    messageTmp.setSecondType(ChatMessage2.MessageState.sending);
                                    messageTmp.setMessageSource(ChatMessage2.MessageSource.message);
                                    messageTmp.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                                    messageTmp.setMessageDes(channel.getJson());
                                    String message = messageTmp.toString();
                                    // Private chats open MessageActivity with chatMode true; the
                                    // target is the other person's account, with none of the room
                                    // extras.
                                    Intent intent = new Intent(InviteOtherActivity.this, MessageActivity.class);
                                    intent.putExtra("chatMode" , true);
                                    intent.putExtra("targetName" , target.getAccountOther());
                                    intent.putExtra("userId" , DeviceRegistrar.getInstance().getUserId());     // 用户ID
                                    intent.putExtra("messagecontent" , message);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(RtmError error) {

                                }
                            });

                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });


                }

            }
        });
        recyclerView.setAdapter(adapter);

        // Only afterTextChanged does work; each edit starts a fresh search over all contacts.
        binding.etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the lookups that have finished for this keystroke. Each keystroke gets
                // its own counter and result list, so overlapping searches don't share state.
                final int[] timestamp = {0};
                // Captured per keystroke so the callbacks can tell whether a newer search has
                // begun since this one started.
                final int generation = ++searchGeneration;
                // Matches land in completion order of the lookups, not in allContacts order, so
                // the filtered list may be ordered differently from the full one.
                ArrayList<ChatConversation> tmpResultList = new ArrayList<>();
                for (ChatConversation conversation : allContacts){
                    // Groups are matched on their room name, people on their profile nickname.
                    if (conversation.isGroup){
                        // One lookup per contact: with 5 contacts, 5 callbacks must arrive before
                        // the result is shown.
                        RoomInfoCache.getInstance().getRoomInfoAsync(String.valueOf(conversation.getAccountOther()), new RtmCallback<ChannelInfo>() {
                            @Override
                            public void onSuccess(ChannelInfo channelInfo) {
                                timestamp[0]++;
                                // Case-insensitive substring test, so empty text matches every
                                // name that resolves, which restores the list apart from contacts
                                // whose lookup failed.
                                if (channelInfo.getName().toLowerCase().contains(s.toString().toLowerCase())){

                                    tmpResultList.add(conversation);
                                }

                                // Only the callback that brings the count up to the number of
                                // contacts publishes the result, and only if no newer keystroke
                                // has started. With 3 contacts, the third finished lookup
                                // (count 3 == size 3) replaces the list. A failed lookup still
                                // counts, but its conversation is left out. With no contacts,
                                // nothing runs and the list is left as it was.
                                if (timestamp[0] == allContacts.size() && generation == searchGeneration){
                                    displayList.clear();
                                    displayList.addAll(tmpResultList);

                                    adapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onFailure(RtmError error) {
                                // A failure only counts toward the total; it adds nothing, so that
                                // contact is missing from the shown result.
                                timestamp[0]++;
                                if (timestamp[0] == allContacts.size() && generation == searchGeneration){
                                    displayList.clear();
                                    displayList.addAll(tmpResultList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }else {
                        // Person contacts are looked up by account through the profile cache
                        // rather than the room cache.
                        UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(conversation.getAccountOther()), new RtmCallback<UserProfile2>() {
                            @Override
                            public void onSuccess(UserProfile2 userProfile2) {
                                timestamp[0]++;
                                // The nickname comes from the profile's user_info, with the same
                                // case-insensitive substring test as for room names.
                                if (userProfile2.getUser_info().getNickname().toLowerCase().contains(s.toString().toLowerCase())){

                                    tmpResultList.add(conversation);
                                }

                                // Same publish rule as in the group branch: the last finished
                                // lookup of the latest keystroke replaces the list.
                                if (timestamp[0] == allContacts.size() && generation == searchGeneration){
                                    displayList.clear();
                                    displayList.addAll(tmpResultList);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                timestamp[0]++;
                                // Same counting as a group lookup failure: the contact counts
                                // toward the total but is left out of the result.
                                if (timestamp[0] == allContacts.size() && generation == searchGeneration){
                                    displayList.clear();
                                    displayList.addAll(tmpResultList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });


                    }
                }


            }
        });
    }

    @Override
    public InviteOtherBinding getViewBinding() {
        return InviteOtherBinding.inflate(getLayoutInflater());
    }


    /**
     * Posts user_id and channel_id to the invite-link endpoint, parses the link from the reply
     * and, on the posted runnable, stores it and shows it in tvLink.
     */
    public final void fetchInviteLink(String channelId , String userId) {
        if (channelId == null || userId == null) return;

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        request.addParam("channel_id", channelId);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETINVITELINK), request, new BaseCallback() {

            @Override
            public void success(String json) {
                // This local has the same name as the field; the field is written only inside the
                // runnable below.
                String shareLink = ResponseParser.getInviteLink(json);

                // 将 UI 更新切换到主线程
                HiyouApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the field here, together with the text, is what lets widgetClick
                        // start sharing.
                        InviteOtherActivity.this.shareLink = shareLink;
                        binding.tvLink.setText(shareLink);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // Errors get only the base handling, so the link field stays null and share taps
                // keep doing nothing.
                super.onError(code, error);

            }

            @Override
            public void onFinshed() {

            }
        });
    }

    /**
     * Sends the same two parameters to the channel-detail endpoint and turns the reply into
     * RtmCallback calls: onSuccess with the parsed channel, or onFailure when parsing gives null
     * or the request errors; the callback may be null.
     */
    public final void requestChannelDetail(String userId , String channelId , RtmCallback<RoomChannel> callback) {
        // On null ids a toast is shown and the callback is never called, so the caller's chain
        // stops here.
        if (channelId == null || userId == null ) {
            ToastUtils.show("data error" , 3);
            return;
        }

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        request.addParam("channel_id", channelId);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETCHANNELDETAIL), request, new BaseCallback() {

            @Override
            public void success(String json) {
                RoomChannel channel = ResponseParser.getChannelDetail(json);
                if (channel != null) {
                    if (callback != null) callback.onSuccess(channel);
                } else {
                    // Code -1 marks a reply that could not be parsed into a channel, apart from
                    // the server error codes passed on in onError.
                    if (callback != null) callback.onFailure(new RtmError(-1));
                }
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes the HTTP error code and message on to the caller after the base handling.
                if (callback != null) callback.onFailure(new RtmError(code, error));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the spinner on return, for example from the share chooser, since widgetClick shows
        // it just before launching.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void widgetClick(View v) {
        if (v == binding.rlShare){
            // Taps before the invite link has arrived do nothing.
            if (shareLink == null){
                return;
            }
            // The spinner stays visible until onResume hides it on return.
            binding.progressBar.setVisibility(View.VISIBLE);

            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareLink);
            intent.setType("text/plain");
            // A chooser is used so the user picks the target app each time, with a plain-text
            // intent carrying only the link.
            startActivity(Intent.createChooser(intent, "share to your friends"));
        }
    }
}
