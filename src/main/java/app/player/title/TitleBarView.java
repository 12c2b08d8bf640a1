/*
 * Builds a title overlay for the video player controller that reacts to playback and player-mode
 * callbacks from the ControlWrapper passed to attach(). The constructor inflates the layout and
 * wires two clicks into the hosting VideoStrategyActivity: back asks for leave confirmation, and
 * the title opens recharge. While attached to a window, it listens for TickEvent on the main
 * thread, fetches the wallet for the registered user id and writes the diamond count into the
 * title. In full-screen mode it also pads the title container away from a display cutout, based on
 * the requested orientation.
 */
package app.player.title;

import app.core.base.logic.service.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.Wallet;
import com.base.common.event.timer.TickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Title overlay for the player. It is shown or hidden by the play-state and player-state
 * callbacks, and shows the diamond count each time a TickEvent arrives while the view is
 * attached.
 */
public class TitleBarView extends FrameLayout implements IControlComponent {
    /**
     * Set only by attach(). onPlayerStateChanged dereferences it without a null check, so attach
     * must run before any player-state callback.
     */
    public ControlWrapper controller;
    public FrameLayout titleContainer;

    public TextView titleView;

    public TitleBarView(Context context) {
        super(context);
        setVisibility(View.VISIBLE);
        // Inflates into this view itself with attach set to true, so title_container, back and
        // title below are found among this FrameLayout's children.
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_title_view, this, true);
        titleContainer = (FrameLayout) findViewById(R.id.title_container);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null) {
                    ((VideoStrategyActivity)activity).showLeaveConfirm();
                }
            }
        });
        titleView = (TextView) findViewById(R.id.title);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while finding the activity, casting it or opening recharge
                // is caught and dropped silently.
                try {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    // A finishing activity is skipped, so recharge is not opened on a screen that
                    // is closing.
                    if (activity != null && !activity.isFinishing()) {
                        ((VideoStrategyActivity) activity).openRecharge();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the matching call in onDetachedFromWindow, so the TickEvent handler below
        // only runs between attach and detach.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onCountEvent(TickEvent event) {
        // Every TickEvent starts a new wallet fetch. On failure the title keeps its old text. On
        // success it shows the raw number, e.g. 120 diamonds gives "120".
        UserCache.getInstance().fetchUserAssets(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet data) {
                // The title is replaced by the bare diamond count, so any earlier title text is
                // lost on the first successful fetch.
                int Diamond = data.getDiamond();

                if (TitleBarView.this.titleView != null) {
                    TitleBarView.this.setTitle(Diamond + "");
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops the bus from holding this detached view and from starting more
        // wallet fetches for it.
        EventBus.getDefault().unregister(this);
    }

    // 绑定控制器
    @Override
    public void attach(ControlWrapper controller) {
        this.controller = controller;
    }

    // 播放状态变化时显示或隐藏
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Prepared is the only play state here that shows the bar. Play states not listed
            // leave visibility as it is.
            case VideoView.STATE_PREPARED:
                setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_ERROR:
                setVisibility(View.GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(View.GONE);
                break;
        }
    }

    // 播放器状态变化
    @Override
    public void onPlayerStateChanged(int playerState) {
        // State 11 shows the bar only when controller.isShowing() is true and controller.isLocked()
        // is false. The title is marked selected in state 11 even when the bar stays hidden.
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                // Without this check, entering full screen while the controls are hidden or locked
                // would show the title on its own.
                if (controller.isShowing() && !controller.isLocked())
                    setVisibility(VISIBLE);
                titleView.setSelected(true);
                break;
            default:
                setVisibility(GONE);
                titleView.setSelected(false);
                break;
        }
        //根据屏幕方向为刘海留出边距
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return;
        // Padding changes only when the controller reports a cutout; otherwise the container keeps
        // its current padding. Example: with a cutout height of 80, landscape sets left padding to
        // 80, reverse landscape sets right padding to 80 and portrait resets it to 0. Other
        // orientations, such as sensor, leave the padding unchanged.
        if (controller.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controller.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                titleContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                titleContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                titleContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        //do nothing
    }

    // 显示或隐藏，可带动画
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            // Acts only on a real change, so the animation is not replayed when the bar is already
            // in the requested state.
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        }
    }

    // 为 true 时隐藏
    @Override
    public void onLockStateChanged(boolean hidden) {
        // Locking hides the bar outright, with no animation and whatever the play state. Unlocking
        // shows it even if a play state had hidden it.
        setVisibility(hidden ? GONE : VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Called by the tick handler with the diamond count, and overwritten by the next successful
     * fetch.
     */
    public void setTitle(String name) {
        titleView.setText(name);
    }
}
