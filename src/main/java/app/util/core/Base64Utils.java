package app.util.core;

import android.util.Base64;

import androidx.annotation.RecentlyNonNull;

/**
 * Provides base64 decoding.
 */
public final class Base64Utils {

  /** Returns the decoded URL-safe, unpadded base64 string, or null for null input. */
  @RecentlyNonNull
  public static byte[] decode(@RecentlyNonNull String base64) {
    if (base64 == null) {
      return null;
    }

    // Expects the URL-safe alphabet; malformed input throws IllegalArgumentException.
    return Base64.decode(base64, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
  }
}
