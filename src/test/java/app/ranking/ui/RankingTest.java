/*
 * Checks that the ranking screen puts the host who earned more from paid calls above the one who
 * earned less. The test registers a user for this device on the StubServer and funds it. It bills
 * one equal-length call to each of two hosts, then opens RankingActivity and walks its view tree
 * for name labels until both hosts appear. The order in which collectNames meets the labels is
 * taken as the on-screen order.
 */
package app.ranking.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.RankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.State;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The ranking screen: RankingActivity's first list is the week's top earners from /user/ranking,
 * built on the stand-in server from the calls that were paid.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    /**
     * Idles the main looper and sleeps 10 ms per pass until the condition holds, for at most 1000
     * passes (about ten seconds plus idle time). It returns quietly on timeout, so the assertion
     * that follows reports the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void collectNames(View view, List<String> names) {
        if (view instanceof RecyclerView) {
            // every row, as scrolling shows them: earners of earlier tests can come first
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + view.getMeasuredHeight());
        }
        if (view instanceof TextView && view.getId() == R.id.tv_name) {
            names.add(((TextView) view).getText().toString());
        }
        // Depth-first, with children in index order, so labels are appended in the order their
        // parents hold them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    @Test
    public void weeklyEarnersListedInOrder() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "RankingTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        // A failure callback leaves id null, so this wait then runs to its limit.
        idleUntil(() -> id.get() != null);
        State state = server.state();
        state.setBalance(id.get(), 1000);
        Account small = state.addHost("Kavya", 2, 30);
        // The hosts differ only in addHost's last argument, 30 against 90. Both calls below run
        // the same 60 seconds (now - 60 to now) with the same billing arguments, so that argument
        // alone separates their earnings.
        Account big = state.addHost("Leela", 2, 90);
        long now = System.currentTimeMillis() / 1000;
        state.billCall(state.startCall("rk-1", id.get(), small.user_id, "c1", now - 60), now, 4, 0);
        state.billCall(state.startCall("rk-2", id.get(), big.user_id, "c2", now - 60), now, 4, 0);

        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        // Each pass clears the list and walks the whole window again, since the rows show up only
        // after the ranking response is bound.
        idleUntil(() -> {
            names.clear();
            collectNames(activity.getWindow().getDecorView(), names);
            return names.contains("Leela") && names.contains("Kavya");
        });
        // indexOf gives the first occurrence. With Kavya missing it returns -1, and the check
        // fails even if Leela is present. The collected list is the failure message.
        assertTrue(names.toString(), names.indexOf("Leela") >= 0 && names.indexOf("Leela") < names.indexOf("Kavya"));
    }
}
