/*
 * Opens PopActivity for the gift type from a plain activity standing in for the call screen. It
 * uses a fresh stub-server account with a balance of 80 and checks that the gift fragment shows
 * that balance before a tap on the root view closes the picker. The user is chosen through
 * DeviceRegistrar's userId, with the user cache emptied.
 */
package com.velrodor.lulupro.popmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.util.function.BooleanSupplier;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.popup2.GiftPopFragment;
import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/** The second popup host, as the call screen opens its gift picker; a backdrop tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class PopActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, for
        // about five seconds in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with "timed out" if the condition still does not hold after the last try.
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void callScreensGiftPickerShowsTheBalanceAndClosesOnABackdropTap() throws InterruptedException {
        StubServer server = TestServer.start();
        app.live.anchor.ChatTestSupport.settleEarlierRequests(); // a late reply to an earlier test would store its user
        Account me = server.state().newAccount();
        server.state().setBalance(me.user_id, 80);
        DeviceRegistrar.getInstance().userId = me.user_id;
        // With no cached user, the balance the picker shows has to come from the account set up on
        // the server.
        UserCache.getInstance().setUser(null);
        Activity callScreen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // A second new account's id goes in start_act_data.
        args.putString("start_act_data", server.state().newAccount().user_id);
        PopActivity.startForResult(callScreen, PopActivity.PopType.Gift, args, 2049);
        Intent sent = shadowOf(callScreen).getNextStartedActivityForResult().intent;
        PopActivity picker = Robolectric.buildActivity(PopActivity.class, sent).setup().get();
        assertTrue(picker.fragment instanceof GiftPopFragment);
        TextView balance = picker.findViewById(R.id.tv_coin_number);
        waitFor(() -> "80".equals(balance.getText().toString()));

        picker.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // The tap finishes the activity, while the fragment stays in place and is only hidden.
        assertNotNull(picker.fragment);
        assertEquals(true, picker.fragment.isHidden());
    }
}
