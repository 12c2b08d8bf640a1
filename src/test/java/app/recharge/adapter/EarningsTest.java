/*
 * Checks a host's figures for today. The registered user is made a host, another account pays for
 * one 90-second call to it, and MyEarningActivity must then show one call, an income row and blank
 * closing rows. The test reads the activity's todayList directly through value, then clicks the
 * "more" text to see which activity it starts.
 */
package app.recharge.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.ResponseParserBase;

import com.velrodor.lulupro.main.mine.AnchorStatActivity;
import com.velrodor.lulupro.main.mine.MyEarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.State;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * A host's earnings as the Me tab opens them: MyEarningActivity lists today's figures from
 * /anchor/today2 (after one paid call) and opens the stats page from "more".
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the value of the first row whose name matches exactly, or null when no row has that
     * name.
     */
    private static String value(MyEarningActivity activity, String name) {
        for (ResponseParserBase row : activity.todayList) {
            if (name.equals(row.getName())) {
                return row.getVal();
            }
        }
        return null;
    }

    @Test
    public void todaysCallListedAndMoreOpensStats() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "EarningsTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> id.get() != null);
        State state = server.state();
        // The registered device user becomes the host who receives the call; the funded caller is
        // a fresh account.
        state.setAnchor(id.get(), true);
        state.user(id.get()).video_price = 60;
        Account caller = state.newAccount();
        state.setBalance(caller.user_id, 500);
        // the server counts a call on the UTC day it started: just after midnight, start it today
        long start = Math.max(System.currentTimeMillis() / 1000 - 90, java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay() * 86400);
        state.billCall(state.startCall("earn-1", caller.user_id, id.get(), "e1", start), start + 90, 4, 0);

        MyEarningActivity earnings = Robolectric.buildActivity(MyEarningActivity.class).setup().get();
        // Waits until the list has been filled from the server response; an empty adapter means
        // nothing has arrived yet.
        idleUntil(() -> earnings.adapter.getItemCount() > 0);
        assertEquals("1", value(earnings, "Calls"));
        // Only the row's presence is checked, not the amount.
        assertNotNull(value(earnings, "Income"));
        // two blank rows close the list
        assertEquals("", earnings.todayList.get(earnings.todayList.size() - 1).getName());

        earnings.todayMoreText.performClick();
        // getNextStartedActivity returns the intent the click fired, and its component names the
        // stats activity.
        assertEquals(AnchorStatActivity.class.getName(), shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
    }
}
