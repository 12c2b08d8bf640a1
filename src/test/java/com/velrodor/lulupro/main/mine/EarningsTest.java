/*
 * Checks a host's earnings screens against a stub server that holds one billed call. paidCall
 * prices the host, funds a new caller, starts a call inside the current UTC day and bills it, so
 * both tests start from the same single record. The first test reads today's figures by matching
 * row labels with valueOf. It then follows the detail cell to the stats screen and reads that
 * screen's first day row with cell. The second test opens the income records and checks their
 * single entry.
 */
package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

import stubserver.Account;
import stubserver.StubServer;

/** A host's earnings as the Me tab opens them: today's figures after a paid call, and the income records. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Scans only the rows attached as children and matches each row's tv_name text to the label.
     * It returns that row's tv_val text, or null when no attached row has the label. idleUntil
     * treats null as not yet loaded. Rows scrolled out of view are not found.
     */
    private static String valueOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_val)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Returns the tv_name text of the i-th child of one stats row. Each column of a day is such a
     * child.
     */
    private static String cell(RecyclerView row, int i) {
        return ((TextView) row.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    /** A two-minute call from a paying user to this host, billed by the server. */
    private static void paidCall(StubServer server, String host) {
        // The caller gets a balance of 500, so billing can charge them for the host's video price.
        server.state().user(host).video_price = 30;
        Account caller = server.state().newAccount();
        server.state().setBalance(caller.user_id, 500);
        // the server counts a call on the UTC day it started: just after midnight, start it today
        long start = Math.max(System.currentTimeMillis() / 1000 - 200, LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400);
        // The call id and channel are built from the host's id, so each host gets its own names.
        Map<String, Object> call = server.state().startCall("e-" + host, caller.user_id, host, "ch-e-" + host, start);
        // The call ends 100 seconds after it started. The screens checked below show 1 call and 2
        // call minutes for it.
        server.state().billCall(call, start + 100, 4, 0);
    }

    @Test
    public void todaysCallAndIncomeShowAndTheStatsOpen() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        // Marks the signed-in user as a host before the call is billed to them.
        server.state().setAnchor(me, true);
        paidCall(server, me);

        MyEarningActivity earnings = Robolectric.buildActivity(MyEarningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEarningActivity.class)).setup().get();
        RecyclerView today = earnings.findViewById(R.id.rc_view);
        // The figures arrive after a request, so the test waits for the Calls row to appear before
        // reading any values.
        idleUntil(() -> valueOf(today, "Calls") != null);
        assertEquals("1", valueOf(today, "Calls"));
        assertEquals("2", valueOf(today, "Call minutes"));
        // the list ends in two blank rows, which draw empty; the balance fills in on opening
        today.scrollToPosition(5);
        idleUntil(() -> today.findViewHolderForAdapterPosition(5) != null);
        assertEquals("", ((TextView) today.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_val)).getText().toString());
        idleUntil(() -> earnings.myCashText.getText().toString().startsWith("$"));
        // The balance text is "$ " with a space, followed by the host's gold_bean_usd exactly as
        // the server stores it.
        assertEquals("$ " + server.state().user(me).gold_bean_usd, earnings.myCashText.getText().toString());

        click(earnings.findViewById(R.id.cell_earning_detail));
        // The stats start is read at once without a wait, so the click starts the activity
        // synchronously.
        Intent stats = shadowOf(earnings).getNextStartedActivity();
        assertEquals(AnchorStatActivity.class.getName(), stats.getComponent().getClassName());
        // The stats open on the last seven days, today first: its calls and call minutes.
        RecyclerView days = Robolectric.buildActivity(AnchorStatActivity.class, stats).setup().get().findViewById(R.id.rc_view);
        // The test waits for the outer list and for its first inner row to have more than three
        // cells, because cell index 3 is read below.
        idleUntil(() -> days.getChildCount() > 0 && ((RecyclerView) days.getChildAt(0).findViewById(R.id.rc_view)).getChildCount() > 3);
        RecyclerView row = days.getChildAt(0).findViewById(R.id.rc_view);
        // Columns 0, 2 and 3 hold the date, the calls and the call minutes; column 1 is skipped.
        // LocalDate prints as yyyy-MM-dd, so the expected text looks like a date followed by " 1
        // 2".
        assertEquals(LocalDate.now(ZoneOffset.UTC) + " 1 2", cell(row, 0) + " " + cell(row, 2) + " " + cell(row, 3));
    }

    @Test
    public void incomeRecordsListTheGoldBeansOfACall() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        server.state().setAnchor(me, true);
        paidCall(server, me);

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class)).setup().get();
        // The one billed call gives exactly one income record. Waiting for == 1 also fails if the
        // records come back doubled.
        idleUntil(() -> records.recordRecycler.getChildCount() == 1);
        String amount = ((TextView) records.recordRecycler.getChildAt(0).findViewById(R.id.tv_title_amount)).getText().toString();
        // Only the sign and the " gold beans" unit are checked, not the number between them.
        assertEquals(true, amount.startsWith("+") && amount.endsWith(" gold beans"));
        assertEquals("Success", ((TextView) records.recordRecycler.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
    }
}
