/*
 * Signs in, opens RechargeActivity, picks the preset amount at position 2 and follows the top-up
 * through the pay-way popup to the payment page. Each started intent is taken from the Robolectric
 * shadow and built into the next activity by hand, so the test itself carries the flow from one
 * screen to the next. The stub server is checked twice: once for the balance shown and once for
 * the /pay/create request the card channel sends.
 */
package com.velrodor.lulupro.main.nearby;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.main.PayActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Req;
import stubserver.StubServer;

/**
 * Topping up the game balance as the game tab opens it: a preset amount, then the pay-way popup,
 * whose web channel creates the order and opens its payment page.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void presetAmountIsOrderedThroughTheWebChannel() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        RechargeActivity topUp = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
        // Both are needed below: the row at position 2 is tapped, and the balance text is
        // compared.
        idleUntil(() -> topUp.amountList.getAdapter().getItemCount() > 2 && topUp.balanceView.getText().toString().startsWith("₹"));
        // The balance reads the rupee sign, a space, then this user's balance_inr on the server.
        assertEquals("₹ " + server.state().user(me).balance_inr, topUp.balanceView.getText().toString());
        // Tapping the preset at position 2 must copy its amount, 1000, into the input field.
        row(topUp.amountList, 2).performClick();
        assertEquals("1000", topUp.amountInput.getText().toString());

        click(topUp.rechargeButton);
        // getNextStartedActivity also removes the intent from the shadow's queue, so each started
        // intent is read once.
        Intent popup = shadowOf(topUp).getNextStartedActivity();
        assertEquals(PopActivityGray.PopType.Payway2, popup.getSerializableExtra("type"));
        PopActivityGray payWay = Robolectric.buildActivity(PopActivityGray.class, popup).setup().get();
        RecyclerView channels = payWay.findViewById(R.id.rc_view);
        // Two channels are expected; the second, at position 1, is the card channel, priced at the
        // chosen amount.
        idleUntil(() -> channels.getAdapter().getItemCount() == 2);
        android.view.View card = row(channels, 1);
        assertEquals("Card", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1000", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());

        card.performClick();
        // Runs the click's posted work before polling for the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued so the next line can still take it.
        idleUntil(() -> shadowOf(payWay).peekNextStartedActivity() != null);
        Intent page = shadowOf(payWay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), page.getComponent().getClassName());
        Req order = server.lastRequest("/pay/create");
        assertEquals(me, order.str("user_id"));
        assertEquals("1000", order.str("recharge_amount"));
        // The card channel is sent as pay_platform_id 2.
        assertEquals("2", order.str("pay_platform_id"));
        String orderNo = page.getStringExtra("start_act_data_one");
        // The order number travels in start_act_data_one and the page URL in start_act_data, so
        // the two extras must name the same order.
        assertTrue(page.getStringExtra("start_act_data").endsWith("pay/page?order_no=" + orderNo));
    }

    /** The list laid out here and now (not waiting for a frame), and the row at the position. */
    private static android.view.View row(RecyclerView list, int position) {
        // Measures at a fixed 1080-pixel width and up to 4000 pixels of height, so the
        // RecyclerView binds its rows without waiting for a frame.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so asking
        // for such a position throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
