package api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
  /**
   * Same object that getStatus returns.
   */
  @Deprecated @RecentlyNonNull public final Status status;

  public StatusException(@RecentlyNonNull Status status) {
    super(messageOf(status));
    this.status = status;
  }

  /** Builds the message "code: message", with an empty message when the status has none. */
  private static String messageOf(@RecentlyNonNull Status status) {
    // Code 8 with message "Timeout" gives "8: Timeout", and a null message gives "8: ". The 13
    // only sizes the buffer.
    int statusCode = status.getStatusCode();
    String message = status.getStatusMessage() != null ? status.getStatusMessage() : "";
    return new StringBuilder(String.valueOf(message).length() + 13)
            .append(statusCode)
            .append(": ")
            .append(message)
            .toString();
  }

  /**
   * Get the status for this exception.
   */
  public Status getStatus() {
    return status;
  }

}
