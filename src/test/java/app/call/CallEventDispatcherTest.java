package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core.main.service.sdk.cache.MediaEngine;
import app.data.cache.DeviceRegistrar;
import app.heartbeat.RtmManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackCategoryActivity;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.CallActivity;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.VideoActivity;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;
import com.velrodor.lulupro.popmenu.PopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Calls and server pushes as the screen in front sees them: the app logged in the way MainActivity
 * does it, and a user on another device (a plain client of the signalling server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class CallEventDispatcherTest {
    private StubServer server;
    private Account peer;
    private Peer other;
    private FeedBackCategoryActivity screen;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        final boolean[] done = {false};
        MediaEngine.getInstance().requestSync(new Callback<Integer>(done));
        await(() -> done[0]);
        done[0] = false;
        RtmManager.getInstance().initRtmClient(new Callback<Void>(done));
        await(() -> done[0]);
        done[0] = false;
        RtmManager.getInstance().loginIfNeeded(new Callback<Void>(done));
        await(() -> done[0]);
        me = DeviceRegistrar.getInstance().getUserId();
        screen = Robolectric.buildActivity(FeedBackCategoryActivity.class).setup().get();
        peer = server.state().newAccount();
        String[] tcp = server.state().signalAddress().split(":");
        other = new Peer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", peer.user_id);
    }

    @After
    public void tearDown() throws IOException {
        other.close();
        RtmManager.getInstance().release();
    }

    @Test
    public void outgoingCallPlaysTheStrategyVideoThenOpensTheCallWhenAccepted() throws Exception {
        screen.sendInvitation(peer.user_id, "hi", null);
        JsonObject ring = other.push().getAsJsonObject("data");
        assertEquals(me, ring.get("caller_id").getAsString());
        Intent strategy = awaitStarted(VideoStrategyActivity.class);
        assertEquals(peer.user_id, strategy.getStringExtra("key-calling-peer"));

        other.request("accept", "call_id", ring.get("call_id").getAsString());
        Intent video = awaitStarted(VideoActivity.class);
        assertEquals(ring.get("channel_id").getAsString(), video.getStringExtra("key-calling-channel"));
        assertEquals(0, video.getIntExtra("key-calling-role", -1));
    }

    @Test
    public void incomingCallOpensTheCallScreenAndABusyAnswerReachesTheCaller() throws Exception {
        JsonObject call = other.request("invite", "callee_id", me).getAsJsonObject("data");
        Intent calling = awaitStarted(CallActivity.class);
        assertEquals(peer.user_id, calling.getStringExtra("key-calling-peer"));
        assertEquals(1, calling.getIntExtra("key-calling-role", -1));

        screen.declineCall(screen.getCallSession().getRemoteInvitation());
        JsonObject answer = other.push();
        while (!"refuse".equals(answer.getAsJsonObject("data").get("action").getAsString())) {
            answer = other.push();
        }
        assertEquals(call.get("call_id").getAsString(), answer.getAsJsonObject("data").get("call_id").getAsString());
    }

    @Test
    public void giftFromThePeerIsShownOnTheScreenInFront() throws Exception {
        peer.diamond = 50;
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/gift/send").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("from_user=" + peer.user_id + "&to_user=" + me + "&gift_id=1&number=2").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        Intent popup = awaitStarted(PopActivity.class);
        assertNotNull(popup.getExtras());
    }

    private Intent awaitStarted(Class<?> type) throws InterruptedException {
        final Intent[] found = {null};
        await(() -> {
            Intent next;
            while ((next = shadowOf(HiyouApplication.getInstance()).getNextStartedActivity()) != null
                    || (next = shadowOf(screen).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    private static final class Callback<T> implements RtmCallback<T> {
        private final boolean[] done;

        Callback(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onSuccess(T response) {
            done[0] = true;
        }

        @Override
        public void onFailure(RtmError error) {
            throw new AssertionError(error.toString());
        }
    }

    /** A user on another device: a plain client of the signalling server's frame and messages. */
    private static final class Peer {
        private final Socket socket;
        private final DataOutputStream out;
        private final BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();
        private final BlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();
        private int requestId;

        Peer(String host, int port) throws IOException {
            socket = new Socket(host, port);
            out = new DataOutputStream(socket.getOutputStream());
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            Thread reader = new Thread(() -> {
                try {
                    while (true) {
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        JsonObject json = JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject();
                        (json.get("request_id").getAsLong() == 0 ? pushes : replies).add(json);
                    }
                } catch (IOException | RuntimeException ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        JsonObject request(String method, String key, String value) throws Exception {
            JsonObject data = new JsonObject();
            data.addProperty(key, value);
            JsonObject request = new JsonObject();
            request.addProperty("request_id", ++requestId);
            request.addProperty("method", method);
            request.add("data", data);
            byte[] bytes = request.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
            JsonObject reply = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull("no reply to " + method, reply);
            assertEquals(0, reply.get("code").getAsInt());
            return reply;
        }

        JsonObject push() throws InterruptedException {
            JsonObject push = pushes.poll(5, TimeUnit.SECONDS);
            assertNotNull("no push", push);
            return push;
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
