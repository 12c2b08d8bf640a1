package app.download.core;

import app.tasks.TaskCompletionSource;

/** Runnable that completes the given task completion source with a null result. */
public final class AsyncInitRunnable implements Runnable {

  public final TaskCompletionSource translator;

  public AsyncInitRunnable(TaskCompletionSource translator) {
    this.translator = translator;
  }

  @Override
  public final void run() {
    // Only signals completion; the null result carries no value for the waiting task.
    translator.trySetResult(null);
  }
}
