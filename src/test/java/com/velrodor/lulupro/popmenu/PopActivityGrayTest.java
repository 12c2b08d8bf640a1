/*
 * Each test starts PopActivityGray through one of its static starters from a plain opener
 * activity, takes the intent the opener recorded, and builds the popup from it, so the starters
 * and the popup's reading of its extras are tested together. The checks cover which fragment each
 * popup type selects, the text it shows, the result code its buttons set, whether a tap on the
 * root view finishes it, and types that are never launched or that end the process. After each
 * click the main looper is idled so that posted work runs before the assertions.
 */
package com.velrodor.lulupro.popmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import app.popup2.CommonTipDialog;
import app.popup2.LeaveConfirmFragment;

/** The popup host: what its openers send, which popup it shows, and when it lets go. */
@RunWith(RobolectricTestRunner.class)
public class PopActivityGrayTest {

    /**
     * A bare Activity serves as the opener, so only the popup's own starters and behaviour are
     * exercised.
     */
    private Activity opener() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes and removes the opener's next started intent and builds the popup from it; returns
     * null when nothing was started.
     */
    private PopActivityGray next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(PopActivityGray.class, intent).setup().get();
    }

    @Test
    public void tipShowsItsTextAndOkAnswersTheOpener() {
        Activity opener = opener();
        Bundle args = new Bundle();
        // The tip carries bold tags, which the popup renders, so the visible text has no markup.
        args.putString("_pk_tip", "Not enough <b>diamonds</b>");
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Tip, args);

        PopActivityGray popup = next(opener);
        assertTrue(popup.currentFragment instanceof CommonTipDialog);
        assertEquals("Not enough diamonds", ((TextView) popup.findViewById(R.id.tv_tip)).getText().toString());

        popup.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK sets result code 4098 and finishes the popup, even though it was started without a
        // request code.
        assertEquals(4098, shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void leaveConfirmAnswersOnlyOnConfirm() {
        Activity opener = opener();
        Bundle args = new Bundle();
        args.putString("start_act_data_one", "Leave the call?");
        PopActivityGray.startPopActivityForResultWithBundle(opener, PopActivityGray.PopType.LeaveConfirm, args, 2049);
        // peek keeps the request queued so the following get can check its request code; the same
        // intent is reused for both popups below.
        Intent sent = shadowOf(opener).peekNextStartedActivityForResult().intent;
        assertEquals(2049, shadowOf(opener).getNextStartedActivityForResult().requestCode);

        PopActivityGray confirm = Robolectric.buildActivity(PopActivityGray.class, sent).setup().get();
        assertTrue(confirm.currentFragment instanceof LeaveConfirmFragment);
        assertEquals("Leave the call?", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm sets 4098, the same code that the tip's OK sets.
        assertEquals(4098, shadowOf(confirm).getResultCode());

        // cancelling leaves the opener without the confirm answer
        PopActivityGray cancel = Robolectric.buildActivity(PopActivityGray.class, sent).setup().get();
        // The cancel popup is a second instance built from the same intent, so it starts fresh.
        // RESULT_CANCELED is also what an activity reports when it sets no result.
        cancel.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void outsideTapClosesATipButNotAPaymentPopup() {
        Activity opener = opener();
        Bundle args = new Bundle();
        args.putString("_pk_tip", "Saved");
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Tip, args);
        PopActivityGray tip = next(opener);
        // The root view is the backdrop around the popup's content; a tap there finishes a Tip
        // popup.
        tip.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());

        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.RechargeCoin, new Bundle());
        PopActivityGray pay = next(opener);
        pay.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A RechargeCoin popup ignores the same backdrop tap and stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void callIsNeverOpenedAndNearbyOnlyOnceADay() {
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Call);
        // A Call start records no intent at all on the opener, so the starter drops this type
        // before launching.
        assertNull(shadowOf(opener).getNextStartedActivity());

        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.NearBy);
        assertNotNull(shadowOf(opener).getNextStartedActivity());
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.NearBy);
        // The first NearBy start launches and the second, right after it, is dropped, so the
        // starter keeps a record of the earlier showing.
        assertNull(shadowOf(opener).getNextStartedActivity());
    }

    @Test
    public void blockedNoticeEndsTheAppWhetherConfirmedOrBackedOut() {
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Blocked);
        PopActivityGray blocked = next(opener);
        blocked.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowProcess records each pid passed to killProcess, so this proves that OK ends the
        // app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Clears the recorded kill so the back-press case is judged on its own.
        ShadowProcess.clearKilledProcesses();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Blocked);
        PopActivityGray again = next(opener);
        again.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Back kills the process as well, but the popup does not finish itself.
        assertFalse(again.isFinishing());
    }
}
