package logging;

import app.auth.parcel.TaggedLogger;

import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.Locale;

public class TagLogger {
  public final int level;
  public final String prefix;
  public final String tag;

  /**
   * Constructs a wrapper for {@code tag} prefixed by optional {@code args}. Each arg will be
   * prefixed with a comma except the first. Enclosing {@code args} with square brackets. Example:
   * <tt>[40144,com.google.android.c2dm]</tt>
   *
   * @param tag A tag for the output, required
   * @param args Optional arguments to show as a comma separated group within square brackets
   */
  public TagLogger(@RecentlyNonNull String tag, @RecentlyNonNull String... args) {
    // No args gives an empty prefix; ("a", "b") gives "[a,b] ".
    int length = args.length;
    if (length == 0) {
      this.prefix = "";
    } else {
      StringBuilder builder = new StringBuilder();
      builder.append('[');
      for (int i = 0; i < length; i++) {
        String arg = args[i];
        // The comma test uses builder length, so an empty first arg drops its comma: ("", "b")
        // gives "[b] ".
        if (builder.length() > 1) {
          builder.append(",");
        }
        builder.append(arg);
      }
      this.prefix = builder.append("] ").toString();
    }
    this.tag = tag;
    new TaggedLogger(tag);
    // Lowest level from VERBOSE (2) to ASSERT (7) that is loggable for the tag
    int level = Log.VERBOSE;
    while (level <= Log.ASSERT && !Log.isLoggable(this.tag, level)) level++;
    // The level is fixed at construction. If no level from 2 to 7 is loggable it ends at 8, and
    // debug output is then suppressed.
    this.level = level;
  }

  /**
   * Output a debug message
   *
   * @param message Formatted output string
   * @param args Parameters to populate the formatted output string
   */
  public void debug(@RecentlyNonNull String message, Object... args) {
    if (isLoggable(Log.DEBUG)) {
      Log.d(tag, formatMessage(message, args));
    }
  }

  /**
   * Output an error message
   *
   * @param message Formatted output string
   * @param args Parameters to populate the formatted output string
   */
  public void error(@RecentlyNonNull String message, Object... args) {
    // Errors are logged regardless of the computed level.
    Log.e(tag, formatMessage(message, args));
  }

  /**
   * Returns a message formatted with the {@link Locale#US} locale and the configured prefix
   * prepended.
   *
   * @param message Formatted message
   * @param args Parameters for {@code message}
   */
  @RecentlyNonNull
  public String formatMessage(@RecentlyNonNull String message, Object... args) {
    // With no args the message skips String.format, so a literal % needs no escaping.
    String messagePostFormatting = (args == null || args.length <= 0)
            ? message : String.format(Locale.US, message, args);
    return prefix.concat(messagePostFormatting);
  }

  /**
   * Assess the logging level for a tag. This is informed by {@link Log#isLoggable(String, int)}
   */
  public boolean isLoggable(int level) {
    // Lower numbers are more verbose, so a configured level of DEBUG (3) allows DEBUG and above.
    return this.level <= level;
  }
}
