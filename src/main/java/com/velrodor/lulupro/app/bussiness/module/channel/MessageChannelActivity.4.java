package com.velrodor.lulupro.app.bussiness.module.channel;

import OooO0o.OooOO0.OooO00o.OooO0Oo.OooOOOO_2;
import OooO0o.OooOO0.OooO00o.OooO0Oo.o00000oO.oo0o0Oo;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.activity.stack.BaseActivity;
import app.adjust.tracking.EventTracker;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.client.core.base.common.manager.UserSession;
import app.client.core.base.rtm.chat.channel.MessageAdapter;
import app.live.anchor.MessageRequestManager;
import app.ui.binding.MessageChannelBinding;
import app.chat.message.adapter.EmojiAdapter;
import app.api.net.BaseCallback;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.client.core.data.model.live.ChatMessage;
import app.client.core.data.model.live.ChatMessage2;
import app.data.model2.LiveConfig;
import app.data.model2.RtcRtmManager;
import app.data.model2.UserInfo;
import app.crypto.DateUtils;
import app.crypto.MessageCache;
import app.crypto.ToastUtils;
import com.giphy.sdk.core.models.Media;
import com.lib.hiyourtm.client.ErrorInfo;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import ui.popup.core.view.Presenter;

public class MessageChannelActivity extends BaseActivity<MessageChannelBinding> implements oo0o0Oo.OooO0O0 {
    public int elapsedSeconds;
    public String anchorUserId;
    public int audienceCount;

    public int sourceCount;
    public int messageStatus;
    public final List<ChatMessage> messageList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public MessageAdapter messageAdapter;
    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0,
            com.velrodor.lulupro.R.drawable.icon_anchor_category_fire);

    public boolean hasMorePages;
    public int unreadMessages;

    public static int activityCount;

    public Presenter videoPlayer;
    public Presenter audioPlayer;

    public String roomId;
    public boolean isConnected;
    public long joinTime;
    public String hostChannel;

    public String inputText = "";
    public int pendingCount;

    public boolean isMuted;

    public RtcRtmManager chatAdapter;

    public UserInfo anchorInfo;
    public RtmClient rtmClient;

    public EmojiAdapter bottomBar;

    public ProgressBar progressBar;

    public String channelId;


    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Joining resets the elapsed time and audience count, so the on-time display restarts at
        // 00:00.
        isConnected = true;
        elapsedSeconds = 0;
        audienceCount = 0;
        Log.v("onUserJoined:::", uid + "");
        // The uid is stored as a decimal string. onUserLeft() resets it to an empty string.
        anchorUserId = uid + "";
        // The callback only updates fields. The view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MessageChannelBinding) bindingForConnectHide(MessageChannelActivity.this)).flConnect.setVisibility(View.INVISIBLE);
                ((MessageChannelBinding) bindingForPlayVideoHide(MessageChannelActivity.this)).tvPlayvideo.setVisibility(View.GONE);
                ((MessageChannelBinding) bindingForSilenceShow(MessageChannelActivity.this)).imgSilence.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) bindingForAnchorOnlineShow(MessageChannelActivity.this)).tvAnchoronline.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) bindingForOnTimeShow(MessageChannelActivity.this)).llOntime.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) bindingForOnTimeStart(MessageChannelActivity.this)).tvOntime.setText("00:00");

                // Show the remote user's video
                ((MessageChannelBinding) bindingForRemoteClear(MessageChannelActivity.this)).remotePreviewLayout.removeAllViews();
                // The previous remote views are cleared first, so the layout holds a single
                // surface for the newest uid.
                SurfaceView remoteSurfaceView = getSurfaceView(MessageChannelActivity.this, uid, false);
                ((MessageChannelBinding) bindingForRemoteAdd(MessageChannelActivity.this)).remotePreviewLayout.addView(remoteSurfaceView);
            }
        });
    }

    @Override
    public void OooOOOO(OooOOOO_2 section) {

    }

    @Override
    public void OooO0OO(Media media, String text, OooOOOO_2 section) {
        ChatMessage2  chatMessage2 = new ChatMessage2 ();
        chatMessage2.setMessageType(ChatMessage2.MessageType.giphy);
        chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
        chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
        // The sender id for the outgoing Giphy message is taken from inputText.
        chatMessage2.sourceUserId = inputText;

        chatMessage2 .setMessageDes(media.getId());

        // The RTM payload is the text returned by ChatMessage2.toString(), with the Giphy media id
        // as the description.
        RtmMessage message = rtmClient.createMessage();
        message.setText(chatMessage2.toString());
        ChatMessage chatMessage = new ChatMessage(inputText, message, true);
        messageList.add(chatMessage);

        // Refresh the chat message list (add a new item and scroll to the end)
        messageAdapter.notifyItemRangeChanged(messageList.size(), 1);
        // The list scrolls to the last index, which is the message just appended.
        binding.messageList.scrollToPosition(messageList.size() - 1);

        // Send the message
        sendChannelMessage(message);
    }

    @Override
    public void OooO0Oo(int requestCode, List permissions) {
        super.OooO0Oo(requestCode, permissions);
        if (OooOOO.OooO00o.OooO00o.OooO0OO_2.OooO(this,permissions)) {
            new OooOOO.OooO00o.OooO00o.OooO0O0.OooO0O0_2(this).OooO00o().OooO0Oo();
        }
    }

    @Override
    public void onUserLeft(int uid, int reason) {
        // Leaving clears the same state as joining, and also resets the pending count, so no value
        // carries over to the next user.
        isConnected = false;
        elapsedSeconds = 0;
        audienceCount = 0;
        resetPendingCount();
        anchorUserId = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MessageChannelBinding) bindingForSilenceHide(MessageChannelActivity.this)).imgSilence.setVisibility(View.GONE);
                ((MessageChannelBinding) bindingForAnchorOnlineHide(MessageChannelActivity.this)).tvAnchoronline.setVisibility(View.GONE);
                ((MessageChannelBinding) bindingForOnTimeHide(MessageChannelActivity.this)).llOntime.setVisibility(View.GONE);
                ((MessageChannelBinding) bindingForOnTimeReset(MessageChannelActivity.this)).tvOntime.setText("00:00");
                ((MessageChannelBinding) bindingForRemoteRemove(MessageChannelActivity.this)).remotePreviewLayout.removeAllViews();
                // The level is recomputed from the current stream count after the remote view is
                // removed.
                applyLevel(MessageChannelActivity.this, getStreamCount(MessageChannelActivity.this));
            }
        });
    }

    @Override
    public void OooOO0(String token) {

    }

    @Override
    public void showPlaybackLimit() {
        super.showPlaybackLimit();
        if (anchorInfo == null) {
            return;
        }
        // Users with fewer than 10 diamonds go through the free-time branch. Everyone else goes
        // through the VIP branch. Both branches return early while time remains, and otherwise
        // fall through to finishChannel().
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().getDiamond() < 10) {
            if (hasRemainingTime()) {
                hideBottomButtons();
                return;
            }
            if (anchorInfo != null) {
                EventTracker.getInstance().logEvent("live_no_free",anchorInfo.getUser_id(), null);
            }
            binding.tvVip.setText("Today's free viewing time has run out");
        } else {
            if (isPopAccessible()) {
                chargeForSession(anchorInfo.getUser_id(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        hideBottomButtons();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        HiyouApplication.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                MessageChannelActivity.this.finishChannel();
                            }
                        });
                        // Every failure closes the channel, but error code 420 does so without
                        // showing a toast.
                        if (errorInfo.getErrorCode() != 420) {
                            ToastUtils.show(errorInfo.getErrorDescription(), 4);
                        }
                    }
                });
                // Returning here skips both the time check and the finishChannel() below. The
                // charge result alone decides whether the channel stays open.
                return;
            }
            if (hasRemainingTime()) {
                hideBottomButtons();
                return;
            }
            if (anchorInfo != null) {
                EventTracker.getInstance().logEvent("live_no_free",anchorInfo.getUser_id(), null);
            }
            binding.tvVip.setText("VIP has run out of privilege time");
        }

        // This is reached only after the tvVip text is set, meaning no free or VIP time is left.
        finishChannel();
    }

    @Override
    public void initData() {
        UserSession.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (getPrice()!=0) {
                    // The guard keeps a zero price from reaching the division. For example, 95
                    // diamonds at a price of 10 gives a sent count of 9.
                    setSentCount(MessageChannelActivity.this, user.getDiamond() / getPrice());
                }
                handleUser(MessageChannelActivity.this, user);

                if (getRtmHelper(MessageChannelActivity.this)!=null
                        && getRecordCount(MessageChannelActivity.this) == 2) {
                    resetState(MessageChannelActivity.this);
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });


        loadLiveProfile();
        loadRecommendedUsers();
        loadFriends();
        loadUserVideos(true);

            enterRoom(DeviceRegistrar.getInstance().getUserId(), channelId, new BaseCallback() {
                @Override
                public void success(String message) {
                    // -2 and 0 mean not muted, -1 means muted forever, otherwise the time the mute ends
                    if (getSeatIndex(MessageChannelActivity.this) == -2
                        || getSeatIndex(MessageChannelActivity.this) == 0
                        || getSeatIndex(MessageChannelActivity.this)<= DateUtils.currentSeconds()) {
                        if (getNickname(MessageChannelActivity.this)!=null
                                && getNickname(MessageChannelActivity.this).length()>0) {
                            // Returning here also skips hiding the ban overlay below, so flBan
                            // keeps its current visibility when there is no RTM client.
                            if (getRtmClient(MessageChannelActivity.this) == null) {
                                return;
                            }
                            RtmMessage textMessage = getRtmClient(MessageChannelActivity.this).createMessage();
                            textMessage.setText(getNickname(MessageChannelActivity.this));
                            ChatMessage textItem = new ChatMessage(getDraftText(MessageChannelActivity.this), textMessage, true);
                            getMessageItems(MessageChannelActivity.this).add(textItem);
                            // Refresh the chat message list
                            getHelper(MessageChannelActivity.this).notifyItemRangeChanged(getMessageItems(MessageChannelActivity.this).size(), 1);

                            // Send the message
                            refreshState(MessageChannelActivity.this);
                            handleRtmMessage(MessageChannelActivity.this, textMessage);
                        }
                        ((MessageChannelBinding) bindingForBanHide(MessageChannelActivity.this)).flBan.setVisibility(View.GONE);
                    }else {
                        if (getSeatIndex(MessageChannelActivity.this) == -1) {
                            ToastUtils.show("You have been mute in this chat group forever, please contact the service for more information",
                                    6);
                            ((MessageChannelBinding) bindingForForeverBanShow(MessageChannelActivity.this)).flBan.setVisibility(View.VISIBLE);
                            ((MessageChannelBinding) bindingForForeverBanText(MessageChannelActivity.this)).tbToolbar.setText(com.velrodor.lulupro.R.string.your_rights_to_message_in_channel_has_been_forbidden);
                        } else {
                            // Remaining mute time is the stored end time minus the current time in
                            // seconds. For example, an end of 1000 at a current time of 940 shows
                            // 60 seconds.
                            ToastUtils.show(String.format(Locale.US,
                                            getResources().getString(com.velrodor.lulupro.R.string._you_have_been_mute_for__d_seconds_),
                                            (getSeatIndex(MessageChannelActivity.this)-DateUtils.currentSeconds())),
                                    6);
                            ((MessageChannelBinding) bindingForTimedBanShow(MessageChannelActivity.this)).flBan.setVisibility(View.VISIBLE);
                            ((MessageChannelBinding) bindingForTimedBanText(MessageChannelActivity.this)).tbToolbar.setText(Html.fromHtml(
                                    String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string._your_rights_to_message_in_channel_need__span_style___color__df2548____ds__span__later__),
                                            (getSeatIndex(MessageChannelActivity.this)-DateUtils.currentSeconds()))));
                        }
                    }
                }
            });
            fetchAnchorOnline(DeviceRegistrar.getInstance().getUserId(), new BaseCallback() {
                @Override
                public void success(String message) {
                    ((MessageChannelBinding) bindingForOnlineCount(MessageChannelActivity.this)).tvOnline.setText(String.format(Locale.US, ": %s", message));
                }
            });

        RoomInfoCache.getInstance().requestRoomInfo(roomId, new RtmCallback<ChannelInfo>() {
            @Override
            public void onSuccess(ChannelInfo info) {
                // The preview bar is hidden unless is_preview is exactly 1. It is never shown
                // again here.
                if (info.getIs_preview() != 1) {
                    ((MessageChannelBinding) bindingForPreviewHide(MessageChannelActivity.this)).llPreview.setVisibility(View.GONE);
                }
                // The RTC channel is applied only when the room reports is_live as 1.
                if (info.getIs_live() == 1) {
                    applyValue(MessageChannelActivity.this, info.getRoom_channel_rtc());
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {
            }
        });

        binding.flCheck.setOnClickListener(this);
        loadPopConfig();
        checkScrollToBottom();

        ChatMessage lastItem = null;
        if (messageList!=null && messageList.size()>0) {
            lastItem = messageList.get(messageList.size()-1);
        }
        // The fetch starts at the newest local message's timestamp, or at 0 when the list is empty
        // or that timestamp is not positive, and ends at the current time.
        MessageRequestManager.getInstance().fetchMessages(inputText, roomId, 1,
                lastItem != null && lastItem.timets > 0L ? lastItem.timets : 0L,
                DateUtils.currentMillis(), new ResultCallback<List<ChatMessage>>() {
                    @Override
                    public void onSuccess(List<ChatMessage> chatMessages) {
                        // Only messages not already in the list, as judged by contains(), are
                        // added and counted. A page of duplicates therefore leaves the counter
                        // unchanged and shows no banner.
                        int seq = 0;
                        for (ChatMessage item : chatMessages) {
                            if (!getMessageItems(MessageChannelActivity.this).contains(item)) {
                                getMessageItems(MessageChannelActivity.this).add(item);
                                seq++;
                            }
                        }
                        if (seq > 0) {
                            // The count accumulates across fetches. The banner text shows the
                            // running total from getMessageSeq(), not just this page.
                            addMessageSeq(MessageChannelActivity.this, seq);
                            getHelper(MessageChannelActivity.this).notifyItemRangeChanged(
                                    getMessageItems(MessageChannelActivity.this).size() - chatMessages.size(),
                                    chatMessages.size());
                            ((MessageChannelBinding) bindingForMoreMessageText(MessageChannelActivity.this)).tvMoreMessage.setText(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string.__d_new_message_), getMessageSeq(MessageChannelActivity.this)));
                            ((MessageChannelBinding) bindingForMoreMessageShow(MessageChannelActivity.this)).tvMoreMessage.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {

                    }

                });
    }

    public int getInputHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.inputContainer.getLayoutParams();
        // This assumes inputContainer uses RelativeLayout params. The height may be a fixed size
        // or a layout constant such as MATCH_PARENT.
        return layoutParams.height;
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {

        if (binding.inputContainer != null) {
            int[] leftTop1 = {0, 0};
            binding.inputContainer.getLocationInWindow(leftTop1);
            int left1 = leftTop1[0];
            int top1 = leftTop1[1];
            int bottom1 = top1 + binding.inputContainer.getHeight();
            int right1 = left1 + binding.inputContainer.getWidth();
            // A touch exactly on the container's edge counts as outside, because the bounds use <=
            // and >=.
            return motionEvent.getX() <= (float) left1
                    || motionEvent.getX() >= (float) right1
                    || motionEvent.getY() <= (float) top1
                    || motionEvent.getY() >= (float) bottom1;
        }

        // Without an input container, every touch counts as outside, so the panel is hidden on
        // each ACTION_DOWN.
        return true;
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void keepScreenOn() {
        super.keepScreenOn();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the screen is held on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch event, of any action, refreshes joinTime with the current time.
        joinTime = DateUtils.currentMillis();
        if(event.getAction()== MotionEvent.ACTION_DOWN){
            //如果点击输入框不隐藏
            if (isTouchOutsideEditText(getCurrentFocus(),event))
                binding.rcPanel.setVisibility(View.GONE);
            // Only ACTION_DOWN goes through the activity's full dispatch and can hide the panel.
            // Other actions go straight to the window, then to onTouchEvent().
            return super.dispatchTouchEvent(event);
        }
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();

        // Unread messages on the cached conversation are cleared on leaving, when a conversation
        // exists for this room.
        ChatConversation chatConversation = MessageCache.getConversation(roomId);
        if (chatConversation != null) {
            chatConversation.unreadCount = 0;
        }

        if (anchorInfo != null) {
            EventTracker.getInstance().logEvent("live_leave_room",anchorInfo.getUser_id(), null);
        }

        // Both popups are dismissed after super.finish(), and only when they were created.
        if (audioPlayer != null) {
            audioPlayer.dismiss();
        }
        if (videoPlayer != null) {
            videoPlayer.dismiss();
        }
    }

    /**
     * Returns 0 when the anchor, the config, the live config bean or the level entry is missing.
     * Callers treat 0 as having no price.
     */
    public int getPrice() {
        if (anchorInfo != null && AppConfigManager.getInstance().getConfig() != null
                && AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null) {
            // Level times are keyed by the anchor level as a string, so level 3 is looked up as
            // "3".
            LiveConfig.LiveConfigBean.LevelTime levelTime = AppConfigManager.getInstance().getConfig().getLiveConfigBean().getLevel_times().get("" + anchorInfo.getAnchor_level());
            if (levelTime != null) {
                return levelTime.getDiamond();
            }
        }

        return 0;
    }

}
