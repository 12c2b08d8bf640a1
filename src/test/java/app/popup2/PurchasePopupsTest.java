/*
 * Tests the purchase popups against the stub server through one popup host activity. Each test
 * signs in a new account with a set diamond balance and starts a popup type from a plain opener.
 * It then rebuilds each screen that opens from the intent that started it. The coin offer leads to
 * the pay-way popup, where one channel opens a web payment page and the other ends in a billing
 * failure tip. The gift panels hand the chosen gift back as a result, a zero balance turns a gift
 * into the diamond offer, and the problem form reaches the server as feedback.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.PayActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.model2.GiftInfo;
import stubserver.Account;
import stubserver.StubServer;

/** Coin offer, pay-way choice and the gift panel, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePopupsTest {

    /** Opens the coin offer as a short balance does, takes its offer to the pay-way popup. */
    private PopActivityGray payWayForCoins(StubServer server) {
        // The account is not kept, because the callers only check what the server received.
        signIn(server, 0);
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.RechargeCoin);
        PopActivityGray offer = next(opener, PopActivityGray.class);
        assertTrue(offer.currentFragment instanceof CoinNotEnoughDialog);
        RecyclerView offers = offer.findViewById(R.id.rc_view);
        // Confirm has nothing to take on until the offers have loaded from the server, so the test
        // waits for at least one row.
        waitFor(() -> offers.getAdapter().getItemCount() > 0);
        click(offer, R.id.tv_confirm);

        // The offer's confirm starts the pay-way popup from the offer activity, so the intent is
        // read from the offer and not from the opener.
        PopActivityGray pay = next(offer, PopActivityGray.class);
        assertTrue(pay.currentFragment instanceof PayDialogFragment);
        return pay;
    }

    private void pickChannel(PopActivityGray pay, int index) {
        RecyclerView ways = pay.findViewById(R.id.rc_view);
        // Two channels are expected. The tests below use index 0 as Google Play and index 1 as the
        // web channel.
        waitFor(() -> ways.getAdapter().getItemCount() == 2);
        // findViewHolderForAdapterPosition returns null for rows that are not bound. Scrolling
        // first and then waiting for the holder makes sure the row can be tapped.
        ways.scrollToPosition(index);
        waitFor(() -> ways.findViewHolderForAdapterPosition(index) != null);
        ways.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webChannelCreatesTheOrderAndOpensItsPaymentPage() {
        StubServer server = server();
        PopActivityGray pay = payWayForCoins(server);
        pickChannel(pay, 1);

        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), page.getComponent().getClassName());
        // The order number comes in one extra, and the payment page address in the other ends with
        // that same number.
        String orderNo = page.getStringExtra("start_act_data_one");
        assertNotNull(orderNo);
        assertTrue(page.getStringExtra("start_act_data").endsWith("pay/page?order_no=" + orderNo));
        // This checks that the order request carried the web channel's platform id, not only that
        // a page opened.
        assertEquals("2", server.lastRequest("/pay/create").str("pay_platform_id"));
    }

    @Test
    public void googlePlayChannelEndsAtTheUnpaidBillingService() {
        StubServer server = server();
        PopActivityGray pay = payWayForCoins(server);
        // The count is taken first so the wait below can spot the new order, since the server also
        // keeps requests made before this one.
        int orders = server.requests("/pay/create").size();
        pickChannel(pay, 0);

        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PopActivityGray tip = next(pay, PopActivityGray.class);
        assertTrue(text(tip, R.id.tv_tip).startsWith("Google Payment Init Failure"));
        waitFor(() -> server.requests("/pay/create").size() > orders);
        // An order is still created when billing cannot start, with a remark starting "err".
        assertTrue(server.lastRequest("/pay/create").str("remark").startsWith("err"));
    }

    @Test
    public void giftPanelShowsTheBalanceAndHandsBackTheChosenGift() {
        StubServer server = server();
        // A balance of 500 lets the test check that the panel shows it in tv_coin_number.
        signIn(server, 500);
        Activity opener = opener();
        PopActivityGray.startPopActivityForResultWithBundle(opener, PopActivityGray.PopType.Gift, null, 2048);
        PopActivityGray panel = next(opener, PopActivityGray.class);
        assertTrue(panel.currentFragment instanceof GiftPopFragment);
        RecyclerView gifts = panel.findViewById(R.id.rc_view);
        waitFor(() -> "500".equals(text(panel, R.id.tv_coin_number)) && gifts.getChildCount() > 0);

        // No gift is tapped, so the gift handed back must be the first row, as the name check
        // below expects.
        click(panel, R.id.tv_add);
        waitFor(panel::isFinishing);
        // 4097 is the result code the panel finishes with when it hands back a gift.
        assertEquals(4097, shadowOf(panel).getResultCode());
        GiftInfo gift = (GiftInfo) shadowOf(panel).getResultIntent().getSerializableExtra("gift");
        android.widget.TextView firstName = gifts.getChildAt(0).findViewById(R.id.tv_gift_name);
        assertEquals(firstName.getText().toString(), gift.getName());
    }

    @Test
    public void roomGiftPanelHandsBackTheTappedGift() {
        StubServer server = server();
        signIn(server, 500);
        // A second account gives the panel a member id to send to.
        Account receiver = server.state().newAccount();
        // as a room opens it: with the ids of its members
        Activity room = opener();
        Bundle members = new Bundle();
        // The panel reads the member ids from a string list under start_act_data_one, and one
        // member is enough here.
        members.putStringArrayList("start_act_data_one", new java.util.ArrayList<>(java.util.Collections.singletonList(receiver.user_id)));
        PopActivityGray.startPopActivityForResult(room, null, GiftPanel.class, members, 2048, 0, 0);
        PopActivityGray panel = next(room, PopActivityGray.class);
        GiftPanel gifts = (GiftPanel) panel.currentFragment;
        waitFor(() -> gifts.gifts.size() > 1);
        // The gifts are laid out in pages of a view pager, and the rows to tap are in the first
        // page's grid.
        RecyclerView page = gifts.binding.viewPager.getViewPager().getChildAt(0).findViewById(R.id.rc_view);
        waitFor(() -> page.getChildCount() > 1);

        page.getChildAt(1).performClick();
        // Waiting until the pager helper records index 1 makes sure the send below uses the tapped
        // gift and not the default one.
        waitFor(() -> gifts.pagerHelper.getSelectedIndex() == 1);
        gifts.binding.sendBtn.performClick();
        waitFor(panel::isFinishing);
        GiftInfo gift = (GiftInfo) shadowOf(panel).getResultIntent().getSerializableExtra("gift");
        assertEquals(gifts.gifts.get(1).getName(), gift.getName());
    }

    @Test
    public void giftAboveTheBalanceOpensTheDiamondOffer() {
        StubServer server = server();
        // With a balance of 0, any gift costs more than the user has.
        signIn(server, 0);
        Activity opener = opener();
        PopActivityGray.startPopActivityForResultWithBundle(opener, PopActivityGray.PopType.Gift, null, 2048);
        PopActivityGray panel = next(opener, PopActivityGray.class);
        RecyclerView gifts = panel.findViewById(R.id.rc_view);
        waitFor(() -> gifts.getChildCount() > 0);
        // the opener's own start of the panel; the panel starts the offer once the user has loaded
        shadowOf(opener).getNextStartedActivityForResult();

        click(panel, R.id.tv_add);
        // The offer is started for a result, so it is read from the for-result queue and not with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(panel).peekNextStartedActivityForResult() != null);
        Intent offer = shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(PopActivityGray.PopType.RechargeDimond, offer.getSerializableExtra("type"));
    }

    @Test
    public void paymentProblemIsReportedWithItsKindAndText() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Activity opener = opener();
        // as the pay-way popup's problem link opens it
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.PayError);
        PopActivityGray issue = next(opener, PopActivityGray.class);
        ((android.widget.RadioGroup) issue.findViewById(R.id.radio_button_group)).check(R.id.radioButton2);
        ((android.widget.EditText) issue.findViewById(R.id.et_reason)).setText("charged twice");
        // The count is taken before the tap, so the new report is read at that index whatever the
        // list already holds.
        int before = server.state().feedback.size();
        click(issue, R.id.tv_confirm);
        waitFor(issue::isFinishing);
        java.util.Map<String, Object> sent = server.state().feedback.get(before);
        assertEquals(me.user_id, sent.get("user_id"));
        // Choosing radioButton2 must send the type as pay:2, next to the typed text.
        assertEquals("pay:2", sent.get("type"));
        assertEquals("charged twice", sent.get("content"));
    }
}
