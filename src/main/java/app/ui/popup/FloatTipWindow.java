/*
 * Shows one view at a time as a floating sub-window attached to an activity's window, and slides
 * it away later. showAt removes any view still shown, stores the new one, fills the shared
 * layoutParams and adds the view through the WindowManager. show calls showAt with wrap-content
 * size, bottom-left gravity and a 100 dp vertical offset. startTimer runs a countdown whose finish
 * calls animateOutAndRemove, which moves the view down while fading it out, then removes it using
 * the application context. All callers share the single instance from getInstance, so popupView
 * and layoutParams carry over from one show to the next.
 */
package app.ui.popup;

import app.device.DeviceInfo;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velrodor.lulupro.app.application.HiyouApplication;

public class FloatTipWindow {

    /**
     * Multiplies the view's height to give the y target of the exit animation. At 1 the view moves
     * one full height.
     */
    public int hideFactor;

    public WindowManager.LayoutParams layoutParams;

    public CountDownTimer countDownTimer;

    public View popupView;

    public WindowManager windowManager;

    /**
     * The constructor sets this to 15000 ms and passes it to the countdown timer, which ticks
     * every 1000 ms.
     */
    public long timeoutMillis;

    public FloatTipWindow() {
        hideFactor = 1;
        windowManager = null;
        timeoutMillis = 15000;

        layoutParams = new WindowManager.LayoutParams();
        popupView = null;
        // Only onFinish does work; when the countdown ends, the current popupView is animated out.
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onFinish() {
                animateOutAndRemove();
            }

            // Ticks are ignored; the timer is used purely as a delay.
            public void onTick(long millisUntilFinished) {
            }
        };
    }

    /**
     * The JVM initializes this holder class on first access, so INSTANCE is created on the first
     * getInstance call. Class initialization runs only once, even across threads.
     */
    public static class InstanceHolder {
        public static final FloatTipWindow INSTANCE;

        static {
            INSTANCE = new FloatTipWindow();
        }
    }

    public static FloatTipWindow getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Removes only when a view is stored and isShown reports it visible and attached. Otherwise it
     * does nothing, so repeated calls do not call removeView on a detached view.
     */
    public final void removeViewIfShown(Context context) {
        if (popupView != null && popupView.isShown()) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(popupView);
        }
    }

    /**
     * Static bridge that lets the animation listener remove this instance's view.
     */
    public static void removeFrom(FloatTipWindow instance, Context context) {
        instance.removeViewIfShown(context);
    }

    public void startTimer() {
        countDownTimer.start();
    }

    public void animateOutAndRemove() {
        if (popupView == null)
            return;

        // The y target is height × hideFactor. For example, a 200 px view with factor 1 moves to y
        // = 200 while alpha falls to 0 over 700 ms.
        popupView.animate()
                .y(popupView.getHeight() * hideFactor)
                .alpha(0.0f)
                .setDuration(700)
                .setListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {
                        // Removal waits until the animation ends and uses the application context,
                        // not the activity that showed the view.
                        removeFrom(FloatTipWindow.this, HiyouApplication.getInstance());
                    }

                })
                .start();
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setHideFactor(int hideFactor) {
        this.hideFactor = hideFactor;
    }

    public void show(Activity context, Window window, View view) {
        final int width = WindowManager.LayoutParams.WRAP_CONTENT;
        final int height = width;
        final int format = PixelFormat.RGBA_8888;
        final int gravity = Gravity.BOTTOM | Gravity.LEFT;
        final int x = 0;
        // 100 dp is converted to pixels. With BOTTOM gravity, y is measured upward from the bottom
        // edge.
        int y = DeviceInfo.dpToPx(100.0f);

        showAt(context, window, view, width, height, format, gravity, x, y);
    }

    public void showAt(Activity context, Window window, View view, int width, int height, int format, int gravity, int x, int y) {
        // Removing any earlier view first keeps at most one popup attached before popupView is
        // replaced.
        removeViewIfShown(context);

        popupView = view;

        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // application panel sub-window; not focusable and not touch-modal
        layoutParams.type = 1000;
        layoutParams.flags = 40;
        // The token comes from the activity's decor view, which ties the sub-window to that
        // activity's window. That window must already be attached for the token to exist.
        layoutParams.token = context.getWindow().getDecorView().getWindowToken();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.format = format;
        layoutParams.gravity = gravity;
        layoutParams.x = x;
        layoutParams.y = y;
        // A failed addView is only logged. popupView stays set even though nothing was added.
        try {
            windowManager.addView(popupView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
