/*
 * Tests call signalling through the library's long connection: this app's side runs through
 * RStateManager and its CallManager, and a second account is driven by a raw SignalPeer client of
 * the same server. setUp creates both accounts with 100 diamonds each and logs this side in. It
 * must reach a connected state before the peer logs in and before any test runs. The Recorder
 * listener appends to events as strings and to seen as the received objects, and tests assert on
 * their order. The connection-state callback feeds states. await is the only wait, and tearDown
 * shuts both connections down.
 */
package com.lib.hiyourtm.call.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.lib.hiyourtm.Vos.BarrageVos;
import com.lib.hiyourtm.Vos.GiftVos;
import com.lib.hiyourtm.Vos.LiveVos;
import com.lib.hiyourtm.call.CallLifeTimeEventListener;
import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.client.ErrorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.SignalPeer;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Call signalling over the long connection: this app's user (through RStateManager and
 * CallManager) against a peer on another device (a plain client of the same server). The realtime
 * tests run in a sandbox of their own: the library keeps process-wide state (one broadcast
 * receiver per process) that other tests' app instances would otherwise leave behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class CallManagerTest {
    private StubServer server;
    private Account me;
    private Account peer;
    private RStateManager stateManager;
    private final List<String> events = new ArrayList<>();
    private final List<Object> seen = new ArrayList<>();
    /**
     * A copy-on-write list, unlike events and seen, so that await's reads do not clash with writes
     * from the state listener on whatever thread it runs.
     */
    private final List<Integer> states = new java.util.concurrent.CopyOnWriteArrayList<>();
    private SignalPeer other;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        me = server.state().newAccount();
        peer = server.state().newAccount();
        // each side's diamonds pay a minute of a call it makes
        me.diamond = 100;
        peer.diamond = 100;
        // signalAddress is "host:port". Index 0 is the host and index 1 is the port parsed to an
        // int.
        String[] address = server.state().signalAddress().split(":");
        Application app = RuntimeEnvironment.getApplication();
        stateManager = RStateManager.newInstance(app, address[0], Integer.parseInt(address[1]), "code", app.getPackageName(),
                (state, reason) -> states.add(state));
        stateManager.getCallManager().setCallLifeTimeEventListener(new Recorder());
        final boolean[] done = {false};
        stateManager.login(me.user_id, new Callback<Void>(done));
        await(() -> done[0]);
        assertTrue(stateManager.isConnected());
        other = new SignalPeer(address[0], Integer.parseInt(address[1]));
        // The peer's login reply must carry code 0 before it can invite or be invited.
        assertEquals(0, other.request("login", "user_id", peer.user_id).get("code").getAsInt());
    }

    @After
    public void tearDown() throws IOException {
        // Both connections are closed so that the next test's fresh accounts start without these
        // sessions still open on the server.
        stateManager.destroy();
        other.close();
    }

    @Test
    public void invitationAcceptedByPeer() throws Exception {
        CallManager calls = stateManager.getCallManager();
        LocalInvitation invitation = calls.createLocalInvitation(peer.user_id);
        invitation.setContent("hello");
        final boolean[] sent = {false};
        calls.sendLocalInvitation(invitation, new Callback<LocalInvitation>(sent));
        await(() -> sent[0] && events.contains("receivedByPeer"));
        assertEquals(me.user_id, invitation.getCallerId());
        assertNotNull(invitation.getChannelId());
        // seen.get(0) is the same LocalInvitation object that was sent, with its caller and
        // channel ids filled in.
        assertSame(invitation, seen.get(0));

        // push reads the next message pushed to the peer, whose data carries the action, the
        // caller and the content.
        JsonObject ring = other.push();
        assertEquals("invite", ring.getAsJsonObject("data").get("action").getAsString());
        assertEquals(me.user_id, ring.getAsJsonObject("data").get("caller_id").getAsString());
        assertEquals("hello", ring.getAsJsonObject("data").get("content").getAsString());

        JsonObject reply = other.request("accept", "call_id", invitation.getCallId());
        assertEquals(0, reply.get("code").getAsInt());
        // The accepted event records the response, which the test expects to equal the
        // invitation's channel id.
        await(() -> events.contains("accepted " + invitation.getChannelId()));
        assertSame(invitation, seen.get(1));
    }

    @Test
    public void invitationFromPeerRefusedThenCanceled() throws Exception {
        String callId = other.request("invite", "callee_id", me.user_id).getAsJsonObject("data").get("call_id").getAsString();
        // The peer's first push after inviting is its own "received" notice. It must be read here
        // so that later push calls return the refuse message.
        assertEquals("received", other.push().getAsJsonObject("data").get("action").getAsString());
        await(() -> events.contains("received " + peer.user_id));
        RemoteInvitation remote = (RemoteInvitation) seen.get(0);
        assertEquals(callId, remote.getCallId());

        final boolean[] refused = {false};
        stateManager.getCallManager().refuseRemoteInvitation(remote, new Callback<Void>(refused));
        await(() -> refused[0]);
        assertEquals("refuse", other.push().getAsJsonObject("data").get("action").getAsString());

        // the peer rings again and hangs up before an answer
        String second = other.request("invite", "callee_id", me.user_id).getAsJsonObject("data").get("call_id").getAsString();
        // Reads the push for the second invite. events.size() reaching 2 means this side has
        // recorded the second "received" event.
        other.push();
        await(() -> events.size() == 2);
        other.request("cancel", "call_id", second);
        await(() -> events.contains("canceled " + second));
    }

    @Test
    public void invitingAnOfflineUserOrWithoutDiamondsFailsAndAnAcceptedCallEndsAndIsBilledWhenThePeerGoesOffline() throws Exception {
        // A freshly created account has never logged in, so the invitation fails as offline.
        assertEquals("peer offline", inviteFailure(server.state().newAccount().user_id).getErrorDescription());

        // diamonds short of a minute of the call: refused with 420, the code the call screen offers a top-up for
        me.diamond = 59;
        assertEquals(420, inviteFailure(peer.user_id).getErrorCode());
        // Restores the balance, so only the 59-diamond invite is meant to fail.
        me.diamond = 100;

        other.request("invite", "callee_id", me.user_id);
        await(() -> events.contains("received " + peer.user_id));
        final boolean[] accepted = {false};
        stateManager.getCallManager().acceptRemoteInvitation((RemoteInvitation) seen.get(0), new Callback<Void>(accepted));
        await(() -> accepted[0] && events.contains("remoteAccepted"));
        // Closing the peer's socket is what ends the accepted call. This side then sees it as
        // canceled under the same call id.
        other.close();
        String callId = ((RemoteInvitation) seen.get(0)).getCallId();
        await(() -> events.contains("canceled " + callId));
        // the server closed the call and billed it
        assertEquals(4, server.state().calls.get(callId).get("status"));
    }

    @Test
    public void aDroppedConnectionIsReportedButALogoutIsNot() throws Exception {
        // the same user logging in from another device takes the connection over
        SignalPeer second = new SignalPeer(server.state().signalAddress().split(":")[0], Integer.parseInt(server.state().signalAddress().split(":")[1]));
        second.request("login", "user_id", me.user_id);
        await(() -> states.contains(1));
        assertTrue(!stateManager.isConnected());
        second.close();

        final boolean[] back = {false};
        stateManager.login(me.user_id, new Callback<Void>(back));
        await(() -> back[0]);
        // Cleared after the re-login, so only states reported after the logout are checked.
        states.clear();
        final boolean[] out = {false};
        stateManager.logout(new Callback<Void>(out));
        await(() -> out[0] && !stateManager.isConnected());
        // Gives a late state callback time to arrive before asserting that the logout reported no
        // state 1.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.toString(), !states.contains(1));
    }

    @Test
    public void giftSentThroughTheBackendIsPushed() throws Exception {
        peer.diamond = 100;
        // Sends the gift as a form-encoded POST straight to the backend. The pushed gift then
        // arrives through Recorder.onGiftSend into seen with the same sender, receiver and number
        // 3.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/gift/send").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("from_user=" + peer.user_id + "&to_user=" + me.user_id + "&gift_id=2&number=3")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        await(() -> !seen.isEmpty());
        GiftVos gift = (GiftVos) seen.get(0);
        assertEquals(peer.user_id, gift.getFromUser());
        assertEquals(me.user_id, gift.getToUser());
        assertEquals(3, gift.getNumber());
        assertTrue(gift.getImgUrl().startsWith(server.baseUrl()));
    }

    /** Invites the callee and returns the failure the invitation ends with. */
    private ErrorInfo inviteFailure(String calleeId) throws InterruptedException {
        // One-element array that the anonymous callback writes into.
        final ErrorInfo[] failure = {null};
        stateManager.getCallManager().sendLocalInvitation(stateManager.getCallManager().createLocalInvitation(calleeId),
                new ResultCallback<LocalInvitation>() {
                    @Override
                    public void onSuccess(LocalInvitation response) {
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        failure[0] = errorInfo;
                    }
                });
        await(() -> failure[0] != null);
        return failure[0];
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Uses a 15 s deadline and idles the main looper before each check. On timeout it fails
        // with the recorded events, to show how far signalling got.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out; events " + events);
    }

    /**
     * Sets the shared flag on success and turns any failure into an AssertionError carrying the
     * error's text.
     */
    private static final class Callback<T> implements ResultCallback<T> {
        private final boolean[] done;

        Callback(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onSuccess(T response) {
            done[0] = true;
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            throw new AssertionError(errorInfo.toString());
        }
    }

    /**
     * Event strings append the relevant id, as in "received <caller>" or "canceled <call id>", so
     * tests can wait on a specific call.
     */
    private final class Recorder implements CallLifeTimeEventListener {
        @Override
        public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
            seen.add(localInvitation);
            events.add("receivedByPeer");
        }

        @Override
        public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
            seen.add(localInvitation);
            events.add("accepted " + response);
        }

        @Override
        public void onLocalInvitationVideo(LocalInvitation localInvitation, String response) {
            events.add("video");
        }

        @Override
        public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
            events.add("refused");
        }

        @Override
        public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
            seen.add(remoteInvitation);
            events.add("received " + remoteInvitation.getCallerId());
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
            events.add("remoteAccepted");
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
            events.add("canceled " + remoteInvitation.getCallId());
        }

        @Override
        public void onGiftSend(GiftVos giftVos) {
            seen.add(giftVos);
        }

        @Override
        public void onLiveEnd(LiveVos liveVos) {
            events.add("liveEnd " + liveVos.getCode());
        }

        @Override
        public void onBarrageSend(BarrageVos barrageVos) {
            events.add("barrage");
        }
    }
}
