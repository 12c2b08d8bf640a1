package app.popup2;

import static app.popup2.PopupTestSupport.click;
import static app.popup2.PopupTestSupport.loadConfig;
import static app.popup2.PopupTestSupport.next;
import static app.popup2.PopupTestSupport.opener;
import static app.popup2.PopupTestSupport.server;
import static app.popup2.PopupTestSupport.signIn;
import static app.popup2.PopupTestSupport.text;
import static app.popup2.PopupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.Account;
import stubserver.Req;
import stubserver.StubServer;

/** The rating card the call screen opens when a call of more than 12 seconds ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // the card is taller than the default 470dp screen
public class CallCommentTest {

    /** Opens the card with the extras the call screen sends. */
    private static PopActivityGray card(Activity opener, String callId, Account peer) {
        Bundle args = new Bundle();
        args.putString("start_act_data_one", "");
        args.putString("start_act_data_two", peer.nickname);
        args.putString("start_act_data", callId);
        args.putString("start_act_data_four", "00:02:30");
        args.putString("_pk_data", "");
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Comment2, args);
        return next(opener, PopActivityGray.class);
    }

    @Test
    public void badCallIsRatedWithTheChosenTagAndClosingAsksForStarsInstead() throws Exception {
        StubServer server = server();
        loadConfig();
        Account me = signIn(server, 1000);
        // a one-minute call at the host's price (kept low: the weekly earners ranking shares this server)
        Account host = server.state().addHost("Asha", 2, 20);
        String callId = server.state().nextId();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> call = server.state().startCall(callId, me.user_id, host.user_id, "ch" + callId, now - 60);
        server.state().billCall(call, now, 4, 0);

        Activity opener = opener();
        PopActivityGray card = card(opener, callId, host);
        assertEquals(host.nickname, text(card, R.id.tv_name));
        assertEquals("Call duration: 00:02:30", text(card, R.id.tv_call_duration));
        waitFor(() -> text(card, R.id.tv_call_cost).equals("This payment: " + call.get("cost")));

        // the "bad" tab swaps in the bad tags; the first one is picked
        click(card, R.id.comment2);
        RecyclerView tags = card.findViewById(R.id.rc_view);
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Thread.sleep(1001); // the card takes one tap a second
        click(card, R.id.tv_submit);
        waitFor(() -> server.lastRequest("/video/comment") != null && callId.equals(server.lastRequest("/video/comment").str("video_id")));
        Req sent = server.lastRequest("/video/comment");
        assertEquals("16,4", sent.str("video_tag_id"));
        assertEquals("Rude", sent.str("content"));
        assertTrue(card.isFinishing());

        // closing without submitting asks for a star rating and sends no comment
        PopActivityGray closed = card(opener, callId, host);
        click(closed, R.id.img_close);
        PopActivityGray stars = next(closed, PopActivityGray.class);
        assertTrue(stars.currentFragment instanceof VideoRateFragment);
        assertSame(sent, server.lastRequest("/video/comment"));
    }

    @Test
    public void goodCallRatedOnTheFirstTabSendsThatTabsCategory() throws Exception {
        StubServer server = server();
        loadConfig();
        signIn(server, 1000);
        Account host = server.state().addHost("Mira", 2, 20);
        String callId = server.state().nextId();

        // the first tab is open with its first tag picked; submit straight away
        PopActivityGray card = card(opener(), callId, host);
        click(card, R.id.tv_submit);
        waitFor(() -> server.lastRequest("/video/comment") != null && callId.equals(server.lastRequest("/video/comment").str("video_id")));
        assertEquals("15,1", server.lastRequest("/video/comment").str("video_tag_id"));
    }
}
