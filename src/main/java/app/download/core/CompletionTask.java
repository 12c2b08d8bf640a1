/*
 * Runnable wrapper that calls complete on its download task when run, so completion can be posted
 * to a handler.
 */
package app.download.core;

public final class CompletionTask implements Runnable {
    public static Runnable create(DownloadTask task) {
        return new CompletionTask(task);
    }

    public CompletionTask(DownloadTask task) {
        this.task = task;
    }

    public final DownloadTask task;

    @Override
    public void run() {
        task.complete();
    }
}
