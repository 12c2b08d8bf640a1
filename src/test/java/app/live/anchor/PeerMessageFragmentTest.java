package app.live.anchor;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.net.ResponseParser;
import app.crypto.MessageCache;
import app.data.model2.ChatMessage2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The 1:1 chat panel in the screen the inbox opens (MessageActivity with chatMode, targetName and
 * userId): a text goes to /log/chat first and only then over RTM to the peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lib.hiyourtm", "app.live.anchor"})
public class PeerMessageFragmentTest {
    private ChatTestSupport chat;
    private ActivityController<MessageActivity> screen;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        chat.close();
    }

    private MessageActivity openChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("chatMode", true)
                .putExtra("targetName", chat.peer.user_id)
                .putExtra("userId", chat.me.user_id);
        MessageActivity activity = (screen = Robolectric.buildActivity(MessageActivity.class, intent).setup()).get();
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** A text message as the peer's app writes it; hidden ones are blurred for users without VIP. */
    private static String fromPeer(String text, boolean hidden) {
        ChatMessage2 message = new ChatMessage2();
        message.setMessageDes(text);
        message.setMessageType(ChatMessage2.MessageType.normal);
        message.setMessageSource(ChatMessage2.MessageSource.message);
        return hidden ? message.toString() : message.toString().replace("\"hide\":1", "\"hide\":2");
    }

    private static void send(MessageActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.message_edittiext)).setText(text);
        activity.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void sentTextIsLoggedThenReachesThePeerAndShowsInBothLists() {
        MessageActivity activity = openChat();

        send(activity, "hello from the app");

        waitFor(() -> !chat.heardByPeer.isEmpty());
        Map<String, Object> logged = chat.server.state().chats.get(chat.server.state().chats.size() - 1);
        assertEquals(chat.peer.user_id, logged.get("to_user"));
        assertTrue(String.valueOf(logged.get("content")).contains("hello from the app"));
        assertTrue(chat.heardByPeer.get(0), chat.heardByPeer.get(0).startsWith(chat.me.user_id + ": ")
                && chat.heardByPeer.get(0).contains("hello from the app"));
        layout(activity.getWindow().getDecorView());
        assertEquals("[hello from the app]", shownTexts(activity.findViewById(R.id.message_list), R.id.item_msg_r).toString());
        assertEquals(1, MessageCache.getConversation(chat.peer.user_id).getMessageBeanList().size());
    }

    @Test
    public void heldVoiceButtonRecordsUploadsLogsAndSendsTheVoiceToThePeer() {
        MessageActivity activity = openChat();
        activity.findViewById(R.id.img_input).performClick();
        View voice = activity.findViewById(R.id.tv_sound);
        assertEquals(View.VISIBLE, voice.getVisibility());

        // A silent microphone: the recording's file does not grow while the app uploads it
        // (the app uploads as the button is let go, while its encoder may still be writing).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return 0;
            }
        });
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));

        waitFor(() -> !chat.heardByPeer.isEmpty());
        String heard = chat.heardByPeer.get(0);
        ChatMessage2 sent = ResponseParser.getMessage(heard.substring(heard.indexOf(": ") + 2));
        assertEquals(ChatMessage2.MessageType.mp3, sent.getMessageType());
        assertTrue(sent.getMessageResouce(), sent.getMessageResouce().startsWith(chat.server.baseUrl() + "/upload/")
                && sent.getMessageResouce().endsWith(".mp3"));
        Map<String, Object> logged = chat.server.state().chats.get(chat.server.state().chats.size() - 1);
        assertEquals(chat.peer.user_id, logged.get("to_user"));
        assertTrue(String.valueOf(logged.get("content")).contains(".mp3"));
        assertEquals(1, MessageCache.getConversation(chat.peer.user_id).getMessageBeanList().size());
    }

    @Test
    public void hiddenMessageIsBlurredAndOffersVipToAUserWithout() {
        chat.peerSends(fromPeer("see my photo", true));
        MessageActivity activity = openChat();

        View row = ((RecyclerView) activity.findViewById(R.id.message_list)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.blur_view).getVisibility());
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopActivityGray.class.getName(), paywall.getComponent().getClassName());
        assertEquals(PopActivityGray.PopType.RechargeVIP, paywall.getSerializableExtra("type"));
    }

    @Test
    public void textPastTheFreeMessagesOpensTheVipPaywallAndIsNotSent() {
        chat.me.freeMessagesUsed = ((Number) chat.server.state().config.get("free_user_free_number")).intValue();
        MessageActivity activity = openChat();

        send(activity, "one more");

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopActivityGray.class.getName(), paywall.getComponent().getClassName());
        assertEquals(PopActivityGray.PopType.RechargeVIP, paywall.getSerializableExtra("type"));
        layout(activity.getWindow().getDecorView());
        assertTrue(shownTexts(activity.findViewById(R.id.message_list), R.id.item_msg_r).isEmpty());
        assertTrue(chat.heardByPeer.isEmpty());
    }
}
