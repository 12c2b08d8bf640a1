/*
 * Covers the inbox list and a contact's settings screen. The first test puts one received text in
 * the local message cache and expects a row under the sender's name with that text and a count of
 * one. The second test uses reflection to check the messaging manager's listener list after a full
 * teardown. The third blocks a host through the API, caches its profile, turns the block switch
 * off and waits for the server's relation to drop to 0.
 */
package com.velrodor.lulupro.main.message;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.MessageCache;
import app.data.model2.ChatMessage2;
import app.data.model2.RtcRtmManager;
import io.agora.rtm.RtmMessage;
import ocs.net.http.HttpUtils;
import stubserver.Account;
import stubserver.StubServer;

/** The conversations list (from the inbox tab) and a contact's chat settings. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    /**
     * Scans only the rows the RecyclerView has laid out, so a row scrolled off screen is not
     * found. Rows without a name view are skipped, and null is returned when no name matches.
     */
    static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aCachedConversationIsListedUnderThePeersName() throws Exception {
        ScreenTestSupport.signIn();
        Account host = ScreenTestSupport.server().state().addHost("Meera", 2, 60);
        // Clearing first makes the expected count of one depend only on the message added here.
        MessageCache.clear();
        // An empty anonymous subclass gives a plain message object to carry the text.
        RtmMessage message = new RtmMessage() {
        };
        ChatMessage2 body = new ChatMessage2();
        body.setMessageType(ChatMessage2.MessageType.normal);
        body.setMessageSource(ChatMessage2.MessageSource.message);
        body.setMessageDes("hello");
        message.setText(body.toString());
        // Stored under the host's user id; the row is expected to show the name "Meera" that the
        // server holds for that id.
        MessageCache.addReceivedMessage(host.user_id, message, false);

        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)).setup().get();
        // The row appears only after the list has loaded and bound, so the test idles until it
        // exists.
        idleUntil(() -> rowNamed(activity.recyclerView, "Meera") != null);
        View row = rowNamed(activity.recyclerView, "Meera");
        assertNotNull(row);
        assertEquals("hello", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_count)).getText().toString());
        // The empty view is expected to be INVISIBLE, not GONE, once a row exists.
        assertEquals(View.INVISIBLE, activity.emptyLayout.getVisibility());
        activity.finish();
    }

    @Test
    public void aClosedListIsNoLongerAListenerOfTheMessagingManager() throws Exception {
        // No Intent or data is given; the test drives only the full create-to-destroy cycle.
        MessagesActivity closed = Robolectric.buildActivity(MessagesActivity.class).setup().pause().stop().destroy().get();
        // The listener list is private, so it is read by reflection.
        Field listeners = RtcRtmManager.class.getDeclaredField("mListenerList");
        listeners.setAccessible(true);
        // The screen's own listener must be gone after destroy, otherwise the manager would keep
        // it reachable and keep calling into it.
        assertFalse(((List<?>) listeners.get(closed.rtmManager)).contains(closed.rtmListener));
    }

    @Test
    public void settingsShowABlockedContactAndTurningTheSwitchOffUnblocks() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Isha", 2, 60);
        ApiRequest block = new ApiRequest();
        block.addParam("from_user", me);
        block.addParam("to_user", host.user_id);
        // Relation 2 is the value the test later reads back as blocked; unblocking should bring it
        // to 0.
        block.addParam("relation", "2");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_RELATION), block, new BaseCallback() {
            @Override
            public void success(String data) {
            }
        });
        // Waits on server state rather than on the empty callback, so the screen opens with the
        // block already stored.
        idleUntil(() -> server.state().relation(me, host.user_id) == 2);
        // the profile is cached first, so the screen's loads (create and resume) can't answer late
        app.data.cache.UserCache.getInstance().requestPersonCenterItem(host.user_id, null);
        idleUntil(() -> app.data.cache.UserCache.getInstance().getPersonCenterItem(host.user_id) != null);

        // The profile page and the conversations list open it with the contact's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class);
        // The extra key from which the settings screen reads the contact's id.
        intent.putExtra("_pk_user_id", host.user_id);
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class, intent).setup().get();
        // The name is filled in after setup, so the test waits for it.
        idleUntil(() -> "Isha".contentEquals(activity.nameText.getText()));
        assertEquals("Isha", activity.nameText.getText().toString());
        assertTrue(activity.blacklistSwitch.isChecked());

        // Turning the switch off is expected to send the unblock to the server.
        click(activity.blacklistSwitch);
        // The server relation and the switch are awaited together, since the switch may only
        // change after the server replies.
        idleUntil(() -> server.state().relation(me, host.user_id) == 0 && !activity.blacklistSwitch.isChecked());
        assertEquals(0, server.state().relation(me, host.user_id));
        assertFalse(activity.blacklistSwitch.isChecked());
        activity.finish();
    }
}
