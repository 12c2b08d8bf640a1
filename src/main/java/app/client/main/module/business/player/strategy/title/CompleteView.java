/*
 * Player overlay shown when playback completes, with replay, next and leave-full-screen buttons.
 * The player calls onPlayStateChanged and onPlayerStateChanged: the first shows the view only in
 * the completed state, and the second shows the stop button only in full screen. The next and stop
 * buttons look up the hosting activity and call it as a VideoStrategyActivity. Replay goes through
 * the ControlWrapper stored by attach.
 */
package app.client.main.module.business.player.strategy.title;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.IControlComponent;

import xyz.doikki.videoplayer.util.PlayerUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;

public class CompleteView extends FrameLayout implements IControlComponent {

    public ControlWrapper controlWrapper;
    public ImageView stopFullscreen;

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_strategy_video_complete_view, this, true);
        // Replay uses controlWrapper, so attach must have run before this button is tapped.
        findViewById(R.id.tv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.replay(true);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the lookup or the cast is swallowed, so a tap under a
                // different host activity does nothing.
                try {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        ((VideoStrategyActivity) activity).onNextClicked();
                    }
                }catch (Exception e){
                }
            }
        });
        stopFullscreen = findViewById(R.id.stop_fullscreen);
        stopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    ((VideoStrategyActivity) activity).onStopClicked();
                }
            }
        });
        // A clickable overlay consumes touches, so taps don't reach the views beneath it.
        setClickable(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // On completion the stop button is shown even in normal screen mode. Any other play state
        // hides the whole overlay.
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            stopFullscreen.setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int screenState) {
        // Screen states other than full screen and normal leave the stop button as it was.
        if (screenState == VideoView.PLAYER_FULL_SCREEN) {
            stopFullscreen.setVisibility(VISIBLE);
        } else if (screenState == VideoView.PLAYER_NORMAL) {
            stopFullscreen.setVisibility(GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isShowing, Animation anim) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

}
