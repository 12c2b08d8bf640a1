/*
 * Opens AccountActivity with each payout type code under Robolectric and checks what the test
 * server stores for the user. setUp registers an account tied to this class's own device id, waits
 * for its id and empties its bank record, so every test starts with nothing bound. Complete forms
 * must reach the server with bank_type one above the type code, along with the typed fields.
 * Incomplete or mismatched forms must only toast and send no /user/bindBank request. All waiting
 * polls while idling the main looper.
 */
package app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.nearby.AccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The payout-account forms as AccountSelectActivity opens them: AccountActivity with the type code
 * (0 UPI, 1 IMPS, 2 PayPal), filled in and sent to the stand-in server's /user/bindBank.
 */
@RunWith(RobolectricTestRunner.class)
public class PayoutAccountFormsTest {
    /**
     * Both are set in setUp and used by the bank helpers and assertions.
     */
    private StubServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        server = TestServer.start();
        // Cleared so the next getInstance calls build new objects instead of reusing those from
        // another test.
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<Object> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "PayoutAccountFormsTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
                // Storing the error ends the wait at once; the String cast in setUp then throws
                // ClassCastException instead of the test waiting out the timeout.
                id.set(error);
            }
        });
        userId = (String) waitFor(id);
        // Emptied so that a bound account from an earlier test cannot satisfy waitForBank.
        server.state().user(userId).bank.clear();
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds, then fails with a message if
     * nothing arrived.
     */
    private static Object waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the server", ref.get());
        return ref.get();
    }

    /** Idles the main looper until the server holds a bank account for the user. */
    private Map<String, Object> waitForBank() throws InterruptedException {
        for (int i = 0; i < 1000 && server.state().user(userId).bank.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After a timeout this is still empty, and the callers' field checks fail on it.
        return server.state().user(userId).bank;
    }

    private ActivityController<AccountActivity> open(int type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccountActivity.class);
        // start_act_data_one carries the type code, 0, 1 or 2 in these tests.
        intent.putExtra("start_act_data_one", type);
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class, intent).setup();
        // Lets the work that setup posts to the main thread finish before fields are filled in.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void type(AccountActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void add(AccountActivity activity) {
        TextView add = activity.findViewById(R.id.tv_add);
        add.performClick();
        // Runs the tap's posted work, so a refusal toast is already shown when the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachFormBindsItsAccountType() throws Exception {
        AccountActivity upi = open(0).get();
        type(upi, R.id.et_name, "Asha Rao");
        type(upi, R.id.et_address, "asha@upi");
        type(upi, R.id.et_confirm_address, "asha@upi");
        add(upi);
        Map<String, Object> bank = waitForBank();
        // Type 0 is stored as bank_type 1; likewise 1 becomes 2 and 2 becomes 3 below.
        assertEquals(1, ((Number) bank.get("bank_type")).intValue());
        assertEquals("asha@upi", bank.get("address"));
        // The form closes only after the server's reply comes back, so the test polls again, up to
        // 500 times.
        for (int i = 0; i < 500 && !upi.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the form closes once bound", upi.isFinishing());

        // Cleared between forms so that waitForBank waits for the next form's own write rather
        // than returning the previous one.
        server.state().user(userId).bank.clear();
        AccountActivity imps = open(1).get();
        type(imps, R.id.et_name, "Asha Rao");
        type(imps, R.id.et_address, "001122334455");
        type(imps, R.id.et_confirm_address, "001122334455");
        type(imps, R.id.et_bank_code, "SBIN0000001");
        add(imps);
        bank = waitForBank();
        assertEquals(2, ((Number) bank.get("bank_type")).intValue());
        assertEquals("SBIN0000001", bank.get("bank_code"));

        server.state().user(userId).bank.clear();
        AccountActivity paypal = open(2).get();
        // The form for type 2 fills only et_name, and the server stores that value as actual_name.
        type(paypal, R.id.et_name, "asha@example.com");
        add(paypal);
        bank = waitForBank();
        assertEquals(3, ((Number) bank.get("bank_type")).intValue());
        assertEquals("asha@example.com", bank.get("actual_name"));
    }

    @Test
    public void formsRefuseIncompleteInputWithoutSending() throws Exception {
        // Counting earlier requests first lets the final check show that none were added, whatever
        // earlier tests sent.
        int sent = server.requests("/user/bindBank").size();
        AccountActivity upi = open(0).get();
        type(upi, R.id.et_name, "Asha Rao");
        add(upi);
        // A name without an account is refused.
        assertEquals("You need input your account", ShadowToast.getTextOfLatestToast());

        AccountActivity imps = open(1).get();
        type(imps, R.id.et_name, "Asha Rao");
        type(imps, R.id.et_address, "001122334455");
        // Account and confirmation differ in their last digits, which is refused with a different
        // toast.
        type(imps, R.id.et_confirm_address, "001122334466");
        add(imps);
        assertEquals("Confirm account is not the same with account", ShadowToast.getTextOfLatestToast());

        AccountActivity paypal = open(2).get();
        // The form for type 2 left empty gives the same toast as the missing account.
        add(paypal);
        assertEquals("You need input your account", ShadowToast.getTextOfLatestToast());

        assertEquals(sent, server.requests("/user/bindBank").size());
        assertTrue(server.state().user(userId).bank.isEmpty());
    }
}
