/*
 * Drives the PIN lock through its on-screen digit keys, with no server involved. The stored PIN is
 * read and written directly in the "sp__user" shared preferences, and the screen picks its mode
 * from that value when it opens. With no PIN stored, the screen asks for a new PIN and a
 * confirmation, and saves only a match. With a PIN stored, it asks for that PIN, refuses to close,
 * clears a wrong entry, and starts MainActivity on the right one.
 */
package com.velrodor.lulupro.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app PIN lock: set from the Me tab (enter, confirm), asked for at start once set. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    /**
     * Maps each character to a key id by index: '7' gives 7 and then R.id.sl_7. A character that
     * is not a digit would index outside the array and throw. The main looper is idled once after
     * all the presses, so the posted work runs before the test asserts.
     */
    private static void type(PasswordActivity activity, String digits) {
        int[] keys = {R.id.sl_0, R.id.sl_1, R.id.sl_2, R.id.sl_3, R.id.sl_4, R.id.sl_5, R.id.sl_6, R.id.sl_7, R.id.sl_8, R.id.sl_9};
        for (char c : digits.toCharArray()) {
            activity.findViewById(keys[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns "" when no PIN is stored. The tests compare against "" to mean that nothing was
     * saved.
     */
    private static String savedPin() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                .getString("sp__user_pass_word", "");
    }

    /**
     * setup runs the activity through to resume, so the preferences must already hold, or lack,
     * the PIN before this call.
     */
    private static PasswordActivity open() {
        return Robolectric.buildActivity(PasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)).setup().get();
    }

    @Test
    public void settingAPinAsksTwiceAndKeepsItOnlyWhenBothMatch() {
        PasswordActivity activity = open();
        TextView tip = activity.findViewById(R.id.tip);
        // With no stored PIN, the screen opens asking for a new one.
        assertEquals(activity.getString(R.string.please_enter_a_new_password), tip.getText().toString());

        type(activity, "2580");
        assertEquals(activity.getString(R.string.confirm_your_password), tip.getText().toString());
        // A fourth digit completes the confirmation. A mismatch shows a toast, saves nothing, and
        // leaves the screen open.
        type(activity, "2581");
        assertEquals("not same, try again", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedPin());
        assertFalse(activity.isFinishing());

        // One more matching entry is enough to save, so the first PIN is kept through the mismatch
        // and only the confirmation is retried.
        type(activity, "2580");
        assertEquals("2580", savedPin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPinShakesAndClearsTheRightOneOpensTheApp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                .edit().putString("sp__user_pass_word", "4711").commit();
        PasswordActivity activity = open();
        assertEquals(activity.getString(R.string.please_enter_your_password),
                ((TextView) activity.findViewById(R.id.tip)).getText().toString());

        // The lock cannot be closed while it asks for the PIN.
        activity.findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        type(activity, "1234");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        RatingBar indicator = activity.findViewById(R.id.indicator);
        // Waits 150 ms of main-looper time so the clearing after the wrong entry has run. The
        // typed-digit indicator then reads 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(0f, indicator.getRating(), 0f);
        assertFalse(activity.isFinishing());

        type(activity, "4711");
        // The right PIN starts MainActivity and finishes the lock screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
