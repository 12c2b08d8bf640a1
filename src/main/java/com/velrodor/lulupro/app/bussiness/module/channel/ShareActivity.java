/*
 * Shows the locally cached conversations so that text passed in under "SHARE_CONTENT" can be sent
 * to one of them, and filters that list by the other party's name as the user types. readArguments
 * stores the text, and initView copies the cache into channelList and then into filteredList,
 * which backs the adapter. Picking a row fetches room info for a group or the user for a
 * one-to-one chat, then opens the matching chat screen with the text as "messagecontent". The
 * search listener asks for one name per conversation asynchronously and replaces filteredList only
 * after every lookup for the latest text has answered.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.crypto.MessageCache;
import app.ui.binding.ShareBinding;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.live.anchor.ShareFriendsAdapter;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.data.model2.UserProfile2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity2<ShareBinding> {

    /**
     * Full set loaded once in initView; every search scans this list, never the filtered one.
     */
    public ArrayList<ChatConversation> channelList = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old rows.
     */
    public ArrayList<ChatConversation> filteredList = new ArrayList<>();
    public ShareFriendsAdapter adapter;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Bundle.getString gives null when the extra is absent, and the value is forwarded
        // unchanged as "messagecontent".
        shareContent = bundle.getString("SHARE_CONTENT");
    }

    public String shareContent;
    @Override
    public void initView() {
        super.initView();

        viewBinding.navigationHeader.setOnBackClickListener(v -> finish());

        // A one-time copy, so conversations cached after this point do not appear in the list.
        channelList.addAll(MessageCache.getAll());

        filteredList.addAll(channelList);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareFriendsAdapter(filteredList);
        adapter.setOnShareSelectListener(selectPos -> {
            // selectPos indexes filteredList, the list the adapter shows, so the picked row is
            // right even while a search result is displayed.
            ChatConversation conversation = filteredList.get(selectPos);
            conversation.unreadCount = 0;
            if (conversation.isGroup) {

                // A group chat screen needs channel and room details, so room info is fetched
                // first; if the lookup fails, nothing opens.
                RoomInfoCache.getInstance().getRoomInfoAsync(conversation.getAccountOther(), new RtmCallback<ChannelInfo>() {
                    @Override
                    public void onSuccess(ChannelInfo channelInfo) {
                        HiyouApplication.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ShareActivity.this, MessageChannelActivity.class);
                                // False selects the group channel screen's mode; the one-to-one
                                // branch passes true.
                                intent.putExtra("chatMode", false);
                                intent.putExtra("targetName", conversation.getAccountOther());
                                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                intent.putExtra("channelID", channelInfo.getChannel_id());
                                intent.putExtra("channelName", channelInfo.getChannel_name());
                                intent.putExtra("roomID", channelInfo.getRoom_id());
                                intent.putExtra("roomName", channelInfo.getName());
                                intent.putExtra("channelImage", channelInfo.getIcon());
                                intent.putExtra("messagecontent", shareContent);
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });


            } else {
                // The lookup takes no conversation id and its User result is unused; it only has
                // to succeed before the one-to-one chat opens, and on failure nothing happens.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Intent intent = new Intent(ShareActivity.this, MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        intent.putExtra("targetName", conversation.getAccountOther());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        intent.putExtra("messagecontent", shareContent);
                        startActivity(intent);




                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

            }
        });
        viewBinding.recyclerView.setAdapter(adapter);

        viewBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Raised on each text change; callbacks compare it with the generation they captured,
            // so answers for older text neither add matches nor count toward the newer search.
            private int searchGeneration;

            /**
             * Counts one answer, found or failed, for the current text. The shown list is swapped
             * when the count equals channelList.size(), so with 5 conversations the fifth answer
             * swaps it. With no conversations no lookup runs, and the shown list stays as it is.
             */
            private void answered(int[] count, ArrayList<ChatConversation> matched) {
                count[0]++;
                if (count[0] == channelList.size()) {
                    filteredList.clear();
                    filteredList.addAll(matched);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The shown list is replaced once every lookup has answered
                int[] count = new int[]{0};
                // Names are lowercased too, so matching is a case-insensitive substring test;
                // empty text matches every conversation whose lookup succeeds.
                final String text = s.toString().toLowerCase();
                // Typing "a" then "ab" gives generations 1 and 2, and a late answer for "a"
                // returns early without touching the count.
                final int generation = ++searchGeneration;
                // A fresh result list and counter per text change; the int array lets the
                // callbacks raise a count that the enclosing method created.
                ArrayList<ChatConversation> filtedLsit = new ArrayList<>();

                for (ChatConversation conversation : channelList) {

                    if (conversation.isGroup) {
                        // Appending "" passes the id as a String whatever type getAccountOther
                        // returns.
                        RoomInfoCache.getInstance().getRoomInfoAsync(conversation.getAccountOther() + "", new RtmCallback<ChannelInfo>() {
                            @Override
                            public void onSuccess(ChannelInfo channelInfo) {
                                if (generation != searchGeneration) return;
                                if (channelInfo.getName().toLowerCase().contains(text)) {
                                    filtedLsit.add(conversation);
                                }
                                answered(count, filtedLsit);
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                if (generation != searchGeneration) return;
                                // A failed lookup still counts toward the total so the swap can
                                // happen, but its conversation is left out of the result.
                                answered(count, filtedLsit);
                            }
                        });
                    } else {
                        UserCache.getInstance().getPersonCenterItemAsync(conversation.getAccountOther() + "", new RtmCallback<UserProfile2>() {
                            @Override
                            public void onSuccess(UserProfile2 userProfile) {
                                if (generation != searchGeneration) return;
                                if (userProfile.getUser_info().getNickname().toLowerCase().contains(text)) {
                                    filtedLsit.add(conversation);
                                }
                                answered(count, filtedLsit);
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                if (generation != searchGeneration) return;
                                // Same as the group case: the failure is counted and the
                                // conversation is excluded.
                                answered(count, filtedLsit);
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public ShareBinding getViewBinding() {
        return ShareBinding.inflate(getLayoutInflater());
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
