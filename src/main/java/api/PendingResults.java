package api;

import com.google.android.gms.common.api.Result;
import app.auth.parcel.Preconditions;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;
import api.internal.manager.BasePendingResult;

import api.internal.manager.StatusPendingResult;

/**
	 * Utility class for producing PendingResult objects whose result is set immediately.
	 */
public final class PendingResults {
		/**
		 * Creates an immediate PendingResult from a result object.
     *
		 * @param result Non-null Result object to be returned.
     *
		 * @return The PendingResult.
		 */
    @RecentlyNonNull
		public static <R extends Result> PendingResult<R> immediateResult(
        @RecentlyNonNull R result, @RecentlyNonNull ApiClient client) {
      Preconditions.checkNotNull(result, "Result must not be null");
      // Only results whose status is not successful are accepted. A successful status is rejected
      // here.
      Preconditions.checkArgument(!result.getStatus().isSuccess(), "Status code must not be SUCCESS");

      // The result is set before returning, so await and any callback see it at once without
      // waiting.
      BasePendingResult<R> immediatePendingResult = new ConstantPendingResult<>(client, result);
			immediatePendingResult.setResult(result);
      return immediatePendingResult;
    }

		/**
		 * Creates an immediate PendingResult from a status object.
     *
		 * @param status Non-null Status object to be wrapped in the returned Result.
     *
		 * @return The PendingResult.
		 */
    @RecentlyNonNull
		public static PendingResult<Status> immediateStatus(
        @RecentlyNonNull Status status, @RecentlyNonNull ApiClient client) {
      // Any status is accepted here, successful or not.
      Preconditions.checkNotNull(status, "Result must not be null");

      // The status is both the result and its own status, so no separate Result object is needed.
      BasePendingResult<Status> pendingResult = new StatusPendingResult(client);
			pendingResult.setResult(status);
      return pendingResult;
    }
}
