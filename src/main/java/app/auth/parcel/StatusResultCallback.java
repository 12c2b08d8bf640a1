/*
 * Bridges a PendingResult to a TaskCompletionSource. On a success status it fetches the result,
 * maps it through the ResultMapper and completes the task with the mapped value. On failure it
 * completes the task with an exception built from the status.
 */
package app.auth.parcel;

import api.PendingResult;
import com.google.android.gms.common.api.Result;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public final class StatusResultCallback implements PendingResult.ResultCallback2 {
   public final PendingResult pendingResult;
   public final TaskCompletionSource callback;
   public final PendingResults.ResultMapper resultMapper;

   public StatusResultCallback(PendingResult pendingResult, TaskCompletionSource callback, PendingResults.ResultMapper resultMapper, ResultMarker statusConverter) {
      this.pendingResult = pendingResult;
      this.callback = callback;
      this.resultMapper = resultMapper;
   }

   @Override
   public final void onResult(Status status) {
      if(status.isSuccess()) {
         // Reached only for a success status, and the wait on the pending result is bounded at
         // zero milliseconds.
         Result result = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
         this.callback.setResult(this.resultMapper.map(result));
      } else {
         this.callback.setException(ApiResultFactory.create(status));
      }

   }
}
