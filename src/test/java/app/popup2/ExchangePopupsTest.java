/*
 * Opens the two exchange popups by PopType and checks the amounts they offer, the balances the
 * server records after an exchange, and the idle countdown that closes the bean offer. Each test
 * signs a user in with a starting diamond balance and sets other currencies directly on the
 * server's account before opening the popup.
 */
package app.popup2;

import static app.popup2.PopupTestSupport.click;
import static app.popup2.PopupTestSupport.next;
import static app.popup2.PopupTestSupport.opener;
import static app.popup2.PopupTestSupport.server;
import static app.popup2.PopupTestSupport.signIn;
import static app.popup2.PopupTestSupport.text;
import static app.popup2.PopupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.common.event.timer.TickEvent;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Account;
import stubserver.StubServer;

/** The two exchange offers: gold beans to diamonds, diamonds to game coins. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePopupsTest {

    @Test
    public void earnedBeansBecomeDiamondsAndTheOfferClosesItselfAfterEightTicks() {
        StubServer server = server();
        Account me = signIn(server, 10);
        // 300 gold beans on the account. The popup shows their dollar value from the account's
        // gold_bean_usd.
        me.goldBeans = 300;
        Activity opener = opener();
        // as the settlement and game-win screens open it; it fills with the user it fetches
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.ExchangeDiamond);
        PopActivityGray offer = next(opener, PopActivityGray.class);
        waitFor(() -> text(offer, R.id.tv_dollar).equals("$ " + me.gold_bean_usd));
        // $3.60 at $0.002 a diamond: the diamonds offered are the diamonds credited
        assertEquals("1800.00", text(offer, R.id.tv_diamond));

        click(offer, R.id.fl_exchange);
        assertTrue(offer.isFinishing());
        // The balance of 1810 is the starting 10 plus the 1800 offered, after which the account
        // holds no beans.
        waitFor(() -> server.state().balance(me.user_id) == 1810 && "Exchange Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.goldBeans, 0);

        // left alone, the offer counts down with the app's one-second ticks and closes
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.ExchangeDiamond);
        PopActivityGray idle = next(opener, PopActivityGray.class);
        // Seven ticks leave the offer open, and the eighth closes it.
        for (int i = 0; i < 7; i++) {
            EventBus.getDefault().post(new TickEvent());
        }
        assertFalse(idle.isFinishing());
        EventBus.getDefault().post(new TickEvent());
        assertTrue(idle.isFinishing());
    }

    @Test
    public void closingTheBeanOfferExchangesNothing() {
        StubServer server = server();
        Account me = signIn(server, 10);
        me.goldBeans = 300;
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.ExchangeDiamond);
        PopActivityGray offer = next(opener, PopActivityGray.class);
        // Closing the offer sends no exchange, so the balance stays at the starting 10.
        click(offer, R.id.img_close);
        assertTrue(offer.isFinishing());
        assertEquals(10, server.state().balance(me.user_id));
    }

    @Test
    public void atMostAThousandDiamondsAreOfferedForGameCoins() {
        StubServer server = server();
        Account me = signIn(server, 1500);
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.ExchangeGB);
        PopActivityGray offer = next(opener, PopActivityGray.class);
        // With 1500 diamonds the offer is capped at 1000, shown as 10000.00 game coins.
        waitFor(() -> text(offer, R.id.tv_diamond).equals("1000"));
        assertEquals("10000.00", text(offer, R.id.tv_gb));

        click(offer, R.id.fl_exchange);
        // After the exchange, 1500 minus 1000 leaves 500.
        waitFor(() -> server.state().balance(me.user_id) == 500);
        // ten game coins a diamond, as the offer showed
        assertEquals(10000, me.gCoin);
    }
}
