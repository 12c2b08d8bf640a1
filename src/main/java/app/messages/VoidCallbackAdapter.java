/*
 * Task continuation that calls activateFetched on the wrapped fetcher, then returns an
 * already-completed task whose result is null.
 */
package app.messages;

import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.tasks.TaskUtils;

public final class VoidCallbackAdapter implements SuccessContinuation<Void, Void> {
  public final RemoteConfigFetcher callback;

  public VoidCallbackAdapter(RemoteConfigFetcher callback) {
    this.callback = callback;
  }

  @Override
  public Task<Void> then(Void aVoid) {
    callback.activateFetched();
    return TaskUtils.forResult(null);
  }
}
