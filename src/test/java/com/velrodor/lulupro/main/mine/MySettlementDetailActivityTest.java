/*
 * Seeds a host's gold beans, posts one exchange straight to the server, and waits for its reply.
 * Only then does it open the settlement page, which must show the beans left as dollars and the
 * exchange as one dated history row. Because of this order, the page opens after the balance has
 * changed. Finally, the instructions link must start a Tip popup that carries the server's text.
 */
package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.Account;

/**
 * A host's settlement page as the earnings screen opens it: what the gold beans left are worth,
 * the exchanges made (withdrawn into diamonds) and the server's instructions.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettlementDetailActivityTest {

    @Test
    public void earningsAndAnExchangeAreShown() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account host = ScreenTestSupport.server().state().user(me);
        // The host starts with 50 gold beans, and the exchange below takes 25 of them.
        host.goldBeans = 50;
        // 25 gold beans withdrawn into diamonds, as the page's exchange popup does.
        AtomicReference<String> exchanged = new AtomicReference<>();
        ApiRequest exchange = new ApiRequest();
        exchange.addParam("user_id", me);
        exchange.addParam("amount", "25");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_EXCHANGEDIAMOND), exchange, new BaseCallback() {
            @Override
            public void success(String data) {
                exchanged.set(data);
            }
        });
        // Without this wait, the page could load before the exchange has landed and show the
        // balance from before it.
        idleUntil(() -> exchanged.get() != null);

        MySettlementDetailActivity page = Robolectric.buildActivity(MySettlementDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySettlementDetailActivity.class)).setup().get();
        TextView earnings = page.findViewById(R.id.tv_your_earnings);
        RecyclerView history = page.findViewById(R.id.rc_view);
        // The earnings figure and the history load separately, so the test waits for both: a "$"
        // figure and exactly one row.
        idleUntil(() -> earnings.getText().toString().startsWith("$") && history.getChildCount() == 1);
        // 25 gold beans left at 0.012 USD each.
        assertEquals("$0.30", earnings.getText().toString());
        // With this balance, the withdraw button stays disabled.
        assertFalse(page.findViewById(R.id.tv_withdraw).isEnabled());
        // Today's date in yyyy-MM-dd, formatted with the US locale so the digits and separators
        // are plain ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, ((TextView) history.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        // The exchange row shows the same worth: 25 beans × 0.012 = $0.30.
        assertEquals("$0.30", ((TextView) history.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());

        click(page.findViewById(R.id.tv_instructions));
        Intent tip = shadowOf(page).getNextStartedActivity();
        assertEquals(PopActivityGray.PopType.Tip, tip.getSerializableExtra("type"));
        // The tip text travels in the "args" bundle under the key _pk_tip.
        assertEquals("Gold beans are earned from gifts and calls", tip.getBundleExtra("args").getString("_pk_tip"));
    }
}
