package app.download.core;

/** A model download task with the backoff that spaces its retries. */
public final class TaskEntry {
    public final DownloadTask task;
    public final Backoff backoff;

    public TaskEntry(DownloadTask task, Backoff backoff, Marker marker) {
        this.task = task;
        this.backoff = backoff;
    }
}
