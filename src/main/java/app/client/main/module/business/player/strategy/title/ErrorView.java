/*
 * Error overlay for the player with a single retry button. onPlayStateChanged shows it on an error
 * and raises it above its siblings, and hides it when the player goes idle; other states leave it
 * unchanged. The retry button hides the view and restarts playback through the ControlWrapper
 * stored by attach. dispatchTouchEvent keeps the parent from taking over a touch until the finger
 * moves past the touch slop.
 */
package app.client.main.module.business.player.strategy.title;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.IControlComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.velrodor.lulupro.R;

/**
 * 播放出错
 */
public class ErrorView extends LinearLayout implements IControlComponent {
    public ControlWrapper controlWrapper;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_error_view, this, true);
        // Retry uses controlWrapper, so attach must have been called before the button is tapped.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                controlWrapper.replay(false);
            }
        });
        setClickable(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                bringToFront();
                setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(GONE);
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
     * Point where the current touch went down. Each move event reads it to measure how far the
     * finger has travelled.
     */
    public float  downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                //告诉父控件不要拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured on each axis separately. With a touch slop of 24 px, a move
                // of 30 px sideways and 5 px down exceeds the slop on the x axis only, and that is
                // enough to let the parent intercept again.
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                //判断移动距离是否超过触摸阈值
                if (moveX > ViewConfiguration.get(getContext()).getScaledTouchSlop() || moveY > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                {
                    //告诉父控件拦截事件
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
