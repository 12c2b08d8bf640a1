package app.live.anchor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConfigManager;
import app.core.main.service.sdk.cache.MediaEngine;
import app.crypto.MessageCache;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.RtcRtmManager;
import app.heartbeat.RtmManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.travel.TravelResourceManager;

import ocs.net.http.HttpRequest;

import com.velrodor.lulupro.app.application.HiyouApplication;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import com.google.mlkit.common.internal.MlKitInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * What the chat tests share: the app's user signed in and on RTM the way MainActivity does it
 * (MediaEngine sync, RtmManager.initRtmClient, loginIfNeeded), and a peer on another device (its
 * own RtcRtmManager on the same stand-in server) that records the texts it hears.
 */
public final class ChatTestSupport {
    public final StubServer server;
    public final Account me;
    public final Account peer;
    public final RtcRtmManager peerDevice;
    /** "from: text" for every peer message the peer's device heard. */
    public final List<String> heardByPeer = new CopyOnWriteArrayList<>();

    public ChatTestSupport() {
        // What Android does at process start for the ML Kit provider the manifest declares.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.velrodor.lulupro.mlkitinitprovider");
        server = TestServer.start();
        newInstall();
        final boolean[] done = {false};
        MediaEngine.getInstance().requestSync(new Done<Integer>(done));
        waitFor(() -> done[0]);
        done[0] = false;
        RtmManager.getInstance().initRtmClient(new Done<Void>(done));
        waitFor(() -> done[0]);
        done[0] = false;
        RtmManager.getInstance().loginIfNeeded(new Done<Void>(done));
        waitFor(() -> done[0]);
        me = server.state().user(DeviceRegistrar.getInstance().getUserId());

        peer = server.state().newAccount();
        Application app = RuntimeEnvironment.getApplication();
        String[] tcp = AppConfigManager.getInstance().getConfig().getTcp().get(0).split(":");
        peerDevice = new RtcRtmManager(app);
        peerDevice.init(AppConfigManager.getInstance().getConfig().getAgora_appid(), tcp[0], Integer.parseInt(tcp[1]));
        final boolean[] in = {false};
        peerDevice.getRtmClient().login(peer.agora_rtm_token, peer.user_id, new Sent(in));
        waitFor(() -> in[0]);
        peerDevice.registerListener(new PeerEars());
    }

    /**
     * Each test runs the app as newly installed on a new device: the sandbox keeps the app's
     * statics and the one stand-in server between tests, so what the app holds per process starts
     * empty again, and the device's new id registers a new account (a new account's balance,
     * flags, follows and messages) instead of the one earlier tests changed.
     */
    private static void newInstall() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                java.util.UUID.randomUUID().toString());
        DeviceRegistrar.instance = null;
        MediaEngine.instance = null;
        UserCache.instance = null;
        TravelResourceManager.instance = null;
        MessageCache.clear();
        ToastUtils.toast = null;
    }

    /** The peer's device sends a text to the app's user. */
    public void peerSends(String text) {
        RtmMessage message = peerDevice.getRtmClient().createMessage();
        message.setText(text);
        final boolean[] sent = {false};
        Sent ack = new Sent(sent);
        peerDevice.getRtmClient().sendMessageToPeer(me.user_id, message, peerDevice.getSendMessageOptions(), ack);
        waitFor(() -> sent[0], () -> "the relay did not deliver it to " + me.user_id + ": " + ack.failure);
    }

    public void close() {
        // The app's requests still on their way are answered within this test: delivered in the
        // next one, a reply would store this test's user for that new install, which then signs
        // in to RTM as this account instead of its own.
        waitFor(() -> {
            if (requestsUnanswered()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return !requestsUnanswered();
        });
        // MainActivity starts a second RTM init and login of its own; under the stand-ins that
        // chain never calls back, and RtmManager would drop every later login while its flag
        // stays set (see NOTES.md, for realtime). Clear it so the next test can sign in.
        try {
            java.lang.reflect.Field loggingIn = RtmManager.class.getDeclaredField("loggingIn");
            loggingIn.setAccessible(true);
            loggingIn.setBoolean(RtmManager.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        peerDevice.getRtmClient().logout(null);
        HiyouApplication.getInstance().getAppConfig().getRtmClient().logout(null);
        peerDevice.destroy();
        RtmManager.getInstance().release();
    }

    /** Whether the app has requests on their way. */
    public static boolean requestsUnanswered() {
        com.squareup.okhttp.Dispatcher calls = HttpRequest.getClient().getDispatcher();
        return calls.getRunningCallCount() + calls.getQueuedCallCount() > 0;
    }

    /**
     * For a sign-in: lets the replies to requests an earlier test left running arrive now, and
     * drops the user a late one stored, which this test's install would otherwise take as its own.
     */
    public static void settleEarlierRequests() {
        // ~5 s of 5 ms tries (see waitFor); if some stay unanswered the test goes on
        for (int i = 0; i < 1000 && requestsUnanswered(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        HiyouApplication.getInstance().getSharedPreferences("sp__user", android.content.Context.MODE_PRIVATE)
                .edit().remove("sp__user_info").commit();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "");
    }

    /** As {@link #waitFor(BooleanSupplier)}; a timeout tells what the app showed then. */
    public static void waitFor(BooleanSupplier condition, Supplier<String> state) {
        // ~10 s of 5 ms tries (in tests that instrument this package System's clock is the looper's and stands still)
        int left = 2000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (--left == 0) {
                String shown = state.get();
                throw new AssertionError(shown.isEmpty() ? "timed out" : "timed out: " + shown);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the view out on a phone-sized screen so lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextViews under the view with the given id, among the root's descendants. */
    public static List<String> shownTexts(View root, int id) {
        List<String> texts = new java.util.ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, texts);
            }
        }
    }

    static final class Done<T> implements RtmCallback<T> {
        private final boolean[] done;

        Done(boolean[] done) {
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

    static final class Sent implements ResultCallback<Void> {
        private final boolean[] done;
        /** Why the SDK refused (it calls back on its own thread, where a throw is lost). */
        volatile ErrorInfo failure;

        Sent(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onSuccess(Void response) {
            done[0] = true;
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            failure = errorInfo;
        }
    }

    private final class PeerEars implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            heardByPeer.add(peerId + ": " + message.getText());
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
    }
}
