/*
 * Video controller for the strategy player. It adds a loading animation and a stop button to the
 * gesture controller and passes certain play states on to the hosting activity. showTitle installs
 * the completion, error, title bar, bottom control and gesture overlays, with the given title on
 * the title bar. onPlayStateChanged lets the superclass dispatch first, then shows the loading
 * view and stop button only while preparing or buffering. On the prepared and completed states it
 * calls the activity as a VideoStrategyActivity. A back press in full screen only leaves full
 * screen.
 */
package app.player.ui.strategy;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

import app.adjust.tracking.EventTracker;
import app.client.main.module.business.player.strategy.title.CompleteView;
import app.client.main.module.business.player.strategy.title.ErrorView;
import app.client.main.module.business.player.strategy.title.GestureView;
import app.player.title.TitleBarView;
import app.client.main.module.business.player.strategy.title.VodControlView;

import xyz.doikki.videoplayer.util.PlayerUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;

public class StrategyVideoController extends GestureVideoController implements View.OnClickListener {

    public LottieAnimationView loadingView;

    public ImageView stopButton;

    public StrategyVideoController(Context context) {
        this(context, null);
    }

    public StrategyVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrategyVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        super.initView();
        setAdaptCutout(true);
        loadingView = findViewById(R.id.player_progress);
        stopButton = findViewById(R.id.stop);
        // The stop button calls the activity's onStopClicked only while the host activity is still
        // present and not finishing.
        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    ((VideoStrategyActivity) activity).onStopClicked();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_layout_strategy_video_controller;
    }

    /**
     * This controller ignores lock changes.
     */
    @Override
    public void onLockStateChanged(boolean isLock) {

    }

    @Override
    public boolean onBackPressed() {
        // In full screen, a back press only leaves full screen and is reported as handled;
        // otherwise the superclass decides.
        if (mControlWrapper.isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Each call creates a new set of components, and the title is set on the title bar before it
     * is added. setCanChangePosition(false) is applied last.
     */
    public void showTitle(String title) {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        TitleBarView titleBarView = new TitleBarView(getContext());
        titleBarView.setTitle(title);
        addControlComponent(completeView,errorView,titleBarView);
        addControlComponent(new VodControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(false);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Preparing and buffering show the loading animation and stop button. Every other listed
        // state hides both, and states not listed, such as start-abort, leave them unchanged.
        switch (playState) {
            case VideoView.STATE_PLAYING:
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                loadingView.setVisibility(VISIBLE);
                stopButton.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PAUSED:
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARED:
                try {
                    // The prepared event is logged before the activity is called. An exception in
                    // either step is logged under a separate event name with its text, and the
                    // loading view is still hidden afterwards.
                    EventTracker.getInstance().logEvent("strategy_play_prepared", null, null);
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        ((VideoStrategyActivity) activity).answerVideoCall();
                    }
                }catch (Exception e){
                    EventTracker.getInstance().logEvent("strategy_play_prepared_exception", e.toString(), null);
                }
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                stopButton.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                try {
                    // Exceptions from the cast or from cancelInvitation are dropped, so the views
                    // below are still hidden.
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        ((VideoStrategyActivity) activity).cancelInvitation();
                    }
                }catch (Exception e){

                }
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                loadingView.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // Returning to normal mode resets the controller to fill its parent in both directions.
        if (playerState == VideoView.PLAYER_NORMAL) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isShowing, Animation anim) {

    }

    /**
     * Returning true without calling the superclass consumes double taps and skips the superclass
     * handling.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
