/*
 * Runs one chat channel screen. It joins an RTM channel named after the target id, shows cached
 * and server-fetched history in a RecyclerView, and sends text, photo, voice and gift messages as
 * JSON strings built from ChatMessage2. The messages list is the adapter's own data, so every path
 * that appends to it (incoming channel events, local sends, join notices) notifies the adapter and
 * scrolls to the end on the UI thread. setupViews reads the intent, obtains rtmClient and sets
 * targetUserId before it joins the channel and builds the adapter, and later steps depend on that
 * order. The height of the input area follows the soft keyboard through a global layout listener
 * and setInputHeight, while the emoji, topic and action panels use suppressInputReset to keep that
 * height across one keyboard hide. Room presence is posted to the server on entry and on destroy,
 * and EventBus ticks measure how long a voice recording lasts while the screen is started.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;
import xyz.doikki.videoplayer.player.VideoView;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.theartofdev.edmodo.cropper.CropImage;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import app.audio.mp3.MediaEngine2;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.config.AppConfigManager;
import com.base.common.module.app.image.PictureImageEngine;
import app.live.anchor.MessageRequestManager;
import app.live.anchor.PeerMessageFragment;
import app.live.anchor.MessageListAdapter;
import app.popup2.UserProfileFragment;
import app.contact.friends.SimpleTextWatcher;
import app.ui.binding.AnchorChannelBinding;
import app.chat.message.adapter.TabItem;
import app.chat.message.adapter.EmojiAdapter;
import app.chat.message.adapter.ActionAdapter;
import app.chat.message.adapter.TextItem;
import com.base.common.event.timer.TickEvent;
import app.popup2.VipRechargeCountdownFragment;
import app.popup2.RewardFragment;
import app.popup2.GiftPanel;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.MenuItem2;
import app.data.model2.GiftInfo;
import app.data.model2.GameRecord;
import app.data.model2.ChatMessage;
import app.data.model2.ChatConversation;
import app.data.model2.StoreItem;
import app.data.model2.ChatMessage2;
import app.data.model2.RoomChannel;
import app.data.model2.RtcRtmManager;
import app.data.model2.GiftSendResult;
import app.data.model2.FileUrlInfo;
import app.data.model2.UserProfile2;
import app.crypto.RtmImageUtils;
import app.crypto.MessageCache;
import app.crypto.ToastUtils;
import app.crypto.DateUtils;
import app.crypto.KeyboardUtils;
import ocs.net.http.HttpUtils;



import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.MyWebActivity;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inherits viewBinding, ignoreTouch, navigateTo, hideKeyboard and the click entry points from
 * BaseActivity2, which is typed on the generated AnchorChannelBinding.
 */
public class AnchorChannelActivity extends BaseActivity2<AnchorChannelBinding> {
    /**
     * Keypad height in pixels from the previous global layout pass. Each new measurement is
     * compared with it to tell a keyboard opening (larger) from a closing (smaller), and then it
     * replaces the stored value.
     */
    public int keyboardHeight;
    /**
     * Set only by setInputHeight (true for a positive height) and cleared by resetInputState.
     * While it is true, animateInputHeight hides the panels but does not animate again.
     */
    public boolean keyboardShown;
    public RtmClient rtmClient;
    public RtmChannel rtmChannel;
    /**
     * Built in setupViews over the same messages list, so each append to messages must be followed
     * by a notify call on this adapter.
     */
    public MessageListAdapter messageAdapter;
    /**
     * Entries of the "+" action grid. The index that ActionAdapter reports is used directly as an
     * index into this list.
     */
    public final ArrayList<MenuItem2> menuItems = new ArrayList();
    public EmojiAdapter emojiAdapter;
    /**
     * Static, so it is shared by every instance of this screen. loadEmojis clears it before
     * refilling it, which stops the entries from doubling each time the screen is created.
     */
    public static ArrayList<String> emojiList = new ArrayList();
    /**
     * Every value is above 65535, so codePointToString turns each one into a two-char surrogate
     * pair, and the emoji grid gets one string per entry.
     */
    public static int[] emojiCodePoints = new int[]{128513, 128514, 128515, 128516, 128517, 128518, 128521, 128522, 128523, 128524, 128525, 128526, 128527, 128530, 128531, 128532, 128534, 128536, 128538, 128540, 128541, 128542, 128544, 128545, 128546, 128547, 128548, 128549, 128552, 128553, 128554, 128555, 128557, 128560, 128561, 128562, 128563, 128564, 128565, 128567, 128568, 128569, 128570, 128571, 128572, 128573, 128574, 128575};
    /**
     * Checked as a whole with EasyPermissions.hasPermissions before a photo pick or a voice
     * recording. If any one is missing, all are requested again with request code 100.
     */
    public final String[] requiredPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String channelId;
    /**
     * User ids that already have a local join notice in the list. A second join by the same user,
     * or the delayed self notice for the current user, adds no second row.
     */
    public ArrayList<String> joinedUserIds = new ArrayList<>();
    /**
     * One-shot flag. It is set when the emoji or topic panel opens and the keyboard hides, and
     * resetInputState consumes it on the next call without changing the container.
     */
    public boolean suppressInputReset;
    public String currentUserId = "";
    /**
     * Copied into quoteMessageBean of the next outgoing text, photo or voice payload.
     * sendRtmMessage clears it after each send through setQuotedMessage(null, null).
     */
    public ChatMessage quotedMessage;
    /**
     * Holds cached history, fetched history, incoming channel messages and local sends in display
     * order. Positions passed to notifyItemInserted are computed from its size right after each
     * add.
     */
    public final List<ChatMessage> messages = new ArrayList<ChatMessage>();
    public MediaEngine2 voiceRecorder = null;
    public String audioFileName = null;
    /**
     * Updated on every ACTION_MOVE of the voice button from the finger position and read on
     * ACTION_UP to choose between deleting the file and uploading it.
     */
    public Boolean recordingCancelled = false;
    public boolean recording = false;
    public LottieAnimationView voiceAnimationView;
    /**
     * Voice URL taken from the last message the user tapped. playVoice does nothing while it is
     * null or empty.
     */
    public String playingUrl;
    public VideoView voicePlayer;
    public String roomId;
    public String targetUserId = "";        //目标id
    /**
     * Application-wide holder that supplies rtmClient in setupViews.
     */
    public RtcRtmManager chatManager;

    public long lastTime;
    /**
     * Number of TickEvents received while recording is true. It is reset on ACTION_DOWN and sent
     * as the voice duration.
     */
    public int eventCount;
    /**
     * Channel size. Join and leave events step it by one, and fetchMemberIds overwrites it with
     * the exact member list size.
     */
    public int memberCount = 1;
    /**
     * Checked first in animateInputHeight. While it is true, that method returns before hiding any
     * panel.
     */
    public boolean inputDisabled;

    /**
     * Registered on voicePlayer in initVoicePlayer. When playback completes it clears the
     * adapter's playing position and pauses the animation view of the row being played.
     */
    public final VideoView.OnStateChangeListener stateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int state) {
            if (state == VideoView.STATE_PLAYBACK_COMPLETED) {
                messageAdapter.playingPosition = -1;
                voiceAnimationView.pauseAnimation();
            }
        }
    };

    /**
     * Gets the total height of the chat input area for animation purposes:
     * the input bar, plus the quote bar and the emoji or action panel when they are shown.
     *
     * @return The total height of the input area, used for animating its expansion.
     */
    private int getInputContainerHeight() {
        // 64 dp is the height of the input bar, always visible at the bottom.
        int totalHeight = DeviceInfo.dpToPx(64.0F);

        // If the quote layout is visible, add its measured height to the total.
        if (viewBinding.quoteLayout.getVisibility() == View.VISIBLE) {
            // getHeight returns the last laid-out height, so a quote bar that became visible and
            // has not been laid out yet adds nothing.
            totalHeight += viewBinding.quoteLayout.getHeight();
        }

        // 252 dp is the fixed height of the emoji or action panel.
        if (viewBinding.emojiList.getVisibility() == View.VISIBLE || viewBinding.panelList.getVisibility() == View.VISIBLE) {
            totalHeight += DeviceInfo.dpToPx(252.0F);
        }

        // For example, at density 3 with the quote bar hidden and the emoji panel shown, the
        // result is 192 + 756 = 948 px.
        return totalHeight;
    }


    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // requestCode is not checked, so any permission result whose perms pass the permanently-denied check
        // reaches the call below.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void initData() {
        //用户信息
        UserCache.getInstance().getPersonCenterItemAsync(channelId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 response) {
                // Each icon URL is the profile icon with the DeviceInfo resize suffix for 100 by
                // 100 appended. Glide then loads it into the header image.
                Glide.with(AnchorChannelActivity.this)
                        .load(response.getUser_info().getCountry_icon() + DeviceInfo.getResizedImageUrl(100, 100))
                        .into(viewBinding.countryImage);
                Glide.with(AnchorChannelActivity.this)
                        .load(response.getUser_info().getVip_icon() + DeviceInfo.getResizedImageUrl(100, 100))
                        .into(viewBinding.vipImage);
                viewBinding.nameText.setText(response.getUser_info().getNickname());
                viewBinding.descriptionText.setText(response.getUser_info().getIntroduction());
                // Locale.US keeps the number formatting the same whatever the device locale is.
                viewBinding.videoPriceText.setText(String.format(Locale.US, getResources().getString(R.string.__s_min_), response.getUser_info().getVideo_price()));
                viewBinding.messagePriceText.setText(String.format(Locale.US, getResources().getString(R.string.__s_min_), response.getUser_info().getVideo_price()));
                viewBinding.callPriceText.setText(String.format(Locale.US, getResources().getString(R.string.__s_min_), response.getUser_info().getVideo_price()));
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
        // Shows the last cached row at once, before the history request below returns.
        viewBinding.messageList.scrollToPosition(messages.size() - 1);
        ChatConversation chatConversation = MessageCache.getFirstPrivate();
        // The peer message entry is shown only when a first private conversation with a known
        // other account exists. Otherwise it is removed from the layout.
        if (chatConversation != null && chatConversation.getAccountOther() != null) {
            viewBinding.peerMessageLayout.setVisibility(View.VISIBLE);
            UserCache.getInstance().getPersonCenterItemAsync(chatConversation.getAccountOther(), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 response) {

                    RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8);
                    Glide.with(HiyouApplication.getAppContext())
                            .load(response.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(viewBinding.headImage);
                    // The badge shows the total unread private count. It is made invisible, not
                    // gone, at zero so the layout keeps its place.
                    viewBinding.unreadCountText.setText("" + MessageCache.getUnreadPrivateCount());
                    if (MessageCache.getUnreadPrivateCount() > 0) {
                        viewBinding.unreadCountText.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.unreadCountText.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(RtmError errorInfo) {

                }
            });

        } else {
            viewBinding.peerMessageLayout.setVisibility(View.GONE);
        }
        // The last cached message, if any, supplies the lower time bound for the history request.
        ChatMessage chatMessage = null;
        if (messages != null && messages.size() > 0) {
            chatMessage = messages.get(messages.size() - 1);
        }
        // Requests page 1 of history between currentUserId and targetUserId, from the last cached
        // timets (0 when nothing is cached or timets is not positive) up to now. This needs
        // messageAdapter, which setupViews creates.
        MessageRequestManager.getInstance().fetchMessages(currentUserId, targetUserId, 1, chatMessage != null && chatMessage.timets > 0 ? chatMessage.timets : 0, DateUtils.nowMillis(), new ResultCallback<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> newMessages) {
                int oldSize = messages.size();
                for (ChatMessage message : newMessages) {
                    // Duplicates are skipped through List.contains, which uses ChatMessage
                    // equality, so rows already loaded from the conversation cache are not added
                    // twice.
                    if (!messages.contains(message)) {
                        messages.add(message);
                    }
                }
                // The range covers only the rows added above. For example, with 10 rows cached and
                // 3 fetched, of which 1 was already present, size is 12 and the range covers rows
                // 10 to 11.
                messageAdapter.notifyItemRangeInserted(oldSize, messages.size() - oldSize);
                viewBinding.messageList.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });

    }

    /**
     * Receives events for the channel joined in joinRtmChannel. Each handler that touches
     * messages, memberCount or views posts the work through runOnUiThread.
     */
    public class ChannelEventListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int memberCount) {

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final RtmChannelMember rtmChannelMember) {
            // The conversation's lastTime is updated on the callback thread, before the UI work is
            // posted.
            ChatConversation chatConversation = MessageCache.getConversation(targetUserId);
            if (chatConversation != null) {
                chatConversation.lastTime = DateUtils.nowMillis();
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String channelId = rtmChannelMember.getChannelId();
                    if (rtmMessage.getMessageType() == 1) {
                        //TEXT
                        ChatMessage2 chatMessage2 = ResponseParser.getMessage(rtmMessage.getText());
                        // Only payloads that parse to a ChatMessage2 whose source is message are
                        // shown and cached. Any other text message is dropped without a row.
                        if (chatMessage2 != null && chatMessage2.getMessageSource() == ChatMessage2.MessageSource.message) {
                            ChatMessage chatMessage = new ChatMessage(channelId, rtmMessage, false);
                            messages.add(chatMessage);
                            messageAdapter.notifyItemInserted(messages.size() - 1);
                            viewBinding.messageList.scrollToPosition(messages.size() - 1);
                            // Stores the raw RTM message in the conversation cache under
                            // targetUserId, so it is there when the conversation is reopened.
                            MessageCache.addReceivedMessage(targetUserId, rtmMessage, true);
                        }
                    }
                }
            });
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String channelId = rtmChannelMember.getChannelId();
                    // Image messages are appended without payload parsing and without an entry in
                    // MessageCache.
                    ChatMessage chatMessage = new ChatMessage(channelId, rtmImageMessage, false);
                    messages.add(chatMessage);
                    messageAdapter.notifyItemInserted(messages.size() - 1);
                    viewBinding.messageList.scrollToPosition(messages.size() - 1);
                }
            });
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberJoined(final RtmChannelMember rtmChannelMember) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The count goes up before the profile request, so it changes even if that
                    // request fails.
                    memberCount++;

                    //用户进入
                    UserCache.getInstance().getPersonCenterItemAsync(rtmChannelMember.getUserId(), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 userprofile) {
                            // The notice is added once per user id for the life of the screen.
                            // Later joins by the same id only replay the VIP animation.
                            if (!joinedUserIds.contains(userprofile.getUser_info().getUser_id())) {
                                joinedUserIds.add(userprofile.getUser_info().getUser_id());
                                ChatMessage2 chatMessage2 = new ChatMessage2();
                                chatMessage2.setMessageType(ChatMessage2.MessageType.join);
                                chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                                chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                                chatMessage2.sourceUserId = userprofile.getUser_info().getUser_id();

                                // The join notice is an RtmMessage created locally to carry the
                                // JSON for the adapter. It is never sent to the channel.
                                RtmMessage localInvitation = rtmClient.createMessage();
                                localInvitation.setText(chatMessage2.toString());
                                ChatMessage chatMessage = new ChatMessage(rtmChannelMember.getChannelId(), localInvitation, false);
                                messages.add(chatMessage);
                                messageAdapter.notifyItemInserted(messages.size() - 1);
                                viewBinding.messageList.scrollToPosition(messages.size() - 1);
                            }

                            // This check sits outside the duplicate check, so a VIP user with
                            // vip_int above 0 triggers the enter animation on every join.
                            if (userprofile.getUser_info().getVip_int() > 0) {
                                showEnterAnimation(userprofile);
                            }
                        }

                        @Override
                        public void onFailure(RtmError er) {
                        }
                    });
                }
            });
        }

        @Override
        public void onMemberLeft(final RtmChannelMember rtmChannelMember) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the counter changes. Rows already added for this member stay in the
                    // list.
                    memberCount--;

                }
            });
        }
    }

    /**
     * Needs rtmClient and targetUserId to be set, because the channel id is targetUserId.
     * setupViews calls this after both are assigned.
     */
    public final void joinRtmChannel() {
        rtmChannel = rtmClient.createChannel(targetUserId, new ChannelEventListener());
        // When no channel could be created the screen closes, since sending and member lookups all
        // go through rtmChannel.
        if (rtmChannel == null) {
            finish();
            return;
        }

        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // After a successful join, a member lookup with no callback refreshes memberCount
                // only.
                fetchMemberIds(null);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // A failed join closes the screen. finish is posted to the UI thread because this
                // callback may arrive on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        // Despite its name, this tests the whole input container, in window coordinates, against
        // the touch point. A touch inside the container counts as inside.
        if (viewBinding.inputContainer != null) {
            int[] onScreenCoords = new int[]{0, 0};
            viewBinding.inputContainer.getLocationInWindow(onScreenCoords);
            int left = onScreenCoords[0];
            int top = onScreenCoords[1];
            int bottom = top + viewBinding.inputContainer.getHeight();
            int right = left + viewBinding.inputContainer.getWidth();
            // The bounds are exclusive. For example, with the container at top 1500 and height
            // 200, y = 1600 is inside, while y = 1500 or y = 1700 counts as outside.
            if (ev.getX() > (float) left && ev.getX() < (float) right && ev.getY() > (float) top && ev.getY() < (float) bottom) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean useLightStatusBar() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the input container, the action panel is hidden first. The event
        // is then passed to the base class either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                viewBinding.panelList.setVisibility(View.GONE);
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    @Override
    public void finish() {
        // Runs for the back arrow, a failed join and the close handlers. It zeroes the
        // conversation's unread count and releases the voice player after the base finish.
        super.finish();
        ChatConversation chatConversation = MessageCache.getConversation(targetUserId);
        if (chatConversation != null) {
            chatConversation.unreadCount = 0;
        }
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    /**
     * Getter for the "inputHeight" property animated in animateInputHeight. With a single target
     * value, ObjectAnimator reads its start value here, so WRAP_CONTENT (-2) becomes the start.
     */
    public int getInputHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        return params.height;
    }

    @Override
    public AnchorChannelBinding getViewBinding() {
        return AnchorChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        ignoreTouch = true;
        setupViews();
    }

    public final View createEnterMessageView(UserProfile2 userprofile) {
        // The row is inflated with no parent, so it gets no layout params from the XML root; they
        // are set explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.item_message_channel_enter, null);
        ImageView img = view.findViewById(R.id.img_bg);
        int showGradient = userprofile.getUser_info().getVip_int();
        // The background drawable is looked up by name from the VIP level. For example, vip_int 3
        // resolves icon_member_in_3 in this package's drawables.
        img.setImageResource(getResources().getIdentifier("icon_member_in_" + showGradient, "drawable", getPackageName()));
        TextView tv = view.findViewById(R.id.tv_name);
        tv.setText(userprofile.getUser_info().getNickname());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed 150 dp from the top of the root layout, which the RelativeLayout params require.
        layoutParams.topMargin = DeviceInfo.dpToPx(150.0F);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public final void showEnterAnimation(UserProfile2 userprofile) {
        View view = createEnterMessageView(userprofile);
        // The banner is added over the root view, and the enter_inout animation set is started on
        // it.
        viewBinding.getRoot().addView(view);
        // 创建AnimationSet
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.enter_inout);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted, so the view leaves the hierarchy after the animation callback
                // returns instead of during it.
                viewBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.getRoot().removeView(view);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    /**
     * Requires rtmChannel to be non-null. Member ids are collected on the UI thread and passed to
     * the callback, if one is given.
     */
    public final void fetchMemberIds(final ResultCallback<ArrayList<String>> callback) {
        rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(final List<RtmChannelMember> responseList) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The exact member list size replaces the count kept by onMemberJoined and
                        // onMemberLeft.
                        memberCount = responseList.size();
                        if (callback != null) {
                            final ArrayList<String> result = new ArrayList<>();

                            for (RtmChannelMember member : responseList) {
                                result.add(member.getUserId());
                            }

                            callback.onSuccess(result);
                        }
                    }
                });
            }

            // On failure nothing is called, so a caller waiting on the callback, such as the gift
            // button, gets no result.
            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 上传图片
     */
    public final void uploadPhoto(String fileUrl) {
        // Uploads the picked image as a file field with AES disabled, then sends a picture message
        // whose resource is the returned URL.
        File file = new File(fileUrl);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("file", file);
        apiRequest.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errno, String errstr) {
                super.onError(errno, errstr);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "upload pic fail ," + errstr);
                PopActivityGray.startPopActivityWithBundle(AnchorChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                return;
            }

            @Override
            public void success(String results) {
                FileUrlInfo fileUrlInfo = ResponseParser.getUploadImageResultVos(results);
                // Both base_url and origin must be non-empty. Otherwise the user sees a retry tip
                // and nothing is added to the list.
                if (fileUrlInfo != null && fileUrlInfo.getBase_url() != null && fileUrlInfo.getBase_url().length() > 0 && fileUrlInfo.getOrigin() != null && fileUrlInfo.getOrigin().length() > 0) {
                    ChatMessage2 chatMessage2 = new ChatMessage2();
                    chatMessage2.setMessageType(ChatMessage2.MessageType.picture);
                    chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                    chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                    chatMessage2.sourceUserId = currentUserId;
                    // The full resource URL is base_url followed by origin, concatenated without
                    // any separator being added.
                    chatMessage2.messageResouce = fileUrlInfo.getBase_url() + fileUrlInfo.getOrigin();
                    chatMessage2.quoteMessageBean = quotedMessage;
                    chatMessage2.localTs = DateUtils.nowMillis();
                    // A one-element array lets the anonymous callbacks below replace the JSON
                    // string, since captured locals must be effectively final.
                    final String[] content = {chatMessage2.toString()};
                    // Logs the message to the server through a UserCache class of another package
                    // than the imported one, before anything goes over RTM.
                    app.core.base.logic.service.cache.UserCache.getInstance().sendChatLog(targetUserId, 1, content[0], new BaseCallback() {
                        @Override
                        public void success(String results) {
                            int replyType = ResponseParser.getReplyType(results);
                            // A reply type above 1 marks the message as a gift, and a non-empty
                            // reply resource replaces the uploaded URL.
                            chatMessage2.isGift = replyType > 1;
                            String resourece = ResponseParser.getReplyResource(results);
                            if (resourece != null && resourece.length() > 0) {
                                chatMessage2.messageResouce = resourece + "";
                            }
                            double reward = ResponseParser.getReplyReward(results);
                            if (reward > 0) {
                                // The reward is scaled by the configured rate, or 1.0 without
                                // config. For example, a reward of 2 with a rate of 0.5 gives
                                // earned = 1.0.
                                reward = reward * (AppConfigManager.getInstance().getConfig() != null ? AppConfigManager.getInstance().getConfig().getRate_inr_to_usd() : 1.0);
                                chatMessage2.earned = reward;
                            }
                        }

                        @Override
                        public void onFinshed() {
                            super.onFinshed();
                            // Without an RTM client no row is added and nothing is sent, though
                            // the server log call has already been made.
                            if (rtmClient == null) {
                                return;
                            }
                            content[0] = chatMessage2.toString();
                            RtmMessage localInvitation = rtmClient.createMessage();
                            localInvitation.setText(content[0]);
                            final ChatMessage chatMessage = new ChatMessage(targetUserId, localInvitation, true);
                            messages.add(chatMessage);
                            messageAdapter.notifyItemInserted(messages.size() - 1);
                            viewBinding.messageList.scrollToPosition(messages.size() - 1);
                            sendRtmMessage(localInvitation);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "upload pic fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(AnchorChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                }
            }
        });
    }

    @SuppressLint({"AnimatorKeep", "ObjectAnimatorBinding"})
    public final void animateInputHeight(int targetHeight) {
        // Panels are hidden only when input is enabled.
        if (inputDisabled)
            return;
        // The panels are hidden before getInputContainerHeight runs, so its 252 dp panel term
        // never applies here, and only the bar and the quote bar count.
        viewBinding.emojiList.setVisibility(View.GONE);
        viewBinding.topicLayout.setVisibility(View.GONE);
        viewBinding.panelList.setVisibility(View.GONE);
        // Once the container has a positive height, larger keyboard measurements are ignored until
        // resetInputState clears keyboardShown.
        if (keyboardShown)
            return;
        AnimatorSet animSet = new AnimatorSet();
        Log.v("inputc", "" + getInputContainerHeight());
        // Animates through setInputHeight and getInputHeight by reflection, so both method names
        // must match "inputHeight". For example, a keypad of 800 px plus a 192 px bar gives a
        // target of 992 px.
        Animator inputHeightAnimator = ObjectAnimator.ofInt(this, "inputHeight",
                new int[]{targetHeight + getInputContainerHeight()});

        ArrayList<Animator> animatorBuffer = new ArrayList<>();
        animatorBuffer.add(inputHeightAnimator);

        animSet.playTogether(animatorBuffer);
        // 55 ms makes the change close to instant, while setInputHeight still runs on each
        // animation frame.
        animSet.setDuration(55).start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Called on each animation frame. A positive height marks keyboardShown, while zero or
     * negative values, such as the -2 start, clear it.
     */
    public void setInputHeight(int inputHeight) {
        if (inputHeight > 0) {
            keyboardShown = true;
        } else {
            keyboardShown = false;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        params.height = inputHeight;
        viewBinding.inputContainer.setLayoutParams(params);
        viewBinding.inputContainer.requestLayout();
        // Keeps the newest row visible as the input area grows.
        if (messages.size() > 0) {
            viewBinding.messageList.smoothScrollToPosition(messages.size() - 1);
        }
    }

    /**
     * One player is made for the whole screen and reused for every voice message. Looping is off,
     * so completion fires the listener.
     */
    public final void initVoicePlayer() {
        voicePlayer = new VideoView(this);
        voicePlayer.setLooping(false);
        voicePlayer.addOnStateChangeListener(stateListener);
    }

    /**
     * Marks the conversation as a group and updates its lastTime, clears the quote, then sends
     * with offline and history storage enabled.
     */
    public final void sendRtmMessage(final RtmMessage rtmMessage) {
        ChatConversation chatConversation = MessageCache.getConversation(targetUserId);
        if (chatConversation != null) {
            chatConversation.isGroup = true;
            chatConversation.lastTime = DateUtils.nowMillis();
        }
        // The quote is cleared before sending, so callers copy quotedMessage into their payload
        // before calling this.
        setQuotedMessage(null, null);
        SendMessageOptions options = new SendMessageOptions();
        options.enableOfflineMessaging = true;
        options.enableHistoricalMessaging = true;

        // With no channel, the row the caller already added stays in the list but is not sent and
        // not cached.
        if (rtmChannel == null) {
            return;
        }
        rtmChannel.sendMessage(rtmMessage, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Only messages the channel accepted are written to the conversation cache.
                MessageCache.addSentMessage(targetUserId, currentUserId, rtmMessage, true);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                final int errorCode = errorInfo.getErrorCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Validates and filters the typed text, adds the message to the list at once, then sends it to
     * the channel.
     */
    public final void sendTextMessage(String text) {
        if (rtmClient == null) {
            return;
        }
        // The pattern is anchored, so only an input that is exactly 8 or 10 digits is refused. For
        // example, "12345678" shows a tip, while "123456789" or "call 12345678" goes through.
        Pattern pattern = Pattern.compile("^(\\d{8}|\\d{10})$");
        Matcher matcher = pattern.matcher(text);
        if (matcher.matches()) {
            Bundle bundle = new Bundle();
            bundle.putString("_pk_tip", "Please don't add the third party contact information such as WhatsApp in the chat process, so as to avoid being cheated, so as to avoid money loss. Chat on the platform is safe.");
            PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, bundle);
            return;
        }

        try {
            // Each configured block word is used as a regular expression in replaceAll. For
            // example, the word "bad" turns "so bad" into "so ***".
            if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getBlock_word() != null && AppConfigManager.getInstance().getConfig().getBlock_word().size() > 0) {
                for (String blockWord : AppConfigManager.getInstance().getConfig().getBlock_word()) {
                    text = text.replaceAll(blockWord, "***");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatMessage2 chatMessage2 = new ChatMessage2();
        chatMessage2.setMessageDes(text);
        chatMessage2.setMessageType(ChatMessage2.MessageType.normal);
        chatMessage2.setSecondType(ChatMessage2.MessageState.none);
        chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
        chatMessage2.sourceUserId = currentUserId;
        chatMessage2.quoteMessageBean = quotedMessage;
        chatMessage2.localTs = DateUtils.nowMillis();

        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(chatMessage2.toString());
        // The row is added locally before the send result is known, and it is not removed if the
        // send fails.
        ChatMessage chatMessage = new ChatMessage(targetUserId, rtmMessage, true);
        messages.add(chatMessage);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        viewBinding.messageList.scrollToPosition(messages.size() - 1);
        sendRtmMessage(rtmMessage);
    }


    /**
     * 获取选中照片/视频的path
     */
    public final String getMediaPath(LocalMedia localMedia) {
        // Returns the first non-null path in this order: compressed, cropped, Android Q copy,
        // real, original, then raw path.
        if (localMedia.getCompressPath() != null) {
            return localMedia.getCompressPath();
        }
        if (localMedia.getCutPath() != null) {
            return localMedia.getCutPath();
        }
        if (localMedia.getAndroidQToPath() != null) {
            return localMedia.getAndroidQToPath();
        }
        if (localMedia.getRealPath() != null) {
            return localMedia.getRealPath();
        }
        if (localMedia.getOriginalPath() != null) {
            return localMedia.getOriginalPath();
        }

        if (localMedia.getPath() != null) {
            return localMedia.getPath();
        }
        // An empty string is returned when every path is null, and uploadPhoto then gets a file
        // with an empty path.
        return "";
    }


    /**
     * Shows the quote bar for the given message, or hides it when the message is null.
     */
    public void setQuotedMessage(String s, ChatMessage chatMessage) {
        // The message is stored even when the bar does not show it, so it is still attached to the
        // next outgoing payload.
        this.quotedMessage = chatMessage;

        if (quotedMessage != null) {
            final ChatMessage2 chatMessage2 = ResponseParser.getMessage(quotedMessage.getMessage().getText());
            if (chatMessage2 != null) {
                // Only text messages of type normal fill and show the quote bar. Other types set
                // quotedMessage without showing the bar.
                switch (chatMessage2.getMessageType()) {
                    case normal:
                        viewBinding.quoteText.setText(chatMessage2.getMessageDes());
                        viewBinding.quoteLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

        } else {
            // The visibility is read before the bar is hidden, because the height adjustment below
            // applies only if it was showing.
            boolean quoteShown = viewBinding.quoteLayout.getVisibility() == View.VISIBLE;
            viewBinding.quoteText.setText("");
            viewBinding.quoteLayout.setVisibility(View.GONE);
            //change height of the input
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
            // getHeight still returns the bar's last laid-out height here. For example, a 992 px
            // container with a 120 px bar becomes 872 px; a WRAP_CONTENT height (negative) is left
            // alone.
            if (quoteShown && params.height > 0) {
                params.height = params.height - viewBinding.quoteLayout.getHeight();
                viewBinding.inputContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * 播放语音
     */
    public final void playVoice() {
        // Stops any current playback, then plays playingUrl from the start. voicePlayer must
        // already exist from initVoicePlayer.
        if (playingUrl != null && playingUrl.length() > 0) {
            voicePlayer.release();
            voicePlayer.setUrl(playingUrl);
            voicePlayer.start();
        }
    }

    /***
     * 动态加载表情
     */
    public final void loadEmojis() {
        // Rebuilds the shared static list from the code point table, one string per code point, in
        // table order.
        emojiList.clear();
        for (int i = 0; i < emojiCodePoints.length; ++i) {
            emojiList.add(codePointToString(emojiCodePoints[i]));
        }
    }

    public static String codePointToString(int codePoint) {
        // Character.toChars gives one char for a code point in the basic plane and a surrogate
        // pair for one above it.
        return new String(Character.toChars(codePoint));
    }

    public boolean deleteLocalFile(File file) {
        // Returns false for null, a directory or a missing file. Otherwise it returns the result
        // of the delete.
        if (file != null && file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public final void setupViews() {
        viewBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The user id, chat manager and RTM client are read first, because the delayed notice,
        // joinRtmChannel and every send use them.
        currentUserId = DeviceRegistrar.getInstance().getUserId();
        chatManager = HiyouApplication.getInstance().getAppConfig();
        rtmClient = chatManager.getRtmClient();
        viewBinding.peerMessageLayout.setOnClickListener(this);
        viewBinding.addImage.setOnClickListener(this);
        viewBinding.quoteCloseImage.setOnClickListener(this);
        // Action panel in four columns.
        viewBinding.panelList.setLayoutManager(new GridLayoutManager(this, 4));
        menuItems.add(new MenuItem2(R.drawable.message_icon_picture, "Photo", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a click on the "+" button first, which hides the action panel that was
                // just tapped and resets the input area.
                AnchorChannelActivity.this.onClick(viewBinding.addImage);
                if (EasyPermissions.hasPermissions(AnchorChannelActivity.this, requiredPermissions)) {
                    // Stores the current user id under _pk_add_friend_user_id in the sp__user
                    // preferences before the gallery opens.
                    SharedPreferences sharedPreferences = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE); //私有数据
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId());
                    editor.apply();
                    // Single-image picker with compression at quality 30 and a minimumCompressSize
                    // of 100. Results return with request code 188, which onActivityResult sends
                    // to uploadPhoto.
                    PictureSelector.create(AnchorChannelActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(PictureImageEngine.getInstance())
                            .isCompress(true)
                            .compressQuality(30)
                            .minimumCompressSize(100)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .forResult(188);
                    // The orientation is set on the shared selection config after forResult has
                    // been called.
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                } else {
                    // The rationale text is shown by EasyPermissions, and a permanent denial later
                    // leads to the settings dialog in onPermissionsDenied.
                    EasyPermissions.requestPermissions(AnchorChannelActivity.this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                }
            }
        }));


        ActionAdapter actionAdapter = new ActionAdapter(menuItems);
        actionAdapter.setListener(new ActionAdapter.ActionClickListener() {
            @Override
            public void onActionClick(int index) {

                // The tapped index selects the menu item whose stored listener runs next.
                final MenuItem2 actionItem = menuItems.get(index);
                View.OnClickListener listener = actionItem.getClickListener();
                // The listener gets a null view, so item listeners must not use their argument.
                listener.onClick(null);
            }
        });
        viewBinding.panelList.setAdapter(actionAdapter);
        initVoicePlayer();
        // Press to record, drag above the button to arm cancel, release to upload or discard.
        // Returning true keeps the whole gesture on this button.
        viewBinding.voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (EasyPermissions.hasPermissions(AnchorChannelActivity.this, requiredPermissions)) {
                        viewBinding.recordLayout.setVisibility(View.VISIBLE);
                        long timets = DateUtils.nowMillis();
                        // Each recording goes to a new file in the app's files directory, named
                        // from the current millisecond time with an .mp3 suffix.
                        audioFileName = timets + ".mp3";
                        voiceRecorder = new MediaEngine2(new File(getFilesDir(), audioFileName));
                        try {
                            recording = true;
                            // The tick count starts from zero and recording goes true before the
                            // recorder starts. If start throws, both are rolled back and the
                            // overlay is hidden.
                            eventCount = 0;
                            voiceRecorder.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            recording = false;
                            voiceRecorder = null;
                            viewBinding.recordLayout.setVisibility(View.GONE);
                        }
                        v.setPressed(true);
                    } else {
                        EasyPermissions.requestPermissions(AnchorChannelActivity.this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                        // Returning false without permission means the rest of this gesture is not
                        // delivered to the button.
                        return false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Nothing to stop when recording never started, for example after a permission
                    // request.
                    if (voiceRecorder == null) {
                        return false;
                    }
                    voiceRecorder.stop();
                    recording = false;
                    // A cancelled recording is deleted and its overlay hidden. Otherwise the file
                    // is uploaded, and the overlay stays up until the upload ends.
                    if (recordingCancelled) {
                        deleteLocalFile(new File(getFilesDir(), audioFileName));
                        viewBinding.recordLayout.setVisibility(View.GONE);
                    } else {
                        Log.v("mslk", "开始上传");
                        //上传语音
                        uploadVoice(new File(getFilesDir(), audioFileName), eventCount);
                    }
                    // Both the recording and cancel states are hidden after release.
                    viewBinding.recordCancelLayout.setVisibility(View.INVISIBLE);
                    viewBinding.recordingLayout.setVisibility(View.INVISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //取消录音
                    //检测y的值，如果超过界限就显示取消样式，不超过就显示录音样式
                    if (voiceRecorder == null) {
                        return false;
                    }
                    v.setPressed(true);
                    // Chooses the level icon from the recorder volume. For example, 850 falls in
                    // the 700 to 999 band and shows icon_volume_2; 4000 or more leaves the
                    // previous icon in place.
                    int volume = voiceRecorder.getVolume();
                    if (volume < 300) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_0);
                        viewBinding.volumeImage.setImageDrawable(drawable);

                    } else if (volume < 700) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_1);
                        viewBinding.volumeImage.setImageDrawable(drawable);
                    } else if (volume < 1000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_2);
                        viewBinding.volumeImage.setImageDrawable(drawable);
                    } else if (volume < 2000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_3);
                        viewBinding.volumeImage.setImageDrawable(drawable);
                    } else if (volume < 3000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_4);
                        viewBinding.volumeImage.setImageDrawable(drawable);
                    } else if (volume < 4000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_5);
                        viewBinding.volumeImage.setImageDrawable(drawable);
                    }
                    // getY is relative to the button, so a finger dragged above its top edge (y of
                    // 0 or less) arms cancel, and moving back down disarms it.
                    if (event.getY() > 0) {
                        recordingCancelled = false;
                        viewBinding.recordingLayout.setVisibility(View.VISIBLE);
                        viewBinding.recordCancelLayout.setVisibility(View.INVISIBLE);
                    } else {
                        recordingCancelled = true;
                        viewBinding.recordingLayout.setVisibility(View.INVISIBLE);
                        viewBinding.recordCancelLayout.setVisibility(View.VISIBLE);
                    }
                    viewBinding.recordLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        //set listener to detect the keyboard show/hide
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                viewBinding.getRoot().getWindowVisibleDisplayFrame(r);
                int screenHeight = viewBinding.getRoot().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;
                // For example, root height 2000 and r.bottom 1200 give a keypad of 800 px; with 0
                // stored before, the container is animated, and a later 0 resets it.
                if (keypadHeight > keyboardHeight) {
                    animateInputHeight(keypadHeight);
                } else if (keypadHeight < keyboardHeight) {
                    //set the height to wrap the text
                    resetInputState(keyboardHeight);
                }
                // The new measurement is stored after acting on it, so the next pass compares
                // against it.
                keyboardHeight = keypadHeight;
            }
        });
        viewBinding.getRoot().setOnClickListener(this);

        loadEmojis();
        // Emoji grid in six columns over the shared emojiList.
        viewBinding.emojiList.setLayoutManager(new GridLayoutManager(this, 6));
        emojiAdapter = new EmojiAdapter(emojiList);
        emojiAdapter.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String emoji = emojiList.get(position);
                // Appends the chosen emoji to the current text and moves the cursor to the end.
                viewBinding.messageEditText.setText(String.format(Locale.US, "%s%s", viewBinding.messageEditText.getText().toString(), emoji));
                viewBinding.messageEditText.setSelection(viewBinding.messageEditText.getText().toString().length());
            }
        });
        viewBinding.emojiList.setAdapter(emojiAdapter);
        Intent intent = getIntent();
        final String targetName = intent.getStringExtra("targetName");
        // channelID feeds the header profile request in initData, and roomID is used for the
        // server enter and leave calls.
        channelId = intent.getStringExtra("channelID");
        intent.getStringExtra("channelName");
        roomId = intent.getStringExtra("roomID");

        // After 500 ms, and only if the screen is not finishing, the current user's own join
        // notice is added, with the same duplicate and VIP rules as remote joins.
        viewBinding.emojiList.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {

                    UserCache.getInstance().getPersonCenterItemAsync(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 response) {
                            if (!joinedUserIds.contains(response.getUser_info().getUser_id())) {
                                joinedUserIds.add(response.getUser_info().getUser_id());
                                ChatMessage2 chatMessage2 = new ChatMessage2();
                                chatMessage2.setMessageType(ChatMessage2.MessageType.join);
                                chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                                chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                                chatMessage2.sourceUserId = response.getUser_info().getUser_id();

                                RtmMessage localInvitation = rtmClient.createMessage();
                                localInvitation.setText(chatMessage2.toString());
                                ChatMessage chatMessage = new ChatMessage(targetName, localInvitation, false);
                                messages.add(chatMessage);
                                messageAdapter.notifyItemInserted(messages.size() - 1);
                                viewBinding.messageList.scrollToPosition(messages.size() - 1);
                            }

                            if (response.getUser_info().getVip_int() > 0) {
                                showEnterAnimation(response);
                            }
                        }

                        @Override
                        public void onFailure(RtmError errorInfo) {

                        }
                    });
                }
            }
        }, 500);

        // Reports entry to the room. It returns early when the user id or roomID is null.
        enterRoom(DeviceRegistrar.getInstance().getUserId(), roomId);
        viewBinding.emojiImage.setOnClickListener(this);
        viewBinding.giftImage.setOnClickListener(this);
        viewBinding.checkLayout.setOnClickListener(this);
        viewBinding.pictureImage.setOnClickListener(this);

        // Must be set before joinRtmChannel, since the channel is created with this id.
        targetUserId = targetName;
        memberCount = 1;
        // Loads the cached conversation into the list, zeroes its unread count and keeps its
        // lastTime for the adapter.
        ChatConversation chatConversation = MessageCache.getConversation(targetName);
        if (chatConversation != null) {
            chatConversation.unreadCount = 0;
            messages.addAll(chatConversation.getMessageBeanList());
            lastTime = chatConversation.lastTime;
        }
        joinRtmChannel();
        ScollLinearLayoutManager linearLayoutManager = new ScollLinearLayoutManager(this);
        linearLayoutManager.setScrollFactor(-0.5f);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Created after joinRtmChannel, but channel events reach messages through runOnUiThread,
        // which posts when called from another thread. Those runnables therefore run after this
        // method has finished on the UI thread.
        messageAdapter = new MessageListAdapter(this, messages, lastTime, new MessageListAdapter.MessageActionListener() {

            @Override
            public void onMessageClick(ChatMessage chatMessage) {
                // Opens the profile popup for the sender id in the parsed payload, together with
                // roomId. Nothing happens if parsing fails.
                final ChatMessage2 message = ResponseParser.getMessage(chatMessage.getMessage().getText());
                if (message != null) {
                    String userId = message.sourceUserId;

                    Bundle bundle = new Bundle();
                    bundle.putString("USERID", userId);
                    bundle.putString("ROOMID", roomId);
                    PopActivityGray.startPopActivity(AnchorChannelActivity.this, null, UserProfileFragment.class, bundle, R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                }

            }

            @Override
            public void onCopy(ChatMessage chatMessage) {
                final ChatMessage2 message = ResponseParser.getMessage(chatMessage.getMessage().getText());
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies only a non-empty description. Any exception during the copy is
                    // swallowed without feedback.
                    if (message != null && message.getMessageDes() != null && message.getMessageDes().length() > 0) {
                        ClipData clip = ClipData.newPlainText("Label", message.getMessageDes());
                        if (cmb != null) {
                            cmb.setPrimaryClip(clip);
                            ToastUtils.show("copy success", 2);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onMessageDetail(ChatMessage chatMessage) {
                // Previews the message's resource URL as a single image with download disabled.
                final ChatMessage2 message = ResponseParser.getMessage(chatMessage.getMessage().getText());
                if (message != null) {
                    List<LocalMedia> list = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(message.getMessageResouce());
                    list.add(localMedia);
                    PictureSelector.create(AnchorChannelActivity.this).themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(PictureImageEngine.getInstance())
                            .openExternalPreview(0, list);
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            }

            @Override
            public void onForward(ChatMessage chatMessage) {

            }

            @Override
            public void onMessageHide(ChatMessage chatMessage) {
            }

            @Override
            public void onChannelClick(RoomChannel channel) {
                // Needs a channel with at least one topic whose first room exists, and only that
                // first room is used.
                if (channel == null || channel.getTopics().size() == 0 || channel.getTopics().get(0).getRooms().size() == 0) {
                    return;
                }
                final RoomChannel.RoomInfo roomInfo = channel.getTopics().get(0).getRooms().get(0);
                // Charge type 1 opens the room directly. Any other type first checks the user's
                // payment status.
                if (roomInfo.getRoomChargeType() == 1) {
                    Intent intent = new Intent(AnchorChannelActivity.this, MessageChannelActivity.class);
                    intent.putExtra("chatMode", false);
                    intent.putExtra("targetName", roomInfo.getRoomChannel());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("channelID", channel.getChannelId());
                    intent.putExtra("channelName", channel.getName());
                    intent.putExtra("roomID", roomInfo.getRoomId());
                    intent.putExtra("roomName", roomInfo.getRoomName());
                    intent.putExtra("channelImage", roomInfo.getIcon());
                    intent.putExtra("messagecontent", "");
                    startActivity(intent);
                } else {
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User info) {
                            // Only is_pay_user equal to 2 may enter. Others get the VIP recharge
                            // popup, and a failed user lookup does nothing.
                            if (info.getIs_pay_user() == 2) {
                                Intent intent = new Intent(AnchorChannelActivity.this, MessageChannelActivity.class);
                                intent.putExtra("chatMode", false);
                                intent.putExtra("targetName", roomInfo.getRoomChannel());
                                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                intent.putExtra("channelID", channel.getChannelId());
                                intent.putExtra("channelName", channel.getName());
                                intent.putExtra("roomID", roomInfo.getRoomId());
                                intent.putExtra("roomName", roomInfo.getRoomName());
                                intent.putExtra("channelImage", roomInfo.getIcon());
                                intent.putExtra("messagecontent", "");
                                startActivity(intent);
                            } else {
                                PopActivityGray.startPopActivity(AnchorChannelActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);

                            }
                        }

                        @Override
                        public void onFailure(RtmError errorInfo) {

                        }
                    });

                }

            }

            @Override
            public void onTranslate(final ChatMessage chatMessage) {
                // Clears the suppress flag, closes the emoji and topic panels (resetting the input
                // first when one was showing) and hides the keyboard.
                suppressInputReset = false;
                if (viewBinding.emojiList.getVisibility() == View.VISIBLE) {
                    resetInputState(0);
                }
                viewBinding.emojiList.setVisibility(View.GONE);
                if (viewBinding.topicLayout.getVisibility() == View.VISIBLE) {
                    resetInputState(0);
                }
                viewBinding.topicLayout.setVisibility(View.GONE);
                hideKeyboard();
                //下载图片
                if (chatMessage.getMessage().getMessageType() == 4) {
                    if (TextUtils.isEmpty(chatMessage.getCacheFile())) {
                        if (rtmClient == null) {
                            return;
                        }
                        RtmImageUtils.downloadImage(HiyouApplication.getAppContext(), rtmClient, (RtmImageMessage) chatMessage.getMessage(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(final String path) {
                                chatMessage.setCacheFile(path);
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {

                            }
                        });
                    }
                } else {
                    chatMessage.getMessage().getMessageType();
                }

            }

            @Override
            public void onUserClick(String id) {
                // A null id or "10000" does not open the profile screen.
                if (id == null || id.equals("10000")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", id);
                navigateTo(GarviZaActivity.class, bundle);
            }

            @Override
            public void onReport(String id, String content) {
                // Appends a mention. For example, text "hi" and content "user1" become "hi @user1
                // ", and the cursor moves to the end.
                if (viewBinding.messageEditText.getText().length() > 0) {
                    viewBinding.messageEditText.setText(String.format(Locale.US, "%s @%s ", viewBinding.messageEditText.getText(), content));
                } else {
                    viewBinding.messageEditText.setText(String.format(Locale.US, "@%s ", content));
                }
                viewBinding.messageEditText.setSelection(viewBinding.messageEditText.getText().length());
            }


            @Override
            public void onVoicePlay(ChatMessage chatMessage, LottieAnimationView animationView, ProgressBar bar) {
                // Only type 1 messages are played. The URL comes from the parsed payload, and the
                // row's animation view replaces the one from the previous play.
                RtmMessage rtmMessage = chatMessage.getMessage();
                // Only text messages carry voice, and the URL comes from the parsed
                // messageResouce. The previously playing animation view is paused before the
                // new one starts playing.
                if (rtmMessage.getMessageType() == 1) {
                    //TEXT
                    ChatMessage2 chatMessage2 = ResponseParser.getMessage(rtmMessage.getText());
                    if (chatMessage2 != null) {
                        String urlValue = chatMessage2.getMessageResouce();
                        playingUrl = urlValue;
                        playVoice();
                        if (voiceAnimationView != null) {
                            voiceAnimationView.pauseAnimation();
                        }
                        voiceAnimationView = animationView;
                        voiceAnimationView.playAnimation();
                    }
                }
            }

            @Override
            public void onOpenUrl(String url) {
                MyWebActivity.startWebActivity(AnchorChannelActivity.this, url, "");
            }

            @Override
            public void onMessageAction(ChatMessage chatMessage) {
                // The description is parsed as a game record. When that succeeds, the game screen
                // opens in a new task with its id and loginType 1.
                final ChatMessage2 message = ResponseParser.getMessage(chatMessage.getMessage().getText());
                if (message != null) {

                    final GameRecord gwVos = ResponseParser.getGWVos(message.getMessageDes());
                    if (gwVos != null) {
                        String gameId = gwVos.getGame_id2();
                        Intent intent = new Intent(AnchorChannelActivity.this, AppActivity.class);
                        intent.putExtra("gameId", gameId);
                        intent.putExtra("loginType", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onReply(String s, ChatMessage chatMessage) {
                // Shows the quote bar for the chosen message through setQuotedMessage.
                setQuotedMessage(s, chatMessage);
            }


        });
        viewBinding.messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The flag is cleared first so that the keyboard-hide layout pass resets the
                // container.
                suppressInputReset = false;
                viewBinding.emojiList.setVisibility(View.GONE);
                if (viewBinding.emojiList.getVisibility() == View.VISIBLE) {
                    resetInputState(0);
                }
                viewBinding.emojiList.setVisibility(View.GONE);
                viewBinding.topicLayout.setVisibility(View.GONE);
                if (viewBinding.topicLayout.getVisibility() == View.VISIBLE) {
                    resetInputState(0);
                }
                viewBinding.topicLayout.setVisibility(View.GONE);
                hideKeyboard();
                // Returning false leaves the touch for the list's own scrolling.
                return false;
            }
        });
        viewBinding.messageList.setLayoutManager(linearLayoutManager);
        viewBinding.messageList.setAdapter(messageAdapter);
        //prevent keyboard from showing automatically
        viewBinding.messageEditText.setFocusable(false);
        viewBinding.messageEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 is KeyEvent.KEYCODE_ENTER, so Enter acts like the send button. Returning
                // false still lets the field handle the key.
                if (66 == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    widgetClick(viewBinding.sendImage);
                }
                return false;
            }
        });
        viewBinding.messageEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The send button is shown while there is text, and the action buttons while the
                // field is empty.
                if (s.toString().length() > 0) {
                    viewBinding.actionsLayout.setVisibility(View.GONE);
                    viewBinding.sendImage.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.actionsLayout.setVisibility(View.VISIBLE);
                    viewBinding.sendImage.setVisibility(View.GONE);
                }
            }
        });

        viewBinding.messageEditText.setOnClickListener(this);//点击编辑框
        viewBinding.sendImage.setOnClickListener(this);//点击发送按钮

        viewBinding.topicImage.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Handles the view ids below. Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.nav_backIcon:
            case R.id.nav_menu:
                finish();
                break;
            case R.id.img_quote_close:
                setQuotedMessage(null, null);
                break;
            case R.id.send_btn:
                String content2 = viewBinding.messageEditText.getText().toString();
                // Empty text is ignored. Otherwise the text is sent and the field cleared.
                if (!content2.equals("")) {
                    sendTextMessage(content2);
                    viewBinding.messageEditText.setText("");
                }
                break;
            case R.id.message_edit_text:
                // Makes the field focusable again, which resetInputState had turned off, and then
                // opens the keyboard.
                viewBinding.messageEditText.setFocusable(true);
                viewBinding.messageEditText.setFocusableInTouchMode(true);
                viewBinding.messageEditText.requestFocus();
                KeyboardUtils.showSoftInput(viewBinding.messageEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.nav_person:
                // A null target or "10000" does not open the profile screen.
                if (targetUserId == null || targetUserId.equals("10000")) {
                    return;
                }
                Bundle userBundle = new Bundle();
                userBundle.putString("_pk_user_id", targetUserId);
                navigateTo(GarviZaActivity.class, userBundle);
                break;
            case R.id.fl_check:
                PopActivityGray.startPopActivity(this, null, RewardFragment.class, null, 0, 0);
                break;
            case R.id.ll_peer_message:
                // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN. The peer chat fragment
                // replaces the content of rootView.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4097);
                transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                Bundle bundle = new Bundle();
                bundle.putBoolean("chatMode", true);
                ChatConversation chatConversation = MessageCache.getFirstPrivate();
                // "0" is passed when no private conversation exists.
                String targetName = chatConversation == null ? "0" : chatConversation.getAccountOther();
                bundle.putString("targetName", targetName);
                bundle.putString("userId", DeviceRegistrar.getInstance().getUserId());
                PeerMessageFragment peerMessageFragment = PeerMessageFragment.newInstance(bundle);
                transaction.replace(R.id.rootView, peerMessageFragment);
                transaction.show(peerMessageFragment);
                transaction.commit();

                break;
            case R.id.ll_heartbeat:
                Bundle bundle2 = new Bundle();
                bundle2.putString("start_act_data", targetUserId);
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Heartbeat, bundle2);
                break;
            default:
                break;
        }
    }


    /**
     * Posts the user and room ids with no callback, so the result is neither checked nor retried.
     */
    public void enterRoom(String userId, String roomId) {
        if (userId == null || roomId == null) {
            return;
        }
        ApiRequest req = new ApiRequest();
        req.addParam("user_id", userId);
        req.addParam("room_id", roomId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_ENTERROOM), req, null);
    }

    /**
     * Same request shape as enterRoom, sent to the leave endpoint. It is called from leaveRoom on
     * destroy.
     */
    public void exitRoom(String userId, String roomId) {
        if (userId == null || roomId == null) {
            return;
        }
        ApiRequest req = new ApiRequest();
        req.addParam("user_id", userId);
        req.addParam("room_id", roomId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_LEAVEROOM), req, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 203 carries a crop result. On success the cropped file is uploaded as an
        // RTM image message.
        if (requestCode == 203) {
            CropImage.ActivityResult result = null;
            result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                //选择相册/拍照
                final String path = result.getUri().getPath();
                if (rtmClient == null) {
                    return;
                }
                RtmImageUtils.uploadImage(HiyouApplication.getAppContext(), rtmClient, path, new ResultCallback<RtmImageMessage>() {
                    @Override
                    public void onSuccess(final RtmImageMessage imageMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChatMessage chatMessage = new ChatMessage(targetUserId, imageMessage, true);
                                // The local crop path is stored as the cache file, so this row
                                // does not need the download step in onTranslate.
                                chatMessage.setCacheFile(path);
                                messages.add(chatMessage);
                                messageAdapter.notifyItemInserted(messages.size() - 1);
                                viewBinding.messageList.scrollToPosition(messages.size() - 1);
                                sendRtmMessage(imageMessage);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });
            } else if (resultCode == 204) {
                // Result code 204 carries an error, which is only printed.
                Exception error = result.getError();
                error.printStackTrace();
            }
        }
        // A gift chosen in the gift panel comes back with request code 2048 and result code 4097.
        // The purchase is posted before any message is made.
        if (requestCode == 2048 && resultCode == 4097) {
            GiftInfo giftInfo = (GiftInfo) data.getSerializableExtra("gift");
            if (giftInfo != null) {
                ApiRequest req = new ApiRequest();
                req.addParam("from_user", currentUserId);
                req.addParam("gift_id", Integer.valueOf(giftInfo.getGift_id()));
                req.addParam("source", "1");
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), req, new BaseCallback() {
                    @Override
                    public void onError(int errno, String errstr) {
                        super.onError(errno, errstr);
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", errstr);
                        PopActivityGray.startPopActivityWithBundle(AnchorChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                    }

                    @Override
                    public void onFinshed() {

                    }

                    @Override
                    public void success(String results) {
                        GiftSendResult sendGiftRecordVos = ResponseParser.getSendGiftRecordVos(results);
                        // Only status 1 produces a gift message, which carries the gift URL, the
                        // gift name and the send_gift_id as its message id. Any other result shows
                        // a network tip.
                        if (sendGiftRecordVos != null && sendGiftRecordVos.getStatus() == 1) {
                            ChatMessage2 chatMessage2 = new ChatMessage2();
                            chatMessage2.setMessageType(ChatMessage2.MessageType.gift);
                            chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                            chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                            chatMessage2.sourceUserId = currentUserId;
                            chatMessage2.messageResouce = giftInfo.getUrl();
                            chatMessage2.extra = giftInfo.getName();
                            chatMessage2.messageId = sendGiftRecordVos.getSend_gift_id();
                            RtmMessage rtmMessage = rtmClient.createMessage();
                            rtmMessage.setText(chatMessage2.toString());
                            ChatMessage chatMessage = new ChatMessage(targetUserId, rtmMessage, true);
                            messages.add(chatMessage);
                            messageAdapter.notifyItemInserted(messages.size() - 1);
                            viewBinding.messageList.scrollToPosition(messages.size() - 1);
                            sendRtmMessage(rtmMessage);
                            // The user info is refreshed after the gift is sent.
                            UserCache.getInstance().refreshUserInfo();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("_pk_tip", "Bad network, try again later");
                            PopActivityGray.startPopActivityWithBundle(AnchorChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                        }
                    }
                });
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            // Each selected image, at most one given maxSelectNum, is uploaded from its best
            // available path.
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : mediaList) {
                StoreItem im = new StoreItem();
                im.setUrl(media.getPath());
                String path = getMediaPath(media);
                uploadPhoto(path);  //上传图片
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.img_gift:
                // The member id list is fetched before the gift panel opens and is passed to it
                // under start_act_data_one. The panel's result returns through request code 2048.
                fetchMemberIds(new ResultCallback<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> response) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("start_act_data_one", response);
                        PopActivityGray.startPopActivityForResult(AnchorChannelActivity.this, null, GiftPanel.class, bundle, 2048, 0, 0);

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });
                break;
            case R.id.img_emoji:
                // The send button is shown when there is text, and the action buttons otherwise.
                if (viewBinding.messageEditText.getText().toString().length() > 0) {
                    viewBinding.sendImage.setVisibility(View.VISIBLE);
                    viewBinding.actionsLayout.setVisibility(View.GONE);
                } else {
                    viewBinding.actionsLayout.setVisibility(View.VISIBLE);
                    viewBinding.sendImage.setVisibility(View.INVISIBLE);
                }
                // Tapping emoji while the grid is shown returns to the keyboard. The keyboard is
                // shown 100 ms later, once the field has taken focus.
                if (viewBinding.emojiList.getVisibility() == View.VISIBLE) {
                    viewBinding.messageEditText.setFocusable(true);
                    viewBinding.messageEditText.setFocusableInTouchMode(true);
                    viewBinding.messageEditText.requestFocus();
                    viewBinding.messageEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(viewBinding.messageEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 100);
                } else {
                    // Opening the grid sets the flag, so the keyboard-hide pass that follows keeps
                    // the container height.
                    suppressInputReset = true;
                    viewBinding.topicLayout.setVisibility(View.GONE);
                    viewBinding.emojiList.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }
                if (messages.size() > 0) {
                    viewBinding.messageList.smoothScrollToPosition(messages.size() - 1);
                }
                break;
            case R.id.img_picture:
                //点击图片，需要打开图片选择器窗口
                if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
                    SharedPreferences sharedPreferences = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE); //私有数据
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId());
                    editor.apply();
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(PictureImageEngine.getInstance())
                            .isCompress(true)
                            .compressQuality(30)
                            .minimumCompressSize(100)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .forResult(188);
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                } else {
                    EasyPermissions.requestPermissions(this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                }
                break;
            case R.id.img_add: //“+”号
                // Toggles the action panel. The input is reset beforehand with the suppress flag
                // cleared, so the container returns to WRAP_CONTENT.
                boolean bool = viewBinding.panelList.getVisibility() == View.GONE;
                suppressInputReset = false;
                hideKeyboard();
                resetInputState(0);
                if (bool) {
                    viewBinding.panelList.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.panelList.setVisibility(View.GONE);
                }
                break;
            case R.id.img_topic:
                if (viewBinding.messageEditText.getText().toString().length() > 0) {
                    viewBinding.sendImage.setVisibility(View.VISIBLE);
                    viewBinding.actionsLayout.setVisibility(View.GONE);
                } else {
                    viewBinding.actionsLayout.setVisibility(View.VISIBLE);
                    viewBinding.sendImage.setVisibility(View.INVISIBLE);
                }

                // Same toggle as the emoji button, but for the topic layout, with the emoji grid
                // hidden when topics open.
                if (viewBinding.topicLayout.getVisibility() == View.VISIBLE) {
                    viewBinding.messageEditText.setFocusable(true);
                    viewBinding.messageEditText.setFocusableInTouchMode(true);
                    viewBinding.messageEditText.requestFocus();
                    viewBinding.messageEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(viewBinding.messageEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 100);
                } else {
                    suppressInputReset = true;
                    viewBinding.emojiList.setVisibility(View.GONE);
                    viewBinding.topicLayout.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }
                if (messages.size() > 0) {
                    viewBinding.messageList.smoothScrollToPosition(messages.size() - 1);
                }
                break;
            default:
                break;
        }
    }

    public final void resetInputState(int keyboardHeight) {

        // Consumes a pending suppress and returns, leaving the height and focus as they are for
        // this one call.
        if (suppressInputReset) {
            suppressInputReset = false;
            // Don't change the height or other input states here.
            return;
        }
        keyboardShown = false;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        // WRAP_CONTENT lets the container shrink back to its content, and keyboardShown is cleared
        // so the next keyboard opening animates again.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewBinding.inputContainer.setLayoutParams(params);

        viewBinding.messageEditText.clearFocus();
        // Focus is taken away so the keyboard does not reopen until the field is tapped, as also
        // set up in setupViews.
        viewBinding.messageEditText.setFocusable(false);
        viewBinding.messageEditText.setFocusableInTouchMode(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The room and the channel are left when the screen is destroyed.
        leaveRoom();
    }

    public final void leaveRoom() {
        exitRoom(DeviceRegistrar.getInstance().getUserId(), roomId);
        if (rtmChannel != null) {
            // The channel is left without a callback, released, then nulled, so later sends return
            // early.
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }
    }

    public void onClickFinish(View v) {
        finish();
    }

    /**
     * Uploads the recording to the same endpoint as photos, then sends an mp3 message whose
     * description is the duration in ticks.
     */
    public final void uploadVoice(File fileVoice, final int duration) {
        ApiRequest apiRequest = new ApiRequest();
        Log.v("mslk", "上传file:::" + fileVoice.toString());
        apiRequest.addParam("file", fileVoice);
        apiRequest.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errno, String errstr) {
                super.onError(errno, errstr);
                Log.v("mslk", "上传onError:::" + errstr);
                viewBinding.recordLayout.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "send voice fail, please try again");
                PopActivityGray.startPopActivityWithBundle(AnchorChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void success(String results) {
                // The recording overlay is hidden whether the returned URL is usable or not.
                viewBinding.recordLayout.setVisibility(View.GONE);
                FileUrlInfo fileUrlInfo = ResponseParser.getUploadImageResultVos(results);
                if (fileUrlInfo != null && fileUrlInfo.getBase_url() != null && fileUrlInfo.getBase_url().length() > 0 && fileUrlInfo.getOrigin() != null && fileUrlInfo.getOrigin().length() > 0) {
                    ChatMessage2 chatMessage2 = new ChatMessage2();
                    chatMessage2.setMessageType(ChatMessage2.MessageType.mp3);
                    chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                    chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                    // For example, a recording that lasted 7 ticks is sent with the description
                    // "7".
                    chatMessage2.setMessageDes(duration + "");
                    chatMessage2.sourceUserId = currentUserId;
                    chatMessage2.messageResouce = fileUrlInfo.getBase_url() + fileUrlInfo.getOrigin();
                    chatMessage2.quoteMessageBean = quotedMessage;
                    chatMessage2.localTs = DateUtils.nowMillis();


                    RtmMessage rtmMessage = rtmClient.createMessage();
                    rtmMessage.setText(chatMessage2.toString());
                    final ChatMessage chatMessage = new ChatMessage(targetUserId, rtmMessage, true);
                    messages.add(chatMessage);
                    messageAdapter.notifyItemInserted(messages.size() - 1);
                    viewBinding.messageList.scrollToPosition(messages.size() - 1);
                    sendRtmMessage(rtmMessage);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "send voice fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(AnchorChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabItem event) {
        // The event title is used as a conversation id, and only a non-group conversation
        // refreshes the peer entry's avatar and unread badge.
        if (event.getTitle() != null) {
            viewBinding.peerMessageLayout.setVisibility(View.VISIBLE);
            final ChatConversation chatConversation = MessageCache.getConversation(event.getTitle());
            if (chatConversation != null && !chatConversation.isGroup) {
                UserCache.getInstance().getPersonCenterItemAsync(chatConversation.getAccountOther(), new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 userProfile) {
                        RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8);
                        Glide.with(HiyouApplication.getAppContext())
                                .load(userProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(viewBinding.headImage);
                        viewBinding.unreadCountText.setText("" + MessageCache.getUnreadPrivateCount());
                        if (MessageCache.getUnreadPrivateCount() > 0) {
                            viewBinding.unreadCountText.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.unreadCountText.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(RtmError errorInfo) {

                    }
                });

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // Counts ticks only while a recording is running, so eventCount stands for the recording
        // length.
        if (recording) {
            eventCount++;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions are active only between onStart and onStop, so ticks and tab or topic
        // events sent while the screen is stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicEvent(TextItem event) {
        // Replaces the input text with the chosen topic text and moves the cursor to the end.
        if (event.getText() != null) {
            viewBinding.messageEditText.setText(event.getText());
            viewBinding.messageEditText.setSelection(viewBinding.messageEditText.getText().toString().length());
        }
    }
}
