package api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * {@link StatusException} for a {@link Status} that is not successful.
 */
public class UnsuccessfulStatusException extends StatusException {
  /**
   * The status is not checked here. The message is built by StatusException as "code: message".
   */
  public UnsuccessfulStatusException(@RecentlyNonNull Status status) {
    super(status);
  }

}
