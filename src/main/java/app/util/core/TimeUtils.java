package app.util.core;

/**
 * Version code helper.
 */
public final class TimeUtils {
  /**
   * Returns the version code without its last three digits, or -1 if the input is -1.
   */
  public static int dropLastThreeDigits(int versionCode) {
    // -1 passes through as a marker; other values truncate, so 1999 gives 1.
    return versionCode == -1 ? -1 : versionCode / 1000;
  }
}
