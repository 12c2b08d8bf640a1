/*
 * Callable that returns the version which the Google Play services LibraryVersion registry reports
 * for the library name given at construction.
 */
package app.messages;

import java.util.concurrent.Callable;

import com.google.android.gms.common.internal.LibraryVersion;

public final class KeyedCallable implements Callable {
  public final String key;
  public KeyedCallable(String str) {
    this.key = str;
  }

  @Override
  public final Object call() {
    String str = this.key;
    return LibraryVersion.getInstance().getVersion(str);
  }
}
