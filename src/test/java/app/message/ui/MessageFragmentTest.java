/*
 * Exercises MainActivity's inbox tab with a ChatTestSupport harness that supplies the signed-in
 * user, a peer and a test server; its peerSends delivers a text from the peer over RTM. One test
 * follows the peer and expects one conversation with an unread count of 1, and another checks that
 * the destroyed fragment no longer listens on RtcRtmManager. A third opens HomeActivity from the
 * online entry and reads a host's card. A fourth raises the FloatTipWindow banner over the home
 * tab and taps it, and the last deletes one of two cached conversations. setUp makes a new harness
 * for each test, and tearDown destroys whichever screens were opened before closing it.
 */
package app.message.ui;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.MessageCache;
import app.data.model2.ChatMessage2;
import app.data.model2.RtcRtmManager;
import app.live.anchor.ChatTestSupport;
import app.ui.popup.FloatTipWindow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.module.home.HomeActivity;
import com.velrodor.lulupro.main.message.MessageActivity;

import io.agora.rtm.RtmMessage;

import ocs.net.http.HttpUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The inbox (MainActivity's message tab): a text from someone the user follows lists a
 * conversation; a text flagged to show, arriving while another tab is up, shows the new-message banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lib.hiyourtm", "app.live.anchor"})
public class MessageFragmentTest {
    private ChatTestSupport chat;
    // Set only by tests that open these screens; tearDown skips either one that is still null.
    private ActivityController<MainActivity> screen;
    private ActivityController<HomeActivity> online;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        if (online != null) {
            online.pause().stop().destroy();
        }
        if (screen != null) {
            // Android closes an activity's panel windows (the banner) with it; Robolectric leaves them attached.
            FloatTipWindow.getInstance().removeViewIfShown(screen.get());
            screen.pause().stop().destroy();
        }
        // Closed last, after every screen it served has been torn down.
        chat.close();
    }

    @Test
    public void textFromAFollowedUserListsTheConversationWithItsUnreadCount() {
        // A one-element array, so the anonymous callback can set a flag that the waitFor lambda
        // reads.
        final boolean[] followed = {false};
        ApiRequest follow = new ApiRequest();
        follow.addParam("from_user", chat.me.user_id);
        follow.addParam("to_user", chat.peer.user_id);
        // The follow is posted through the app's own HTTP client before the screen opens, so the
        // peer is already followed when the text arrives.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), follow, new BaseCallback() {
            @Override
            public void success(String response) {
                followed[0] = true;
            }
        });
        waitFor(() -> followed[0]);
        // Assigning screen while building lets tearDown destroy the activity even if an assertion
        // below fails.
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.findViewById(R.id.maintab_message).performClick();
        MessageFragment inbox = main.messageFragment;

        ChatMessage2 message = new ChatMessage2();
        message.setMessageDes("are you there?");
        message.setMessageType(ChatMessage2.MessageType.normal);
        message.setMessageSource(ChatMessage2.MessageSource.message);
        // toString yields the JSON text that the receiving side parses.
        chat.peerSends(message.toString());

        waitFor(() -> inbox.conversations.size() == 1);
        // The decor view is laid out before rows are read, because RecyclerView creates no child
        // views until it has been laid out.
        layout(main.getWindow().getDecorView());
        assertEquals(chat.peer.user_id, inbox.conversations.get(0).getAccountOther());
        // shownTexts collects the text of the given view id from each shown row; a single unread
        // text shows as 1.
        assertEquals("[1]", shownTexts(inbox.conversationList, R.id.tv_message_count).toString());
        assertEquals("[are you there?]", shownTexts(inbox.conversationList, R.id.tv_message).toString());
    }

    @Test
    public void aClosedInboxIsNoLongerAListenerOfTheMessagingManager() throws Exception {
        // The full lifecycle runs to destroy before the fragment is read, so the check covers what
        // teardown leaves registered.
        MessageFragment closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get().messageFragment;
        // mListenerList is private to RtcRtmManager and is read by reflection; renaming that field
        // breaks this test.
        Field listeners = RtcRtmManager.class.getDeclaredField("mListenerList");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(closed.rtmHelper)).contains(closed.rtmListener));
    }

    @Test
    public void onlineOpensTheDiscoverCardsOfTheServersHosts() {
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.findViewById(R.id.maintab_message).performClick();
        main.findViewById(R.id.tv_line).performClick();
        // The intent the online entry started is used to build HomeActivity, which tearDown then
        // destroys through online.
        HomeActivity home = (online = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup()).get();

        // Layout is redone on each poll because cards arrive after loading and appear only once
        // the pager is laid out again.
        waitFor(() -> {
            layout(home.getWindow().getDecorView());
            return !shownTexts(home.findViewById(R.id.vvp), R.id.tv_info).isEmpty();
        });
        String card = shownTexts(home.findViewById(R.id.vvp), R.id.tv_info).get(0);
        // The first card must start with "@nickname, " for some account the server has marked
        // is_zhubo == 1.
        assertTrue(card, chat.server.state().accounts.values().stream()
                .anyMatch(a -> a.is_zhubo == 1 && card.startsWith("@" + a.nickname + ", ")));
    }

    @Test
    public void textFlaggedToShowBannersOverAnotherTabAndATapOpensTheChat() {
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // Opening the message tab and then switching to home makes the text arrive while another
        // tab is up.
        main.findViewById(R.id.maintab_message).performClick();
        main.findViewById(R.id.maintab_home).performClick();

        ChatMessage2 message = new ChatMessage2();
        message.setMessageDes("free tonight?");
        message.setMessageType(ChatMessage2.MessageType.normal);
        message.setMessageSource(ChatMessage2.MessageSource.message);
        // ChatMessage2 is not used to set show here, so the property is added to the parsed JSON
        // before sending.
        JsonObject text = JsonParser.parseString(message.toString()).getAsJsonObject();
        text.addProperty("show", 2); // needShow() holds for show == 2 only
        chat.peerSends(text.toString());

        FloatTipWindow banner = FloatTipWindow.getInstance();
        // Waits until the banner is shown and shows this text, because an earlier banner may still
        // be visible.
        waitFor(() -> banner.popupView != null && banner.popupView.isShown()
                && shownTexts(banner.popupView, R.id.tv_message).contains("free tonight?"));
        assertEquals("[free tonight?]", shownTexts(banner.popupView, R.id.tv_message).toString());

        ((View) banner.popupView.findViewById(R.id.tv_message).getParent()).performClick();
        // Peeking leaves the intent queued for the getNextStartedActivity call below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chatScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chatScreen.getComponent().getClassName());
        // The chat screen receives the peer's user id in the targetName extra.
        assertEquals(chat.peer.user_id, chatScreen.getStringExtra("targetName"));
    }

    @Test
    public void deletingOneConversationKeepsTheOthers() {
        String other = chat.server.state().newAccount().user_id;
        // Both conversations are put straight into MessageCache before the screen opens, the other
        // account's last; the expected "[bye, see you]" shows that it lists first.
        MessageCache.addSentMessage(chat.peer.user_id, chat.me.user_id, sentText("see you"), false);
        MessageCache.addSentMessage(other, chat.me.user_id, sentText("bye"), false);
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.findViewById(R.id.maintab_message).performClick();
        MessageFragment inbox = main.messageFragment;
        layout(main.getWindow().getDecorView());
        assertEquals("[bye, see you]", shownTexts(inbox.conversationList, R.id.tv_message).toString());

        // Child 0 is the top row, checked to be "bye" before its delete control is tapped.
        View row = inbox.conversationList.getChildAt(0);
        assertEquals("bye", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick();

        layout(main.getWindow().getDecorView());
        // Only the tapped conversation goes, both from the list and on screen; the peer's remains.
        assertEquals(1, inbox.conversations.size());
        assertEquals(chat.peer.user_id, inbox.conversations.get(0).getAccountOther());
        assertEquals("[see you]", shownTexts(inbox.conversationList, R.id.tv_message).toString());
    }

    // Builds an RtmMessage on the peer device's RTM client carrying a normal text's JSON, for
    // seeding MessageCache.
    private RtmMessage sentText(String text) {
        ChatMessage2 message = new ChatMessage2();
        message.setMessageDes(text);
        message.setMessageType(ChatMessage2.MessageType.normal);
        message.setMessageSource(ChatMessage2.MessageSource.message);
        RtmMessage rtm = chat.peerDevice.getRtmClient().createMessage();
        rtm.setText(message.toString());
        return rtm;
    }
}
