package app.util.core;

/** An interface for getting system time. */
public interface Clock {
  /** Returns milliseconds since boot, including time spent in sleep. */
  long elapsedRealtime();

  /** Returns milliseconds since January 1, 1970. */
  long currentTimeMillis();
}
