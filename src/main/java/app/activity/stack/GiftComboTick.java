package app.activity.stack;

/**
 * Shows one step of the gift count and pulses it.
 */
public class GiftComboTick implements Runnable {
    public final GiftComboRunnable gs;
    public final int i;

    public GiftComboTick(GiftComboRunnable gs, int i) {
        this.gs = gs;
        this.i = i;
    }

    @Override
    public void run() {
        // Step i is zero-based, so the label runs x1 to xcount.
        gs.giftNum.setText("x" + (i + 1));
        gs.scaleAnimator.playScaleAnimation(gs.giftNum);
    }
}
