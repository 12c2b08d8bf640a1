package app.messages;

import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StringUtils {
  static {
    Logger.getLogger(StringUtils.class.getName());
  }

  public static boolean isNullOrEmpty(@NullableDecl String string) {
    return string == null || string.isEmpty();
  }
}
