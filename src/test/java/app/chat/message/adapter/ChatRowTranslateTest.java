/*
 * Builds a one-row chat list around MessageAdapter in a bare Activity. Before that, setUp starts
 * the stub server, resets the cached singletons and obtains a device user id. Each test taps a
 * control on the row, then pumps the main looper until the row shows the result. The result is a
 * translation, a failure message, or a shared user card that opens without an exception.
 */
package app.chat.message.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.translate.TranslateManager;

import com.google.mlkit.common.internal.MlKitInitProvider;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.TestServer;

/** Translating an incoming chat text from its row, through ML Kit's client code. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowTranslateTest {
    @Before
    public void setUp() throws InterruptedException {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        // Resetting these three makes the registrar, user cache and translator rebuild against the
        // server just started.
        TranslateManager.instance = null;
        // What Android does at process start for the provider the manifest declares.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.velrodor.lulupro.mlkitinitprovider");
        // Holds the user id on success or the RtmError on failure, so the wait ends either way.
        AtomicReference<Object> id = new AtomicReference<>();
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                id.set(userId);
            }

            @Override
            public void onFailure(RtmError error) {
                id.set(error);
            }
        });
        await(() -> id.get() != null);
    }

    /**
     * Ten-millisecond rounds of main-looper work, up to 1000 of them, with no failure on timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A chat list showing one incoming message (its JSON), with its row's click listeners set. */
    private MessageAdapter.ViewHolder incomingRow(String json, List<ChatMessage> messages) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The row reads the message's text as JSON, so the RTM message carries the given string as
        // its text.
        RtmMessage rtm = RtmClient.createInstance(activity, "app", null).createMessage();
        rtm.setText(json);
        messages.add(new ChatMessage("peer", rtm, false));
        // The chat screen's listener; a row is only translated when the adapter has one.
        MessageAdapter.OnMessageActionListener listener = (MessageAdapter.OnMessageActionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MessageAdapter.OnMessageActionListener.class}, (proxy, method, args) -> null);
        MessageAdapter adapter = new MessageAdapter(activity, null, messages, listener);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A fixed 1080 by 1920 size, then measure and layout by hand, so the RecyclerView creates
        // and binds row 0 without a real frame.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        MessageAdapter.ViewHolder row = (MessageAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        // The row's click listeners are set once the current user is loaded.
        await(row.transIcon::hasOnClickListeners);
        return row;
    }

    @Test
    public void tappingTranslateShowsTheTranslationUnderTheMessage() throws Exception {
        List<ChatMessage> messages = new ArrayList<>();
        MessageAdapter.ViewHolder row = incomingRow("{\"messageDes\":\"Доброе утро\"}", messages);

        row.transIcon.performClick();
        // The translation comes back asynchronously, so the test waits until the text view is
        // filled.
        await(() -> row.leftTrans.getText().length() > 0);

        assertEquals(View.VISIBLE, row.leftTrans.getVisibility());
        // The expected text is the original prefixed with "[en] ", and the same string is stored
        // on the message itself.
        assertEquals("[en] Доброе утро", row.leftTrans.getText().toString());
        assertEquals("[en] Доброе утро", messages.get(0).getTrans());
        assertEquals(View.GONE, row.transProgress.getVisibility());
    }

    @Test
    public void aFailedTranslationLeavesTheIconTappableForARetry() throws Exception {
        MessageAdapter.ViewHolder row = incomingRow("{\"messageDes\":\"👍👍\"}", new ArrayList<>());

        row.transIcon.performClick();
        await(() -> row.leftTrans.getText().length() > 0);

        // Emoji alone give no language to detect, and the failure text goes where the translation
        // would.
        assertEquals("Can't identify language.", row.leftTrans.getText().toString());
        // The icon is left enabled so the user can tap again.
        assertTrue(row.transIcon.isEnabled());
    }

    @Test
    public void aSharedUserCardWithoutUserInfoShowsAndTapsWithoutCrashing() throws Exception {
        ChatMessage2 share = new ChatMessage2();
        // A sharepeople message whose description is an empty JSON object, so the card has no user
        // fields to show.
        share.setMessageType(ChatMessage2.MessageType.sharepeople);
        share.setMessageDes("{}");
        MessageAdapter.ViewHolder row = incomingRow(share.toString(), new ArrayList<>());

        assertTrue(row.sharePeopleLeftLayout.isShown());
        // Passes as long as the click throws nothing.
        row.sharePeopleLeftLayout.performClick();
    }
}
