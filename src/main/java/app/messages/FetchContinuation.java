/*
 * Continuation that activates the fetched config once the fetch task succeeds. It then gives back
 * a new task that completes with a null result; a failed task is passed back unchanged.
 */
package app.messages;

import app.tasks.Continuation;
import app.tasks.Task;
import app.tasks.TaskUtils;

/** After a successful fetch, makes the fetched config the active one. */
public final class FetchContinuation implements Continuation<Void, Task<Void>> {
    public final RemoteConfigFetcher fetcher;

    public FetchContinuation(RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        if (task.isSuccessful()) {
            fetcher.activateFetched();
        }
        // On success a fresh task is returned, so later steps see only completion; on failure the
        // same task object is returned as is.
        return task.isSuccessful() ? TaskUtils.forResult(null) : task;
    }
}
