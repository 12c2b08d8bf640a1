/*
 * Supplies Clock time from the Android system clocks through one shared stateless instance, which
 * getInstance returns.
 */
package app.util.core;

import android.os.SystemClock;

import androidx.annotation.RecentlyNonNull;

/** The default implementation of {@link Clock} (which gets system time). */
public class DefaultClock implements Clock {

  public static final DefaultClock INSTANCE = new DefaultClock();

  @RecentlyNonNull
  public static Clock getInstance() {
    return INSTANCE;
  }

  @Override
  public final long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  @Override
  public final long currentTimeMillis() {
    // Wall-clock time can jump when the system clock is set, so elapsedRealtime suits measuring
    // intervals.
    return System.currentTimeMillis();
  }
}
