package app.activity.stack;

/**
 * Shows one step of the gift count and pulses it.
 */
public class GiftComboTick implements Runnable {
    public final GiftComboRunnable combo;
    public final int step;

    public GiftComboTick(GiftComboRunnable combo, int step) {
        this.combo = combo;
        this.step = step;
    }

    @Override
    public void run() {
        // The step is zero-based, so the label runs x1 to xcount.
        combo.giftNum.setText("x" + (step + 1));
        combo.scaleAnimator.playScaleAnimation(combo.giftNum);
    }
}
