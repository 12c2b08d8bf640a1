/*
 * Animates a bar drawn centred in the view, driven by a main-thread Handler. startProgress resets
 * the count and posts tick every step milliseconds; each tick adds one step to elapsed and
 * redraws. onDraw turns elapsed/total into the drawn width. The finish listener is called once,
 * when elapsed reaches total, and ticking then stops.
 */
package com.velrodor.lulupro.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line that shrinks from both ends towards its middle over a given time, then tells its
 * listener it has finished.
 */
public class BothLineProgressbar extends View {
    public interface BothLineProgressFinishListener {
        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BothLineProgressFinishListener finishListener;
    private int total;
    private int step;
    private int elapsed;
    /** 0 shrinks the line, any other value grows it. */
    private int mode;

    /**
     * After the last tick it returns without reposting, so the listener fires only once per run.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed += step;
            invalidate();
            // A total that is not a multiple of step overshoots: with total 250 and step 100, the
            // finish comes on the third tick, at elapsed 300.
            if (elapsed >= total) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            handler.postDelayed(this, step);
        }
    };

    public BothLineProgressbar(Context context) {
        this(context, null);
    }

    public BothLineProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setOnBothLineProgressFinishListener(BothLineProgressFinishListener listener) {
        finishListener = listener;
    }

    /** Runs the line for totalMillis, redrawing every stepMillis. */
    public void startProgress(int totalMillis, int stepMillis, int mode) {
        // Cancels a pending tick first, so restarting mid-run does not leave two tick chains
        // adding steps twice as fast.
        handler.removeCallbacks(tick);
        this.total = totalMillis;
        // A step below 1 becomes 1, so elapsed always grows and the tick is never reposted with a
        // zero delay.
        this.step = Math.max(1, stepMillis);
        this.mode = mode;
        this.elapsed = 0;
        invalidate();
        handler.postDelayed(tick, this.step);
    }

    public void stopProgress() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No tick runs after detach, so a detached bar never reports a finish.
        stopProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards the division below; nothing is drawn until a positive total is set.
        if (total <= 0) {
            return;
        }
        // With total 3000 and step 100, after 15 ticks done is 0.5; in mode 0 shown is 0.5, so
        // half is width/4 and the bar spans from width/4 to 3·width/4. The min caps any overshoot
        // at the full width.
        float done = Math.min(1f, elapsed / (float) total);
        float shown = mode == 0 ? 1f - done : done;
        float half = getWidth() * shown / 2f;
        float mid = getWidth() / 2f;
        canvas.drawRect(mid - half, 0, mid + half, getHeight(), paint);
    }
}
