package app.util.core;

import android.os.Looper;

/**
 * Provides some thread-related util methods.
 */
public final class ThreadUtils {
  /**
   * Checks if the current thread is the main UI thread.
   */
  public static boolean isMainThread() {
    // myLooper is null on threads without a Looper, giving false.
    return Looper.getMainLooper() == Looper.myLooper();
  }
}
