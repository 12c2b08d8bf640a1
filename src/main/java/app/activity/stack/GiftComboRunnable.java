/*
 * Runs a gift's combo counter: when run, it posts count ticks on the main looper, and each
 * GiftComboTick sets the label and pulses it through the shared ScaleAnimator.
 */
package app.activity.stack;

import android.os.Handler;
import android.os.Looper;

import com.velrodor.lulupro.widget.MagicTextView;

public class GiftComboRunnable implements Runnable {
    public final int count;
    public final MagicTextView giftNum;
    public final BaseGiftActivity.ScaleAnimator scaleAnimator;

    public GiftComboRunnable(BaseGiftActivity baseGiftActivity, int quantity, MagicTextView giftNum, BaseGiftActivity.ScaleAnimator scaleAnimator) {
        this.count = quantity;
        this.giftNum = giftNum;
        this.scaleAnimator = scaleAnimator;
    }

    @Override
    public void run() {
        for (int i = 0; i < count; i++) {
            // Tick i fires 180·i ms after run, so count 5 fires at 0, 180, 360, 540 and 720 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new GiftComboTick(GiftComboRunnable.this, i), 180 * i);
        }
    }
}
