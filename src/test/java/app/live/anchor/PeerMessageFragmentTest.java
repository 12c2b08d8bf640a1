/*
 * Drives the one-to-one chat screen end to end against a stub server and a second simulated
 * device: each test opens MessageActivity in chat mode, acts through its views, and then checks
 * three places. These are what the peer's device heard over RTM, what the server logged in its
 * chats list, and what the screen and MessageCache show. Sending paths (text, voice, picture,
 * gift) and the VIP gates (hidden messages, free-message limit) share the same helpers.
 * ChatTestSupport is rebuilt for each test and closed after it, together with any screen the test
 * opened.
 */
package app.live.anchor;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.net.ResponseParser;
import app.data.cache.UserCache;
import app.crypto.MessageCache;
import app.data.model2.ChatMessage2;
import app.data.model2.GiftInfo;
import app.popup2.GiftPopFragment;
import app.popup2.UserProfileFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The 1:1 chat panel in the screen the inbox opens (MessageActivity with chatMode, targetName and
 * userId): a text goes to /log/chat first and only then over RTM to the peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lib.hiyourtm", "app.live.anchor"})
public class PeerMessageFragmentTest {
    // Fresh per test; it holds the local user, the peer, the peer's device, the stub server and
    // the heardByPeer list.
    private ChatTestSupport chat;
    // Set by openChat or by a test that builds the screen itself, so tearDown can wind it down; it
    // stays null if no screen was opened.
    private ActivityController<MessageActivity> screen;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        // Tests that fail before opening a screen leave this null, so only a built activity is
        // paused, stopped and destroyed.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Closed after the activity is destroyed, so the screen no longer uses the support objects
        // while they shut down.
        chat.close();
    }

    private MessageActivity openChat() {
        // The three extras put the screen into the private-chat panel addressed to the peer and
        // signed in as the local user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("chatMode", true)
                .putExtra("targetName", chat.peer.user_id)
                .putExtra("userId", chat.me.user_id);
        // setup() runs the whole create, start and resume sequence, and the controller is kept in
        // screen for tearDown.
        MessageActivity activity = (screen = Robolectric.buildActivity(MessageActivity.class, intent).setup()).get();
        // Measures and lays out the views so clicks land on sized views and the message list binds
        // its rows.
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** A text message as the peer's app writes it; hidden ones are blurred for users without VIP. */
    private static String fromPeer(String text, boolean hidden) {
        ChatMessage2 message = new ChatMessage2();
        message.setMessageDes(text);
        message.setMessageType(ChatMessage2.MessageType.normal);
        message.setMessageSource(ChatMessage2.MessageSource.message);
        // A visible message is made by rewriting the serialized "hide":1 field to "hide":2; a
        // hidden one keeps the JSON exactly as ChatMessage2 writes it.
        return hidden ? message.toString() : message.toString().replace("\"hide\":1", "\"hide\":2");
    }

    // Types into the input field, then presses send, as a user would.
    private static void send(MessageActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.message_edittiext)).setText(text);
        activity.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void sentTextIsLoggedThenReachesThePeerAndShowsInBothLists() {
        MessageActivity activity = openChat();

        send(activity, "hello from the app");

        // RTM delivery is the last step after the server log, so once the peer has heard the
        // message the log entry must already exist.
        waitFor(() -> !chat.heardByPeer.isEmpty());
        // The newest entry of the server's chat log, which is the one this send produced.
        Map<String, Object> logged = chat.server.state().chats.get(chat.server.state().chats.size() - 1);
        assertEquals(chat.peer.user_id, logged.get("to_user"));
        assertTrue(String.valueOf(logged.get("content")).contains("hello from the app"));
        // The peer hears each message as "<sender id>: <payload>", so the prefix shows it came
        // from the local user.
        assertTrue(chat.heardByPeer.get(0), chat.heardByPeer.get(0).startsWith(chat.me.user_id + ": ")
                && chat.heardByPeer.get(0).contains("hello from the app"));
        // Laid out again so the list binds the row that was added after the send.
        layout(activity.getWindow().getDecorView());
        // item_msg_r holds the local user's own bubbles, and exactly one is shown.
        assertEquals("[hello from the app]", shownTexts(activity.findViewById(R.id.message_list), R.id.item_msg_r).toString());
        // The conversation cached for the peer also holds exactly this one message.
        assertEquals(1, MessageCache.getConversation(chat.peer.user_id).getMessageBeanList().size());
    }

    @Test
    public void peersTextWhileTheChatIsOpenShowsInItRead() {
        MessageActivity activity = openChat();

        chat.peerSends(fromPeer("are you there?", false));

        // The conversation entry appears in MessageCache only once the incoming message has been
        // handled.
        waitFor(() -> MessageCache.getConversation(chat.peer.user_id) != null);
        layout(activity.getWindow().getDecorView());
        // item_msg_l holds incoming bubbles.
        assertEquals("[are you there?]", shownTexts(activity.findViewById(R.id.message_list), R.id.item_msg_l).toString());
        // With the chat open the incoming message counts as read, so no private messages are left
        // unread.
        assertEquals(0, MessageCache.getUnreadPrivateCount());
    }

    @Test
    public void titleHeartOpensTheHeartbeatOfferAndVideoOpensThePeersCallCard() throws InterruptedException {
        MessageActivity activity = openChat();
        PeerMessageFragment panel = (PeerMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Heart and video clicks need the peer's profile, which the panel loads after it opens.
        waitFor(() -> panel.userInfo != null);

        activity.findViewById(R.id.ll_heartbeat).performClick();
        Intent heartbeat = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopActivityGray.PopType.Heartbeat, heartbeat.getSerializableExtra("type"));
        // The peer id travels in the "args" bundle under start_act_data.
        assertEquals(chat.peer.user_id, heartbeat.getBundleExtra("args").getString("start_act_data"));

        // the panel takes one tap a second
        Thread.sleep(1001);
        activity.findViewById(R.id.img_videochat).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileFragment.class, card.getSerializableExtra("cls"));
        // Here the peer id uses the start_act_data_one key instead.
        assertEquals(chat.peer.user_id, card.getBundleExtra("args").getString("start_act_data_one"));
    }

    @Test
    public void heldVoiceButtonRecordsUploadsLogsAndSendsTheVoiceToThePeer() {
        MessageActivity activity = openChat();
        // Switches the input row from keyboard to the hold-to-talk button.
        activity.findViewById(R.id.img_input).performClick();
        View voice = activity.findViewById(R.id.tv_sound);
        assertEquals(View.VISIBLE, voice.getVisibility());

        // A silent microphone: the recording's file does not grow while the app uploads it
        // (the app uploads as the button is let go, while its encoder may still be writing).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Zero samples per read keeps the file from growing.
                return 0;
            }
        });
        // Press and release are delivered as raw touch events because the button records only
        // while it is held.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // held for two of the heartbeat's one-second ticks
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.base.common.event.timer.TickEvent());
        // Two ticks make the recorded length 2, which the message carries as its description ("2"
        // below).
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.base.common.event.timer.TickEvent());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));

        waitFor(() -> !chat.heardByPeer.isEmpty());
        String heard = chat.heardByPeer.get(0);
        // The "+ 2" skips the colon and the space after the sender id, leaving the JSON payload.
        ChatMessage2 sent = ResponseParser.getMessage(heard.substring(heard.indexOf(": ") + 2));
        assertEquals(ChatMessage2.MessageType.mp3, sent.getMessageType());
        assertEquals("2", sent.getMessageDes());
        // The voice file was uploaded to the stub server first, and its URL under /upload/ is what
        // is sent.
        assertTrue(sent.getMessageResouce(), sent.getMessageResouce().startsWith(chat.server.baseUrl() + "/upload/")
                && sent.getMessageResouce().endsWith(".mp3"));
        Map<String, Object> logged = chat.server.state().chats.get(chat.server.state().chats.size() - 1);
        assertEquals(chat.peer.user_id, logged.get("to_user"));
        assertTrue(String.valueOf(logged.get("content")).contains(".mp3"));
        assertEquals(1, MessageCache.getConversation(chat.peer.user_id).getMessageBeanList().size());
    }

    @Test
    public void hiddenMessageIsBlurredAndOffersVipToAUserWithout() {
        // Sent before the screen opens, so the message is already in the conversation when the
        // panel first loads it.
        chat.peerSends(fromPeer("see my photo", true));
        MessageActivity activity = openChat();

        // The first row of the list is the hidden message.
        View row = ((RecyclerView) activity.findViewById(R.id.message_list)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.blur_view).getVisibility());
        // Merely showing a hidden message makes the screen open the RechargeVIP popup, with no tap
        // needed.
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopActivityGray.class.getName(), paywall.getComponent().getClassName());
        assertEquals(PopActivityGray.PopType.RechargeVIP, paywall.getSerializableExtra("type"));
    }

    @Test
    public void textPastTheFreeMessagesOpensTheVipPaywallAndIsNotSent() {
        // Marks the user as having used all free messages by copying the server's
        // free_user_free_number limit.
        chat.me.freeMessagesUsed = ((Number) chat.server.state().config.get("free_user_free_number")).intValue();
        MessageActivity activity = openChat();

        send(activity, "one more");

        // The VIP check runs after the send is pressed, so the test waits for the popup to be
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopActivityGray.class.getName(), paywall.getComponent().getClassName());
        assertEquals(PopActivityGray.PopType.RechargeVIP, paywall.getSerializableExtra("type"));
        layout(activity.getWindow().getDecorView());
        // A blocked message is neither shown nor delivered.
        assertTrue(shownTexts(activity.findViewById(R.id.message_list), R.id.item_msg_r).isEmpty());
        assertTrue(chat.heardByPeer.isEmpty());
    }

    /** The message the peer's device heard last, as the app wrote it. */
    private ChatMessage2 lastHeard() {
        // Fails with the whole heard text if it did not come from the local user.
        String heard = chat.heardByPeer.get(chat.heardByPeer.size() - 1);
        assertTrue(heard, heard.startsWith(chat.me.user_id + ": "));
        return ResponseParser.getMessage(heard.substring(heard.indexOf(": ") + 2));
    }

    /** The user's diamonds as the server holds them, known to the app as well. */
    private void diamonds(int diamonds) {
        // The balance is set on the server, then the app's cache is refreshed and the helper waits
        // until the cached user shows the same amount, so costs are checked against a known
        // starting value.
        chat.server.state().setBalance(chat.me.user_id, diamonds);
        UserCache.getInstance().refreshUserInfo();
        waitFor(() -> UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getDiamond() == diamonds);
    }

    @Test
    public void pickedPictureIsUploadedLoggedAndSentToThePeer() throws IOException {
        MessageActivity activity = openChat();
        PeerMessageFragment panel = (PeerMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A real 8x8 JPEG in the cache directory gives the upload an actual file to send.
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 30, out);
        }
        // Granting every permission the panel asks for lets the tap go straight to the picker,
        // with no permission dialog.
        shadowOf(activity.getApplication()).grantPermissions(panel.requiredPermissions);
        activity.findViewById(R.id.img_picture).performClick();
        // The picker is started for a result, and its intent is kept so the answer can be routed
        // back to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // What the picker hands back for one compressed image.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The path, real path and compressed path all point at the one file, so whichever one the
        // panel reads, it uploads that file.
        media.setRealPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        // Delivers the picked list to the activity as the picker's OK result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        waitFor(() -> !chat.heardByPeer.isEmpty());
        ChatMessage2 sent = lastHeard();
        assertEquals(ChatMessage2.MessageType.picture, sent.getMessageType());
        assertTrue(sent.getMessageResouce(), sent.getMessageResouce().startsWith(chat.server.baseUrl() + "/upload/"));
        Map<String, Object> logged = chat.server.state().chats.get(chat.server.state().chats.size() - 1);
        assertEquals(chat.peer.user_id, logged.get("to_user"));
        // The server log records the uploaded image URL, the same one the peer received.
        assertTrue(String.valueOf(logged.get("content")).contains(sent.getMessageResouce()));
        // The panel's own message list holds just the sent picture.
        assertEquals(1, panel.messages.size());
    }

    @Test
    public void giftPickedInThePanelIsPaidAndReachesThePeer() {
        diamonds(500);
        MessageActivity activity = openChat();
        activity.findViewById(R.id.img_gift).performClick();
        // The gift popup is started for a result; its intent is reused below to send that result
        // back.
        Intent popupIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The popup is built from the chat's intent, so it runs the same GiftPopFragment the chat
        // asked for.
        PopActivityGray popup = Robolectric.buildActivity(PopActivityGray.class, popupIntent).setup().get();
        GiftPopFragment gifts = (GiftPopFragment) popup.currentFragment;
        // The gift list loads asynchronously from the server.
        waitFor(() -> !gifts.gifts.isEmpty());
        GiftInfo gift = gifts.gifts.get(0);
        // Picking sends the first gift; the popup then finishes with the chosen gift as its
        // result.
        gifts.addButton.performClick();
        waitFor(popup::isFinishing);
        // Routes the popup's result code and intent back to the chat, as the platform would when
        // the popup closes.
        shadowOf(activity).receiveResult(popupIntent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());

        waitFor(() -> !chat.heardByPeer.isEmpty());
        ChatMessage2 sent = lastHeard();
        assertEquals(ChatMessage2.MessageType.gift, sent.getMessageType());
        assertEquals(gift.getName(), sent.extra);
        // The server charged the gift's price against the 500 diamonds set above.
        assertEquals(500 - gift.getPrice(), chat.server.state().balance(chat.me.user_id));
        assertEquals(1, MessageCache.getConversation(chat.peer.user_id).getMessageBeanList().size());
    }

    @Test
    public void giftSentFromTheProfileIsHandedToTheChatAndReachesThePeer() {
        diamonds(500);
        // The profile screen is opened for the peer.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GarviZaActivity.class).putExtra("_pk_user_id", chat.peer.user_id);
        ActivityController<GarviZaActivity> profileScreen = Robolectric.buildActivity(GarviZaActivity.class, open).setup();
        GiftInfo[] gift = new GiftInfo[1];
        // The gift list is fetched through the cache the profile side uses, so the test has a gift
        // to pass in.
        app.core.base.logic.service.cache.UserCache.getInstance().fetchGifts(new RtmCallback<ArrayList<GiftInfo>>() {
            @Override
            public void onSuccess(ArrayList<GiftInfo> list) {
                gift[0] = list.get(0);
            }

            @Override
            public void onFailure(RtmError error) {
                // A failed fetch fails the test straight away instead of waiting forever for the
                // gift.
                throw new AssertionError(error.toString());
            }
        });
        waitFor(() -> gift[0] != null);
        // The gift popup's answer (GiftPopFragment: result 4097 with the "gift").
        profileScreen.get().onActivityResult(2048, 4097, new Intent().putExtra("gift", gift[0]));
        // The profile reacts to the gift result by opening the chat with the peer.
        waitFor(() -> shadowOf(profileScreen.get()).peekNextStartedActivity() != null);
        Intent toChat = shadowOf(profileScreen.get()).getNextStartedActivity();
        // The profile is closed before the chat opens, so only the chat screen is live.
        profileScreen.pause().stop().destroy();
        // The chat is built from the intent the profile made and stored in screen for tearDown; it
        // sends the handed-over gift with no further taps.
        screen = Robolectric.buildActivity(MessageActivity.class, toChat).setup();

        waitFor(() -> !chat.heardByPeer.isEmpty());
        ChatMessage2 sent = lastHeard();
        assertEquals(ChatMessage2.MessageType.gift, sent.getMessageType());
        assertEquals(gift[0].getName(), sent.extra);
        assertEquals(500 - gift[0].getPrice(), chat.server.state().balance(chat.me.user_id));
        assertEquals(1, MessageCache.getConversation(chat.peer.user_id).getMessageBeanList().size());
    }
}
