/*
 * Runs a one-to-one paid video call screen on top of an RTC engine and an RTM messaging client;
 * when the call role is 3 it plays a prerecorded host video in the remote pane instead of a live
 * stream. initView reads the intent extras, binds the views and calls the init helpers.
 * initVideoView fetches a token before joining the channel. initData loads the caller's balance
 * and the peer's profile, then starts the once-per-second CountdownHandler loop that drives the
 * call timer, the limit warning, the profit text and the free-view prompt. Text and gift messages
 * travel over RTM through MessageListener and setMessageList, popups report back through
 * onActivityResult, and the isFinished guard makes the teardown in finish run only once, whichever
 * path ends the call.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.activities;

import app.activity.stack.ActivityStack;
import app.activity.stack.BaseActivity2;
import app.adjust.tracking.EventTracker;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.device.DeviceInfo;
import app.player.view.VideoTextureViewFactory;
import app.heartbeat.HeartbeatManager;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.call.telecom.connection.CallActivityLauncher;
import app.chat.message.adapter.Marker2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.CallRecord;
import app.data.model2.ChatMessage2;
import app.data.model2.CostSummary;
import app.data.model2.AppConfig;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.data.model2.QueueInfo;
import app.data.model2.RtcRtmManager;
import app.data.model2.RtcToken;
import app.data.model2.UserProfile2;
import app.crypto.DateUtils;
import app.util.PlayerUtil;
import app.crypto.preload.PreloadManager;
import com.app.core.widget.comment.CommentView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.WindowManager;
import io.agora.rtc.Constants;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.hiyourtm.Vos.LocalInvocationImpl;
import com.lib.hiyourtm.Vos.RemoteInvocationImpl;
import com.lib.hiyourtm.call.RemoteInvitation;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.main.line.LoggerRecyclerView;
import com.velrodor.lulupro.popmenu.PopActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.MagicTextView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseActivity2 implements CommentView.CommentListener {

    public static final String TAG = VideoActivity.class.getSimpleName();

    /**
     * Message id of the once-per-second tick: initData sends the first one, CountdownHandler
     * reposts it after each tick, and onDestroy removes any that are pending.
     */
    private static final int WHAT_COUNTDOWN = 100;

    public PreloadManager mPreloadManager;

    //记录当前通话的角色
    public int mCallRole;

    public ConstraintLayout root;
    public FrameLayout mLocalContainer;
    public String channelName;
    public FrameLayout mRemoteContainer;

    //远端用户 uid
    public int remoteUid;

    public TextView userName;
    public ImageView background;
    public UserProfile2 mSelectUserProfile;
    public ImageView backgroundIng;
    public ImageView turnCamera;
    public TextView btnComplaint;
    public TextView userInfo;
    public ImageView mRemoteViewScale;
    public TextView mRemoteBalance;
    public ImageView mRemoteViewClose;
    public TextView textRecharge;
    public TextView remoteCallTime;
    public TranslateAnimation mGiftShowAnimator; //礼物进入动画
    public ImageView btnGift;
    public ViewGroup mProfitInfo;
    public TextView mProfit;
    public ImageView btnComment;
    public ImageView btnMagic;
    public LinearLayout llPay;
    public LottieAnimationView loadingOval;
    public TextView llPayTime;
    public BounceAnimator mGiftScaleAnimator;
    public TranslateAnimation mGiftHideAnimator; //礼物退出动画
    public RtmClient mRtmClient;
    public CommentView commentView;
    public LinearLayout llGiftGroup;
    public RtcRtmManager mRtcRtmManager;
    public RtmClientListener mClientListener;

    //通话秒数
    public int callDuration;
    //主播视频准备好时的通话秒数
    public int videoPreparedTime;

    public User mUser; //当前登录用户
    /**
     * Epoch seconds taken in initData; every heartbeat record sends this value as its start time.
     */
    public int callStartTime;
    public boolean isVip;
    public VideoView mVideoPlayer;
    public ProgressBar pb;
    public boolean fromPush;
    public boolean isSendMessage;
    public boolean isCalling;
    public LoggerRecyclerView loggerRecyclerView;
    public ConstraintLayout blurLayout;
    public TextView queueRankText;
    public TextView timeCountText;
    public LinearLayout now_balance;
    public TextView tv_match_next;
    /**
     * Whole seconds the current diamond balance buys at the peer's per-minute price, set when the
     * peer profile arrives in initData.
     */
    public int affordableSeconds;
    public TextView countdownText;
    public String mCallId = "";
    public Handler mCountdownHandler = new CountdownHandler(this);
    /**
     * Incremented on every timer tick and reset to 0 by face detection or by a 4050 popup result,
     * so it counts the seconds since the last reset.
     */
    public int noFaceCount = 0;
    public int faceCount = 0;
    public int diamondCount = 0;
    /**
     * Set once, either when the host video completes or when the 30-second free-view point is
     * reached, so only one of those two paths shows the VIP prompt.
     */
    public boolean hasCollectCallinfo = false;
    /**
     * Every queue countdown created by takeCountdown is kept here so finish can cancel it before
     * the screen closes.
     */
    public ArrayList<CountDownTimer> operatingTimer = new ArrayList<>();
    public int countDownSec = 0;
    /**
     * Value shown in the auto-end notice on each tick; no code in this class changes it from 100.
     */
    public int autoEndSeconds = 100;
    /**
     * Guard that lets the teardown in finish run only once.
     */
    public boolean isFinished = false;
    /**
     * Maximum call seconds from the call-info reply. It stays 0 until that reply arrives, and
     * while it is 0 the remaining-time bar stays hidden.
     */
    public int callLimit = 0;
    /**
     * Repeating timer that clears old gift banners; it is cancelled in onDestroy.
     */
    private Timer mGiftTimer;

    //播放状态监听
    public VideoView.OnStateChangeListener playerListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int state) {
            // Most states log an event with the currently cached video id. The player is muted
            // while it prepares, and PREPARED saves the call second at which the video became
            // ready, so the tick handler can time the 30-second free view from that point.
            switch (state) {
                case VideoView.STATE_ERROR: // 播放出错
                    EventTracker.getInstance().logEvent("call_play_video_error",
                            "" + app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoId(), null);
                    break;
                case VideoView.STATE_PREPARING: // 准备中
                    mVideoPlayer.setMute(true);
                    break;
                case VideoView.STATE_PREPARED: // 准备完成
                    videoPreparedTime = callDuration;
                    EventTracker.getInstance().logEvent("call_play_video_prepared",
                            "" + app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoId(), null);
                    break;
                case VideoView.STATE_PLAYING: // 播放中
                    EventTracker.getInstance().logEvent("call_play_video_playing",
                            "" + app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoId(), null);
                    pb.setVisibility(View.INVISIBLE);
                    loadingOval.setVisibility(View.INVISIBLE);
                    //获取视频的宽高
                    int[] size = mVideoPlayer.getVideoSize();
                    L.d("视频宽：" + size[0]);
                    L.d("视频高：" + size[1]);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED: // 播放完毕
                    // Completion shows the VIP prompt only if the 30-second prompt has not already
                    // fired. Preloaded videos are cleared, and calls started from a push skip the
                    // prompt. Request code 2048 makes any result of that popup finish the
                    // activity.
                    if (!hasCollectCallinfo) {
                        EventTracker.getInstance().logEvent("call_play_video_complete",
                                "" + app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoId(), null);
                        hasCollectCallinfo = true;
                        PreloadManager.getInstance(VideoActivity.this).clearAll();
                        if (!fromPush) {
                            PopActivityGray.startPopActivityForResultWithBundle(VideoActivity.this, PopActivityGray.PopType.RechargeVIP, null, 2048);
                        }
                    }
                    break;
                case VideoView.STATE_BUFFERING: // 缓冲中
                    loadingOval.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    /**
     * Wall-clock time in whole seconds since the epoch, cast to int, used for the heartbeat start
     * and on times.
     */
    public static int currentTimeSeconds() {
        return (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
    }

    /**
     * Runs on the UI thread and adds the remote surface only when the remote container is empty. A
     * repeated join event therefore adds nothing, and neither does a join after playHostVideo has
     * placed its player there.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRemoteContainer.getChildCount() == 0) {
                    SurfaceView renderView = createVideoView(uid, false);
                    mRemoteContainer.addView(renderView);
                }
            }
        });
    }

    //评论消息列表
    @Override
    public void onSendComment(String content) {
        // Without an RTM client nothing is shown or sent, and empty content is ignored. The local
        // line is built as "nickname: content", and lastNameLength marks the end of "nickname: ",
        // so the colour span covers the name and the separator. With no logged-in user the prefix
        // is empty and the span has length 0.
        if (mRtmClient == null) {
            return;
        }
        String[] nickName = {""};

        if (!content.equals("")) {
            if (mUser != null) {
                nickName[0] += mUser.getNickname();
                nickName[0] += ": ";
            }
            int lastNameLength = nickName[0].length();
            nickName[0] += content;

            // Only the plain content goes into the RTM payload. It is tagged as a normal videochat
            // message, the source that setMessageList on the receiving side accepts.
            ChatMessage2 chatMessage2 = new ChatMessage2();
            chatMessage2.setMessageDes(content);
            chatMessage2.setMessageType(ChatMessage2.MessageType.normal);
            chatMessage2.setSecondType(ChatMessage2.MessageState.none);
            chatMessage2.setMessageSource(ChatMessage2.MessageSource.videochat);
            String message = chatMessage2.toString();
            RtmMessage rtmMessage = mRtmClient.createMessage();
            rtmMessage.setText(message);

            SpannableString spannableString = new SpannableString(nickName[0]);
            //设置用户名称为另外一种颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8FE0FA")),
                    0, lastNameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The line is echoed locally before the send result is known. A failed send shows a
            // tip popup but leaves this line in place.
            loggerRecyclerView.addInfo(nickName[0], spannableString,
                    mUser != null && mUser.getIs_vip() == 1);

            sendMessageInAsync(rtmMessage);
        }
    }

    public void onConnectionLost() {

    }

    /**
     * When the peer leaves the channel, the call is marked inactive and the invitation is
     * cancelled or refused. A heartbeat with status 4 and end time 0 is sent, and then the screen
     * closes.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        isCalling = false;
        cancelCallingState();
        sendHeartbeat(0, 4, 0);
        finish();
    }

    public void onUserMuteVideo(int uid, int muted) {

    }

    /**
     * faceCount takes the number of detected faces. When at least one face is seen and noFaceCount
     * is still under 10, the no-face counter restarts at 0; once it reaches 10, face detection no
     * longer resets it.
     */
    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] faces) {
        if ((faceCount = faces.length) > 0 && noFaceCount < 10) {
            noFaceCount = 0;
        }
    }

    /**
     * Requests a fresh token for the same user and channel and hands it to the engine if one
     * exists. Only success is overridden, so errors go through BaseCallback's default onError.
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        requestRtcToken(DeviceRegistrar.getInstance().getUserId(), channelName, new BaseCallback() {
            @Override
            public void success(String result) {
                if (HiyouApplication.getInstance().getRtcEngine() != null) {
                    HiyouApplication.getInstance().getRtcEngine().renewToken(result);
                }
            }
        });
    }

    @Override
    public void onCommentHide() {
        commentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_chat_view;
    }

    @Override
    public void initData() {
        // Call info, the caller's balance and the peer's profile are requested side by side. The
        // tick loop starts at the end without waiting for any of them, so the first ticks run with
        // callLimit at 0.
        requestCallInfo();
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User response) {
                diamondCount = response.getDiamond();
                mRemoteBalance.setText("" + diamondCount);
            }

            @Override
            public void onFailure(RtmError msg) {

            }
        });
        UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(remoteUid), new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 response) {
                mSelectUserProfile = response;
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.child_icon_teacher_default_head)
                        .error(R.drawable.child_icon_teacher_default_head);
                Glide.with(VideoActivity.this)
                        .load(mSelectUserProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                        .apply(options)
                        .into(background);
                // The price is a per-minute diamond amount held as a string. Each whole minute
                // gives 60 s, and the leftover diamonds buy part of a minute: a balance of 250 at
                // price 100 gives 2*60 plus 50/100*60 = 150 s. The calculation uses whatever
                // diamondCount the balance callback has set so far, and the price must parse to a
                // nonzero integer or this callback throws.
                affordableSeconds = diamondCount / Integer.parseInt(mSelectUserProfile.getUser_info().getVideo_price()) * 60
                        + (int) (diamondCount % Integer.valueOf(mSelectUserProfile.getUser_info().getVideo_price()).intValue()
                        / Double.valueOf(mSelectUserProfile.getUser_info().getVideo_price()) * 60.0);
                if (!fromPush) {
                    Glide.with(VideoActivity.this)
                            .load(mSelectUserProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                            .into(backgroundIng);
                }
                //备注名称
                userName.setText((mSelectUserProfile.getUser_info().getRemark_name() != null
                        && mSelectUserProfile.getUser_info().getRemark_name().length() > 0)
                        ? mSelectUserProfile.getUser_info().getRemark_name()
                        : mSelectUserProfile.getUser_info().getNickname());
                userInfo.setText(String.format("%s/%s", mSelectUserProfile.getUser_info().getCountry(),
                        mSelectUserProfile.getUser_info().getAge()));
                // Role 3 plays the host's recorded video only after the profile has loaded, since
                // playHostVideo records that profile's user as watched. isSendMessage also gates
                // the 30-second free-view prompt in the tick handler.
                if (mCallRole == 3) {
                    isSendMessage = true;
                    playHostVideo();
                }
            }

            @Override
            public void onFailure(RtmError msg) {

            }
        });
        // Shows the balance field's current value right away; the async balance callback above
        // overwrites it when the user data arrives.
        mRemoteBalance.setText("" + diamondCount);
        callStartTime = currentTimeSeconds();
        // Starts the tick loop with an immediate first message; CountdownHandler reposts it every
        // second after that.
        mCountdownHandler.sendEmptyMessage(WHAT_COUNTDOWN);
    }

    @Override
    public void initWindow() {
        super.initWindow();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void finish() {
        // The queue countdown timers are cancelled before the isFinished guard, so every call to
        // finish cancels them, including repeated calls.
        for (CountDownTimer timer : operatingTimer) {
            timer.cancel();
        }

        if (isFinished) return;
        isFinished = true;
        // Heartbeats were paused in onStart and resume here, and then the RTC channel is left. If
        // the main screen is not on the stack it is started, so closing the call still leaves a
        // screen open.
        HeartbeatManager.getInstance().resume();
        leaveRtcChannel();
        if (!ActivityStack.isMainActivityOpen()) {
            startActivity(new Intent(this, MainActivity.class));
        }

        // The rating popup appears only on the outgoing side (role 0), for a call that lasted
        // longer than 12 seconds and whose peer profile has loaded. The duration is formatted as
        // hours, minutes and seconds: 3725 s gives 01:02:05.
        if (!fromPush && callDuration > 12 && isFrontCalled() && mSelectUserProfile != null) {
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data_one", mSelectUserProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100));
            bundle.putString("start_act_data_two", mSelectUserProfile.getUser_info().getNickname());
            bundle.putString("start_act_data", mCallId);
            bundle.putString("start_act_data_four", String.format(Locale.getDefault(), "%02d:%02d:%02d", callDuration / 3600, callDuration % 3600 / 60, callDuration % 60));
            bundle.putString("_pk_data", mSelectUserProfile.getUser_info().getVip_icon());
            PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Comment2, bundle);
        }
        super.finish();
    }

    @Override
    public void initView() {
        // isCalling is set first so the tick loop counts seconds from its very first tick.
        isCalling = true;
        Intent i = getIntent();
        // The role defaults to 1 when the extra is absent. Role 0 is the outgoing side checked by
        // isFrontCalled, and any role other than 3 shows the local video container.
        mCallRole = i.getIntExtra("key-calling-role", 1);
        mCallId = i.getStringExtra("key-calling-id");
        fromPush = i.getBooleanExtra("from", false);
        if (mCallRole != 3)
            findViewById(R.id.local_video_view_container).setVisibility(View.VISIBLE);
        turnCamera = findViewById(R.id.btn_rollover);
        turnCamera.setOnClickListener(this);
        blurLayout = findViewById(R.id.fl_blur2);
        queueRankText = findViewById(R.id.tv_queue_rank);
        timeCountText = findViewById(R.id.tv_time_count);
        now_balance = findViewById(R.id.ll_topup);
        tv_match_next = findViewById(R.id.tv_match_next);
        countdownText = findViewById(R.id.tv_countdown);
        tv_match_next.setOnClickListener(this);
        now_balance.setOnClickListener(this);
        // The camera switch and the match-next control are only kept on the outgoing side.
        if (isFrontCalled())
            turnCamera.setVisibility(View.VISIBLE);
        else {
            tv_match_next.setVisibility(View.GONE);
            turnCamera.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Applies the same system UI flags that onWindowFocusChanged reapplies, and makes the
            // status bar transparent.
            this.getWindow().getDecorView().setSystemUiVisibility(5890);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The comment input is attached to the root layout and starts hidden; btn_comment shows it
        // and onCommentHide hides it again.
        commentView = new CommentView(this);
        root = findViewById(R.id.root);
        commentView.attach(root, root);
        commentView.setUpCommentViewListener(this);
        commentView.setVisibility(View.INVISIBLE);
        loggerRecyclerView = findViewById(R.id.log_recycler_view);

        pb = findViewById(R.id.progressbar);
        loadingOval = findViewById(R.id.connecting);
        // The views are bound before initVideoView, whose token callback uses btnMagic and the
        // local container. initPresenter creates the player that playHostVideo later reuses, and
        // initVideoView sets remoteUid, which initData needs for the profile request.
        initRemoteUser();
        initVideoView();
        initAnimator();
        initPresenter();
        initListener();
        mPreloadManager = PreloadManager.getInstance(this);
    }

    //显示远端用户信息
    public final void initRemoteUser() {
        // The balance panel is shown only on the outgoing side; the profit panel starts invisible.
        findViewById(R.id.v_balance_info).setVisibility(isFrontCalled() ? View.VISIBLE : View.GONE);

        mLocalContainer = findViewById(R.id.local_preview_layout);
        mRemoteContainer = findViewById(R.id.remote_preview_layout);
        backgroundIng = findViewById(R.id.img_remote_back);
        background = findViewById(R.id.poster_image);
        userName = findViewById(R.id.tv_name);
        userInfo = findViewById(R.id.tv_info);
        btnComplaint = findViewById(R.id.btn_complaint);//投诉按钮
        mRemoteViewScale = findViewById(R.id.btn_scale);
        mRemoteViewClose = findViewById(R.id.btn_close);//挂断通话
        mRemoteBalance = findViewById(R.id.balance_count);
        textRecharge = findViewById(R.id.tv_recharge);//通话余额充值
        remoteCallTime = findViewById(R.id.time_count);//通话时间
        mProfitInfo = findViewById(R.id.v_profit_info);
        mProfit = findViewById(R.id.profit_count);
        btnComment = findViewById(R.id.btn_comment);//评论按钮
        btnMagic = findViewById(R.id.btn_magic);//美颜按钮
        btnGift = findViewById(R.id.btn_gift);//礼物按钮
        llGiftGroup = findViewById(R.id.ll_gift_group);
        llPay = findViewById(R.id.ll_pay);
        llPayTime = findViewById(R.id.ll_pay_time);
        mProfitInfo.setVisibility(View.INVISIBLE);
        llPay.setOnClickListener(this);
        btnComplaint.setOnClickListener(this);
        mRemoteViewScale.setOnClickListener(this);
        mRemoteViewClose.setOnClickListener(this);
        textRecharge.setOnClickListener(this);
        btnMagic.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        btnComment.setOnClickListener(this);
    }

    public final void cancelCallingState() {
        // The outgoing side cancels its own invitation, with the peer as callee. The other side
        // refuses the peer's invitation, with the peer as caller. Both use the channel and call id
        // from the intent, and neither does anything without a callManager.
        if (isFrontCalled()) {
            if (callManager != null) {
                LocalInvocationImpl localInvitation = new LocalInvocationImpl();
                localInvitation.setChannelId(channelName);
                localInvitation.setCallId(mCallId);
                localInvitation.setCalleeId("" + remoteUid);
                callManager.cancelLocalInvitation(localInvitation, null);
            }
        } else if (callManager != null) {
            RemoteInvocationImpl invocation = new RemoteInvocationImpl();
            invocation.setChannelId(channelName);
            invocation.setCallerId("" + remoteUid);
            invocation.setCallId(mCallId);
            callManager.refuseRemoteInvitation(invocation, null);
        }
    }

    //礼物显示超过 3 秒后移除
    public final void initListener() {
        // The timer fires at once and then every 3 s on a background thread, so each pass is moved
        // to the UI thread. A banner is removed when its iv_gift timestamp, which is refreshed on
        // each repeat of the same gift, is at least 3000 ms old. Removal only starts an exit
        // animation and detaches the view when it ends, so child indices stay valid throughout the
        // loop.
        Timer timer = new Timer();
        mGiftTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int childCount = llGiftGroup.getChildCount();
                        long currentTimeMillis = System.currentTimeMillis();
                        for (int i = 0; i < childCount; i++) {
                            ImageView imageView = llGiftGroup.getChildAt(i).findViewById(R.id.iv_gift);
                            long lastShowTime = (long) imageView.getTag();
                            if ((currentTimeMillis - lastShowTime) >= 3000) {
                                removeChildView(i);
                            }
                        }
                    }
                });
            }
        }, 0, 3000);
    }

    // 获取礼物布局
    public final View getGiftView(String giftUrl, boolean useRemoteId) {
        // The banner is tagged with the gift URL, which addSendGiftImage passes to findViewWithTag
        // to find a banner already showing that gift. The image view's tag holds the last show
        // time, and the count view's tag holds the repeat count, which starts at 1.
        View giftView = LayoutInflater.from(this).inflate(R.layout.item_send_gift, null);
        giftView.setTag(giftUrl);
        ImageView imageView = giftView.findViewById(R.id.iv_gift);
        try {
            Glide.with(this).
                    load(giftUrl).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView.setTag(System.currentTimeMillis());
        ImageView avatarView = giftView.findViewById(R.id.poster_image);
        TextView desView = giftView.findViewById(R.id.tv_des);
        // useRemoteId true means the local user sent the gift, so the avatar and name come from
        // the cached local user. False uses the peer profile; if that profile has not loaded, the
        // avatar and text stay empty.
        if (useRemoteId) {
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onFailure(RtmError msg) {

                }

                @Override
                public void onSuccess(User response) {
                    Glide.with(VideoActivity.this).
                            load(response.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(avatarView);
                    desView.setText(String.format(getResources().getString(R.string.__s_nsend_), response.getNickname()));
                }
            });
        } else {
            if (mSelectUserProfile != null && mSelectUserProfile.getUser_info() != null) {
                Glide.with(this).
                        load(mSelectUserProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(avatarView);
                desView.setText(String.format(getResources().getString(R.string.__s_nsend_), mSelectUserProfile.getUser_info().getNickname()));
            }
        }
        MagicTextView giftCountText = giftView.findViewById(R.id.mtv_giftNum);
        giftCountText.setTag(1);
        giftCountText.setText("x1");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 10;
        giftView.setLayoutParams(layoutParams);
        return giftView;
    }

    //初始化动画
    public final void initAnimator() {
        // One show and one hide animation are loaded here. The show animation is a single instance
        // reused for every new banner.
        mGiftScaleAnimator = new BounceAnimator();
        mGiftShowAnimator = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        mGiftHideAnimator = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
    }

    public final void initVideoView() {
        // The RTM listener is registered here and removed in onDestroy. The channel name and peer
        // uid come from intent extras, and a peer extra that does not parse as a number leaves
        // remoteUid at 0.
        mRtcRtmManager = HiyouApplication.getInstance().getRtcRtmManager();

        mRtmClient = mRtcRtmManager.getRtmClient();
        mClientListener = new MessageListener();
        mRtcRtmManager.registerListener(mClientListener);

        Intent i = getIntent();
        channelName = i.getStringExtra("key-calling-channel");
        try {
            remoteUid = Integer.parseInt(i.getStringExtra("key-calling-peer"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Calls started from a push, and calls with no engine, stop here: no token is fetched and
        // the channel is not joined.
        if (fromPush) {
            return;
        }
        if (getRtcEngine() == null) return;
        // A token failure shows a network tip and closes the call. On success the steps run in
        // order: broadcaster role, encoder configuration, local preview, then joining the channel
        // with the numeric user id. Beauty is switched on last, and the button is shown as active
        // to match.
        requestRtcToken(DeviceRegistrar.getInstance().getUserId(), channelName, new BaseCallback() {
            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "Bad network, try again later");
                PopActivityGray.startPopActivityWithBundle(VideoActivity.this, PopActivityGray.PopType.Tip, bundle);
                VideoActivity.this.finish();
            }

            @Override
            public void success(String token) {
                getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                applyVideoEncoderConfig();
                setupLocalPreview();
                joinRtcChannel(token, channelName, "", Integer.parseInt(DeviceRegistrar.getInstance().getUserId()));
                //开启美颜效果
                btnMagic.setActivated(true);
                getRtcEngine().setBeautyEffectOptions(true, new BeautyOptions());
            }
        });
    }

    //自定义倒计时
    public final CountDownTimer generateTimer(final long millisInFuture,
                                              final long countDownInterval,
                                              final Runnable onTick,
                                              final Runnable onFinish) {
        // The timer is started before it is returned. Both callbacks are posted to a Handler on
        // the main looper, so the Runnables run on the UI thread; a null Runnable is skipped.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onTick != null) handler.post(onTick);
            }

            @Override
            public void onFinish() {
                if (onFinish != null) handler.post(onFinish);
            }
        }.start();
    }

    public final boolean isFrontCalled() {
        // Role 0 marks the outgoing side. Every role check in this class goes through here except
        // the two checks for role 3.
        return mCallRole == 0;
    }

    // 视频聊天 下一个
    public final void matchNext() {
        // Shows the matching overlay, which also makes the tick loop stop on its next tick, then
        // leaves the channel and cancels the invitation before asking for a new match. Error 420
        // opens the VIP popup with request 2048, so its result closes this screen. A reply with a
        // missing or empty list does nothing further.
        mLocalContainer.setVisibility(View.GONE);
        blurLayout.setVisibility(View.VISIBLE);
        leaveRtcChannel();
        cancelCallingState();
        requestVideoMatch(new BaseCallback() {
            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                if (errorCode == 420) {
                    PopActivityGray.startPopActivityForResultSimple(VideoActivity.this, PopActivityGray.PopType.RechargeVIP, 2048);
                }
            }

            @Override
            public void success(String result) {
                QueueInfo realtimeVideos = ResponseParser.getMatchVos(result);
                if (realtimeVideos != null
                        && realtimeVideos.getList() != null
                        && realtimeVideos.getList().size() > 0) {
                    takeCountdown(realtimeVideos.getWait(), realtimeVideos.getList().get(0));
                }
            }
        });
    }

    /**
     * Ignores null, stores the user and shows the diamond balance with US-locale digits.
     * onUserInfoEvent calls this after each user-info event.
     */
    public final void updateUser(User user) {
        if (user == null) return;
        mUser = user;
        mRemoteBalance.setText(String.format(Locale.US, "%d", user.getDiamond()));
    }

    //移除礼物
    public final void removeChildView(int index) {
        // The view is captured now, so the animation removes that exact view even if the indices
        // shift before it ends. Each call loads its own hide animation, so removals that overlap
        // do not share a listener.
        View view = llGiftGroup.getChildAt(index);
        Animation hideAnimator = AnimationUtils.loadAnimation(this, R.anim.gift_out);
        hideAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llGiftGroup.removeView(view);
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(hideAnimator);
            }
        });
    }

    // 获取 token
    public final void requestRtcToken(String fromUser, String channel, BaseCallback callback) {
        // Wraps the caller's callback. A reply that parses to a token passes only the token string
        // on, and a reply that does not parse is reported as error -1 with the raw body. Request
        // errors are forwarded unchanged, and with a null callback they fall back to
        // BaseCallback's own handling.
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", fromUser);
        request.addParam("channel_name", channel);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_RTC_TOKEN), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                } else {
                    super.onError(errorCode, error);
                }
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String result) {
                RtcToken rtcToken = ResponseParser.getRTCToken(result);
                if (rtcToken != null) {
                    if (callback != null) {
                        callback.success(rtcToken.getToken());
                    }
                } else if (callback != null) {
                    callback.onError(-1, result);
                }
            }
        });
    }

    public final void requestCallInfo() {
        // Only max_sec is kept, as callLimit. A reply that does not parse leaves callLimit at 0,
        // which keeps the remaining-time warning hidden.
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("call_id", mCallId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_CALLINFO), request, new BaseCallback() {
            @Override
            public void success(String result) {
                CostSummary callInfo = ResponseParser.getCallInfo(result);
                if (callInfo != null) {
                    callLimit = callInfo.getMax_sec();
                }
            }
        });
    }

    public final void sendHeartbeat(int endTime, int status, int statusDetail) {
        // Nothing is sent when the cached user's is_zhubo value is 2. Otherwise the record carries
        // the call id, both user ids, the start time from initData, the current time as on_time,
        // and the given end time, status and detail. It is posted with no callback.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User response) {
                if (response.getIs_zhubo() != 2) {
                    CallRecord record = new CallRecord();
                    record.setCall_id(mCallId);
                    record.setFrom_user(DeviceRegistrar.getInstance().getUserId());
                    record.setTo_user(String.valueOf(remoteUid));
                    record.setStart_time(callStartTime);
                    record.setOn_time(currentTimeSeconds());
                    record.setEnd_time(endTime);
                    record.setStatus(status);
                    record.setStatus_detail(statusDetail);
                    ApiRequest request = new ApiRequest();
                    request.addParam("param", record.toString());
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_HEARTBEAT), request, null);
                }
            }

            @Override
            public void onFailure(RtmError msg) {

            }
        });
    }

    public final void requestVideoMatch(BaseCallback callback) {
        // The match request needs the cached user's id, so it waits for the async user lookup; if
        // that lookup fails, the callback passed in is never called.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User response) {
                ApiRequest request = new ApiRequest();
                request.addParam("user_id", response.getUser_id());
                request.addParam("sex", Integer.valueOf(app.core.base.logic.service.cache.UserCache.getInstance().getSexFilter()));
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_MATCH), request, callback);
            }

            @Override
            public void onFailure(RtmError msg) {

            }
        });
    }

    public final void sendMessageInAsync(RtmMessage message) {
        // Reads the client into a local variable, so the null check and the send use the same
        // reference. The message goes to the peer id, which is remoteUid as text. Success is
        // ignored, and a failure shows a network tip on the UI thread.
        RtmClient client = mRtmClient;
        if (client == null) {
            return;
        }

        client.sendMessageToPeer(String.valueOf(remoteUid), message, mRtcRtmManager.getSendMessageOptions(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        int errorCode = errorInfo.getErrorCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("_pk_tip", "Bad network, try again later");
                                PopActivityGray.startPopActivityWithBundle(VideoActivity.this, PopActivityGray.PopType.Tip, bundle);
                            }
                        });
                    }
                });
    }

    //设置本地预览
    public final void setupLocalPreview() {
        // The local surface is drawn on top so it stays visible above the remote video.
        SurfaceView localView = createVideoView(Integer.parseInt(DeviceRegistrar.getInstance().getUserId()), true);
        localView.setZOrderOnTop(true);
        mLocalContainer.addView(localView);
    }

    //添加礼物，已显示的礼物累加数量
    public final void addSendGiftImage(String image, boolean useRemoteId) {
        // A banner already showing this gift URL is reused: its timestamp is refreshed, which
        // delays its removal, and its count goes up (x1, then x2 and so on) with a bounce. For a
        // new gift, if three or more banners are present, the older of the first two by timestamp
        // is removed first. Because removal is animated, the group can briefly hold four banners.
        View childView = llGiftGroup.findViewWithTag(image);
        if (childView == null) {
            int childCount = llGiftGroup.getChildCount();
            if (childCount >= 3) {
                ImageView oneImageView = llGiftGroup.getChildAt(0).findViewById(R.id.iv_gift);
                ImageView twoImageView = llGiftGroup.getChildAt(1).findViewById(R.id.iv_gift);
                long oneShowTime = (long) oneImageView.getTag();
                long twoShowTime = (long) twoImageView.getTag();
                if (oneShowTime > twoShowTime) {
                    removeChildView(1);
                } else {
                    removeChildView(0);
                }
            }
            View giftView = getGiftView(image, useRemoteId);
            llGiftGroup.addView(giftView);
            giftView.startAnimation(mGiftShowAnimator);
            final MagicTextView tvCount = giftView.findViewById(R.id.mtv_giftNum);
            // Each new banner gives the shared show animation a new listener, replacing the
            // previous one. When the animation ends, the bounce plays on the count of the banner
            // added last.
            mGiftShowAnimator.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mGiftScaleAnimator.play(tvCount);
                }
            });
        } else {
            ImageView imageView = childView.findViewById(R.id.iv_gift);
            imageView.setTag(System.currentTimeMillis());
            MagicTextView tvCount = childView.findViewById(R.id.mtv_giftNum);
            int count = (int) tvCount.getTag() + 1;
            tvCount.setText("x" + count);
            tvCount.setTag(count);
            mGiftScaleAnimator.play(tvCount);
        }
    }

    //匹配排队倒计时，结束后呼叫下一个
    public final void takeCountdown(final int second, final String userId) {
        // A wait below 1 second skips the countdown: it starts a call to the matched user and
        // closes this screen.
        if (second < 1) {
            CallActivityLauncher caller = new CallActivityLauncher();
            caller.attach(this);
            caller.startCall(userId, Boolean.TRUE);
            finish();
            return;
        }
        countDownSec = second;

        final int[] count = {0};
        // The displayed rank starts at a random value from second to 2*second-1, so a wait of 10
        // gives a value from 10 to 19. nextInt needs second to be at least 1, which the check
        // above ensures.
        final int finalSecond = new Random().nextInt(second) + second;
        queueRankText.setText(String.format(Locale.getDefault(), getResources().getString(R.string.__dth_), finalSecond));
        final AccelerateInterpolator interpolator = new AccelerateInterpolator();

        // Ticks once a second for second seconds, and the timer is kept in operatingTimer so
        // finish can cancel it. The top-up entry appears on the third tick. The rank follows
        // AccelerateInterpolator, which returns the ratio squared: with a wait of 10 and a
        // starting rank of 15, tick 1 shows int(15*0.99) = 14 and tick 9 shows int(15*0.19) = 2,
        // and the rank never goes below 2. When the timer finishes, it calls the matched user and
        // closes this screen.
        operatingTimer.add(generateTimer(countDownSec * 1000, 1000L, new Runnable() {
            @Override
            public void run() {
                if (count[0] == 2) {
                    VideoActivity.this.showTopUp();
                }
                count[0]++;
                countDownSec--;
                timeCountText.setText(DateUtils.formatMillis(count[0] * 1000, "mm:ss"));

                // 排名按加速曲线递减，最小为 2
                float ratio = (float) (count[0] * 1.0 / second);
                float fakeRatio = interpolator.getInterpolation(ratio);
                int fakeTime = (int) (finalSecond * (1.0F - fakeRatio));

                if (fakeTime < 2) fakeTime = 2;

                queueRankText.setText(String.format(Locale.getDefault(),
                        VideoActivity.this.getResources().getString(R.string.__dth_), fakeTime));
            }
        }, new Runnable() {
            @Override
            public void run() {
                CallActivityLauncher caller = new CallActivityLauncher();
                caller.attach(VideoActivity.this);
                caller.startCall(userId, Boolean.TRUE);
                VideoActivity.this.finish();
            }
        }));
    }

    //播放主播视频，没有视频时检查会员和余额
    public final void playHostVideo() {
        // With a queued video URL, the peer is recorded as watched, and the player is released and
        // detached before it is reused. The preload manager supplies the URL to play, keyed by the
        // peer uid. The player is inserted at index 0 so other remote children draw above it, and
        // the cache then moves on to its next video.
        if (app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoUrl() != null
                && app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoUrl().length() > 0) {
            if (mSelectUserProfile != null) {
                app.core.base.logic.service.cache.UserCache.getInstance().addWatchedVideo(mSelectUserProfile.getUser_info().getUser_id());
            }
            loadingOval.setVisibility(View.VISIBLE);
            mVideoPlayer.release();
            PlayerUtil.removeFromParent(mVideoPlayer);
            String url = mPreloadManager.getPlayUrl(app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoUrl(), "" + remoteUid);
            mVideoPlayer.setUrl(url);
            mRemoteContainer.addView(mVideoPlayer, 0);
            mVideoPlayer.start();
            app.core.base.logic.service.cache.UserCache.getInstance().playNextVideo();
        } else {
            // With no video queued, a non-VIP user gets the VIP popup. A VIP user is checked
            // against both the start-call fee and a floor of 10 diamonds, so a balance of 8 fails
            // even when the fee is 5. Both popups use request 2048, so their result closes this
            // screen.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User response) {
                    if (response.getIs_vip() != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("start_act_data_two", "Only VIP users can make More Video Call");
                        PopActivityGray.startPopActivityForResultWithBundle(VideoActivity.this, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                    } else {
                        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                            @Override
                            public void onSuccess(AppConfig response2) {
                                if (response.getDiamond() < response2.getStart_call_fee() || response.getDiamond() < 10) {
                                    Bundle bundle = new Bundle();
                                    // When the peer id is known, the recharge popup receives it;
                                    // otherwise it receives a general balance message.
                                    if (mSelectUserProfile != null
                                            && mSelectUserProfile.getUser_info() != null
                                            && mSelectUserProfile.getUser_info().getUser_id() != null
                                            && mSelectUserProfile.getUser_info().getUser_id().length() > 0) {
                                        bundle.putString("start_act_data", mSelectUserProfile.getUser_info().getUser_id());
                                    } else {
                                        bundle.putString("start_act_data_one", "Only sufficient balance \n can make video call");
                                    }
                                    PopActivityGray.startPopActivityForResultWithBundle(VideoActivity.this, PopActivityGray.PopType.RechargeDimond, bundle, 2048);
                                }
                            }

                            @Override
                            public void onFailure(RtmError msg) {

                            }
                        });
                    }
                }

                @Override
                public void onFailure(RtmError msg) {

                }
            });
        }
    }

    //显示充值加速入口
    public void showTopUp() {
        // Shows the top-up entry with a 50 dp bottom margin, and the delayed transition animates
        // that layout change inside the blur overlay.
        TransitionManager.beginDelayedTransition(blurLayout);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) now_balance.getLayoutParams();
        layoutParams.bottomMargin = DeviceInfo.dpToPx(50.0F);
        now_balance.setLayoutParams(layoutParams);
        now_balance.setVisibility(View.VISIBLE);
    }

    //收到的消息转成显示文本，礼物消息返回 null
    public final SpannableString setMessageList(RtmMessage message, String account) {
        String[] nickName = {""};
        // A message from any account other than the peer uid is shown under the local user's name.
        // For the peer, the name and VIP flag come from an async profile lookup and are read when
        // the span is built, so they contain only what that callback has written by then.
        boolean notFromRemote = !account.equals(String.valueOf(remoteUid));
        boolean[] senderVip = {false};
        if (notFromRemote) {
            if (mUser != null) {
                nickName[0] += mUser.getNickname();
                senderVip[0] = mUser.getIs_vip() == 1;
            }
        } else {
            UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(remoteUid), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 response) {
                    if (response.getUser_info() != null && response.getUser_info().getNickname() != null) {
                        nickName[0] += response.getUser_info().getNickname();
                        senderVip[0] = response.getUser_info().getIs_vip() == 1;
                    }
                }

                @Override
                public void onFailure(RtmError msg) {

                }
            });
        }
        nickName[0] += ": ";
        int lastNameLength = nickName[0].length();

        // Only type 1 text is parsed; other types, and text that does not parse, yield just the
        // "name: " prefix. Messages from other sources return null. Gifts also return null after
        // showing a banner, and when the peer sent the gift the user's data is refreshed.
        if (message.getMessageType() == 1) { // 文本消息
            ChatMessage2 chatMessage2 = ResponseParser.getMessage(message.getText());
            if (chatMessage2 != null) {
                if (chatMessage2.getMessageSource() != ChatMessage2.MessageSource.videochat) {
                    return null;
                }
                switch (chatMessage2.getMessageType()) {
                    case gift:
                        addSendGiftImage(chatMessage2.getMessageResouce(), false);
                        if (!notFromRemote) {
                            UserCache.getInstance().refreshUserInfo();
                        }
                        return null;
                    case normal:
                        nickName[0] += chatMessage2.getMessageDes();
                        break;
                    default:
                        break;
                }
            }
        }

        // isVip carries the sender's VIP flag out of this method; MessageListener reads it right
        // after this returns to style the line.
        isVip = senderVip[0];
        SpannableString spannableString = new SpannableString(nickName[0]);
        //设置用户名称为另外一种颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8FE0FA")),
                0, lastNameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    //初始化播放器
    public final void initPresenter() {
        // The player does not loop, renders through a texture view factory, and reports its states
        // to playerListener.
        mVideoPlayer = new VideoView(this);
        mVideoPlayer.setLooping(false); //设置不循环
        mVideoPlayer.setRenderViewFactory(VideoTextureViewFactory.create());
        //设置播放状态监听
        mVideoPlayer.addOnStateChangeListener(playerListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2049 comes from both the gift picker and the leave confirmation. Result 4097
        // carries the chosen gift: the server records the send first, and only a reply with status
        // 1 shows the banner, sends the gift message to the peer and refreshes the user's data.
        // Any other reply shows a tip, and the call stays open.
        if (requestCode == 2049) {
            if (resultCode == 4097) {
                GiftInfo gift = (GiftInfo) data.getSerializableExtra("gift");
                if (gift != null) {
                    ApiRequest request = new ApiRequest();
                    request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
                    request.addParam("to_user", Integer.valueOf(remoteUid));
                    request.addParam("gift_id", Integer.valueOf(gift.getGift_id()));
                    request.addParam("source", "2");
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), request, new BaseCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            super.onError(errorCode, error);
                            Bundle bundle = new Bundle();
                            bundle.putString("_pk_tip", error);
                            PopActivityGray.startPopActivityWithBundle(VideoActivity.this, PopActivityGray.PopType.Tip, bundle);
                        }

                        @Override
                        public void onFinshed() {

                        }

                        @Override
                        public void success(String result) {
                            if (mRtmClient == null) {
                                return;
                            }
                            GiftSendResult sendGiftRecordVos = ResponseParser.getSendGiftRecordVos(result);
                            if (sendGiftRecordVos != null && sendGiftRecordVos.getStatus() == 1) {
                                ChatMessage2 chatMessage2 = new ChatMessage2();
                                chatMessage2.setMessageType(ChatMessage2.MessageType.gift);
                                chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                                chatMessage2.setMessageSource(ChatMessage2.MessageSource.videochat);
                                chatMessage2.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                                chatMessage2.targetUserId = String.valueOf(remoteUid);
                                chatMessage2.messageResouce = gift.getUrl();
                                chatMessage2.extra = gift.getName();
                                chatMessage2.messageId = sendGiftRecordVos.getSend_gift_id();
                                String text = chatMessage2.toString();
                                RtmMessage message = mRtmClient.createMessage();
                                message.setText(text);
                                addSendGiftImage(gift.getUrl(), true);
                                sendMessageInAsync(message);
                                UserCache.getInstance().refreshUserInfo();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("_pk_tip", "Bad network, try again later");
                                PopActivityGray.startPopActivityWithBundle(VideoActivity.this, PopActivityGray.PopType.Tip, bundle);
                            }
                        }
                    });
                }
                return;
            }
            // 4050 resets the no-face counter and keeps the call open. 4100 closes the call only
            // when it was started from a push. 4098 cancels the invitation if the call is still
            // active and then closes it. Any other result for 2049 keeps the call open, and every
            // result for request 2048 closes it.
            if (resultCode == 4050) {
                noFaceCount = 0;
                return;
            }
            if (resultCode == 4100) {
                if (!fromPush) {
                    return;
                }
            } else {
                if (resultCode != 4098) {
                    return;
                }
                if (isCalling) {
                    cancelCallingState();
                }
            }
        } else if (requestCode != 2048) {
            return;
        }
        finish();
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        // Reason 3 marks the call inactive and closes the screen, without the heartbeat that
        // onUserOffline sends.
        if (reason == 3) {
            isCalling = false;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; onUserInfoEvent receives its events on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the RTM listener, stops the tick loop and clears the handler reference, then
        // cancels the gift timer if initListener created it.
        EventBus.getDefault().unregister(this);
        mRtcRtmManager.unregisterListener(mClientListener);
        mCountdownHandler.removeMessages(WHAT_COUNTDOWN);
        mCountdownHandler = null;
        if (mGiftTimer != null) {
            mGiftTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The comment view is flagged while the screen is paused, and onResume clears the flag
        // again.
        CommentView view = commentView;
        if (view != null) {
            view.setNotView(true);
        }
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        finish();
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        // Any new invitation that arrives during a call is declined.
        Log.i(TAG, "Ignore remote invitation from " + invitation.getCallerId()
                + " while in calling");
        declineCall(invitation);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommentView view = commentView;
        if (view != null) {
            view.setNotView(false);
            commentView.setHideNav(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Heartbeats are paused while this screen is visible, and finish resumes them.
        HeartbeatManager.getInstance().pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        // Reads the cached user again on each event and refreshes the displayed balance through
        // updateUser.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User response) {
                updateUser(response);
            }

            @Override
            public void onFailure(RtmError msg) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the system UI flags set in initView each time the window regains focus.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5890);
        }
    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Hanging up goes through a confirmation popup with request 2049, and onActivityResult
            // decides from its result whether the call ends.
            case R.id.btn_close: //挂断确认
                bundle = new Bundle();
                bundle.putString("start_act_data_one", "Do you want to close the video call?");
                PopActivityGray.startPopActivityForResultWithBundle(this, PopActivityGray.PopType.LeaveConfirm, bundle, 2049);
                return;
            case R.id.btn_comment://评论
                commentView.setVisibility(View.VISIBLE);
                commentView.showInput("Enter private message", "");
                return;
            case R.id.btn_complaint://投诉
                // Stores the peer id and avatar in the sp__user preferences before opening the
                // report popup; nothing happens until the peer profile has loaded.
                if (mSelectUserProfile != null) {
                    //存储举报的用户 ID
                    HiyouApplication.getContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_user_id",
                            String.valueOf(remoteUid)).apply();
                    HiyouApplication.getContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_user_avatar",
                            mSelectUserProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply();
                    PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.Report);
                }
                return;
            case R.id.btn_gift: //礼物界面
                EventTracker.getInstance().logEvent("send_gift", "" + remoteUid, null);
                bundle = new Bundle();
                bundle.putString("start_act_data", "" + remoteUid);
                PopActivity.startForResult(this, PopActivity.PopType.Gift, bundle, 2049);
                return;
            case R.id.btn_magic: //摄像头美颜
                // Flips the button's activated state and passes it to the engine with default
                // beauty options.
                v.setActivated(!v.isActivated());
                getRtcEngine().setBeautyEffectOptions(v.isActivated(), new BeautyOptions());
                return;
            case R.id.btn_rollover://前后摄像头
                getRtcEngine().switchCamera();
                return;
            case R.id.ll_pay://充值会员
                PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.RechargeVIP);
                return;
            case R.id.ll_topup:
                bundle = new Bundle();
                bundle.putString("start_act_data_one", "No more waiting ,Top-up to ACCELERATE");
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.RechargeDimond, bundle);
                return;
            case R.id.tv_match_next:
                matchNext();
                return;
            case R.id.tv_recharge://充值钻石
                bundle = new Bundle();
                bundle.putString("start_act_data", "" + remoteUid);
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.RechargeDimond, bundle);
                return;
            default:
                return;
        }
    }

    //礼物数量缩放动画
    public class BounceAnimator {
        public Animator animator;

        /**
         * Any running bounce is stopped first, with its listeners removed, so a quick repeat
         * restarts the 1.3-to-1.0 scale instead of stacking on the old one. The animator is shared
         * by all banners, so a bounce on one banner stops a bounce on another.
         */
        public void play(View view) {
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
                animator.end();
            }

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.3f, 1.0f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.3f, 1.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(200);
            animator = animatorSet;
            animatorSet.start();
        }
    }

    //每秒刷新通话计时
    public static final class CountdownHandler extends Handler {
        /**
         * Holds the activity through a weak reference, so pending messages do not keep it alive.
         */
        public WeakReference<VideoActivity> activityRef;

        public CountdownHandler(VideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoActivity activity = activityRef.get();
            // Each tick refreshes the auto-end notice and increments noFaceCount. callDuration
            // advances only while isCalling or isSendMessage is set. The cached user is refreshed
            // whenever callDuration is a multiple of 5, which means every tick while it stays at
            // 0.
            if (msg.what == WHAT_COUNTDOWN) {
                activity.countdownText.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string._the_video_call_will_end_in__ds__then_the_system_will_match_the_next_one_automatically_), activity.autoEndSeconds));
                activity.noFaceCount++;
                if (activity.isCalling || activity.isSendMessage) {
                    activity.callDuration++;
                }

                if (activity.callDuration % 5 == 0) {
                    UserCache.getInstance().refreshUserInfo();
                }

                // The free-view prompt fires once, exactly 30 counted seconds after the video was
                // prepared; a video prepared at second 4 gets the prompt at second 34. It applies
                // only to host-video calls that were not started from a push. It is posted to a
                // view so it runs after this tick, and its request code 2048 makes any result
                // close the call.
                if (activity.videoPreparedTime + 30 == activity.callDuration && activity.isSendMessage && !activity.fromPush && !activity.hasCollectCallinfo) {
                    activity.hasCollectCallinfo = true;
                    activity.remoteCallTime.post(new VideoCallRunnable(this, activity));
                }

                if (!activity.fromPush) {
                    // The remaining limit is clamped at 0. The pay bar appears once fewer than 60
                    // seconds remain, so a limit of 300 at a duration of 250 shows 50. The red
                    // span starts after the localized prefix and ends at the length of the English
                    // formatted text.
                    int remainderLimitCount = activity.callLimit - activity.callDuration;
                    if (remainderLimitCount < 0) {
                        remainderLimitCount = 0;
                    }
                    if (activity.callLimit > 0 && remainderLimitCount < 60) {
                        activity.llPay.setVisibility(View.VISIBLE);
                        SpannableString remainingText
                                = new SpannableString(String.format(Locale.US, activity.getResources().getString(R.string._video_time_remaining__02ds_), remainderLimitCount));
                        remainingText.setSpan(new ForegroundColorSpan(Color.RED), activity.getResources().getString(R.string._video_time_remaining_).length(), String.format(Locale.US, "Video time remaining %02d", remainderLimitCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activity.llPayTime.setText(remainingText);
                    }
                    // The call timer shows minutes and seconds, so 125 s reads 02:05; past 99
                    // minutes the minute field simply grows wider.
                    activity.remoteCallTime.setText(String.format(Locale.getDefault(), "%02d:%02d", activity.callDuration / 60, activity.callDuration % 60));
                    // The match-next control counts down from 11 to 1 and is hidden from second 12
                    // onward, the same 12-second threshold that finish uses for the rating popup.
                    int secondsRemaining = 12 - activity.callDuration;
                    if (secondsRemaining > 0) {
                        activity.tv_match_next.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string._match_next_in__02ds_), secondsRemaining));
                        activity.isFrontCalled();
                    } else {
                        activity.tv_match_next.setVisibility(View.GONE);
                    }

                    // 计算收益
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onFailure(RtmError msg) {

                        }

                        @Override
                        public void onSuccess(User response) {
                            // Profit is the duration times the user's video price times the share
                            // ratio, divided by 6000 and truncated: 120 s at price 50 and ratio 60
                            // gives 60.
                            int videoPrice = response.getVideo_price();
                            int shareRatio = response.getShare_ratio();
                            activity.mProfit.setText(String.format(Locale.getDefault(), "%d", (int) (activity.callDuration * videoPrice * shareRatio / 6000.0)));
                        }
                    });
                }

                // The loop reposts only while the match overlay is hidden. Once matchNext shows
                // the overlay, the loop stops, and no code here starts it again.
                if (activity.blurLayout.getVisibility() != View.VISIBLE)//匹配页面不显示时才继续计时
                    sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000L);
            }
        }

        //免费观看结束，提示开通会员
        static final class VideoCallRunnable implements Runnable {
            private final CountdownHandler handler;
            private final VideoActivity activity;

            VideoCallRunnable(CountdownHandler handler, VideoActivity activity) {
                this.handler = handler;
                this.activity = activity;
            }

            @Override
            public void run() {
                PopActivityGray.startPopActivityForResultWithBundle(activity, PopActivityGray.PopType.RechargeVIP, null, 2048);
            }
        }
    }

    //消息广播接收
    public class MessageListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        //消息回调
        @Override
        public void onMessageReceived(final RtmMessage message, final String peerId) {
            // Parsing and display are posted to the UI thread because setMessageList changes
            // views. Null or empty results, such as gifts and messages from other sources, add no
            // line.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SpannableString spannableString = setMessageList(message, peerId);
                    if (spannableString != null && spannableString.length() > 0) {
                        loggerRecyclerView.addInfo("", spannableString, isVip);
                    }
                }
            });
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onTokenExpired() {

        }
    }

    /**
     * Accessors the pre-call check chain (VideoCallRunnable, VideoCallBalanceCallback) reads.
     */
    public static boolean isVipOf(VideoActivity activity) {
        return activity.isVip;
    }

    public static UserProfile2 getPeerInfo(VideoActivity activity) {
        return activity.mSelectUserProfile;
    }
}
