/*
 * Opens the task list for a user whose daily check-in keys have been removed from the "sp__user"
 * preferences, then finds rows by title among the RecyclerView's attached children. One test
 * checks that showing the check-in row stores nothing, that tapping it opens the CheckIn popup and
 * stores today's start in millis, and that the rebound row's button is then disabled. The other
 * moves the default time zone to one whose date differs from UTC's. It checks that the stored
 * check-in formats as today's local date, and restores the zone afterwards.
 */
package com.velrodor.lulupro.app.bussiness.widget.task;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.DateUtils;

/** The task list as the Me tab opens it: the server's tasks, and the daily check-in counted once a day. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /**
     * Only children currently attached to the list are searched, so a row that is not laid out yet
     * gives null. Callers therefore wait until it is non-null before using it.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A new user, never checked in, opens the task list and waits for its check-in row. */
    private static TaskActivity openNeverCheckedIn() throws InterruptedException {
        ScreenTestSupport.signIn();
        Context context = RuntimeEnvironment.getApplication();
        // Removing both keys makes the user look never checked in. `commit` writes synchronously,
        // so the activity created next reads the cleared values.
        context.getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit()
                .remove("sp__user_check_in_first_date").remove("sp__user_check_in_date").commit();
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class,
                new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_view);
        idleUntil(() -> row(list, "Daily check-in") != null);
        return activity;
    }

    @Test
    public void tasksAreListedAndTheCheckInCountsOnceADay() throws Exception {
        TaskActivity activity = openNeverCheckedIn();
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = activity.findViewById(R.id.rc_view);
        assertEquals("Check in every day", ((TextView) row(list, "Daily check-in").findViewById(R.id.tv_des1)).getText().toString());

        // Showing the check-in row does not count today; tapping it checks in and counts today.
        assertEquals(0L, context.getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                .getLong("sp__user_check_in_date", 0L));
        row(list, "Daily check-in").findViewById(R.id.tv_task).performClick();
        Intent[] popup = {null};
        // The assignment inside the lambda keeps the intent found. The popup is looked for among
        // activities started on the application.
        idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PopActivityGray.PopType.CheckIn, popup[0].getSerializableExtra("type"));
        // The stored value is the start of today in millis, not the moment of the tap, so any tap
        // during the day stores the same value.
        assertEquals(DateUtils.todayStartMillis(), context.getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                .getLong("sp__user_check_in_date", 0L));
        // Once counted, the row shows its button disabled for the rest of the day.
        activity.adapter.notifyDataSetChanged();
        // The rows are rebound after `notifyDataSetChanged`, and the wait holds until the rebound
        // check-in button reads disabled.
        idleUntil(() -> !row(list, "Daily check-in").findViewById(R.id.tv_task).isEnabled());
        assertFalse(row(list, "Daily check-in").findViewById(R.id.tv_task).isEnabled());
    }

    @Test
    public void theCheckInCountsTodayFarFromUtc() throws Exception {
        // The zone is saved so the `finally` block restores it for later tests. At 14:00 UTC the
        // test picks Kiritimati (UTC+14), where it is 04:00 on the next day. At 08:00 UTC it picks
        // Etc/GMT+12 (UTC−12), where it is 20:00 on the day before.
        TimeZone zone = TimeZone.getDefault();
        // a zone whose calendar day differs from UTC's at this hour
        TimeZone.setDefault(TimeZone.getTimeZone(
                LocalTime.now(ZoneOffset.UTC).getHour() >= 12 ? "Pacific/Kiritimati" : "Etc/GMT+12"));
        try {
            RecyclerView list = openNeverCheckedIn().findViewById(R.id.rc_view);
            Context context = RuntimeEnvironment.getApplication();
            row(list, "Daily check-in").findViewById(R.id.tv_task).performClick();
            // Idling runs the click's pending main-looper work, so the check-in date is stored
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The stored millis are formatted in the shifted default zone. A start of day computed
            // in UTC would format as the neighbouring date here, so the comparison with today's
            // dotted date tells the two apart.
            assertEquals(DateUtils.todayDotted(), DateUtils.formatMillis(context.getSharedPreferences("sp__user",
                    Context.MODE_PRIVATE).getLong("sp__user_check_in_date", 0L), "yyyy.MM.dd"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
