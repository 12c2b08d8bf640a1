package com.velrodor.lulupro.app.bussiness.module.game;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Account;
import stubserver.StubServer;

/**
 * The game wallet's cash page as the game tab opens it for a user with cash: the cash and what it
 * converts into once the user info is refreshed, then the earn-ticket page.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWinCashActivityTest {

    @Test
    public void cashShowsAfterARefreshAndLeadsToTheTicketPage() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account user = server.state().user(me);
        user.goldBeans = 1000;
        user.gCoin = 40;

        GameWinCashActivity cash = Robolectric.buildActivity(GameWinCashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameWinCashActivity.class)).setup().get();
        // The page fills with the user info it fetches on opening.
        idleUntil(() -> cash.cashText.getText().toString().startsWith("$"));
        assertEquals("$ 12.00", cash.cashText.getText().toString());
        assertEquals("$12.00 can be converted into 6000.00", cash.convertText.getText().toString());
        assertEquals("40", cash.gbText.getText().toString());
        assertTrue(cash.withdrawButton.isEnabled());
        // One fetch: the page does not ask again for every answer.
        int fetched = server.requests("/user/get_user_info").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fetched, server.requests("/user/get_user_info").size());

        click(cash.earnTicketButton);
        Intent tickets = shadowOf(cash).getNextStartedActivity();
        assertEquals(GameEarnTicketActivity.class.getName(), tickets.getComponent().getClassName());
        // The ticket page shows the user's cash and coins on opening, like the cash page.
        GameEarnTicketActivity ticket = Robolectric.buildActivity(GameEarnTicketActivity.class, tickets).setup().get();
        idleUntil(() -> ticket.cashText.getText().toString().startsWith("$"));
        assertEquals("$ 12.00 40", ticket.cashText.getText() + " " + ticket.gbText.getText());
    }
}
