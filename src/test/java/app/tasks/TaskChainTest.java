/*
 * Checks the Task and TaskCompletionSource pair. Listeners run only after the main looper is
 * idled, and a task completes only once. A continuation either starts the next task on success or
 * carries the failure on. Every listener writes into the shared seen list with an ok: or fail:
 * prefix, and each test compares that list in full.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks the way TranslateManager chains them: a success listener and a failure listener on the
 * same task (run later on the main thread), and a download task whose success starts the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {
    /**
     * JUnit creates a new test instance for each method, so each test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Attaches both listeners and returns the task the chain gives back; the prefix that lands in
     * seen shows which listener ran.
     */
    private Task<String> listen(Task<String> task) {
        return task.addSuccessListener(result -> seen.add("ok:" + result))
                .addOnFailureListener(e -> seen.add("fail:" + e.getMessage()));
    }

    @Test
    public void successReachesOnlyTheSuccessListenerOnTheMainThread() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source.getTask());
        source.setResult("en");
        // Completion alone runs no listener; the listeners wait for the main looper.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok:en"), seen);
        assertEquals("en", source.getTask().getResult());
    }

    @Test
    public void failureReachesOnlyTheFailureListenerAndCannotBeSetTwice() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source.getTask());
        source.setException(new IllegalStateException("model missing"));
        // After the exception, trySetResult reports false instead of throwing, while setResult
        // below throws IllegalStateException.
        assertFalse(source.trySetResult("late"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail:model missing"), seen);
        assertFalse(source.getTask().isSuccessful());
        try {
            source.setResult("again");
            throw new AssertionError("second completion accepted");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void continuationRunsAfterSuccessAndPassesFailureOn() {
        TaskCompletionSource<Void> download = new TaskCompletionSource<>();
        TaskCompletionSource<String> translate = new TaskCompletionSource<>();
        // With the DIRECT executor, download's success starts translate, and the chained task
        // finishes with translate's result.
        listen(download.getTask().onSuccessTask(Executors2.DIRECT, ignored -> translate.getTask()));
        download.setResult(null);
        translate.setResult("hola");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok:hola"), seen);

        TaskCompletionSource<Void> failedDownload = new TaskCompletionSource<>();
        IllegalStateException cause = new IllegalStateException("no network");
        // The continuation runs on failure too, and it hands the exception on through
        // forException.
        Task<String> next = failedDownload.getTask().continueWithTask(Executors2.DIRECT, t -> {
            if (!t.isSuccessful()) {
                return TaskUtils.forException(t.getException());
            }
            return TaskUtils.forResult("unused");
        });
        listen(next);
        failedDownload.setException(cause);
        shadowOf(Looper.getMainLooper()).idle();
        // seen still holds the entry from the first half, so both entries are expected.
        assertEquals(List.of("ok:hola", "fail:no network"), seen);
        // assertSame checks that the very same exception object is passed on, not a wrapper.
        assertSame(cause, next.getException());
    }
}
