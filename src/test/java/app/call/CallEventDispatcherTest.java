/*
 * Runs the app through AppStart against a stub backend and plays the other user through a
 * SignalPeer socket client logged in as a second account. setUp gives both sides diamonds and logs
 * the peer in; tearDown closes the socket, then the app. Tests send requests as the peer, read its
 * pushes and wait for the screens the app starts. This checks incoming and outgoing calls, gift
 * banners and gift animations from both ends.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.data.cache.DeviceRegistrar;
import app.db.history.HistoryStore;
import app.heartbeat.AppStart;

import com.google.gson.JsonObject;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.CallActivity;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.VideoActivity;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.popmenu.PopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.Account;
import stubserver.SignalPeer;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Calls and server pushes as the user sees them: the app started as a launch starts it, and a
 * user on another device (a plain client of the signalling server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class CallEventDispatcherTest {
    /**
     * Server and peer account are fresh per test. other is the peer's signalling connection, main
     * is the screen the launch opened, and me is the app's own user id.
     */
    private StubServer server;
    private Account peer;
    private SignalPeer other;
    private MainActivity main;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        main = AppStart.launch();
        me = DeviceRegistrar.getInstance().getUserId();
        peer = server.state().newAccount();
        // each side's diamonds pay a minute of a call it makes
        peer.diamond = 100;
        server.state().setBalance(me, 100);
        // signalAddress is host:port, split into the TCP endpoint the peer connects to.
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        // Logs the socket in as the peer account, so the requests and pushes below are the peer's.
        other.request("login", "user_id", peer.user_id);
    }

    @After
    public void tearDown() throws IOException {
        // other stays null if setUp failed before connecting; the app is closed either way.
        if (other != null) {
            other.close();
        }
        AppStart.close();
    }

    @Test
    public void incomingCallAnsweredOpensTheVideoCallOnBothSides() throws Exception {
        // The invite reply carries the call id that the channel name and the billing record are
        // keyed on.
        String callId = other.request("invite", "callee_id", me).getAsJsonObject("data").get("call_id").getAsString();
        Intent ringing = AppStart.awaitStarted(main, CallActivity.class);
        assertEquals(peer.user_id, ringing.getStringExtra("key-calling-peer"));
        // Role 1 marks the answering side; the caller's screens carry role 0 in the outgoing
        // tests.
        assertEquals(1, ringing.getIntExtra("key-calling-role", -1));
        CallActivity call = AppStart.open(ringing);
        // Waits until the call screen has taken the invite before reading the peer's pushes or
        // tapping answer.
        AppStart.await(() -> call.remoteInviteActive);

        // the ringing device tells the caller it rings, then answers
        assertEquals("received", other.push().getAsJsonObject("data").get("action").getAsString());
        call.findViewById(R.id.la_answer_call).performClick();
        JsonObject answer = other.push();
        assertEquals("accept", answer.getAsJsonObject("data").get("action").getAsString());
        Intent video = AppStart.awaitStarted(call, VideoActivity.class);
        // The channel is "call" followed by the call id; for example, call id 7 gives "call7".
        assertEquals("call" + callId, video.getStringExtra("key-calling-channel"));
        assertEquals(1, video.getIntExtra("key-calling-role", -1));
        // Opening the video call finishes the ringing screen.
        assertTrue(call.isFinishing());
        // the backend now bills the call (VideoActivity reads its limit from /video/callInfo)
        Map<String, Object> billed = server.state().calls.get(callId);
        assertEquals(peer.user_id, billed.get("from_user"));
        assertEquals("call" + callId, billed.get("channel"));
    }

    @Test
    public void incomingCallCanceledByTheCallerClosesTheCallScreen() throws Exception {
        String callId = other.request("invite", "callee_id", me).getAsJsonObject("data").get("call_id").getAsString();
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        AppStart.await(() -> call.remoteInviteActive);

        // The caller's cancel reaches the ringing screen, which finishes and clears its invite
        // flag.
        other.request("cancel", "call_id", callId);
        AppStart.await(call::isFinishing);
        assertTrue(!call.remoteInviteActive);
    }

    @Test
    public void outgoingCallPlaysTheStrategyVideoThenOpensTheCallWhenAccepted() throws Exception {
        // as the profile popup's call button does
        main.startCallIfIdle(peer.user_id, "", 0, false);
        Intent calling = AppStart.awaitStarted(main, CallActivity.class);
        // Role 0 marks the calling side.
        assertEquals(0, calling.getIntExtra("key-calling-role", -1));
        CallActivity call = AppStart.open(calling);

        // The peer gets the invite push with the caller, plus the call id and channel it must use
        // to accept.
        JsonObject ring = other.push().getAsJsonObject("data");
        assertEquals("invite", ring.get("action").getAsString());
        assertEquals(me, ring.get("caller_id").getAsString());
        // While the call rings, the calling screen opens the strategy video for the same peer.
        Intent strategy = AppStart.awaitStarted(call, VideoStrategyActivity.class);
        assertEquals(peer.user_id, strategy.getStringExtra("key-calling-peer"));

        other.request("accept", "call_id", ring.get("call_id").getAsString());
        Intent video = AppStart.awaitStarted(call, VideoActivity.class);
        // The video call joins the channel the invite push named.
        assertEquals(ring.get("channel_id").getAsString(), video.getStringExtra("key-calling-channel"));
        assertEquals(0, video.getIntExtra("key-calling-role", -1));
        assertTrue(call.isFinishing());
    }

    @Test
    public void outgoingCallRefusedByThePeerClosesTheCallScreen() throws Exception {
        main.startCallIfIdle(peer.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        JsonObject ring = other.push().getAsJsonObject("data");

        // The peer's refusal finishes the calling screen and clears its sent-invite flag.
        other.request("refuse", "call_id", ring.get("call_id").getAsString());
        AppStart.await(call::isFinishing);
        assertTrue(!call.localInviteSent);
    }

    @Test
    public void callingAUserWhoIsOfflineSaysSoAndOffersATopUpWhenDiamondsAreShort() throws Exception {
        // A new account that never logged into the signalling server, so it counts as offline; the
        // caller's balance is set to zero.
        Account away = server.state().newAccount();
        server.state().setBalance(me, 0);
        main.startCallIfIdle(away.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));

        Intent topUp = AppStart.awaitStarted(call, PopActivityGray.class);
        assertEquals(PopActivityGray.PopType.RechargeVIP, topUp.getSerializableExtra("type"));
        // Both the offline notice and the top-up offer appear for the one call attempt.
        assertEquals("peer offline", ShadowToast.getTextOfLatestToast());
        // the call screen stays under the popup
        assertTrue(!call.isFinishing());
    }

    @Test
    public void giftBannerSenderAnsweredAfterTheScreenClosedIsStillSaved() throws Exception {
        // the banner's profile lookups are answered only after the user has left the screen
        main.showGiftEntry(peer.user_id, me, "", 2);
        AppStart.close();
        AppStart.await(() -> !HistoryStore.getInstance().getUsersByUserId(peer.user_id).isEmpty());
        // Exactly one history row for the sender: a late answer is saved and not duplicated.
        assertEquals(1, HistoryStore.getInstance().getUsersByUserId(peer.user_id).size());
    }

    @Test
    public void giftFromThePeerOpensTheGiftAnimationOverTheScreenInFront() throws Exception {
        peer.diamond = 50;
        // The gift is sent as a plain form POST to the backend, outside the app, so only the
        // server's push can tell the app about it.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/gift/send").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("from_user=" + peer.user_id + "&to_user=" + me + "&gift_id=1&number=2").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        Intent popup = AppStart.awaitStarted(main, PopActivity.class);
        assertEquals(app.popup2.ChatMessage2.class, popup.getSerializableExtra("cls"));
        // the gift's animation file, served by the backend, is what the player loads
        assertEquals(server.baseUrl() + "/media/gift-1.json", popup.getBundleExtra("args").getString("TARGETURL"));
        PopActivity shown = AppStart.open(popup);
        com.airbnb.lottie.LottieAnimationView player = shown.findViewById(R.id.lottie_ani);
        AppStart.await(() -> player.getComposition() != null);
        // A loaded composition with bounds 200 wide shows the served file was fetched and parsed.
        assertEquals(200, player.getComposition().getBounds().width());
    }
}
