/*
 * Checks TaskActivity's task list for the registered user. The list must hold five tasks with
 * distinct actions, starting with the check-in task. The invite row must show its title and open
 * the get-more-cards popup when tapped. The list is laid out by hand so the invite row has a view
 * holder to click.
 */
package app.task.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.TaskItem;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.app.bussiness.widget.task.TaskActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.TestServer;

/**
 * The task list as the game tab's coin box opens it: TaskActivity loads the user's tasks from the
 * stand-in server's /tool/task; the invite row opens the get-more-cards popup.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    /**
     * Idles the main looper with 10 ms sleeps for at most 1000 passes; a timeout returns silently.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tasksListedAndInviteOpensPopup() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "TaskListTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> id.get() != null);

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // the daily tasks (types 1), then the ones done once (types 2): each task listed once
        idleUntil(() -> activity.tasks.size() >= 5);
        // A short pause and one more idle let any later response arrive, so a second load that
        // duplicated tasks would show in the exact count below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, activity.tasks.size());
        // Five distinct actions among five tasks means no task appears twice.
        assertEquals(5, activity.tasks.stream().map(TaskItem::getAction).distinct().count());
        assertEquals("user_check_in", activity.tasks.get(0).getAction());
        RecyclerView list = activity.recyclerView;
        // A height of 4000 pixels leaves room to lay out all five rows, so each one has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int invite = -1;
        // Finds the invite task by its action rather than by a fixed position; if several matched,
        // the last one would be kept.
        for (int i = 0; i < 5; i++) {
            if ("user_ref".equals(activity.tasks.get(i).getAction())) {
                invite = i;
            }
        }
        TaskListAdapter.TaskViewHolder row = (TaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(invite);
        assertEquals("Invite a friend", row.getTitleView().getText().toString());
        // The click goes to the row's task view rather than to the row itself.
        row.getTaskView().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The popup's kind travels as the serializable type extra.
        assertEquals(PopActivityGray.PopType.GetMoreCard, next.getSerializableExtra("type"));
    }
}
