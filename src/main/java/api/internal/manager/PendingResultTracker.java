package api.internal.manager;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import api.StatusException;
import app.tasks.TaskCompletionSource;

/**
 * The calls of one client that have not completed yet, so a sign-out or a lost connection can
 * fail them. The flag marks calls that also fail on sign-out.
 */
public final class PendingResultTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());

    public final void add(BasePendingResult<?> result, boolean failOnSignOut) {
        pendingResults.put(result, failOnSignOut);
    }

    public final <T> void add(TaskCompletionSource<T> source, boolean failOnSignOut) {
        pendingTasks.put(source, failOnSignOut);
        source.getTask().addOnCompleteListener(task -> pendingTasks.remove(source));
    }

    public final boolean isEmpty() {
        // A BasePendingResult has no completion listener, so finished ones are dropped here.
        pendingResults.keySet().removeIf(BasePendingResult::isReady);
        return pendingResults.isEmpty() && pendingTasks.isEmpty();
    }

    /** Fails every tracked call (only the flagged ones when signOutOnly) with the status. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void failAll(boolean signOutOnly, Status status) {
        ArrayList<Map.Entry<BasePendingResult<?>, Boolean>> results;
        synchronized (pendingResults) {
            results = new ArrayList<>(pendingResults.entrySet());
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : results) {
            if (!signOutOnly || entry.getValue()) {
                BasePendingResult result = entry.getKey();
                result.setResult(result.createFailedResult(status));
                pendingResults.remove(result);
            }
        }
        ArrayList<Map.Entry<TaskCompletionSource<?>, Boolean>> tasks;
        synchronized (pendingTasks) {
            tasks = new ArrayList<>(pendingTasks.entrySet());
        }
        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : tasks) {
            if (!signOutOnly || entry.getValue()) {
                entry.getKey().trySetException(new StatusException(status));
            }
        }
    }
}
