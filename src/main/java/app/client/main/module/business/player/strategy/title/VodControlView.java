/*
 * Bottom control bar for on-demand playback: a seek bar, remaining-time text, and a thin progress
 * line that stands in while the controls are hidden. onPlayStateChanged shows the view only while
 * playing and resets both bars on idle or completion. onVisibilityChanged swaps between the full
 * bar and the thin line as the controls show or hide. setProgress maps position and buffer
 * percentage onto both bars, and onPlayerStateChanged pads them around a display cutout.
 * showBottomProgress decides whether the thin line takes the place of the hidden bar.
 */
package app.client.main.module.business.player.strategy.title;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.IControlComponent;

import xyz.doikki.videoplayer.util.PlayerUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.component.NoTouchSeekBar;

public class VodControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ControlWrapper controlWrapper;

    public LinearLayout bottomContainer;
    public NoTouchSeekBar seekBar;
    public TextView totalTime;
    public ProgressBar bottomProgress;

    /**
     * When true, setProgress returns at once and leaves the bars as they are.
     */
    public boolean isSeeking;

    public boolean showBottomProgress = true;

    public VodControlView(Context context) {
        super(context);
        setVisibility(GONE);
        // getLayoutId runs inside this constructor, so an override runs before any subclass fields
        // are initialised.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTime = findViewById(R.id.total_time);
        TextView next = findViewById(R.id.tv_next);
        bottomProgress = findViewById(R.id.bottom_progress);
        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        ((VideoStrategyActivity) activity).onNextClicked();
                    }
                }catch (Exception e){

                }
            }
        });
        // On API 22 and below, the seek bar's height is switched to wrap_content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Idle and completed also zero both primary and secondary progress, so a new video
            // starts from an empty bar.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                // With the thin line enabled, the full bar is shown if the controller is showing
                // its controls, and the thin line is shown if it is not. Without the thin line,
                // the full bar is hidden.
                if (showBottomProgress) {
                    if (controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                controlWrapper.startProgress();
                break;
            // Paused and buffering are not listed, so the view keeps its current visibility in
            // those states.
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Nothing changes when there is no host activity or no cutout.
        if (activity == null || !controlWrapper.hasCutout()) {
            return;
        }
        int orientation = activity.getRequestedOrientation();
        int cutoutHeight = controlWrapper.getCutoutHeight();
        // Padding goes on the side the cutout faces. With a cutout height of 80 px, landscape pads
        // 80 on the left and reverse landscape pads 80 on the right. Portrait clears the padding,
        // and other orientations leave it as it was.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            bottomContainer.setPadding(0, 0, 0, 0);
            bottomProgress.setPadding(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            bottomProgress.setPadding(0, 0, cutoutHeight, 0);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isShowing, Animation anim) {
        if (isShowing) {
            bottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (showBottomProgress) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            // The thin line fades in over 300 ms as the full bar goes away.
            if (showBottomProgress) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar as if the controls were hidden, and unlocking shows it again, both
        // without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isSeeking) {
            return;
        }
        if (seekBar != null) {
            // A zero or negative duration disables the seek bar and leaves both primary progress
            // values untouched. Otherwise progress is position divided by duration, scaled to the
            // seek bar's max: position 30000 of 120000 with a max of 1000 gives 250, and the thin
            // line gets the same value.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int progress = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(progress);
                bottomProgress.setProgress(progress);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // The buffered percent is multiplied by 10, so 40 percent gives 400, which fits bars
            // whose max is 1000. At 95 percent or above, each bar is filled to its own max
            // instead.
            if (percent >= 95) { //缓冲接近完成时直接显示满进度
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTime != null) {
            // Shows the time remaining, not the total: duration 120000 and position 30000 give the
            // text for 90000.
            totalTime.setText(PlayerUtils.stringForTime(duration - position));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public int getLayoutId() {
        return R.layout.player_layout_vod_control_view;
    }

}
