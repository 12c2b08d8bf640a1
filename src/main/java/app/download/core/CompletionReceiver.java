/*
 * Broadcast receiver that, for any received intent, posts completion of its download task to the
 * handler from MlHandler, so complete runs from that queue rather than inside onReceive.
 */
package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import vellebex.internal.MlHandler;

public final class CompletionReceiver extends BroadcastReceiver {
    public final DownloadTask task;

    public CompletionReceiver(DownloadTask task, DownloadTask task2) {
        super();
        this.task = task2;
    }

    public final void onReceive(Context context, Intent intent) {
        MlHandler.getInstance().post(CompletionTask.create(task));
    }
}
