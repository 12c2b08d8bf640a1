/*
 * Registers a fresh device with the stub server, gives its user sex 1 and a balance of 500, and
 * adds one online host. It then drives LineMatchFragment inside LineActivity from its start state,
 * through searching, to opening a matched peer's profile. The device's user id arrives through an
 * asynchronous callback, and the test polls for it before touching server state. After a simulated
 * four-second wait the fragment must have launched PopActivityGray with UserProfileFragment for a
 * peer who is an online host, and must be back in its start state.
 */
package match.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.popup2.UserProfileFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.main.line.LineActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Random video match as the home feed opens it: LineActivity hosting LineMatchFragment. Start asks
 * the stand-in server's /video/match for a
 * peer of the sex the filter defaults to (the other one); after the queue wait the peer's card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LineMatchTest {
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, and returns silently on
        // timeout, so the assertions after each wait are what report a failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void matchQueuesThenOpensPeer() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        // Clearing both singletons makes the registrar and the cache start empty, so they pick up
        // the device id that is set next.
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "LineMatchTest");
        // The new user id comes back through this callback; on failure id stays null and the wait
        // below runs out.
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
        // The sex and balance are set on the server before the match screen is built.
        server.state().user(id.get()).sex = 1;
        server.state().setBalance(id.get(), 500);
        ScreenTestSupport.cacheUser();
        Account host = server.state().addHost("Meera", 2, 60);
        // The host is marked online because the final check requires the matched peer to be
        // online.
        server.state().setOnline(host.user_id, true);

        LineActivity activity = Robolectric.buildActivity(LineActivity.class).setup().get();
        // One idle lets the activity's fragment transaction run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LineMatchFragment fragment = (LineMatchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(LineMatchFragment.MatchState.STARTMATCH, fragment.state);

        fragment.startMatchLabel.performClick();
        idleUntil(() -> fragment.state == LineMatchFragment.MatchState.SEARCHING);
        // The queue rank shows while the fragment is searching.
        assertEquals(View.VISIBLE, fragment.queueRankLabel.getVisibility());

        // idleFor advances the looper's clock by four seconds, running the queue wait's delayed
        // work without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PopActivityGray.class.getName(), next.getComponent().getClassName());
        assertEquals(UserProfileFragment.class, next.getSerializableExtra("cls"));
        // The peer id comes in the args bundle's start_act_data_one, and server state must show
        // both is_zhubo and online as 1 for it.
        String peer = next.getBundleExtra("args").getString("start_act_data_one");
        assertTrue(peer, server.state().user(peer).is_zhubo == 1 && server.state().user(peer).online == 1);
        // Once the peer is opened, the fragment is back at STARTMATCH.
        assertEquals(LineMatchFragment.MatchState.STARTMATCH, fragment.state);
    }
}
