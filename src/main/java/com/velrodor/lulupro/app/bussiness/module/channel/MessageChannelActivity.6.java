package com.velrodor.lulupro.app.bussiness.module.channel;

import app.audio.mp3.Mp3Recorder;
import ocs.net.http.HttpUtils;
import app.activity.stack.BaseActivity2;
import app.adjust.tracking.EventTracker;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import com.base.common.module.app.image.PictureImageEngine;
import app.data.cache.DeviceRegistrar;
import app.lulu.core.base.common.user.UserSession;
import app.lulu.core.base.live.chat.call.video.launch.helper.VideoCallLauncher;
import app.contact.friends.SimpleTextWatcher;
import app.live.anchor.ChannelAdapter;
import app.lulu.core.base.live.room.panel.GiftPanel;
import app.live.anchor.MessageListAdapter;
import app.lulu.core.base.live.room.panel.UserCardFragment;
import app.chat.message.adapter.ActionAdapter;
import app.chat.message.adapter.EmojiAdapter;
import app.ui.binding.MessageChannelBinding;
import app.api.net.ApiRequest;
import app.lulu.core.net.api.ApiUrls;
import ocs.net.http.HttpCallback;
import app.api.net.ResponseParser;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelItem;
import app.data.model2.ChatConversation;
import app.lulu.core.net.api.model.ChatMessage;
import app.lulu.core.net.api.model.ChatMessage2;
import app.data.model2.Friend;
import app.data.model2.GameRecord;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.data.model2.MenuItem2;
import app.data.model2.RoomChannel;
import app.data.model2.RtcRtmManager;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.popup2.GiftAdapter;
import app.lulu.core.popup.UrlPreviewFragment;
import app.popup2.VipRechargeCountdownFragment;
import app.crypto.DateUtils;
import app.crypto.MessageCache;
import app.crypto.RtmImageUtils;
import app.crypto.ToastUtils;
import app.ui.widget.layout.rounded.RoundedLayout;
import media.player.core.widget.Presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.MyWebActivity3;
import com.velrodor.lulupro.main.message.MessageSettingActivity;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.javascript.AppActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Channel chat screen. It joins an RTM channel, shows cached and live messages, and handles voice
 * recording, photo picking, emoji, gifts and switching to other channels. Anchor-related views are
 * set up only when an anchor is supplied.
 */
public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements RoundedLayout.Listener {
    public static int activityCount;
    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
    /**
     * Static, so entries persist across instances for the life of the process.
     */
    public static List<String> cachedList = new ArrayList<>();
    public static ArrayList<String> categoryLabels = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public RtmClient rtmClient;
    public RtcRtmManager chatAdapter;
    public RtmChannel rtmChannel;
    public MessageListAdapter messageAdapter;
    public boolean isMuted;
    public String videoUrl;
    public Presenter videoPlayer;
    public ProgressBar progressBar;
    public String roomId;
    public boolean hasJoinedChannel;
    public EmojiAdapter bottomBar;
    public String channelName;
    public String channelId;
    public int elapsedSeconds;
    public ChatMessage quoteMessage;
    public String roomName;
    public long lastMessageTime;
    public int lastHeightDiff;
    public int keyboardHeight;
    public String messageContent;
    public Presenter previewPlayer;
    public int panelHeight;
    public ChannelAdapter channelAdapter;
    public int giftCount;
    public boolean isConnected;
    public boolean isCountingDown;
    public int connectingTicks;
    public GiftAdapter bottomBar2;
    public GiftPanel messageListener;
    public String channelId3;
    public CategoryItem categoryItem;
    public UserInfo anchorInfo;
    public int chatRoomId;
    public int exitId;
    public int boxProgress;
    public ScollLinearLayoutManager layoutManager2;
    public final ArrayList<MenuItem2> listeners = new ArrayList<>();
    /**
     * The same three permissions gate both photo sending and voice recording.
     */
    public final String[] requiredPermissions = {"android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public String userId = "";
    public final List<ChatMessage> messageList = new ArrayList<>();
    public Mp3Recorder audioPlayer = null;
    public String audioFileName = null;
    // TRUE while the finger is moved onto the cancel area during voice recording
    public Boolean cancelRecord;
    public boolean isRecording;
    public int progressValue;
    public long lastTickMillis;
    public String currentTarget;
    public int conversationState;
    public int messageSeq;
    public String avatarUrl;
    public Boolean hasLiked;
    public ArrayList<ChannelItem> giftItems;
    public ArrayList<UserProfile> anchorList;
    public int chargeType;
    public int followCount;
    public int countdown;
    public List<Friend> memberList;
    public ArrayList<GiftInfo> historyItems;
    public final Presenter.Listener channelListener;

    /**
     * Reads the user and RTM client first, then wires the views. Message history must be loaded
     * before the message adapter is created, and the adapter must be set before the delayed
     * greeting runs.
     */
    public final void setupViews() {
        userId = DeviceRegistrar.getInstance().getUserId();
        chatAdapter = HiyouApplication.getInstance().getAppConfig();
        rtmClient = chatAdapter.getRtmClient();
        ((MessageChannelBinding) viewBinding).llPeerMessage.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgBox.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgSilence.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).llAnchor.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).rivAnchor1.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgStartCall.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).rivAnchor2.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).rlUnlock.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).tvMoreMessage.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).navMember.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgAdd.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgGif.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgGift.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).rcPanel.setLayoutManager(new GridLayoutManager(this, 4));
        listeners.add(new MenuItem2(R.drawable.message_icon_picture, "Photo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.getInstance().refreshUser(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User item) {
                        // Users with fewer than 1 diamond whose getIs_pay_user() is 1 get the VIP
                        // recharge popup, with result code 2048, instead of the gallery.
                        if (item.getDiamond() < 1 && item.getIs_pay_user() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data_two", "Only VIP users can upload photoes");
                            PopActivityGray.startPopActivityForResultWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                            return;
                        }
                        // This runs before the permission check, so it happens even when
                        // permissions are about to be requested.
                        MessageChannelActivity.this.onClick(((MessageChannelBinding) viewBinding).imgAdd);
                        if (!EasyPermissions.hasPermissions(MessageChannelActivity.this, requiredPermissions)) {
                            EasyPermissions.requestPermissions(MessageChannelActivity.this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                            return;
                        }
                        // The current user id is stored before the gallery opens. The picked image
                        // comes back through request code 188.
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                                .edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                        PictureSelector.create(MessageChannelActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(PictureImageEngine.getInstance())
                                .isCompress(true)
                                .compressQuality(30)
                                .minimumCompressSize(100)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .forResult(188);
                        // The portrait orientation is written to the shared selector config after
                        // the request is built.
                        PictureSelectionConfig.getInstance().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }

                    @Override
                    public void onFailure(RtmError errorInfo) {

                    }
                });
            }
        }));
        ActionAdapter actionAdapter = new ActionAdapter(listeners);
        actionAdapter.setListener(new ActionAdapter.ActionClickListener() {
            @Override
            public void onActionClick(int position) {
                // The item listeners are called with a null View, so none of them may rely on
                // their argument.
                listeners.get(position).getClickListener().onClick(null);
            }
        });
        ((MessageChannelBinding) viewBinding).rcPanel.setAdapter(actionAdapter);
        initMainPlayer();
        initVideoPlayer();
        ((MessageChannelBinding) viewBinding).imgInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!EasyPermissions.hasPermissions(MessageChannelActivity.this, requiredPermissions)) {
                        EasyPermissions.requestPermissions(MessageChannelActivity.this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                        // Returning false on DOWN releases the gesture, so no MOVE or UP follows
                        // and no recording is started until permission is granted and the user
                        // presses again.
                        return false;
                    }
                    ((MessageChannelBinding) viewBinding).tvHold.setVisibility(View.VISIBLE);
                    // The recording goes into the app files directory, named by the current time.
                    // Each press creates a new recorder and file.
                    audioFileName = DateUtils.now() + ".mp3";
                    audioPlayer = new Mp3Recorder(new File(getFilesDir(), audioFileName));
                    try {
                        isRecording = true;
                        // Recording state is set before start2, so the flag is already true even
                        // if starting throws.
                        progressValue = 1;
                        audioPlayer.start2();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    v.setPressed(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // UP can arrive without a recorder when the preceding DOWN returned early for
                    // permissions, so stopping is skipped.
                    if (audioPlayer == null) {
                        return false;
                    }
                    audioPlayer.stop2();
                    isRecording = false;
                    // The same file name built on DOWN is rebuilt here, so audioFileName must not
                    // change between DOWN and UP.
                    if (cancelRecord) {
                        discardRecording(new File(getFilesDir(), audioFileName));
                        ((MessageChannelBinding) viewBinding).tvHold.setVisibility(View.GONE);
                    } else {
                        persistFile(new File(getFilesDir(), audioFileName), progressValue);
                    }
                    ((MessageChannelBinding) viewBinding).llRecordCancel.setVisibility(View.INVISIBLE);
                    ((MessageChannelBinding) viewBinding).llRecord.setVisibility(View.INVISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (audioPlayer == null) {
                        return false;
                    }
                    v.setPressed(true);
                    int value = audioPlayer.getVolume();
                    // Volume maps to six icons: below 300 is icon 0, below 700 icon 1, below 1000
                    // icon 2, below 2000 icon 3, below 3000 icon 4, below 4000 icon 5. A value of
                    // 4000 or more leaves whichever icon was shown last.
                    if (value < 300) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_0);
                        ((MessageChannelBinding) viewBinding).imgVolume.setImageDrawable(drawable);
                    } else if (value < 700) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_1);
                        ((MessageChannelBinding) viewBinding).imgVolume.setImageDrawable(drawable);
                    } else if (value < 1000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_2);
                        ((MessageChannelBinding) viewBinding).imgVolume.setImageDrawable(drawable);
                    } else if (value < 2000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_3);
                        ((MessageChannelBinding) viewBinding).imgVolume.setImageDrawable(drawable);
                    } else if (value < 3000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_4);
                        ((MessageChannelBinding) viewBinding).imgVolume.setImageDrawable(drawable);
                    } else if (value < 4000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_5);
                        ((MessageChannelBinding) viewBinding).imgVolume.setImageDrawable(drawable);
                    }
                    // Y is relative to the input button, so a finger dragged above its top edge
                    // (negative Y) switches to cancel mode, and dragging back down restores normal
                    // mode. The UP branch reads this flag to discard or keep the file.
                    if (event.getY() > 0) {
                        cancelRecord = Boolean.FALSE;
                        ((MessageChannelBinding) viewBinding).llRecord.setVisibility(View.VISIBLE);
                        ((MessageChannelBinding) viewBinding).llRecordCancel.setVisibility(View.INVISIBLE);
                    } else {
                        cancelRecord = Boolean.TRUE;
                        ((MessageChannelBinding) viewBinding).llRecord.setVisibility(View.INVISIBLE);
                        ((MessageChannelBinding) viewBinding).llRecordCancel.setVisibility(View.VISIBLE);
                    }
                    ((MessageChannelBinding) viewBinding).tvHold.setVisibility(View.VISIBLE);
                }
                // Every event is consumed so this view keeps receiving MOVE and UP for the same
                // gesture. The early returns that give false on DOWN mean the rest of that gesture
                // is never delivered here.
                return true;
            }
        });
        ((MessageChannelBinding) viewBinding).flCheck.setOnClickListener(this);
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Detects the soft keyboard by comparing the root height with the visible
                        // frame bottom. For example, root 2000 px and visible bottom 1200 px gives
                        // a difference of 800, stored as keyboardHeight. When it later drops back
                        // to 0, panelHeight takes the previous 800.
                        Rect r = new Rect();
                        ((MessageChannelBinding) viewBinding).getRoot().getWindowVisibleDisplayFrame(r);
                        int screenHeight = r.bottom;
                        int heightDifference = ((MessageChannelBinding) viewBinding).getRoot().getHeight() - screenHeight;
                        if (heightDifference > lastHeightDiff) {
                            keyboardHeight = heightDifference;
                        } else if (heightDifference < lastHeightDiff) {
                            panelHeight = lastHeightDiff;
                        }
                        // Must run after the comparisons, because the next layout pass compares
                        // against this value to tell opening from closing.
                        lastHeightDiff = heightDifference;
                    }
                });
        viewBinding.getRoot().setOnClickListener(this);
        fillUserLabels();
        ((MessageChannelBinding) viewBinding).rcEmoji.setLayoutManager(new GridLayoutManager(this, 6));
        bottomBar = new EmojiAdapter(categoryLabels);
        bottomBar.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The emoji is appended at the end of the current text, and the caret moves to the
                // end.
                String value = categoryLabels.get(position);
                ((MessageChannelBinding) viewBinding).messageEditText.setText(String.format(Locale.US, "%s%s", ((MessageChannelBinding) viewBinding).messageEditText.getText().toString(), value));
                ((MessageChannelBinding) viewBinding).messageEditText.setSelection(((MessageChannelBinding) viewBinding).messageEditText.getText().toString().length());
            }
        });
        ((MessageChannelBinding) viewBinding).rcEmoji.setAdapter(bottomBar);
        // Every extra may be absent. The anchor-only block below runs only when "anchor" is
        // present.
        Intent intent = getIntent();
        String targetName = intent.getStringExtra("targetName");
        String channelImage = intent.getStringExtra("channelImage");
        anchorInfo = (UserInfo) intent.getSerializableExtra("anchor");
        channelName = intent.getStringExtra("channelName");
        channelId = intent.getStringExtra("channelID");
        roomName = intent.getStringExtra("roomName");
        roomId = intent.getStringExtra("roomID");
        messageContent = intent.getStringExtra("messagecontent");
        channelId3 = intent.getStringExtra("start_act_data_one");
        categoryItem = (CategoryItem) intent.getSerializableExtra("start_act_data_two");
        // defaultCategory and activityCount are static and shared by every instance. Arriving with
        // a different category restarts the count at 0, while the same category keeps it.
        if (defaultCategory == null || !defaultCategory.equals(categoryItem)) {
            defaultCategory = categoryItem;
            activityCount = 0;
        }
        if (anchorInfo != null) {
            EventTracker.getInstance().logEvent("live_enter_room", anchorInfo.getUser_id(), null);
            // Yields a number from 3000 to 3999, shown as the online count.
            chatRoomId = new Random().nextInt(1000) + 3000;
            ((MessageChannelBinding) viewBinding).tvMember.setText(String.format(Locale.US, "%d", anchorInfo.getFollow_count()));
            ((MessageChannelBinding) viewBinding).tvOnlineNumber.setText(String.format(Locale.US, "%d", chatRoomId));
            ((MessageChannelBinding) viewBinding).llOnline.setOnClickListener(this);
            ((MessageChannelBinding) viewBinding).hallPhone.setOnClickListener(this);
            ((MessageChannelBinding) viewBinding).hallGame.setOnClickListener(this);
            ((MessageChannelBinding) viewBinding).tvFun.setText(String.format(Locale.US, "%s is having fun in Private show", anchorInfo.getNickname().length() > 6 ? anchorInfo.getNickname().substring(0, 6) : anchorInfo.getNickname()));
            UserSession.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(final User item) {
                    // Only when getIs_sh() is 2 does the screen switch to the fans layout and gain
                    // the Complaint and Call menu entries.
                    if (item.getIs_sh() == 2) {
                        ((MessageChannelBinding) viewBinding).imgRadio.setVisibility(View.VISIBLE);
                        ((MessageChannelBinding) viewBinding).llPreview.setVisibility(View.GONE);
                        ((MessageChannelBinding) viewBinding).sfl.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                ((MessageChannelBinding) viewBinding).llContent.getLayoutParams();
                        // An anchor of 0 clears any earlier BELOW rule before llContent is placed
                        // under llFans.
                        layoutParams.addRule(RelativeLayout.BELOW, 0);
                        layoutParams.addRule(RelativeLayout.BELOW, ((MessageChannelBinding) viewBinding).llFans.getId());
                        ((MessageChannelBinding) viewBinding).llContent.setLayoutParams(layoutParams);
                        ((MessageChannelBinding) viewBinding).llRecharge.setOnClickListener(MessageChannelActivity.this);
                        ((MessageChannelBinding) viewBinding).llRecharge0.setOnClickListener(MessageChannelActivity.this);
                        ((MessageChannelBinding) viewBinding).imgRadio.setOnClickListener(MessageChannelActivity.this);
                        ((MessageChannelBinding) viewBinding).llFans.setVisibility(View.VISIBLE);
                        ((MessageChannelBinding) viewBinding).imgFollow.setOnClickListener(MessageChannelActivity.this);
                        messageListener = new GiftPanel(memberList);
                        ((MessageChannelBinding) viewBinding).rcFans.setLayoutManager(new LinearLayoutManager(MessageChannelActivity.this,
                                LinearLayoutManager.HORIZONTAL, false));
                        ((MessageChannelBinding) viewBinding).rcFans.setAdapter(messageListener);
                        ((MessageChannelBinding) viewBinding).tvName.setText(anchorInfo.getNickname());
                        RequestOptions options = new RequestOptions().OoooOoo(R.color.c_bg_8);
                        RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext())
                                .load(anchorInfo.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                                .apply(options);
                        // The listener copies the loaded avatar into imgAvatar. Returning false
                        // still lets Glide put the same image into rivFan, so one request fills
                        // both views.
                        drawableRequest.o0O0O00(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ((MessageChannelBinding) viewBinding).imgAvatar.setImageDrawable(resource);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        });
                        drawableRequest.into(((MessageChannelBinding) viewBinding).rivFan);
                        ((MessageChannelBinding) viewBinding).navigationHeaderContainer.setVisibility(View.GONE);
                        ((MessageChannelBinding) viewBinding).llInfo.setOnClickListener(MessageChannelActivity.this);
                        ((MessageChannelBinding) viewBinding).rivFan.setOnClickListener(MessageChannelActivity.this);
                        ((MessageChannelBinding) viewBinding).imgGiftSwitch.setOnClickListener(MessageChannelActivity.this);
                        ((MessageChannelBinding) viewBinding).imgBack.setOnClickListener(MessageChannelActivity.this);
                        // These entries are appended to the same list the action adapter was built
                        // with, after the Photo entry, so their positions start at 1.
                        listeners.add(new MenuItem2(R.drawable.message_icon_complaint, "Complaint", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("_pk_user_id", anchorInfo.getUser_id());
                                navigateTo(MessageSettingActivity.class, bundle);
                            }
                        }));
                        listeners.add(new MenuItem2(R.drawable.ic_bottom_video_call, "Call", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VideoCallLauncher callLauncher = new VideoCallLauncher();
                                callLauncher.attach(MessageChannelActivity.this);
                                callLauncher.call(anchorInfo.getUser_id(), Boolean.FALSE);
                            }
                        }));
                    }
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
            // A follow state of 2 marks the follow button active.
            UserSession.getInstance().getPersonCenterItemAsync(anchorInfo.getUser_id(), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(final UserProfile2 item) {
                    ((MessageChannelBinding) viewBinding).imgFollow.setActivated(item.getUser_info().getIs_follow() == 2);
                    ((MessageChannelBinding) viewBinding).tvFollow.setText(item.getUser_info().getFollowString());
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
            // The gift row exists only when an anchor was passed in the intent.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            ((MessageChannelBinding) viewBinding).llGift.setVisibility(View.VISIBLE);
            ((MessageChannelBinding) viewBinding).rcGift.setLayoutManager(layoutManager);
            bottomBar2 = new GiftAdapter(historyItems);
            bottomBar2.setOnGiftSelectedListener(new GiftAdapter.OnGiftSelectedListener() {
                @Override
                public void onGiftSelected(final int position) {
                    UserSession.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User item) {
                            // The gift list may not have arrived yet. In that case a tap does
                            // nothing.
                            if (historyItems == null) {
                                return;
                            }
                            final GiftInfo gift = historyItems.get(position);
                            // When the balance is below the gift price, only the recharge popup
                            // opens and no request is sent.
                            if (item.getDiamond() < gift.getPrice()) {
                                Bundle bundle = new Bundle();
                                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.RechargeDimond, bundle);
                                return;
                            }
                            ApiRequest requestParams = new ApiRequest();
                            requestParams.addParam("from_user", userId);
                            requestParams.addParam("to_user", anchorInfo.getUser_id());
                            requestParams.addParam("gift_id", gift.getGift_id());
                            // Each send is one gift (number 1), with fixed send_type 2 and source
                            // 1.
                            requestParams.addParam("send_type", "2");
                            requestParams.addParam("number", "1");
                            requestParams.addParam("source", "1");
                            String url = ApiUrls.POST_SEND_GIFT;
                            url = ApiUrls.getRequestUrl(url);
                            HttpUtils.post(url, requestParams, new HttpCallback() {
                                @Override
                                public void onError(int errCode, String msg) {
                                    super.onError(errCode, msg);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("_pk_tip", msg);
                                    PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                                }

                                @Override
                                public void onFinshed() {

                                }

                                @Override
                                public void success(String msg) {
                                    GiftSendResult result = ResponseParser.getSendGiftRecordVos(msg);
                                    // A missing result or any status other than 1 counts as
                                    // failure and shows a generic network tip, even though HTTP
                                    // succeeded.
                                    if (result == null || result.getStatus() != 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("_pk_tip", "Bad network, try again later");
                                        PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                                        return;
                                    }
                                    // The server's send_gift_id becomes the message id. The
                                    // message is shown locally first, then passed to
                                    // handleRtmMessage.
                                    ChatMessage2 messageObject = new ChatMessage2();
                                    messageObject.setMessageType(ChatMessage2.MessageType.gift);
                                    messageObject.setSecondType(ChatMessage2.MessageState.sending);
                                    messageObject.setMessageSource(ChatMessage2.MessageSource.message);
                                    messageObject.sourceUserId = userId;
                                    messageObject.targetUserId = anchorInfo.getUser_id();
                                    messageObject.messageResouce = gift.getUrl();
                                    messageObject.messageResouce2 = gift.getUrl_file();
                                    messageObject.extra = gift.getName();
                                    messageObject.messageId = result.getSend_gift_id();
                                    messageObject.setMessageDes("1");
                                    RtmMessage message = rtmClient.createMessage();
                                    message.setText(messageObject.toString());
                                    ChatMessage chatMessage = new ChatMessage(userId, message, true);
                                    messageList.add(chatMessage);
                                    messageAdapter.notifyItemRangeChanged(messageList.size(), 1);
                                    ((MessageChannelBinding) viewBinding).messageList.scrollToPosition(messageList.size() - 1);
                                    handleRtmMessage(message);
                                    // Refreshes the cached user so the next price check sees the
                                    // reduced diamond balance.
                                    UserSession.getInstance().refreshUserInfo();
                                }
                            });
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });
                }
            });
            ((MessageChannelBinding) viewBinding).rcGift.setAdapter(bottomBar2);
        }
        ((MessageChannelBinding) viewBinding).rcEmoji.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                UserSession.getInstance().getPersonCenterItemAsync(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(final UserProfile2 item) {
                        // The join notice is added only for VIP users and only once per user id
                        // held in getLocalPaths().
                        if (item.getUser_info().getVip_int() > 0 && !getLocalPaths().contains(item.getUser_info().getUser_id())) {
                            getLocalPaths().add(item.getUser_info().getUser_id());
                            ChatMessage2 messageObject = new ChatMessage2();
                            messageObject.setMessageType(ChatMessage2.MessageType.join);
                            messageObject.setSecondType(ChatMessage2.MessageState.sending);
                            messageObject.setMessageSource(ChatMessage2.MessageSource.message);
                            messageObject.sourceUserId = item.getUser_info().getUser_id();
                            RtmMessage message = rtmClient.createMessage();
                            message.setText(messageObject.toString());
                            ChatMessage chatMessage = new ChatMessage(targetName, message, false);
                            messageList.add(chatMessage);
                            messageAdapter.notifyItemRangeChanged(messageList.size(), 1);
                            refreshState();
                        }
                        // cachedList is static, so the greeting for a given targetName is added
                        // only once per process, even if the activity is opened again.
                        if (!cachedList.contains(targetName)) {
                            cachedList.add(targetName);
                            ChatMessage2 messageObject = new ChatMessage2();
                            messageObject.setMessageType(ChatMessage2.MessageType.normal);
                            messageObject.setSecondType(ChatMessage2.MessageState.sending);
                            messageObject.setMessageSource(ChatMessage2.MessageSource.message);
                            messageObject.sourceUserId = item.getUser_info().getUser_id();
                            StringBuilder messageBuilder = new StringBuilder("Hey");
                            // Sex 1 reads as "female"; any other value reads as "male".
                            messageBuilder.append(String.format(Locale.US, getResources().getString(R.string.___i_m_a__s_), item.getUser_info().getSex() == 1 ? "female" : "male"));
                            // Country comes first, followed by ". region" when both exist. With no
                            // country, the region alone is used in the "from" phrase. With
                            // neither, only the sex phrase follows "Hey".
                            if (item.getUser_info().getCountry() != null && item.getUser_info().getCountry().length() > 0) {
                                messageBuilder.append(String.format(Locale.US, getResources().getString(R.string.___from__s_), item.getUser_info().getCountry()));
                                if (item.getUser_info().getRegion() != null && item.getUser_info().getRegion().length() > 0) {
                                    messageBuilder.append(String.format(Locale.US, ". %s", item.getUser_info().getRegion()));
                                }
                            } else if (item.getUser_info().getRegion() != null && item.getUser_info().getRegion().length() > 0) {
                                messageBuilder.append(String.format(Locale.US, getResources().getString(R.string.___from__s_), item.getUser_info().getRegion()));
                            }
                            messageObject.setMessageDes(messageBuilder.toString());
                            RtmMessage message = rtmClient.createMessage();
                            message.setText(messageObject.toString());
                            ChatMessage chatMessage = new ChatMessage(targetName, message, true);
                            messageList.add(chatMessage);
                            messageAdapter.notifyItemRangeChanged(messageList.size(), 1);
                            refreshState();
                            handleRtmMessage(message);
                        }
                        if (item.getUser_info().getVip_int() > 0) {
                            sendEmoji(item);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }
        }, 500);
        ((MessageChannelBinding) viewBinding).navTitle.setText(roomName);
        // The image URL is given a 100 by 100 size suffix before loading.
        Glide.with(this).load(channelImage + DeviceInfo.getResizedImageUrl(100, 100)).into(((MessageChannelBinding) viewBinding).imgCountry);
        ((MessageChannelBinding) viewBinding).navMenu.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgVideochat.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgPicture.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgEmoji.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgTopic.setOnClickListener(this);
        currentTarget = targetName;
        conversationState = 1;
        // History and lastMessageTime are loaded before the adapter is built below, because the
        // adapter takes both at construction. Opening the conversation resets its unread count to
        // 0.
        ChatConversation conversation = MessageCache.getConversation(targetName);
        if (conversation != null) {
            conversation.unreadCount = 0;
            messageList.addAll(conversation.getMessageBeanList());
            lastMessageTime = conversation.lastTime;
        }
        // The badge shows the global unread count, which is read after this conversation's count
        // has been zeroed.
        int count = MessageCache.getUnreadCount();
        if (count > 0) {
            ((MessageChannelBinding) viewBinding).tvNum.setVisibility(View.VISIBLE);
            ((MessageChannelBinding) viewBinding).tvNum.setText(String.valueOf(count));
        } else {
            ((MessageChannelBinding) viewBinding).tvNum.setVisibility(View.INVISIBLE);
        }
        joinChannel3();
        layoutManager2 = new ScollLinearLayoutManager(this);
        layoutManager2.setScrollFactor(-0.5f);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        messageAdapter = new MessageListAdapter(this, messageList, lastMessageTime, new MessageListAdapter.MessageActionListener() {
            @Override
            public void onCopy(ChatMessage message) {
                ChatMessage2 obj = ResponseParser.getMessage(message.getMessage().getText());
                try {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only a non-empty message description is copied. Parse or clipboard errors
                    // are silently ignored.
                    if ((obj != null && obj.getMessageDes() != null && obj.getMessageDes().length() > 0)) {
                        ClipData myClip = ClipData.newPlainText("Label", obj.getMessageDes());
                        if (myClipboard != null) {
                            myClipboard.setPrimaryClip(myClip);
                            ToastUtils.show("copy success", 2);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onMessageClick(ChatMessage message) {
                ChatMessage2 mMessage = ResponseParser.getMessage(message.getMessage().getText());
                if (mMessage != null) {
                    String targetUser = mMessage.sourceUserId;
                    Bundle bundle = new Bundle();
                    bundle.putString("USERID", targetUser);
                    bundle.putString("ROOMID", roomId);
                    PopActivityGray.startPopActivity(MessageChannelActivity.this, null, UserCardFragment.class, bundle, R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                }
            }

            @Override
            public void onOpenUrl(String url) {
                MyWebActivity3.launch(MessageChannelActivity.this, url, "");
            }

            @Override
            public void onUserClick(String userId) {
                // Null and the id "10000" open no profile.
                if (userId == null || userId.equals("10000")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", userId);
                navigateTo(GarviZaActivity.class, bundle);
            }

            @Override
            public void onMessageAction(ChatMessage message) {
                ChatMessage2 obj = ResponseParser.getMessage(message.getMessage().getText());
                if (obj != null) {
                    GameRecord gameWebVo = ResponseParser.getGWVos(obj.getMessageDes());
                    if (gameWebVo != null) {
                        Intent intent = new Intent(MessageChannelActivity.this, AppActivity.class);
                        intent.putExtra("gameId", gameWebVo.getGame_id2());
                        intent.putExtra("loginType", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onTranslate(final ChatMessage message) {
                // Closes the emoji and topic panels and the keyboard, zeroing panelHeight when
                // either panel was open, before handling the message.
                isMuted = false;
                if (((MessageChannelBinding) viewBinding).rcEmoji.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                ((MessageChannelBinding) viewBinding).rcEmoji.setVisibility(View.GONE);
                if (((MessageChannelBinding) viewBinding).llTopic.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                ((MessageChannelBinding) viewBinding).llTopic.setVisibility(View.GONE);
                hideKeyboard();
                // 4 is the image message type
                if (message.getMessage().getMessageType() == 4) {
                    if (TextUtils.isEmpty(message.getCacheFile())) {
                        if (rtmClient == null) {
                            return;
                        }
                        RtmImageUtils.downloadImage(HiyouApplication.getAppContext(), rtmClient, (RtmImageMessage) message.getMessage(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String filePath) {
                                message.setCacheFile(filePath);
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {

                            }
                        });
                    }
                } else {
                    message.getMessage().getMessageType();
                }
            }

            @Override
            public void onChannelClick(final RoomChannel channel) {
                // Only the first room of the first topic is used. A channel without topics or
                // rooms is ignored.
                if (channel != null && channel.getTopics().size() != 0 && channel.getTopics().get(0).getRooms().size() != 0) {
                    final RoomChannel.RoomInfo roomInfo = channel.getTopics().get(0).getRooms().get(0);
                    // Charge type 1 opens directly. Other rooms need getIs_pay_user() == 2;
                    // otherwise, or when the user lookup fails, the VIP countdown popup appears.
                    if (roomInfo.getRoomChargeType() == 1) {
                        Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
                        intent.putExtra("chatMode", false);
                        intent.putExtra("targetName", roomInfo.getRoomChannel());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        intent.putExtra("channelID", channel.getChannelId());
                        intent.putExtra("channelName", channel.getName());
                        intent.putExtra("roomID", roomInfo.getRoomId());
                        intent.putExtra("roomName", roomInfo.getRoomName());
                        intent.putExtra("channelImage", roomInfo.getIcon());
                        intent.putExtra("messagecontent", "");
                        // The new channel screen is started before this one finishes, and playback
                        // is paused first so audio does not carry over.
                        startActivity(intent);
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                        }
                        resetEmojiPanel();
                        finish();
                    } else {
                        UserSession.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User item) {
                                if (item.getIs_pay_user() == 2) {
                                    Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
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
                                    if (videoPlayer != null) {
                                        videoPlayer.pause();
                                    }
                                    reloadChannel();
                                    finish();
                                } else {
                                    PopActivityGray.startPopActivity(MessageChannelActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                PopActivityGray.startPopActivity(MessageChannelActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
                    }
                }
            }

            @Override
            public void onMessageDetail(ChatMessage message) {
                ChatMessage2 obj = ResponseParser.getMessage(message.getMessage().getText());
                if (obj != null) {
                    List<LocalMedia> realLocalMedias = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(obj.getMessageResouce());
                    realLocalMedias.add(localMedia);
                    // Shows the single image at index 0, with downloading from the preview turned
                    // off.
                    PictureSelector.create(MessageChannelActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(PictureImageEngine.getInstance())
                            .openExternalPreview(0, realLocalMedias);
                    PictureSelectionConfig.getInstance().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            }

            @Override
            public void onReport(String userId, String name) {
                // The mention is appended after existing text with a separating space, and the
                // caret moves to the end.
                if (((MessageChannelBinding) viewBinding).messageEditText.getText().length() > 0) {
                    ((MessageChannelBinding) viewBinding).messageEditText.setText(String.format(Locale.US, "%s @%s ", ((MessageChannelBinding) viewBinding).messageEditText.getText(), name));
                } else {
                    ((MessageChannelBinding) viewBinding).messageEditText.setText(String.format(Locale.US, "@%s ", name));
                }
                ((MessageChannelBinding) viewBinding).messageEditText.setSelection(((MessageChannelBinding) viewBinding).messageEditText.getText().length());
            }

            @Override
            public void onVoicePlay(ChatMessage message, LottieAnimationView animationView, ProgressBar progressBarTemp) {
                final RtmMessage rtmMessage = message.getMessage();
                // 1 is the text message type
                if (rtmMessage.getMessageType() == 1) {
                    ChatMessage2 mMessage = ResponseParser.getMessage(rtmMessage.getText());
                    if (mMessage != null) {
                        videoUrl = mMessage.getMessageResouce();
                        refreshRoomState();
                        // Stops the previous clip's animation and hides its progress bar before
                        // tracking the new pair, so only one clip shows as playing.
                        if (getVoiceAnimation() != null) {
                            getVoiceAnimation().OooOOOO();
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        setVoiceAnimation(animationView);
                        progressBar = progressBarTemp;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReply(String userId, ChatMessage message) {
                showQuoteMessage(userId, message);
            }

            @Override
            public void onMessageHide(ChatMessage message) {
                // Hiding a message is handled as a click on imgRadio.
                widgetClick(((MessageChannelBinding) viewBinding).imgRadio);
            }

            @Override
            public void onForward(ChatMessage message) {
                ChatMessage2 mMessage = ResponseParser.getMessage(message.getMessage().getText());
                if (mMessage != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TARGETURL", mMessage.getMessageResouce2());
                    PopActivity.start(MessageChannelActivity.this, null, UrlPreviewFragment.class, bundle, R.anim.alpha_in, R.anim.alpha_out);
                }
            }
        });
        ((MessageChannelBinding) viewBinding).messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Being able to scroll down means the user is away from the bottom, so the time is
                // recorded. At the bottom, the "more messages" hint is hidden and messageSeq
                // returns to 0.
                if (recyclerView.canScrollVertically(1)) {
                    lastTickMillis = DateUtils.now();
                } else {
                    ((MessageChannelBinding) viewBinding).tvMoreMessage.setVisibility(View.INVISIBLE);
                    messageSeq = 0;
                }
            }
        });
        ((MessageChannelBinding) viewBinding).messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isMuted = false;
                ((MessageChannelBinding) viewBinding).rcEmoji.setVisibility(View.GONE);
                if (((MessageChannelBinding) viewBinding).rcEmoji.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                ((MessageChannelBinding) viewBinding).rcEmoji.setVisibility(View.GONE);
                ((MessageChannelBinding) viewBinding).llTopic.setVisibility(View.GONE);
                if (((MessageChannelBinding) viewBinding).llTopic.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                ((MessageChannelBinding) viewBinding).llTopic.setVisibility(View.GONE);
                hideKeyboard();
                // Returning false lets the list still scroll after the panels and keyboard are
                // closed.
                return false;
            }
        });
        ((MessageChannelBinding) viewBinding).messageList.setLayoutManager(layoutManager2);
        ((MessageChannelBinding) viewBinding).messageList.setAdapter(messageAdapter);
        ((MessageChannelBinding) viewBinding).messageEditText.setFocusable(false);
        ((MessageChannelBinding) viewBinding).messageEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down triggers the same path as the send button. Returning false
                // still passes the key to the field.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    widgetClick(((MessageChannelBinding) viewBinding).sendBtn);
                }
                return false;
            }
        });
        ((MessageChannelBinding) viewBinding).messageEditText.setHint(String.format(Locale.US, getResources().getString(R.string._send___s_), roomId));
        ((MessageChannelBinding) viewBinding).messageEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any text swaps the action row for the send button; empty text swaps it back.
                if (s.toString().length() > 0) {
                    ((MessageChannelBinding) viewBinding).llActions.setVisibility(View.GONE);
                    ((MessageChannelBinding) viewBinding).sendBtn.setVisibility(View.VISIBLE);
                } else {
                    ((MessageChannelBinding) viewBinding).llActions.setVisibility(View.VISIBLE);
                    ((MessageChannelBinding) viewBinding).sendBtn.setVisibility(View.GONE);
                }
            }
        });
        ((MessageChannelBinding) viewBinding).messageEditText.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).sendBtn.setOnClickListener(this);
        ((MessageChannelBinding) viewBinding).imgQuoteClose.setOnClickListener(this);
    }

}
