/*
 * Tests the recharge offers opened by the RechargeVIP popup type. Which fragment shows depends on
 * the server setting pop_pay_type: with 1 it is the VIP plans, and with no setting it is the
 * diamond plans. Each offer test sets the config on the server, reloads it into the app, and
 * checks that moving on hands the chosen plan's price or diamonds to the pay-way popup. The
 * countdown prompt is driven by posting tick events on the default event bus.
 */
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.base.common.event.timer.TickEvent;

import org.greenrobot.eventbus.EventBus;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

/** The VIP and diamond offers a VIP-only action opens, and the plan they hand to the pay way. */
@RunWith(RobolectricTestRunner.class)
public class RechargeOffersTest {

    @After
    public void restoreSetting() throws Exception {
        // The setting is put back to 0 and reloaded after every test, so a VIP setting from one
        // test does not choose the offer a later test opens.
        server().state().config.put("pop_pay_type", 0);
        loadConfig();
    }

    @Test
    public void vipOfferShowsThePlansAndTakesTheChosenOneToThePayWay() throws Exception {
        StubServer server = server();
        signIn(server, 0);
        server.state().config.put("pop_pay_type", 1);
        // loadConfig clears the app's cached config and fetches it again. Without it, the new
        // setting would not be seen.
        loadConfig();
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.RechargeVIP);
        PopActivityGray offer = next(opener, PopActivityGray.class);
        assertTrue(offer.currentFragment instanceof VipRechargeFragment);
        VipRechargeFragment vip = (VipRechargeFragment) offer.currentFragment;
        RecyclerView plans = offer.findViewById(R.id.rc_view);
        waitFor(() -> plans.getAdapter().getItemCount() > 0);
        // the seed's today-only plan shows the offer's countdown: a day from registration
        EventBus.getDefault().post(new TickEvent());
        // A countdown starting with 23:59: means less than a day is left. That matches a plan that
        // ends a day after the new account was made.
        waitFor(() -> vip.downCountText.getVisibility() == View.VISIBLE && vip.downCountText.getText().toString().startsWith("23:59:"));

        click(offer, R.id.tv_confirm);
        PopActivityGray pay = next(offer, PopActivityGray.class);
        assertTrue(pay.currentFragment instanceof PayDialogFragment);
        // The price is taken from the adapter's selected position, so the check holds whatever
        // plan is picked by default.
        String price = vip.rechargeList.get(vip.feeAdapter.getSelectedPosition()).getSymbol_money();
        assertEquals(price, text(pay, R.id.tv_price));
        // The offer closes itself once it has handed on the plan.
        assertTrue(offer.isFinishing());
    }

    @Test
    public void withoutTheVipSettingTheOfferIsForDiamonds() throws Exception {
        StubServer server = server();
        signIn(server, 0);
        // No VIP setting is put here, so the offer falls back to diamonds.
        loadConfig();
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.RechargeVIP);
        PopActivityGray offer = next(opener, PopActivityGray.class);
        assertTrue(offer.currentFragment instanceof DiamondRechargeFragment);
        DiamondRechargeFragment diamonds = (DiamondRechargeFragment) offer.currentFragment;
        RecyclerView plans = offer.findViewById(R.id.rc_view);
        waitFor(() -> plans.getAdapter().getItemCount() > 0);

        // the chosen plan's diamonds are named on the pay way
        click(offer, R.id.ll_bottom_container);
        PopActivityGray pay = next(offer, PopActivityGray.class);
        assertTrue(pay.currentFragment instanceof PayDialogFragment);
        int amount = diamonds.rechargeItems.get(diamonds.diamondAdapter.getSelectedPosition()).getAmount();
        assertEquals("Diamond (" + amount + ")", text(pay, R.id.tv_cost));
    }

    @Test
    public void vipPromptLeadsToTheVipOfferOrClosesAfterFifteenTicks() {
        Activity opener = opener();
        // as the room list opens it for a user who never paid
        PopActivityGray.startPopActivity(opener, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
        PopActivityGray prompt = next(opener, PopActivityGray.class);
        // One tap on recharge both closes the prompt and starts the VIP offer.
        click(prompt, R.id.tv_recharge);
        assertTrue(prompt.isFinishing());
        assertEquals(PopActivityGray.PopType.RechargeVIP, shadowOf(prompt).getNextStartedActivity().getSerializableExtra("type"));

        PopActivityGray.startPopActivity(opener, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
        PopActivityGray idle = next(opener, PopActivityGray.class);
        // After fourteen ticks, 15 - 14 = 1 second is left, so the label must read Cancel (1s).
        // The fifteenth tick closes the prompt.
        for (int i = 0; i < 14; i++) {
            EventBus.getDefault().post(new TickEvent());
        }
        assertEquals("Cancel (1s)", text(idle, R.id.tv_cancel));
        EventBus.getDefault().post(new TickEvent());
        assertTrue(idle.isFinishing());
    }
}
