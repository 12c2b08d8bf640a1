package api;

import com.google.android.gms.common.api.Result;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Object representing an operation whose result becomes available later.
 *
 * @param <R> The result that will be returned by the PendingResult
 */
public abstract class PendingResult<R extends Result> {

  /**
   * Callback passed in to {@link PendingResult#setResultCallback}.
   */
  public interface ResultCallback2 {

    /**
     * Receives the status of the operation.
     *
     * @param result The status of the operation
     */
    public void onResult(@RecentlyNonNull Status result);
  }

  /**
   * Sets a callback for this PendingResult.
   *
   * @param callback The {@link ResultCallback2} to be called in the future
   */
  public abstract void setResultCallback(
      @RecentlyNonNull ResultCallback2 callback);

  /**
   * Waits for the result of the operation for at most the given time.
   */
  public abstract R await(long timeout, @RecentlyNonNull TimeUnit units);
}
