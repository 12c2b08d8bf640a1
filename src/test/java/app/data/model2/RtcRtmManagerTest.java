/*
 * Tests peer and channel messaging between two RTM users inside one test run. setUp brings up the
 * app's user in a fixed order: media engine sync, then RtmManager.initRtmClient, then
 * loginIfNeeded, each awaited before the next starts. It then takes that user's RtcRtmManager from
 * the application and checks that it is connected. A second account from the server gets its own
 * RtcRtmManager, initialised with the config's app id and the first TCP host and port, and logs in
 * with its own token. Listener events are appended as strings to the shared heard list, which the
 * tests poll through await(). tearDown logs both users out, destroys the second manager and
 * releases RtmManager.
 */
package app.data.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.config.AppConfigManager;
import app.core.main.service.sdk.cache.MediaEngine;
import app.data.cache.DeviceRegistrar;
import app.heartbeat.RtmManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.app.application.HiyouApplication;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * RTM messaging between two users: this app's user, started the way MainActivity starts it
 * (RtmManager.initRtmClient then loginIfNeeded), and a second user's RtcRtmManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class RtcRtmManagerTest {
    private StubServer server;
    private RtcRtmManager me;
    private RtcRtmManager other;
    private Account otherAccount;
    /**
     * A thread-safe list lets listener callbacks append entries while the test thread reads the
     * list and prints it on timeout.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // A one-element array is a flag the callbacks can set. It is reset to false between steps
        // so each await waits for its own step, not the previous one.
        final boolean[] done = {false};
        MediaEngine.getInstance().requestSync(new Callback<Integer>(done));
        await(() -> done[0]);
        done[0] = false;
        RtmManager.getInstance().initRtmClient(new Callback<Void>(done));
        await(() -> done[0]);
        done[0] = false;
        RtmManager.getInstance().loginIfNeeded(new Callback<Void>(done));
        await(() -> done[0]);
        // The app's own RtcRtmManager is reached through the application, and it must already be
        // connected after the login.
        me = HiyouApplication.getInstance().getAppConfig();
        assertTrue(me.getStateManager().isConnected());

        otherAccount = server.state().newAccount();
        Application app = RuntimeEnvironment.getApplication();
        // The first TCP entry is split at ':' into host and port, and the port must parse as an
        // int.
        String[] tcp = AppConfigManager.getInstance().getConfig().getTcp().get(0).split(":");
        other = new RtcRtmManager(app);
        other.init(AppConfigManager.getInstance().getConfig().getAgora_appid(), tcp[0], Integer.parseInt(tcp[1]));
        final boolean[] in = {false};
        // The second user logs in with the token and id the server issued for that account.
        other.getRtmClient().login(otherAccount.agora_rtm_token, otherAccount.user_id, new Done(in));
        await(() -> in[0]);
    }

    @After
    public void tearDown() {
        // Both users log out without callbacks before the second manager is destroyed and
        // RtmManager is released.
        other.getRtmClient().logout(null);
        me.getRtmClient().logout(null);
        other.destroy();
        RtmManager.getInstance().release();
    }

    @Test
    public void textMessageReachesThePeersListener() throws Exception {
        // The listener is registered before sending so the peer message can reach it.
        other.registerListener(new Heard());
        RtmMessage message = me.getRtmClient().createMessage();
        message.setText("{\"hyMessageType\":0,\"messageDes\":\"hi there\"}");
        final boolean[] sent = {false};
        me.getRtmClient().sendMessageToPeer(otherAccount.user_id, message, me.getSendMessageOptions(), new Done(sent));
        await(() -> sent[0] && !heard.isEmpty());
        // Peer entries read "sender: text", and the sender must be this app's registered user id.
        assertEquals(DeviceRegistrar.getInstance().getUserId() + ": {\"hyMessageType\":0,\"messageDes\":\"hi there\"}", heard.get(0));
    }

    @Test
    public void messageWithNoListenerIsKeptInTheOfflinePool() throws Exception {
        RtmMessage message = me.getRtmClient().createMessage();
        message.setText("kept");
        final boolean[] sent = {false};
        me.getRtmClient().sendMessageToPeer(otherAccount.user_id, message, me.getSendMessageOptions(), new Done(sent));
        String from = DeviceRegistrar.getInstance().getUserId();
        await(() -> sent[0] && !other.getAllOfflineMessages(from).isEmpty());
        assertEquals("kept", other.getAllOfflineMessages(from).get(0).getText());
        // Removing the sender's messages must empty that pool.
        other.removeAllOfflineMessages(from);
        assertTrue(other.getAllOfflineMessages(from).isEmpty());
    }

    @Test
    public void channelMessageReachesTheOtherMember() throws Exception {
        Heard listener = new Heard();
        // Both channels append to the same heard list, and join or count entries may come first.
        // The assertion therefore looks for one exact entry rather than the first one.
        RtmChannel mine = me.getRtmClient().createChannel("room-7", new Heard());
        RtmChannel theirs = other.getRtmClient().createChannel("room-7", listener);
        final boolean[] mineIn = {false};
        final boolean[] theirsIn = {false};
        mine.join(new Done(mineIn));
        theirs.join(new Done(theirsIn));
        // Both members must have joined before sending, or the other side may miss the message.
        await(() -> mineIn[0] && theirsIn[0]);
        RtmMessage message = me.getRtmClient().createMessage();
        message.setText("hello room");
        // The send result only needs to succeed; a throwaway flag is enough, and a failure throws.
        mine.sendMessage(message, new Done(new boolean[1]));
        await(() -> heard.contains("room-7 " + DeviceRegistrar.getInstance().getUserId() + ": hello room"));
    }

    @Test
    public void loginAskedForWhileOneRunsIsAnsweredWhenItEnds() throws Exception {
        final boolean[] first = {false};
        final boolean[] second = {false};
        // Two requests in a row: both callbacks must be answered, and neither may be dropped.
        RtmManager.getInstance().loginIfNeeded(new Callback<Void>(first));
        RtmManager.getInstance().loginIfNeeded(new Callback<Void>(second));
        await(() -> first[0] && second[0]);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper before each check and sleeping 5 ms
     * between checks. On timeout the error includes everything heard so far.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out; heard " + heard);
    }

    /**
     * Adapts the app's RtmCallback: success sets the flag, and a failure becomes an AssertionError
     * on whichever thread delivers it.
     */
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

    /**
     * Does the same as Callback for the SDK's ResultCallback.
     */
    private static final class Done implements ResultCallback<Void> {
        private final boolean[] done;

        Done(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onSuccess(Void response) {
            done[0] = true;
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            throw new AssertionError(errorInfo.toString());
        }
    }

    /**
     * Serves as both a client listener and a channel listener. It records only text messages,
     * member joins and member counts, and ignores all other events. It is an inner class so it can
     * append to heard.
     */
    private final class Heard implements RtmClientListener, RtmChannelListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            // Peer messages are recorded as "sender: text".
            heard.add(peerId + ": " + message.getText());
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
        }

        @Override
        public void onMemberCountUpdated(int count) {
            // Member counts are recorded so they appear in the timeout message.
            heard.add("count " + count);
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember from) {
            // Channel messages are recorded as "channel sender: text", which the channel test
            // matches exactly.
            heard.add(from.getChannelId() + " " + from.getUserId() + ": " + message.getText());
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember from) {
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember from) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            // Joins are recorded as "joined " followed by the user id.
            heard.add("joined " + member.getUserId());
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }
    }
}
