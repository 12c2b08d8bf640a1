/*
 * Gesture feedback overlay for the player: a central box with an icon, a percentage bar and text
 * that reports volume, brightness and seek changes while the user slides. The gesture controller
 * calls onStartSlide, then the change callbacks, then onStopSlide. onStartSlide hides the other
 * controls and shows the box, and onStopSlide fades it out. onPlayStateChanged makes the whole
 * view visible only in play states outside the idle, preparing, prepared, error and completed
 * group.
 */
package app.client.main.module.business.player.strategy.title;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.IGestureComponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xyz.doikki.videoplayer.util.PlayerUtils;
import com.velrodor.lulupro.R;

public class GestureView extends FrameLayout implements IGestureComponent {

    public ControlWrapper controlWrapper;

    /**
     * Child views of the feedback box. They are looked up once in the constructor and reused by
     * every change callback.
     */
    public ImageView iconView;
    public ProgressBar percentBar;
    public TextView percentText;
    public LinearLayout centerContainer;

    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_gesture_control_view, this, true);
        iconView = findViewById(R.id.iv_icon);
        percentBar = findViewById(R.id.pro_percent);
        percentText = findViewById(R.id.tv_percent);
        centerContainer = findViewById(R.id.center_container);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle, start-abort, preparing, prepared, error and completed hide the view. Any other
        // state, such as playing or paused, shows it.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            default:
                setVisibility(VISIBLE);
                break;
        }
    }


    @Override
    public void onPlayerStateChanged(int playerState) {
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

    /**
     * 滑动调节音量大小
     */
    @Override
    public void onVolumeChange(int percent) {
        // The bar is shown again here because onPositionChange hides it. At 0 percent or below the
        // muted icon is used. At 35 the text reads 35% and the bar is set to 35 on the scale its
        // layout defines.
        percentBar.setVisibility(VISIBLE);
        iconView.setImageResource(percent <= 0 ? R.drawable.dkplayer_ic_action_volume_off : R.drawable.dkplayer_ic_action_volume_up);
        percentText.setText(percent + "%");
        percentBar.setProgress(percent);
    }

    /**
     * 滑动调整亮度
     */
    @Override
    public void onBrightnessChange(int percent) {
        // Uses the same bar and text as volume, with a fixed brightness icon.
        percentBar.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.dkplayer_ic_action_brightness);
        percentText.setText(percent + "%");
        percentBar.setProgress(percent);
    }

    /**
     * 滑动调整进度
     */
    @Override
    public void onPositionChange(int targetPosition, int currentPosition, int duration) {
        // Seeking shows no bar, only the target time and the total time. A target of 90000 against
        // a current 60000 picks the fast-forward icon; a target equal to or behind the current
        // position picks rewind.
        percentBar.setVisibility(GONE);
        iconView.setImageResource(targetPosition > currentPosition ? R.drawable.dkplayer_ic_action_fast_forward : R.drawable.dkplayer_ic_action_fast_rewind);
        percentText.setText(String.format("%s/%s", PlayerUtils.stringForTime(targetPosition), PlayerUtils.stringForTime(duration)));
    }

    /**
     * 手势结束，根据需求自行处理
     */
    @Override
    public void onStopSlide() {
        // Fades out over 300 ms, then sets the container to GONE. The fade leaves its alpha at 0,
        // which onStartSlide undoes.
        centerContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                centerContainer.setVisibility(GONE);
            }
        }).start();
    }

    /**
     * 手势开始，根据需求自行处理
     */
    @Override
    public void onStartSlide() {
        // Needs controlWrapper from attach. The other controls are hidden so that only the
        // feedback box shows during the slide.
        controlWrapper.hide();
        centerContainer.setVisibility(VISIBLE);
        // Alpha has to be restored because onStopSlide leaves it at 0. Without this the container
        // would become visible but stay transparent.
        centerContainer.setAlpha(1f);
    }
}
