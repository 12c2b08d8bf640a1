/*
 * Runnable that captures the arguments for one RemoteConfigFetcher.fetchAndCache call and replays
 * them when run, so the call can be handed to anything that runs Runnables; the outcome is
 * reported through the stored TaskCompletionSource.
 */
package app.messages;

import java.util.Date;

import app.tasks.TaskCompletionSource;

public final class DeferredWriteTask implements Runnable {
  public final RemoteConfigFetcher fetcher;
  public final Date date;
  public final long interval;
  public final LatencyMetrics metrics;
  public final TaskCompletionSource completionSource;


  public DeferredWriteTask(RemoteConfigFetcher fetcher, Date date, long interval, LatencyMetrics metrics, boolean flag, TaskCompletionSource completionSource) {
    this.fetcher = fetcher;
    this.date = date;
    this.interval = interval;
    this.metrics = metrics;
    this.completionSource = completionSource;
  }

  @Override
  public final void run() {
    // Runs on whichever thread calls run, passing the captured values in the same order they were
    // given to the constructor.
    this.fetcher.fetchAndCache(this.date, this.interval, this.metrics, true, this.completionSource);
  }
}
