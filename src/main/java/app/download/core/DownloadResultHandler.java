package app.download.core;

import app.tasks.Continuation;
import app.tasks.Task;

import vellebex.ModelTaskException;

/** Passes the finished task to the handler. */
public final class DownloadResultHandler implements Continuation {

  public final GiftPanel handler;

  public DownloadResultHandler(GiftPanel handler) {
    this.handler = handler;
  }

  @Override
  public final Object then(Task task) throws ModelTaskException {
    // The handler receives every finished task, successful or failed. This continuation always
    // returns null.
    handler.handleTaskResult(task);
    return null;
  }
}
