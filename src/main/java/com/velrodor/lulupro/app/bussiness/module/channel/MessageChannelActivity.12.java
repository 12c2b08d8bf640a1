package com.velrodor.lulupro.app.bussiness.module.channel;

import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.adjust.tracking.EventTracker;
import app.live.anchor.ChannelAdapter;
import app.live.anchor.IntBox;
import app.live.anchor.ItemBox;
import shared.app.core.module.live.room.ui.ShowEvent;
import shared.app.core.module.live.room.ui.AnchorEvent;
import shared.app.core.module.live.room.ui.MessageAdapter;
import app.live.anchor.TipMenuFragment;
import shared.app.core.databinding.ChatLayout;
import app.chat.message.adapter.TextItem;
import app.chat.message.adapter.Marker2;
import app.data.model2.MenuItem2;
import shared.app.core.data.model.entity.ChatMessage;
import shared.app.core.data.model.entity.ChatMessage2;
import app.data.model2.UserInfo;
import app.crypto.ToastUtils;
import shared.widget.core.view.rounded.RoundedView;

import eventing.annotation.core.EventSubscriber;

import player.core.media.view.AudioPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import com.lib.hiyourtm.client.ErrorInfo;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat and live-channel screen bound to ChatLayout. isChatEnabled is true between onStop and the
 * next onStart, and while it is true, topic events are ignored.
 */
public class MessageChannelActivity extends BaseActivity2<ChatLayout> implements RoundedView.Listener {
    public RtmClient rtmClient;
    public MessageAdapter messageAdapter;
    public boolean hasJoinedChannel;
    public AudioPlayer audioPlayer2;
    public int unreadCount;
    public AudioPlayer videoPlayer;
    public ChannelAdapter channelAdapter;
    public int boxProgress;
    public UserInfo anchorInfo;
    public String inputText = "";
    public final List<ChatMessage> messageList = new ArrayList<>();
    public String audioFileName = null;
    public int audioState;
    public boolean isChatEnabled;
    public boolean isAutoScroll;
    public ArrayList<MenuItem2> menuItems;

    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer2 != null) {
            audioPlayer2.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getRtcEngine().setClientRole(2);
        isChatEnabled = false;
        // Play state 4: the stream was paused while the activity was stopped
        if (videoPlayer != null && !isAutoScroll && videoPlayer.getCurrentPlayState() == 4 && anchorInfo != null) {
            videoPlayer.resume();
            // A missing cached user, or one with at least 10 diamonds, goes through the pop or VIP
            // checks. Every other user falls back to the remaining free time.
            if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().getDiamond() >= 10) {
                if (isPopAccessible()) {
                    checkViewPrivilege(anchorInfo.getUser_id(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            hideBottomButtons();
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            // finishChannel is posted to the application instead of being called
                            // here, so it runs on a later turn, after this callback returns.
                            HiyouApplication.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    finishChannel();
                                }
                            });
                            // The channel is closed for every failure. Only code 420 closes it
                            // without a toast.
                            if (errorInfo.getErrorCode() != 420) {
                                ToastUtils.showToast(errorInfo.getErrorDescription(), 4);
                            }
                        }
                    });
                } else if (!hasRemainingTime()) {
                    if (anchorInfo != null) {
                        EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                    }
                    ((ChatLayout) viewBinding).tvVip.setText("VIP has run out of privilege time");
                    finishChannel();
                } else {
                    hideBottomButtons();
                }
            } else if (!hasRemainingTime()) {
                if (anchorInfo != null) {
                    EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                }
                ((ChatLayout) viewBinding).tvVip.setText("Today's free viewing time has run out");
                finishChannel();
            } else {
                hideBottomButtons();
            }
        }
        // Cleared after the check so that the next start runs the resume path again.
        isAutoScroll = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isChatEnabled = true;
        // The player is paused here, and onStart resumes it only if it reports play state 4.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        handleStop();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onTopicEvent(TextItem textItem) {
        // Text from topic events is dropped while the activity is stopped.
        if (isChatEnabled) {
            return;
        }
        // A null text leaves the input untouched. Otherwise, the cursor is moved to the end of the
        // inserted text.
        if (textItem.getText() != null) {
            ((ChatLayout) viewBinding).messageEditText.setText(textItem.getText());
            ((ChatLayout) viewBinding).messageEditText.setSelection(((ChatLayout) viewBinding).messageEditText.getText().toString().length());
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker) {
        // handleUser runs only when the user loads. A failure is ignored and leaves the screen
        // unchanged.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                MessageChannelActivity.handleUser(MessageChannelActivity.this, user);
            }

            @Override
            public void onFailure(RtmError rtmError) {
            }
        });
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent3(ShowEvent showEvent) {
        // A finishing activity opens no tip menu.
        if (isFinishing()) {
            return;
        }
        if (anchorInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("start_act_data_one", anchorInfo);
            PopActivityGray.startPopActivity(MessageChannelActivity.this, null, TipMenuFragment.class, bundle, 0, 0);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent4(ItemBox itemBox) {
        // A finishing activity neither adds nor sends a message.
        if (isFinishing()) {
            return;
        }
        ChatMessage2 chatMessage2 = new ChatMessage2();
        chatMessage2.setMessageType(ChatMessage2.MessageType.show);
        chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
        chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
        chatMessage2.sourceUserId = inputText;
        chatMessage2.setMessageDes(new Gson().toJson(itemBox.getItem()));
        // The message is added to the local list and scrolled into view before sendChannelMessage
        // is called.
        RtmMessage createMessage = rtmClient.createMessage();
        createMessage.setText(chatMessage2.toString());
        ChatMessage chatMessage = new ChatMessage(inputText, createMessage, true);
        messageList.add(chatMessage);
        messageAdapter.notifyItemRangeChanged(messageList.size(), 1);
        ((ChatLayout) viewBinding).messageList.scrollToPosition(messageList.size() - 1);
        sendChannelMessage(createMessage);
        UserCache.getInstance().refreshUserInfo();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onNewAnchorEvent(final AnchorEvent anchorEvent) {
        // After 100 ms, a new instance of this activity is started for the new anchor. This
        // instance then pauses its message view, restarts the channel and finishes, in that order.
        HiyouApplication.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfo anchor = anchorEvent.getAnchor();
                Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
                intent.putExtra("chatMode", false);
                intent.putExtra("targetName", anchor.getRoom_channel());
                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                intent.putExtra("channelID", anchor.getRoom_channel());
                intent.putExtra("channelName", anchor.getRoom_channel());
                intent.putExtra("roomID", anchor.getRoom_id());
                intent.putExtra("roomName", anchor.getRoom_channel());
                intent.putExtra("channelImage", anchor.getAvatar());
                intent.putExtra("anchor", anchor);
                intent.putExtra("start_act_data_one", anchorEvent.getStartDataOne());
                intent.putExtra("start_act_data_two", anchorEvent.getStartDataTwo());
                startActivity(intent);
                // getMessageView can return null, so pause is only called when a view exists.
                if(MessageChannelActivity.getMessageView(MessageChannelActivity.this)!=null){

                    MessageChannelActivity.getMessageView(MessageChannelActivity.this).pause();}
                restartChannel(MessageChannelActivity.this);
                finish();

            }
        }, 100L);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onOpenBoxEvent(IntBox intBox) {
        // Only a value of 0 resets the progress. Other values leave it unchanged.
        if (intBox.getValue() == 0) {
            boxProgress = 0;
        }
    }


    public void setInputHeight(int height) {
        // A height of 0 or less collapses the input container and clears hasJoinedChannel.
        if (height > 0) {
            hasJoinedChannel = true;
        } else {
            hasJoinedChannel = false;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ChatLayout) viewBinding).inputContainer.getLayoutParams();
        layoutParams.height = height;
        ((ChatLayout) viewBinding).inputContainer.setLayoutParams(layoutParams);
        ((ChatLayout) viewBinding).inputContainer.requestLayout();
        // An empty list is skipped because size - 1 would be -1.
        if (messageList.size() > 0) {
            ((ChatLayout) viewBinding).messageList.smoothScrollToPosition(messageList.size() - 1);
        }
    }



}
