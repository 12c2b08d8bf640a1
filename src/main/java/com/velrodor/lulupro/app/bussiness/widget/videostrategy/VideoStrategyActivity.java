/*
 * Plays a strategy video full screen while an outgoing call invitation is pending, and turns the
 * viewer's choices into invitation requests. initView rebuilds the invitation from intent extras.
 * With no cached video url it cancels at once; otherwise it loads the user and starts the
 * preloaded url under a StrategyVideoController that shows the diamond count. answeredChannels and
 * cancelledChannels make answering and cancelling happen at most once per channel id, across
 * finish, onBackPressed, cancelInvitation and answerVideoCall. Two UserCache classes are used: the
 * imported one loads the user, and the fully qualified one holds the video url.
 */
package com.velrodor.lulupro.app.bussiness.widget.videostrategy;
import xyz.doikki.videoplayer.player.VideoView;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import app.activity.stack.ActivityStack;
import app.adjust.tracking.EventTracker;
import app.call.telecom.connection.CallActivityLauncher;
import app.crypto.ToastUtils;
import app.crypto.preload.PreloadController;
import app.data.cache.UserCache;
import app.player.title.BasePresenterActivity;
import app.player.ui.strategy.StrategyVideoController;


import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.graphics.Color;

import com.lib.hiyourtm.Vos.LocalInvocationImpl;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.call.manager.CallManager;
import com.lib.hiyourtm.client.ErrorInfo;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.CallActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

public class VideoStrategyActivity extends BasePresenterActivity<VideoView> {
    public StrategyVideoController videoController;
    public LocalInvocationImpl invitation;
    /**
     * Each channel id is added before its request is sent, so a repeat tap or a second exit path
     * sends nothing more for that channel.
     */
    public ArrayList<String> answeredChannels = new ArrayList();
    public ArrayList<String> cancelledChannels = new ArrayList();
    public PreloadController preloadController;

    public HiyouApplication getAppInstance() {
        return (HiyouApplication)this.getApplication();
    }

    @Override
    public CallManager getCallManager() {
        return this.getAppInstance().getCallManager();
    }

    @Override
    public void finish() {
        // The invitation is cancelled on the way out unless its channel was already cancelled or
        // accepted. Because the channel is recorded first, a failed cancel is not retried; only
        // its error description is shown.
        if (!this.cancelledChannels.contains(this.invitation.getChannelId())) {
            this.cancelledChannels.add(this.invitation.getChannelId());
            if (callManager != null && this.invitation != null) {
                callManager.cancelLocalInvitation(this.invitation, new ResultCallback<Void>() {
                    public void onSuccess(Void aVoid) {
                    }

                    public void onFailure(ErrorInfo errorInfo) {
                        ToastUtils.show(errorInfo.getErrorDescription(), 4);
                    }
                });
            }
        }

        super.finish();
    }

    @Override
    public View getContentView() {
        // The VideoView is both the presenter and the whole content view, and cutout mode is set
        // before it is returned.
        this.presenter = new VideoView(this);
        this.setCutoutMode();
        return this.presenter;
    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Immersive sticky mode with the navigation bar hidden
            int option = 5890;
            this.getWindow().getDecorView().setSystemUiVisibility(option);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        Intent intent = this.getIntent();
        // All three extras feed the invitation, and later requests and refuseCall's hang-up act on
        // it.
        String channelId = intent.getStringExtra("key-calling-channel");
        String peer = intent.getStringExtra("key-calling-peer");
        String callId = intent.getStringExtra("key-calling-id");
        this.invitation = new LocalInvocationImpl();
        this.invitation.setCallId(callId);
        this.invitation.setChannelId(channelId);
        this.invitation.setCalleeId(peer);
        this.preloadController = PreloadController.getInstance(this);

        // With no cached url, the event is logged and the invitation is cancelled straight away,
        // without any video.
        if(app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue() == null){
            EventTracker.getInstance().logEvent("strategy_no_video", null, null);
            this.cancelInvitation();
        } else {
            // Playback only starts once the user loads; on failure only an event is logged and no
            // url is set.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User responseInfo) {
                    String url = preloadController.getPlayUrl(app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue());
                    presenter.setUrl(url);
                    videoController = new StrategyVideoController(VideoStrategyActivity.this);
                    videoController.showTitle("" + responseInfo.getDiamond());
                    videoController.setEnableInNormal(true);
                    presenter.setVideoController(videoController);
                    presenter.start();

                    // After starting, the used url is cleared and another paid video is fetched.
                    // onNextClicked plays that one if it has arrived.
                    app.core.base.logic.service.cache.UserCache.getInstance().clearVideoUrl();
                    app.core.base.logic.service.cache.UserCache.getInstance().fetchPayVideo(true, null);
                    EventTracker.getInstance().logEvent("strategy_start_play", null, null);

                }

                @Override
                public void onFailure(RtmError e) {
                    EventTracker.getInstance().logEvent("strategy_start_play_fail", null, null);
                }
            });
        }
    }

    public void cancelInvitation() {
        // The channel is recorded before the null check. So when callManager or the invitation is
        // missing, the finish in the else branch skips a second cancel. On the normal path the
        // screen stays open after the request.
        if(this.cancelledChannels.contains(this.invitation.getChannelId())){
            return;
        }
        this.cancelledChannels.add(this.invitation.getChannelId());
         if(callManager != null && this.invitation != null){
             callManager.cancelLocalInvitation(this.invitation, new ResultCallback<Void>() {
                 public void onSuccess(Void aVoid) {
                 }

                 public void onFailure(ErrorInfo errorInfo) {
                     ToastUtils.show(errorInfo.getErrorDescription(), 4);
                 }
             });
         }else {
             this.finish();
         }
    }

    public void answerVideoCall() {
        // The start event is logged on every tap, before the guard.
        EventTracker.getInstance().logEvent("strategy_answer_video_start", null, null);
        if(this.answeredChannels.contains(this.invitation.getChannelId())){
            return;
        }

        // The channel is recorded even when callManager is null, so a later tap sends no answer
        // either.
        this.answeredChannels.add(this.invitation.getChannelId());
        if(callManager != null && this.invitation != null){
            EventTracker.getInstance().logEvent("strategy_answer_video_begin", null, null);
            callManager.videoLocalInvitation(this.invitation, new ResultCallback<Void>() {
                public void onSuccess(Void aVoid) {
                    EventTracker.getInstance().logEvent("strategy_answer_video_suc", null, null);
                }

                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtils.show(errorInfo.getErrorDescription(), 4);
                    EventTracker.getInstance().logEvent("strategy_answer_video_fail", errorInfo.getErrorDescription(), null);
                }
            });
        }
    }

    /**
     * The peer took the call, which goes on in the video screen: the ringing screen under this one
     * closes as its own handler would close it, and this one closes with the call left standing.
     */
    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String content) {
        super.onLocalInvitationAccepted(localInvitation, content);
        // Recording the channel here makes the finish below skip cancelLocalInvitation.
        this.cancelledChannels.add(this.invitation.getChannelId());
        ActivityStack.finish(CallActivity.class.getName());
        this.finish();
    }

    public void showLeaveConfirm() {
        String tip = "Are you sure you want to close???";
        Bundle bundle = new Bundle();
        bundle.putString("start_act_data_one", tip);
        // Request code 2049 pairs with onActivityResult, where result code 4098 leads to
        // onBackPressed.
        PopActivityGray.startPopActivityForResultWithBundle(this, PopActivityGray.PopType.LeaveConfirm, bundle, 2049);
    }

    public void refuseCall() {
        CallActivityLauncher launcher = new CallActivityLauncher();
        launcher.attach(this);
        // After the hang-up, finish also cancels the invitation unless its channel is already
        // recorded.
        launcher.hangUp(this.invitation.getCalleeId(), false);
        this.finish();
    }

    /** Next on the video's controls: plays the strategy video fetched for later, if one came. */
    public void onNextClicked() {
        String next = app.core.base.logic.service.cache.UserCache.getInstance().getVideoPlayUrlValue();
        if (next == null) {
            return;
        }
        // The current playback is released before the new url is set. The url is then cleared and
        // another is fetched, with the same pair of calls initView makes after its first start.
        presenter.release();
        presenter.setUrl(preloadController.getPlayUrl(next));
        presenter.start();
        app.core.base.logic.service.cache.UserCache.getInstance().clearVideoUrl();
        app.core.base.logic.service.cache.UserCache.getInstance().fetchPayVideo(true, null);
    }

    /** The completed video's stop-full-screen button: back to the portrait player. */
    public void onStopClicked() {
        if (presenter.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            presenter.stopFullScreen();
        }
    }

    public void openRecharge() {
        Intent intent = new Intent();
        intent.setClass(this, RechargeDiamondActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the leave-confirm result closes the screen, through the same cancel-then-back path
        // as the back key.
        if (requestCode == 2049 && resultCode == 4098) {
            this.onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        // This uses the same guard as finish; if the base class then finishes, finish finds the
        // channel recorded and sends no second cancel.
        if (!this.cancelledChannels.contains(this.invitation.getChannelId())) {
            this.cancelledChannels.add(this.invitation.getChannelId());
            if (callManager != null && this.invitation != null) {
                callManager.cancelLocalInvitation(this.invitation, new ResultCallback<Void>() {
                    public void onSuccess(Void aVoid) {
                    }

                    public void onFailure(ErrorInfo errorInfo) {
                        ToastUtils.show(errorInfo.getErrorDescription(), 4);
                    }
                });
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The same system UI flags set in initView are applied again each time the window regains
        // focus. This check is for KitKat, while initView's is for Lollipop.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(5890);
        }

    }

    public final void setCutoutMode() {
        // The cutout attribute is only written on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = 1;
            this.getWindow().setAttributes(lp);
        }

    }
}
