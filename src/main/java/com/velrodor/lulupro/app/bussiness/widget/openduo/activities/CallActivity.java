/*
 * Runs the full-screen ringing screen for a one-to-one video call, either as the caller (role 0)
 * or as the callee (role 1), with the role taken from the launching intent. initView reads the
 * role and starts the sound and vibration. initData loads recent-call banners, recommended users
 * and then the peer's profile, and loading that profile is what sends the outgoing invitation or
 * marks an incoming one as active. Two flags, localInviteSent and remoteInviteActive, are shared
 * by the invitation callbacks, handleCallEnd and startCallActivity, which is suppressed while
 * either is set. EventBus ticks drive the countdown and the auto-hangup, and every popup uses
 * request code 2048, which onActivityResult reads together with rechargePending.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.activities;

import app.ui.list.RecentCallAdapter;
import app.ui.list.RecommendUserAdapter;
import app.call.telecom.connection.CallActivityLauncher;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.activity.stack.ActivityStack;
import app.activity.stack.BaseActivity2;
import app.heartbeat.HeartbeatManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.device.DeviceInfo;
import app.adjust.tracking.EventTracker;
import com.base.common.event.timer.TickEvent;
import app.db.history.HistoryStore;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.UserProfile2;
import app.data.model2.OnlineUsers;
import app.data.model2.OperationHistory;
import app.data.model2.CallBanner;
import app.data.model2.Wallet;
import app.crypto.DateUtils;
import app.crypto.ToastUtils;
import app.crypto.preload.PreloadController;
import app.crypto.preload.PreloadManager;
import ocs.net.http.HttpUtils;
import com.bumptech.glide.Glide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.client.ErrorInfo;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.MagicTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallActivity extends BaseActivity2 implements View.OnClickListener {
    public static final String LOG_TAG = CallActivity.class.getSimpleName();
    public ImageView vipIcon;
    public ImageView closeButton;
    public CircleImageView posterImage;
    public TextView nameText;
    public TextView roleText;
    public TextView roleStateText;
    public MediaPlayer ringtonePlayer;
    /**
     * Peer profile, set only when loadCallerInfo succeeds; startCallWithInvitation treats null as
     * "not loaded yet" and refuses to answer.
     */
    public UserProfile2 callUser;
    public LottieAnimationView answerAnimation;
    public ImageView backgroundImage;
    /**
     * Three pulsing layers (anim_layer_1 to 3) that run only between onStart and onStop.
     */
    public LayeredAnimator animLayerTwo;
    public LinearLayout closeVideoLayout;
    public TextView closeTipText;
    public TextView closeVideoText;
    public TextView counterText;
    public ImageView nextOneButton;
    public TextView closeCancelText;
    /**
     * Peer user id from the "key-calling-peer" extra; the next-one button replaces it with the
     * first online anchor returned by the server. loadCallerInfo parses it as an int, so it must
     * be a decimal integer string.
     */
    public String peerId;
    public String channelName;
    /**
     * Read from the "from" extra; when true, answering takes the invitation from the application's
     * event listener instead of the call session.
     */
    public boolean fromPush;
    public ViewGroup rootLayout;
    public Vibrator vibrator;
    /**
     * 1 means receiving and 0 means calling out; it defaults to 1 when the extra is absent and can
     * switch to 0 inside startCallWithInvitation.
     */
    public int callRole;
    public RecommendUserAdapter recommendAdapter;
    /**
     * Index the recent-call list has been auto-scrolled to; scheduleGiftScroll wraps it back to 0
     * after the last item.
     */
    public int scrollPosition = 0;
    public LottieAnimationView connectingAnimation;
    /**
     * Backs recommendAdapter and only grows, because each successful load appends to it.
     */
    public ArrayList<OnlineUsers.OnlineUser> recommendUsers = new ArrayList<>();
    /**
     * Holds only the latest server result, because each successful load clears it before copying.
     */
    public ArrayList<OnlineUsers.OnlineUser> cachedRecommendUsers = new ArrayList<>();
    public RecentCallAdapter recentAdapter;
    public ArrayList<CallBanner> recentCalls = new ArrayList<>();
    public RecyclerView recommendList;
    public NoFingerRecyclerView callRecyclerView;
    public RelativeLayout likeLayout;
    public LayeredAnimator likeAnimLayer;
    /**
     * Counts ticks in the receiving role; onCountEvent resets it to 0 when it reaches 6 and hangs
     * up.
     */
    public int ringTicks = 0;
    public LinearLayout giftGroup;
    /**
     * Seconds counted by onCountEvent, increased only when the config fetch succeeds; the next-one
     * button resets it to 0 when a new anchor is found.
     */
    public int waitSeconds = 0;
    /**
     * True from startVideoCall until the invitation is accepted or refused, or until the delayed
     * handover in onLocalInvitationVideo. While true, handleCallEnd may cancel the outgoing call
     * and startCallActivity is suppressed.
     */
    public boolean localInviteSent;
    /**
     * Set to true when the outgoing invitation fails with error code 420.
     */
    public boolean preloadPending;
    /**
     * Set once the peer profile loads in the receiving role and cleared when the remote invitation
     * is accepted or canceled; handleCallEnd declines only while it is true.
     */
    public boolean remoteInviteActive;

    /**
     * True only while a recharge popup opened by the like button is showing, so onActivityResult
     * does not open the close panel for that popup's result.
     */
    public boolean rechargePending = false;

    /**
     * Loaded once in initAnimations and shared by every gift row, so each call that sets a
     * listener replaces the previous one.
     */
    public TranslateAnimation giftInAnim, giftOutAnim;
    /**
     * Created in initAnimations; it keeps one pulse running at a time across all gift counters.
     */
    public ScaleAnimHelper pulseAnimator;

    @Override
    public void onLocalInvitationVideo(LocalInvitation localInvitation) {
        // Both branches end the same way: after 3000 ms the invitation goes to the base class,
        // localInviteSent is cleared, the sound stops and the screen finishes. Whether the preload
        // succeeds changes only which tracking event is logged.
        Log.e("mshh", "onLocalInvitationVideo");
        EventTracker.getInstance().logEvent("strategy_local_Invitation",null,null);
        // A play URL is already cached, so it is preloaded straight away. The success and failure
        // callbacks both schedule the same delayed handover.
        if (app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue() != null) {
            Log.e("mshh", "onLocalInvitationVideo has video");
            PreloadController.getInstance(this).addTaskWithCallback(app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue(), 0, new io.agora.rtm.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    try {
                        Log.e("mshh", "onLocalInvitationVideo addPreloadTask suc");
                        EventTracker.getInstance().logEvent("strategy_has_video_cache", null, null);
                        // The runnable goes to the application-wide handler and can outlive this
                        // activity, so it checks isFinishing before touching the screen.
                        HiyouApplication.getInstance().postDelayed(new Runnable() {
                            public void run() {
                                if (CallActivity.this != null && !CallActivity.this.isFinishing()) {
                                    CallActivity.super.onLocalInvitationVideo(localInvitation);
                                    localInviteSent = false;
                                    stopRingtone();
                                    finish();
                                }
                            }
                        }, 3000);
                    } catch (Exception e) {
                        Log.e("mshh", "onLocalInvitationVideo addPreloadTask suc exception");
                        EventTracker.getInstance().logEvent("strategy_has_video_cache_exception", e.getMessage(), null);
                    }
                }


                @Override
                public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {
                    try {
                        Log.e("mshh", "onLocalInvitationVideo addPreloadTask fail");
                        EventTracker.getInstance().logEvent("strategy_no_video_cache", null, null);
                        HiyouApplication.getInstance().postDelayed(new Runnable() {
                            public void run() {
                                if (CallActivity.this != null && !CallActivity.this.isFinishing()) {
                                    CallActivity.super.onLocalInvitationVideo(localInvitation);
                                    localInviteSent = false;
                                    stopRingtone();
                                    finish();
                                }
                            }
                        }, 3000);
                    } catch (Exception e) {
                        Log.e("mshh", "onLocalInvitationVideo addPreloadTask fail exception");
                        EventTracker.getInstance().logEvent("strategy_no_video_cache_exception", e.getMessage(), null);
                    }
                }
            });
        } else {

            Log.e("mshh", "onLocalInvitationVideo no video");

            // No URL is cached, so the pay video is fetched first. The preload and handover happen
            // only after that fetch succeeds.
            app.core.base.logic.service.cache.UserCache.getInstance().fetchPayVideo(false, new BaseCallback() {


                @Override
                public void success(String value) {
                    Log.e("mshh", "onLocalInvitationVideo requestVideo2 suc");
                    // If the fetch succeeds but the URL is still null, or the screen is already
                    // finishing, nothing more is done and the screen keeps ringing.
                    if (CallActivity.this != null && app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue() != null && !CallActivity.this.isFinishing()) {
                        PreloadController.getInstance(CallActivity.this).addTaskWithCallback(app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue(), 0, new io.agora.rtm.ResultCallback<Void>() {

                            @Override
                            public void onSuccess(Void unused) {
                                try {
                                    Log.e("mshh", "onLocalInvitationVideo addPreloadTask suc");
                                    EventTracker.getInstance().logEvent("strategy_has_video_cache", null, null);
                                    HiyouApplication.getInstance().postDelayed(new Runnable() {
                                        public void run() {
                                            if (!CallActivity.this.isFinishing()) {
                                                CallActivity.super.onLocalInvitationVideo(localInvitation);
                                                localInviteSent = false;
                                                stopRingtone();
                                                finish();
                                            }
                                        }
                                    }, 3000);
                                } catch (Exception e) {
                                    Log.e("mshh", "onLocalInvitationVideo addPreloadTask suc exception");
                                    EventTracker.getInstance().logEvent("strategy_has_video_cache_exception", e.getMessage(), null);
                                }
                            }

                            @Override
                            public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {
                                try {
                                    Log.e("mshh", "onLocalInvitationVideo addPreloadTask fail");
                                    EventTracker.getInstance().logEvent("strategy_no_video_cache", null, null);
                                    HiyouApplication.getInstance().postDelayed(new Runnable() {
                                        public void run() {
                                            if (!CallActivity.this.isFinishing()) {
                                                CallActivity.super.onLocalInvitationVideo(localInvitation);
                                                localInviteSent = false;
                                                stopRingtone();
                                                finish();
                                            }
                                        }
                                    }, 3000);
                                } catch (Exception e) {
                                    Log.e("mshh", "onLocalInvitationVideo addPreloadTask fail exception");
                                    EventTracker.getInstance().logEvent("strategy_no_video_cache_exception", e.getMessage(), null);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String e) {
                    // On error the event is only logged. The invitation is not handed to the base
                    // class, and the screen stays until another path finishes it.
                    Log.e("mshh", "onLocalInvitationVideo requestVideo2 error");
                    super.onError(code, e);
                    EventTracker.getInstance().logEvent("strategy_no_video", null, null);
                }
            });
        }
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        super.onLocalInvitationReceivedByPeer(localInvitation);
    }

    /**
     * The face-position, warning and RTC statistics callbacks are deliberately ignored on this
     * ringing screen.
     */
    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] agoraFacePositionInfoArr) {
    }

    public void onWarning(String warning) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
    }

    // IMMERSIVE_STICKY | LAYOUT_HIDE_NAVIGATION | HIDE_NAVIGATION
    @Override
    public int getSystemUiFlags() {
        return 4610;
    }

    @Override
    public void initView() {
        // The order matters. initViews reads callRole from the intent before startRingtone chooses
        // a tone by role. If the calls were reversed, the field would still hold its default 0,
        // and the callee would hear the dial tone.
        super.initView();
        initViews();
        startRingtone();
    }

    /* Requests an online anchor for the given peer */
    public final void requestOnlineAnchor(String peer, BaseCallback callback) {
        // Posts only the current peer id. The caller parses the raw response with
        // ResponseParser.getOnlineAnchor.
        ApiRequest request = new ApiRequest();
        request.addParam("peer", peer);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETONLINEANCHOR), request, callback);
    }



    @Override
    public void initData() {
        // The two list loads run alongside the config fetch. If the config fetch fails,
        // loadCallerInfo never runs, so no invitation is sent and callUser stays null. Payment
        // model 1 or 4 becomes the boolean argument.
        loadRecentCalls();
        loadRecommendUsers();
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig o_) {
                loadCallerInfo(o_.getPayment_model() == 1 || o_.getPayment_model() == 4);
            }

            @Override
            public void onFailure(RtmError error) {}
        });
    }

    @Override
    public void keepScreenOn() {
        super.keepScreenOn();
        // Adds FLAG_KEEP_SCREEN_ON on the window as well as the base behaviour, so the display
        // stays lit while ringing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void acceptCall(final RemoteInvitation remoteInvitation) {
        super.acceptCall(remoteInvitation);
    }

    @Override
    public void startCallActivity(String channelId, String rtcUid, int callRole, boolean videoFlag) {
        // Opening the call screen is skipped while this screen owns a pending invitation in either
        // direction. It goes ahead only once both flags are false.
        if (!localInviteSent && !remoteInviteActive) {
            super.startCallActivity(channelId, rtcUid, callRole, videoFlag);
        }
    }

    @Override
    public void finish() {
        // Stops sound and vibration before finishing, so every exit that goes through finish is
        // silent.
        stopRingtone();
        super.finish();
    }

    public final void handleCallEnd() {
        stopRingtone();
        // Declines only when receiving, marked active and the session still holds the remote
        // invitation. Otherwise it cancels only when calling out, the invitation was sent and the
        // session holds the local invitation. When neither matches, only the sound and vibration
        // stop.
        if (isReceivingCall() && remoteInviteActive && getCallSession().getRemoteInvitation() != null) {
            declineCall(getCallSession().getRemoteInvitation());
        } else if (isCallingOut() && localInviteSent && getCallSession().getLocalInvitation() != null) {
            cancelCall();
        }
    }

    public final void startCallWithInvitation(boolean z) {
        // A null callUser means the profile has not loaded. A "Bad network" tip appears after 300
        // ms under request code 2048, and the call is ended. Because rechargePending is false,
        // closing that tip makes onActivityResult open the close panel.
        if (callUser == null) {
            nameText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "Bad network, try again later");
                    PopActivityGray.startPopActivityForResultWithBundle(
                            CallActivity.this, PopActivityGray.PopType.Tip, bundle, 2048);
                }
            }, 300);
            handleCallEnd();
            return;
        }
        RemoteInvitation remoteInvitation;
        // When launched from a push, the invitation comes from the application's event listener.
        // If that holds none, the role flips to calling out and loadCallerInfo runs again, which
        // sends an outgoing invitation to peerId. The tap on "answer" then becomes a call to the
        // peer.
        if (fromPush) {
            if (HiyouApplication.getInstance().getAppConfig().getEventListener().pendingInvitation == null) {
                callRole = 0;
                loadCallerInfo(z);
                return;
            }
            remoteInvitation = HiyouApplication.getInstance().getAppConfig().getEventListener().pendingInvitation;
        } else {
            remoteInvitation = getCallSession().getRemoteInvitation();
        }
        // The boolean argument is only forwarded in the fallback above; accepting an invitation
        // does not use it.
        acceptCall(remoteInvitation);
    }

    /**
     * Builds one gift row and tags it "banana" so that showGiftAnimation can find it again. Two
     * child tags carry state for that method: the gift image holds its creation time in ms as a
     * Long, used to pick the older row, and the counter holds its count as an Integer, starting at
     * 1 and shown as "x1".
     */
    public final View createGiftView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_send_gift, null);
        // Tag used to find the existing gift row and bump its counter
        inflate.setTag("banana");
        ImageView img_Gift = (ImageView) inflate.findViewById(R.id.iv_gift);

        try {
            Glide.with(this)
                    .load(R.drawable.icon_lollipop)
                    .into(img_Gift);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must stay a Long, because showGiftAnimation casts this tag to Long when it compares
        // rows.
        img_Gift.setTag(System.currentTimeMillis());
        ImageView img = (ImageView) inflate.findViewById(R.id.poster_image);
        TextView tv = (TextView) inflate.findViewById(R.id.tv_des);
        // The sender's avatar and text arrive asynchronously from the current user; if that fetch
        // fails, the row keeps its layout defaults.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Glide.with(CallActivity.this)
                        .load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                        .into(img);
                tv.setText(String.format(CallActivity.this.getResources().getString(R.string.__s_nsend_), user.getNickname()));
            }

            @Override
            public void onFailure(RtmError error) {}
        });

        MagicTextView tv_giftNum = (MagicTextView) inflate.findViewById(R.id.mtv_giftNum);
        tv_giftNum.setTag(Integer.valueOf(1));

        tv_giftNum.setText("x" + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins in LinearLayout.LayoutParams are raw pixels, so this is a 10 px gap with no dp
        // conversion.
        layoutParams.topMargin = 10;
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }

    public final boolean isReceivingCall() {
        return callRole == 1;
    }

    /**
     * Reverses showCloseVideoPanel. The delayed transition animates the bottom margin back to 0
     * dp, then the connecting animation and the role texts reappear.
     */
    public final void hideCloseVideoPanel() {
        TransitionManager.beginDelayedTransition(rootLayout);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeVideoLayout.getLayoutParams();
        layoutParams.bottomMargin = DeviceInfo.dpToPx(0.0f);
        closeVideoLayout.setLayoutParams(layoutParams);
        closeVideoLayout.setVisibility(View.INVISIBLE);
        connectingAnimation.setVisibility(View.VISIBLE);
        roleText.setVisibility(View.VISIBLE);
        roleStateText.setVisibility(View.VISIBLE);
    }

    public final void initAnimations() {
        pulseAnimator = new ScaleAnimHelper();
        // The casts need gift_in and gift_out to be translate animations; any other root element
        // in the XML would throw ClassCastException here.
        giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        giftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
    }

    public final void initViews() {
        Intent intent = getIntent();
        // When the extra is absent the role defaults to 1 (receiving). Every role check in this
        // class reads this field.
        this.callRole = intent.getIntExtra("key-calling-role", 1);
        giftGroup = (LinearLayout) findViewById(R.id.ll_gift_group);
        rootLayout = (ViewGroup) findViewById(R.id.root);
        closeVideoLayout = (LinearLayout) findViewById(R.id.ll_close_video);
        closeTipText = (TextView) findViewById(R.id.tv_close_tip);
        closeVideoText = (TextView) findViewById(R.id.tv_close_video);
        closeCancelText = (TextView) findViewById(R.id.tv_close_cancel);
        closeVideoText.setOnClickListener(this);
        closeCancelText.setOnClickListener(this);
        nextOneButton = (ImageView) findViewById(R.id.img_next_one);
        // Only the caller gets the next-one button. It starts disabled, and onCountEvent enables
        // it once the wait threshold has passed.
        if (isCallingOut()) {
            nextOneButton.setVisibility(View.VISIBLE);
            nextOneButton.setEnabled(false);
            nextOneButton.setOnClickListener(this);
        } else {
            nextOneButton.setVisibility(View.GONE);
        }
        likeLayout = (RelativeLayout) findViewById(R.id.like_layout);
        likeLayout.setOnClickListener(this);
        fromPush = intent.getBooleanExtra("from", false);
        peerId = intent.getStringExtra("key-calling-peer");
        boolean isMatch = intent.getBooleanExtra("key-calling-is-match", false);
        counterText = (TextView) findViewById(R.id.text_counter);
        if (isCallingOut()) {
            counterText.setVisibility(View.VISIBLE);
        } else {
            counterText.setVisibility(View.GONE);
        }
        callRecyclerView = (NoFingerRecyclerView) findViewById(R.id.rc_call);
        callRecyclerView.setLayoutManager(new ScollLinearLayoutManager(this));
        recentAdapter = new RecentCallAdapter(recentCalls);
        recentAdapter.setOnItemClickListener(new RecentCallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

            }
        });
        callRecyclerView.setAdapter(recentAdapter);
        connectingAnimation = (LottieAnimationView) findViewById(R.id.connecting);

        LinearLayout container = (LinearLayout) findViewById(R.id.ll_live_recommend);
        this.recommendList = (RecyclerView) findViewById(R.id.rc_view);
        this.recommendList.setLayoutManager(new GridLayoutManager(this,3));
        this.recommendAdapter = new RecommendUserAdapter(this.recommendUsers);
        // Tapping a recommended user starts a new outgoing call to that user through
        // CallActivityLauncher, then ends this screen's invitation and finishes it.
        this.recommendAdapter.setOnItemClickListener(new RecommendUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                OnlineUsers.OnlineUser callRandom = recommendUsers.get(i);
                ActivityStack.hideKeyboard(CallActivity.this);
                CallActivityLauncher launcher = new CallActivityLauncher();
                launcher.setContext(CallActivity.this);
                launcher.call(callRandom.getUser_id(), Boolean.valueOf(false));
                handleCallEnd();
                finish();
            }
        });
        recommendList.setAdapter(recommendAdapter);

        this.nameText = (TextView) findViewById(R.id.tv_name);
        this.vipIcon = (ImageView) findViewById(R.id.icon_vip);
        this.posterImage = (CircleImageView) findViewById(R.id.poster_image);
        this.backgroundImage = (ImageView) findViewById(R.id.img_bg);
        this.closeButton = (ImageView) findViewById(R.id.img_close);
        this.closeButton.setOnClickListener(this);
        this.roleText = (TextView) findViewById(R.id.tv_role_call);
        this.roleStateText = (TextView) findViewById(R.id.tv_role_call_state);
        this.answerAnimation = (LottieAnimationView) findViewById(R.id.la_answer_call);
        // The callee gets the answer animation as a clickable button and no like button; the
        // caller gets the reverse. Any other role leaves both at their layout defaults.
        if (isReceivingCall()) {
            String string = getString(R.string.receiving_call);
            this.answerAnimation.setVisibility(View.VISIBLE);
            this.answerAnimation.setOnClickListener(this);
            this.likeLayout.setVisibility(View.GONE);
        } else if (isCallingOut()) {
            String string2 = getString(R.string.calling_out);
            this.answerAnimation.setVisibility(View.GONE);
            this.likeLayout.setVisibility(View.VISIBLE);
        }
        // Both pulse groups are built here and are started and stopped by onStart and onStop.
        this.animLayerTwo = new LayeredAnimator(findViewById(R.id.anim_layer_1), findViewById(R.id.anim_layer_2), findViewById(R.id.anim_layer_3));
        this.likeAnimLayer = new LayeredAnimator(findViewById(R.id.like_anim_layer_1),
                findViewById(R.id.like_anim_layer_2), findViewById(R.id.like_anim_layer_3));

        initAnimations();
    }

    public final boolean isCallingOut() {
        return this.callRole == 0;
    }

    public final MediaPlayer createRingtonePlayer() {
        return createMediaPlayer(R.raw.aigei);
    }

    /**
     * The returned player is already started and looping, and it keeps playing until stopRingtone
     * releases it.
     */
    public final MediaPlayer createMediaPlayer(int i) {
        MediaPlayer create = MediaPlayer.create(this, i);
        create.setLooping(true);
        create.start();
        return create;
    }

    public final MediaPlayer createDialTonePlayer() {
        // Uses the same raw resource as createRingtonePlayer, so both roles hear the same loop.
        return createMediaPlayer(R.raw.aigei);
    }

    /**
     * Keeps one scale pulse running at a time, shared by every gift counter.
     */
    public class ScaleAnimHelper {
        public Animator currentAnimator;

        public void playPulse(View v) {
            // Listeners are removed before the previous set is canceled, so its end callbacks do
            // not fire. A second gift during a pulse therefore restarts the pulse at 1.3.
            if (this.currentAnimator != null) {
                this.currentAnimator.removeAllListeners();
                this.currentAnimator.cancel();
                this.currentAnimator.end();
            }
            // Both axes shrink together from 1.3× to normal size over 200 ms.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1.3f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v,"scaleY",1.3f,1f);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(200);
            this.currentAnimator = animatorSet;
            animatorSet.start();
        }
    }


    /**
     * Captures the child at index i now, plays the shared out-animation on it on the UI thread,
     * and removes index i when the animation ends. Rows added in the meantime are appended at the
     * end, so they do not shift a lower index.
     */
    public final void removeGiftAt(final int i) {
        final View childAt = this.giftGroup.getChildAt(i);
        // Setting this listener on the shared giftOutAnim replaces any listener an earlier call
        // installed.
        this.giftOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
                giftGroup.removeViewAt(i);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        runOnUiThread(new Runnable() {
            public void run() {
                childAt.startAnimation(giftOutAnim);
            }
        });
    }


    /**
     * Fetches the peer profile. On success it records a video history entry, fills the header,
     * stores callUser and, depending on the role, either sends the invitation or marks the
     * incoming one active. On failure it shows a toast and finishes.
     */
    public final void loadCallerInfo(boolean z) {
        UserCache.getInstance().getPersonCenterItemAsync(peerId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 info) {
                OperationHistory history = new OperationHistory();
                // Integer.parseInt throws NumberFormatException for a non-numeric peerId, and that
                // happens before any of the header is filled.
                history.setPeerid(Integer.parseInt(peerId));
                history.setName(info.getUser_info().getNickname());
                history.setHyoptype(OperationHistory.HistoryType.video);
                history.setAvartar(info.getUser_info().getAvatar());
                history.setRecordtime(DateUtils.nowDateTime());
                HistoryStore.getInstance().insertHistory(history);
                // Image loads are skipped once the activity is finishing, so Glide is not started
                // against a screen that is going away.
                if (!CallActivity.this.isFinishing()) {
                    Glide.with(CallActivity.this)
                            .load(info.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                            .into(backgroundImage);
                    Glide.with(CallActivity.this)
                            .load(info.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                            .into(posterImage);
                }
                nameText.setText(info.getUser_info().getNickname());
                // The close panel's tip uses the finish_video_chat format filled with the peer's
                // nickname.
                closeTipText.setText(String.format(Locale.getDefault(), getString(R.string.finish_video_chat),info.getUser_info().getNickname()));
                if (info.getUser_info().getIs_vip() == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                } else {
                    vipIcon.setVisibility(View.INVISIBLE);
                }
                // From here on startCallWithInvitation can answer, because it checks this field
                // for null.
                callUser = info;
                if (isReceivingCall()) {
                    String string = getString(R.string.receiving_call);
                    roleText.setText(String.format(Locale.getDefault(), string,callUser.getUser_info().getNickname()));
                } else if (isCallingOut()) {
                    String string2 = getString(R.string.calling_out);
                    roleText.setText(String.format(Locale.getDefault(), string2,callUser.getUser_info().getNickname()));
                }
                if (isCallingOut()) {

                    // The outgoing invitation is sent here; startVideoCall sets localInviteSent
                    // before it sends.
                    startVideoCall(new ResultCallback<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            // Error code 420 takes the preload-or-VIP path below. Any other code
                            // shows its description and checks the wallet.
                            if (errorInfo.getErrorCode() == 420) {
                                preloadPending = true;
                                if (HiyouApplication.getAppContext() != null && HiyouApplication.getInstance() != null) {
                                    HiyouApplication.getInstance().post(new Runnable() {
                                        public void run() {
                                            String url = app.core.base.logic.service.cache.UserCache.getInstance().getCurrentVideoUrl();
                                            // The video is preloaded and played only when
                                            // canWatchVideo is false for this peer's user id and a
                                            // non-empty current URL exists. Otherwise a VIP popup
                                            // opens after 3 s.
                                            if (!app.core.base.logic.service.cache.UserCache.getInstance().canWatchVideo(callUser.getUser_info().getUser_id()) && url != null && url.length() > 0) {
                                                PreloadManager.getInstance(CallActivity.this).addTask(url, 0, new io.agora.rtm.ResultCallback<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        try {
                                                            EventTracker.getInstance().logEvent("call_has_video_cache", null, null);
                                                            // After a successful preload the screen waits 7000
                                                            // ms; after a failed one it posts at once. Both then
                                                            // call the four-argument startVideoCall with peerId
                                                            // for two arguments and 3, stop the sound and
                                                            // finish.
                                                            nameText.postDelayed(new Runnable() {
                                                                public void run() {
                                                                    if (!CallActivity.this.isFinishing()) {
                                                                        startVideoCall("", peerId, peerId, 3);
                                                                        stopRingtone();
                                                                        finish();
                                                                    }
                                                                }
                                                            }, 7000);
                                                        } catch (Exception e) {
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {
                                                        try {
                                                            EventTracker.getInstance().logEvent("call_no_video_cache", null, null);
                                                            HiyouApplication.getInstance().post(new Runnable() {
                                                                public void run() {
                                                                    if (!CallActivity.this.isFinishing()) {
                                                                        startVideoCall("", peerId, peerId, 3);
                                                                        stopRingtone();
                                                                        finish();
                                                                    }
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                });

                                            } else {
                                                EventTracker.getInstance().logEvent("call_no_video", null, null);
                                                // After 3 s the VIP popup opens under code 2048 and
                                                // the sound stops, but the screen stays open. Its
                                                // result makes onActivityResult open the close
                                                // panel, because rechargePending is false.
                                                nameText.postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (!CallActivity.this.isFinishing()) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("start_act_data_two", "Only VIP Users Can Make More Video Call");
                                                            PopActivityGray.startPopActivityForResultWithBundle(CallActivity.this, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                                                            stopRingtone();
                                                        }
                                                    }
                                                }, 3000);
                                            }
                                        }
                                    });

                                }
                            } else {
                                ToastUtils.show(errorInfo.getErrorDescription(), 4);

                                // Only the diamond balance is checked. For example, 9 diamonds
                                // opens the recharge popup and 10 does not.
                                app.core.base.logic.service.cache.UserCache.getInstance().fetchUserAssets(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<Wallet>() {
                                    @Override
                                    public void onFailure(RtmError error) {
                                    }

                                    @Override
                                    public void onSuccess(Wallet wallet) {
                                        if (wallet.getDiamond() < 10) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("start_act_data_two", "Only sufficient balance can make More Video Call");
                                            PopActivityGray.startPopActivityForResultWithBundle(
                                                    CallActivity.this,
                                                    PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                                        }
                                    }
                                });

                            }
                        }
                    });
                } else if (isReceivingCall()) {

                    // The callee sends no invitation here. Marking the incoming one active lets
                    // handleCallEnd decline it later.
                    remoteInviteActive = true;
                }
            }

            @Override
            public void onFailure(RtmError error) {
                // finish also stops the sound and vibration, so a failed profile load leaves
                // nothing ringing.
                ToastUtils.show("Bad Net, please check your net state", 4);
                finish();
            }
        });
    }

    /**
     * Role 1 gets the ringtone and role 0 gets the dial tone; any other role returns with neither
     * sound nor vibration.
     */
    public final void startRingtone() {
        if (isReceivingCall()) {
            this.ringtonePlayer = createRingtonePlayer();
        } else if (!isCallingOut()) {
            return;
        } else {
            this.ringtonePlayer = createDialTonePlayer();
        }
        startVibration();
    }

    public final void startVibration() {
        // getSystemService can return null here, and vibration is then skipped.
        this.vibrator = (Vibrator) HiyouApplication.getAppContext().getSystemService("vibrator");
        // The pattern waits 300 ms and then vibrates 300 ms. Repeat index 0 loops the whole
        // pattern until stopVibration cancels it.
        long[] pattern = {300, 300};
        if (this.vibrator != null) {
            this.vibrator.vibrate(pattern, 0);
        }
    }

    /**
     * Results are appended, not replaced. Each successful response also starts another 5-second
     * scroll loop.
     */
    public final void loadRecentCalls() {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_RECENTCALL), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String value) {
                ArrayList<CallBanner> recentCallList = ResponseParser.getRecentCallList(value);
                if (recentCallList != null) {
                    recentCalls.addAll(recentCallList);
                    recentAdapter.notifyDataSetChanged();
                    scheduleGiftScroll();
                }
            }
        });
    }

    public final void showCloseVideoPanel() {
        // If the panel is already up, a second tap only shakes it.
        if (closeVideoLayout.getVisibility() == View.VISIBLE) {
            closeVideoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }
        // The delayed transition animates the panel rising to a 40 dp bottom margin, while the
        // connecting animation and the role texts become invisible to make room.
        TransitionManager.beginDelayedTransition(rootLayout);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.closeVideoLayout.getLayoutParams();
        layoutParams.bottomMargin = DeviceInfo.dpToPx(40.0f);
        this.closeVideoLayout.setLayoutParams(layoutParams);
        this.closeVideoLayout.setVisibility(View.VISIBLE);
        this.connectingAnimation.setVisibility(View.INVISIBLE);
        this.roleText.setVisibility(View.INVISIBLE);
        this.roleStateText.setVisibility(View.INVISIBLE);
    }


    /**
     * The field is cleared after cancel, so later calls do nothing.
     */
    public final void stopVibration() {
        if (this.vibrator != null) {
            this.vibrator.cancel();
            this.vibrator = null;
        }
    }

    /**
     * Every 5000 ms the list moves forward one item. With 3 items the position goes 0, 1, 2, and
     * at 2 (2 + 1 == 3) it jumps back to 0 without smooth scrolling. With an empty list neither
     * branch runs. The runnable reposts itself in every case, so the loop keeps polling.
     */
    public final void scheduleGiftScroll() {
        callRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollPosition + 1 < recentCalls.size()) {
                    scrollPosition++;
                    callRecyclerView.smoothScrollToPosition(scrollPosition);
                } else if (scrollPosition + 1 == recentCalls.size()) {
                    callRecyclerView.scrollToPosition(0);
                    scrollPosition = 0;


                }
                scheduleGiftScroll();

            }
        }, 5000);
    }

    /**
     * Vibration is always cancelled. The player is stopped, released and set to null only while it
     * is playing, so repeated calls are no-ops.
     */
    public void stopRingtone() {
        stopVibration();
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * If a "banana" row exists, its timestamp is refreshed, its counter goes up by one (for
     * example "x2" becomes "x3") and the counter pulses. Otherwise a new row is added.
     */
    public final void showGiftAnimation() {
        final View viewWithTag = giftGroup.findViewWithTag("banana");
        if (viewWithTag == null) {
            // With three or more rows, the older of the first two (the one with the smaller
            // timestamp tag) slides out before the new row is added.
            if (giftGroup.getChildCount() >= 3) {
                if (((Long) ((ImageView) giftGroup.getChildAt(0).findViewById(R.id.iv_gift)).getTag()).longValue() > ((Long) ((ImageView) giftGroup.getChildAt(1).findViewById(R.id.iv_gift)).getTag()).longValue()) {
                    removeGiftAt(1);
                } else {
                    removeGiftAt(0);
                }
            }
            View createGiftView = createGiftView();
            giftGroup.addView(createGiftView);
            createGiftView.startAnimation(this.giftInAnim);
            final MagicTextView giftNum = createGiftView.findViewById(R.id.mtv_giftNum);
            // The pulse on the new counter waits until the slide-in has finished.
            this.giftInAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pulseAnimator.playPulse(giftNum);
                }
            });
            return;
        }
        ((ImageView) viewWithTag.findViewById(R.id.iv_gift)).setTag(Long.valueOf(System.currentTimeMillis()));
        MagicTextView counterText = viewWithTag.findViewById(R.id.mtv_giftNum);
        // The count is stored as an Integer tag beside the text, so it can be read back without
        // parsing "xN".
        int intValue = ((Integer) counterText.getTag()).intValue() + 1;
        counterText.setText("x" + intValue);
        counterText.setTag(Integer.valueOf(intValue));
        pulseAnimator.playPulse(counterText);

    }

    public final void loadRecommendUsers() {
        ApiRequest request = new ApiRequest();
        // The request carries no parameters. On success the list is appended to the displayed
        // users and replaces the cached copy.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_PROMOTE), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String value) {
                OnlineUsers recommendUserList = ResponseParser.getRecommendUserList(value);
                if (recommendUserList != null) {
                    recommendUsers.addAll(recommendUserList.getUser());
                    recommendAdapter.notifyDataSetChanged();
                    cachedRecommendUsers.clear();
                    cachedRecommendUsers.addAll(recommendUserList.getUser());
                }
            }
        });


    }

    /**
     * The flag is set before the request, so startCallActivity is suppressed from the start of
     * the invitation.
     */
    public final void startVideoCall(ResultCallback<Void> resultCallback) {
        localInviteSent = true;
        sendInvitation(peerId, this.channelName, resultCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_calling;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // All popups in this class use 2048. Results from other popups open the close panel; the
        // like button's recharge popup does not, because rechargePending is true. The flag is
        // reset in both cases.
        if (requestCode == 2048) {
            if (!rechargePending) {
                showCloseVideoPanel();
            }
            rechargePending = false;

        }
    }

    @Override
    public void onClick(View view) {

        // The base click handling runs first; this method itself handles only the like button.
        super.onClick(view);

        if (view.getId() == R.id.like_layout) {
            AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                @Override
                public void onSuccess(AppConfig appConfig) {
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onFailure(RtmError error) {}

                        @Override
                        public void onSuccess(User user) {
                            // A recharge popup opens unless the user is a pay user (is_pay_user 2)
                            // and the payment model is 1 or 4.
                            if (user.getIs_pay_user() != 2 || (appConfig.getPayment_model() != 1 && appConfig.getPayment_model() != 4)) {
                                rechargePending = true;
                                PopActivityGray.startPopActivityForResultWithBundle(
                                        CallActivity.this,
                                        PopActivityGray.PopType.RechargeVIP, null, 2048);
                            } else if (user.getDiamond() - 10 < appConfig.getStart_call_fee() || user.getDiamond() < 10) {
                                rechargePending = true;
                                PopActivityGray.startPopActivityForResultWithBundle(
                                        CallActivity.this,
                                        PopActivityGray.PopType.RechargeVIP, null, 2048);
                            } else {
                                ApiRequest request = new ApiRequest();
                                request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
                                request.addParam("to_user", peerId);
                                // The gift id and source are fixed values sent with every like.
                                request.addParam("gift_id", "25");
                                request.addParam("source", "1");
                                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), request, new BaseCallback() {
                                    @Override
                                    public void onError(int code, String e) {
                                        super.onError(code, e);
                                        ToastUtils.show(e, 2);
                                    }

                                    @Override
                                    public void success(String value) {
                                        // On success the gift row animates and the cached user is
                                        // refreshed, so the balance includes the spent diamonds.
                                        showGiftAnimation();
                                        UserCache.getInstance().refreshUserInfo();

                                    }

                                    @Override
                                    public void onFinshed() {
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onFailure(RtmError error) {
                    // If the config fetch fails, the like is dropped with a toast and nothing is
                    // sent.
                    ToastUtils.show("Bad network, please check your internet", 4);
                }
            });

        }
    }

    /**
     * Each TickEvent is treated as one tick. In the receiving role the call ends after 6 ticks.
     * Events arrive only between onResume and onPause, so ticks stop while the screen is in the
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        if (isReceivingCall()) {
            this.ringTicks++;
            // The config fetch below still runs for the tick on which the screen finishes.
            if (ringTicks >= 6) {
                ringTicks = 0;
                handleCallEnd();
                finish();
            }
        }
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                int i;
                if (config == null) {
                    // The wait threshold falls back to 20 when the config is null.
                    i = 20;
                } else {
                    i = config.getCall_transfer_wait2();
                }

                // The counter goes up inside the callback, so a tick whose config fetch fails is
                // not counted.
                waitSeconds++;
                String substring = "";

                // The loop adds waitSeconds % 3 + 1 dots. For example 1 gives "..", 2 gives "..."
                // and 3 gives ".".
                for (int i1 = 0; i1 <= waitSeconds % 3; i1++) {
                    substring += ".";
                }
                roleStateText.setText(substring);

                // With a threshold of 20, the next-one button becomes enabled when waitSeconds
                // reaches 21.
                nextOneButton.setEnabled(waitSeconds > i);

                if (waitSeconds > i) {
                    counterText.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                } else if (CallActivity.this.isCallingOut()) {
                    closeButton.setVisibility(View.GONE);
                    counterText.setVisibility(View.VISIBLE);
                    // While the caller waits, the close button is hidden and the counter shows the
                    // seconds left. With threshold 20 and waitSeconds 5 it shows "15".
                    counterText.setText(i - waitSeconds + "");
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String content) {
        // The base class handles the acceptance first; then the flag is cleared and the screen
        // goes silent and finishes.
        super.onLocalInvitationAccepted(localInvitation, content);
        localInviteSent = false;
        stopRingtone();
        finish();
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String messgage) {
        // Refusal does not call the base class. The flag is cleared, the heartbeat is resumed and
        // the screen finishes.
        localInviteSent = false;
        HeartbeatManager.getInstance().resume();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the register call in onResume. EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationAccepted(remoteInvitation);
        // Cleared after the base class handles the acceptance; finish then stops the sound.
        remoteInviteActive = false;
        finish();
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        remoteInviteActive = false;
        // The caller withdrew the invitation. The flag is cleared, the heartbeat resumes and the
        // screen finishes without calling the base class.
        HeartbeatManager.getInstance().resume();
        finish();
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // While this screen is open, every new incoming invitation is declined.
        declineCall(remoteInvitation);
        Log.i(LOG_TAG, "Ignore remote invitation from " + remoteInvitation.getCallerId() + " while in calling");
    }

    /**
     * Subscribing only while resumed limits TickEvent ticks to the time the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pulse layers run only while the screen is visible. Their started guard stops a
        // repeated onStart from restarting them.
        this.animLayerTwo.startAnimations();
        this.likeAnimLayer.startAnimations();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.animLayerTwo.stopAnimations();
        this.likeAnimLayer.stopAnimations();
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                showCloseVideoPanel();
                return;
            case R.id.img_next_one:
                // Asks the server for another online anchor to call instead of the current peer.
                requestOnlineAnchor(this.peerId, new BaseCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void success(String value) {
                        ArrayList<String> onlineAnchorList = ResponseParser.getOnlineAnchor(value);
                        // Only the first anchor is used. A null or empty list leaves the current
                        // call ringing.
                        if (onlineAnchorList != null && onlineAnchorList.size() > 0) {
                            waitSeconds = 0;
                            AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {

                                @Override
                                public void onFailure(RtmError error) {

                                }

                                @Override
                                public void onSuccess(AppConfig o_) {
                                    // The current invitation is ended before peerId is replaced,
                                    // so the cancellation goes to the old peer. loadCallerInfo
                                    // then invites the new one.
                                    handleCallEnd();
                                    peerId = onlineAnchorList.get(0);
                                    loadCallerInfo(o_.getPayment_model() == 1 || o_.getPayment_model() == 4);
                                }
                            });


                        }
                    }
                });
                return;
            case R.id.la_answer_call:
                // The answer tap acts only after the config loads; if the fetch fails, the tap is
                // ignored.
                AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig config) {
                        startCallWithInvitation(config.getPayment_model() == 1 || config.getPayment_model() == 4);
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                return;
            case R.id.tv_close_cancel:
                // Ends the pending invitation and hides the panel. For the caller, a recharge
                // popup follows on the next frame, showing the calling-out text with the peer's
                // nickname or a fallback line. Its result reopens the close panel through
                // onActivityResult.
                handleCallEnd();
                hideCloseVideoPanel();
                if (isCallingOut()) {
                    nameText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!CallActivity.this.isFinishing()) {
                                String format = getString(R.string.calling_out);
                                Bundle bundle = new Bundle();
                                bundle.putString("start_act_data_two",
                                        callUser != null ? String.format(Locale.getDefault(), format,
                                                callUser.getUser_info().getNickname()) : "You are the best one");
                                PopActivityGray.startPopActivityForResultWithBundle(
                                        CallActivity.this,
                                        PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                                stopRingtone();
                            }
                        }
                    });
                }
                return;
            case R.id.tv_close_video:
                // If no MainActivity is on the stack, one is started so the user has a screen to
                // land on after this one finishes.
                if (!ActivityStack.hasMainActivity()) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                handleCallEnd();
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Drives three views as expanding, fading rings. Each view gets its own animation set, built
     * once in the constructor.
     */
    public class LayeredAnimator {
        public boolean started;
        public View firstLayer;
        public View secondLayer;
        public View thirdLayer;
        public Animation firstAnim;
        public Animation secondAnim;
        public Animation thirdAnim;

        public LayeredAnimator(View first, View second, View third) {
            this.firstLayer = first;
            this.secondLayer = second;
            this.thirdLayer = third;
            // Start offsets of 0, 1000 and 2000 ms against a 3000 ms duration stagger the three
            // layers by a third of a cycle.
            firstAnim = createLayerAnimation(0);
            secondAnim = createLayerAnimation(1000);
            thirdAnim = createLayerAnimation(2000);
        }

        public final AnimationSet createLayerAnimation(int i) {
            AnimationSet set = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(3000);
            long j = (long)i;
            alphaAnimation.setStartOffset(j);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setFillAfter(true);
            // Scales from 1.0 to 1.3 around the view's centre (type 1 is RELATIVE_TO_SELF with
            // pivot 0.5). Together with alpha falling from 1 to 0, each layer grows and fades
            // every 3000 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(3000);
            scaleAnimation.setStartOffset(j);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setFillAfter(true);
            set.addAnimation(alphaAnimation);
            set.addAnimation(scaleAnimation);
            return set;
        }

        public void startAnimations() {
            // The guard stops repeated starts from restarting layers that are already running.
            if (!started) {
                started = true;
                firstLayer.setVisibility(View.VISIBLE);
                secondLayer.setVisibility(View.VISIBLE);
                thirdLayer.setVisibility(View.VISIBLE);
                firstLayer.startAnimation(firstAnim);
                secondLayer.startAnimation(secondAnim);
                thirdLayer.startAnimation(thirdAnim);
            }
        }

        /**
         * Clears the animations and hides the layers; a later startAnimations shows and starts
         * them again.
         */
        public void stopAnimations() {
            started = false;
            firstLayer.clearAnimation();
            secondLayer.clearAnimation();
            thirdLayer.clearAnimation();
            firstLayer.setVisibility(View.GONE);
            secondLayer.setVisibility(View.GONE);
            thirdLayer.setVisibility(View.GONE);
        }
    }
}
