package api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import api.internal.manager.BasePendingResult;

/**
 * A pending result created with its result, which it also returns when a failed result is requested.
 *
 * @param <R> The type of the result provided by this pending result.
 */
public final class ConstantPendingResult<R extends Result> extends BasePendingResult<R> {
  public final R result;

  public ConstantPendingResult(ApiClient apiClient, R result) {
    super(apiClient);
    this.result = result;
  }

  @Override
  public final R createFailedResult(Status status) {
    return result;
  }

}
