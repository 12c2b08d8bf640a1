package app.util.core;

import app.auth.parcel.Preconditions;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

/**
 * Crash reporting helpers.
 */
public final class CrashUtils {

  /**
   * Checks the arguments only; nothing is reported and false is always returned.
   */
  public static boolean addExceptionToDropBox(@RecentlyNonNull Context context,
      @RecentlyNonNull Throwable exception) {
    // Any exception from the argument checks is logged, not thrown; the result is false either
    // way.
    try {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(exception);
    } catch (Exception reportingException) {
      Log.e("CrashUtils", "Error adding exception to DropBox!", reportingException);
    }

    return false;
  }
}
