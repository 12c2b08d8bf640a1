/*
 * String helper whose isNullOrEmpty is true for null or a zero-length string; a string of only
 * spaces gives false.
 */
package app.messages;

import java.util.logging.Logger;

import androidx.annotation.Nullable;

public final class StringUtils {
  static {
    Logger.getLogger(StringUtils.class.getName());
  }

  public static boolean isNullOrEmpty(@Nullable String string) {
    return string == null || string.isEmpty();
  }
}
