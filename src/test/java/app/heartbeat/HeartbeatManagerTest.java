/*
 * Drives the app's heartbeat against the test server and judges it by counting the server's
 * /statistic/heartbeat requests for this device's user. setUp starts the server, launches the app
 * through AppStart and records the user's earlier beats as a baseline. The tests then move the
 * main looper's clock and compare the count with that baseline. tearDown closes every screen
 * AppStart opened and releases the realtime client.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.data.cache.DeviceRegistrar;
import app.data.model2.RtcRtmManager;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.Req;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The 1-second heartbeat as MainActivity starts it: every fifth tick reports the user to the
 * backend, whose answer lists the purchases delivered since; ForegroundTracker stops it in the
 * background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class HeartbeatManagerTest {
    private StubServer server;
    private MainActivity main;
    private String me;
    /** The user's beats before this test (the server and the user outlive a test). */
    private int earlier;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        main = AppStart.launch();
        me = DeviceRegistrar.getInstance().getUserId();
        // The baseline is taken after launch, so beats sent during startup are not counted against
        // the test.
        earlier = beats();
    }

    @After
    public void tearDown() {
        AppStart.close();
    }

    @Test
    public void purchaseDeliveredSinceTheLastBeatIsShownByTheNextOne() throws Exception {
        String purchase = "{\"purchaseToken\":\"beat-" + me + "\",\"productId\":\"diamond_100\",\"purchaseState\":0}";
        // The purchase notice reaches the server before the first beat, so that beat's answer
        // should list it. The token carries the user id.
        post("/pay.GooglePlay/notice", "user_id=" + me + "&purchase=" + URLEncoder.encode(purchase, "UTF-8"));

        // the first beat: the fifth tick, four seconds after the main screen started the heartbeat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent popup = AppStart.awaitStarted(main, PopActivityGray.class);
        assertEquals(PopActivityGray.PopType.RechargeSuccess, popup.getSerializableExtra("type"));
        Bundle tip = popup.getBundleExtra("args");
        // diamonds (fee type 2) show the amount bought, bonus included
        assertEquals(2, tip.getInt("_pk_tip_type"));
        // This is the amount the popup is expected to show for this product.
        assertEquals("110", tip.getString("_pk_tip"));
        // Exactly one beat falls in those four seconds.
        assertEquals(earlier + 1, beats());
    }

    @Test
    public void inTheBackgroundNoBeatIsSentAndTheCallLinkIsClosedUntilTheUserComesBack() throws Exception {
        RtcRtmManager realtime = HiyouApplication.getInstance().getAppConfig();
        AppStart.background();
        assertFalse(realtime.getStateManager().isConnected());
        // At one beat every fifth tick, ten running seconds would have brought at least one beat,
        // so an unchanged count shows the heartbeat stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(earlier, beats());

        AppStart.foreground(main);
        // The test waits for the call link first, because it expects the heartbeat to be back once
        // the return has logged in.
        AppStart.await(() -> realtime.getStateManager().isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The count is polled, not read once, because the beat's request reaches the server on
        // another thread after the looper has moved.
        AppStart.await(() -> beats() == earlier + 1);
    }

    private int beats() {
        int n = 0;
        for (Req beat : server.requests("/statistic/heartbeat")) {
            // Only this user's beats count, since the server is shared by other tests and users.
            n += me.equals(beat.me()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Sends a form-encoded POST straight to the server, bypassing the app. getResponseCode sends
     * the request and waits for the reply, and anything but 200 fails the test.
     */
    private void post(String path, String form) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }
}
