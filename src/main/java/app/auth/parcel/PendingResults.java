/*
 * Adapts a callback-based PendingResult into a Task: then registers a StatusResultCallback holding
 * a fresh completion source and the mapper, and returns that source's task.
 */
package app.auth.parcel;

import api.PendingResult;
import com.google.android.gms.common.api.Result;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public class PendingResults {
    /**
     * One shared instance passed to every callback built by then.
     */
    public static final ResultMarker MARKER = new ResultMarkerImpl();

    public interface ResultMapper<R extends Result, T> {
        @RecentlyNullable
        T map(@RecentlyNonNull R result);
    }

    @RecentlyNonNull
    public static <R extends Result, T> Task<T> then(@RecentlyNonNull PendingResult<R> pendingResult,
            @RecentlyNonNull ResultMapper<R, T> mapper) {
        ResultMarker marker = MARKER;
        TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();
        // The completion source is reachable only through this callback, so the returned task
        // depends on it to finish.
        pendingResult.setResultCallback(new StatusResultCallback(pendingResult, completionSource, mapper, marker));
        return completionSource.getTask();
    }

    @RecentlyNonNull
    public static <R extends Result> Task<Void> thenVoid(@RecentlyNonNull PendingResult<R> pendingResult) {
        return then(pendingResult, new NullResultMapper());
    }
}
