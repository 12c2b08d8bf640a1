package app.util.core;

/**
 * Provides some time and duration check methods.
 */
public final class TimeUtils {
  /**
   * Returns seconds out of the given milliseconds, or -1 if the input is -1.
   */
  public static int toSeconds(int milliseconds) {
    // -1 passes through as a marker; other values truncate, so 1999 gives 1.
    return milliseconds == -1 ? -1 : milliseconds / 1000;
  }
}
