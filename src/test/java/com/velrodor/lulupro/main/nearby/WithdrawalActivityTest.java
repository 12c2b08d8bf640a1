/*
 * Walks one user through a cash-out on WithdrawalActivity against the stub server. With 500 game
 * coins and no bound account the screen offers to add one; the account is then written straight
 * into server state, and a pause and resume make the screen show it. Two withdrawals follow: 50 is
 * refused with a toast and leaves the coins untouched, while 200 is accepted and takes the balance
 * to 300. The Account object is the same one the server holds, so the test uses its fields both to
 * set up and to verify server state.
 */
package com.velrodor.lulupro.main.nearby;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Account;

/** Cashing out game coins as the game tab opens it: no account yet leads to binding one; then a withdrawal, listed in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone: the history list gets the height under the form
public class WithdrawalActivityTest {

    @Test
    public void withoutAnAccountItAsksToBindOneThenWithdrawsFromTheBoundAccount() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account account = ScreenTestSupport.server().state().user(me);
        // gCoin set on the shared account is the balance the screen later shows as "₹ 500".
        account.gCoin = 500;
        // the game tab loads the game config before it opens this screen
        app.nearby.GameConfigManager.getInstance().fetchGameConfig(null);
        // The fetch gets null as its callback, so the only sign that it finished is the gameConfig
        // field turning non-null.
        idleUntil(() -> app.nearby.GameConfigManager.getInstance().gameConfig != null);
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class)).setup();
        WithdrawalActivity activity = controller.get();
        // Waits until loading has ended and the balance reads "₹ 500", so the checks below see the
        // loaded screen.
        idleUntil(() -> activity.submitProgressBar.getVisibility() == View.GONE && "₹ 500".contentEquals(activity.balanceText.getText()));
        assertEquals("₹ 500", activity.balanceText.getText().toString());
        assertEquals(View.VISIBLE, activity.addAccountLayout.getVisibility());
        // The fee rate and minimum shown here are what the later withdrawals bear out: 50 is under
        // the minimum of 100, and 200 at 2% costs a fee of 4.
        assertEquals("2%", activity.fee1Text.getText().toString());
        assertEquals("min 100", activity.fee2Text.getText().toString());
        click(activity.addAccountLayout);
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountSelectActivity.class.getName(), select.getComponent().getClassName());

        // The user picks PayPal there (a guest has no country code) and gets the binding form.
        AccountSelectActivity selectActivity = Robolectric.buildActivity(AccountSelectActivity.class, select).setup().get();
        idleUntil(() -> selectActivity.paypalLayout.getVisibility() == View.VISIBLE);
        click(selectActivity.paypalLayout);
        Intent bind = shadowOf(selectActivity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), bind.getComponent().getClassName());
        // The PayPal choice reaches the binding form as the int extra 2.
        assertEquals(2, bind.getIntExtra("start_act_data_one", -1));
        // The form's bind request (tested with the forms) leaves the account on the server.
        synchronized (ScreenTestSupport.server().state()) {
            // The four bank fields are written while holding the state's monitor, as Bets does for
            // its bets, so code that reads under that lock sees them together.
            account.bank.put("bank_type", 3);
            account.bank.put("actual_name", "Asha Rao");
            account.bank.put("address", "asha@example.com");
            account.bank.put("bank_code", "");
        }

        // The test relies on pausing and resuming to make the screen load the newly bound account,
        // as coming back from the binding form would.
        controller.pause().resume();
        idleUntil(() -> "Asha Rao".contentEquals(activity.impsNameText.getText()));
        assertEquals(View.VISIBLE, activity.impsLayout.getVisibility());
        assertEquals("Asha Rao", activity.impsNameText.getText().toString());
        assertEquals("asha@example.com", activity.impsAccountText.getText().toString());

        // 50 is below the minimum of 100, so this attempt must fail and the balance must stay at
        // 500.
        activity.amountInput.setText("50");
        click(activity.withdrawalButton);
        idleUntil(() -> "the least amount is 100".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the least amount is 100", ShadowToast.getTextOfLatestToast());
        assertEquals(500, account.gCoin);

        activity.amountInput.setText("200");
        click(activity.withdrawalButton);
        // 200 is accepted, and the server takes it from gCoin: 500 − 200 = 300, polled directly on
        // the shared account.
        idleUntil(() -> account.gCoin == 300);
        assertEquals(300, account.gCoin);
        idleUntil(() -> "Request commit success, in processing".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request commit success, in processing", ShadowToast.getTextOfLatestToast());

        // the history lists it as the server holds it: processing, with its fee and what arrives
        idleUntil(() -> activity.recordList.getChildCount() == 1);
        // Only one row exists, because the refused 50 was never recorded.
        View row = activity.recordList.getChildAt(0);
        assertEquals("₹200", text(row, R.id.tv_amount));
        assertEquals("Processing", text(row, R.id.tv_state));
        // At 2% of 200 the fee is 4, and the amount that arrives is 200 − 4 = 196.
        assertEquals("Fee: 4", text(row, R.id.tv_fee));
        assertEquals("Actually arrived: 196", text(row, R.id.tv_arrived));
        assertEquals("Asha Rao", text(row, R.id.tv_name));
        assertEquals("asha@example.com", text(row, R.id.tv_account));
        // Only the month and its slash are compared, formatted in the default locale (for example
        // "07/" in July), so the check does not depend on the day or the time.
        String month = new java.text.SimpleDateFormat("MM/", java.util.Locale.getDefault()).format(new java.util.Date());
        assertTrue(text(row, R.id.tv_date), text(row, R.id.tv_date).startsWith(month));
    }

    /**
     * Reads a TextView's text in a history row by view id; an id missing from the row throws a
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
