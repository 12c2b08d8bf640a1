/*
 * Signs in, has the stub server record one bet of 50 in game 1 for that user, then opens
 * OrderActivity and checks the first of its two tabs. The test then starts a pull to refresh on
 * that tab's OrderListFragment and reads the single row's period, amount and date from the
 * recycler view. Each step waits with idleUntil for the condition that the next step depends on.
 */
package com.velrodor.lulupro.main.nearby;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Locale;

import app.nearby.OrderListFragment;
import stubserver.Bets;

/** The game orders as the game tab opens them: one tab per game, and a pull lists the user's bets in that game. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Test
    public void gamesAreTabsAndAPullListsTheBets() throws Exception {
        String me = ScreenTestSupport.signIn();
        // The bet is recorded before the activity is built, so the first refresh already finds it;
        // its amount "50" is what the row's tv_result2 must show.
        Bets.placed(ScreenTestSupport.server(), me, "1", "20261217-7", "50");

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        idleUntil(() -> orders.tabLayout.getTabCount() == 2);
        assertEquals("Greedy", ((TextView) orders.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());

        OrderListFragment greedy = orders.fragments.get(0);
        // The fragment's swipe layout can still be null right after the tabs appear, and calling
        // setRefreshing on it then would throw a NullPointerException.
        idleUntil(() -> greedy.swipeLayout != null);
        // Starting the refresh in code plays the user's pull; exactly one row is expected because
        // only one bet was recorded.
        greedy.swipeLayout.setRefreshing(true);
        idleUntil(() -> greedy.recyclerView.getChildCount() == 1);
        assertEquals("20261217-7", ((TextView) greedy.recyclerView.getChildAt(0).findViewById(R.id.tv_period)).getText().toString());
        assertEquals("50", ((TextView) greedy.recyclerView.getChildAt(0).findViewById(R.id.tv_result2)).getText().toString());
        // the bet's date reads month/day of month
        LocalDate today = LocalDate.now();
        String date = ((TextView) greedy.recyclerView.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
        // Locale.ROOT keeps the digits plain whatever the default locale; on 5 March, for example,
        // the date must start with "03/05 ". The message argument prints the actual text when the
        // check fails.
        assertTrue(date, date.startsWith(String.format(Locale.ROOT, "%02d/%02d ", today.getMonthValue(), today.getDayOfMonth())));
    }
}
