package app.util.core;

import android.os.Build;

/**
 * Provides checks for the current Android SDK.
 */
public final class SdkVersion {

  /**
   * Checks if the device is running SDK 16 (Jelly Bean) or later.
   */
  public static boolean isAtLeastJellyBean() {
    // SDK_INT is the running device's API level, so each check holds on the named release and
    // every later one.
    return Build.VERSION.SDK_INT >= 16;
  }

  /**
   * Checks if the device is running SDK 18 (Jelly Bean MR2) or later.
   */
  public static boolean isAtLeastJellyBeanMr2() {
    return Build.VERSION.SDK_INT >= 18;
  }

  /**
   * Checks if the device is running SDK 19 (KitKat) or later.
   */
  public static boolean isAtLeastKitKat() {
    return Build.VERSION.SDK_INT >= 19;
  }

  /**
   * Checks if the device is running SDK 20 (KitKat Watch) or later.
   */
  public static boolean isAtLeastKitKatWatch() {
    return Build.VERSION.SDK_INT >= 20;
  }

  /**
   * Checks if the device is running SDK 21 (Lollipop) or later.
   */
  public static boolean isAtLeastLollipop() {
    return Build.VERSION.SDK_INT >= 21;
  }

  /**
   * Checks if the device is running SDK 24 (Nougat) or later.
   */
  public static boolean isAtLeastNougat() {
    return Build.VERSION.SDK_INT >= 24;
  }

  /**
   * Checks if the device is running SDK 26 (Oreo) or later.
   */
  public static boolean isAtLeastO() {
    // Levels between the checked ones, such as 25 or 29, count as true for the nearest lower
    // check.
    return Build.VERSION.SDK_INT >= 26;
  }

  /**
   * Checks if the device is running SDK 30 (R) or later.
   */
  public static boolean isAtLeastR() {
    return Build.VERSION.SDK_INT >= 30;
  }
}
