/*
 * Adapts a DownloadTask to the Continuation interface, so that a finished task is forwarded to its
 * handleTaskResult. The continuation's own result is always null.
 */
package app.download.core;

import app.tasks.Continuation;
import app.tasks.Task;

import app.task.internal.MlKitException;

/** Passes the finished task to the handler. */
public final class DownloadResultHandler implements Continuation {

  public final DownloadTask handler;

  public DownloadResultHandler(DownloadTask handler) {
    this.handler = handler;
  }

  @Override
  public final Object then(Task task) throws MlKitException {
    handler.handleTaskResult(task);
    return null;
  }
}
