/*
 * Keeps one static map from string keys to registry instances that every caller shares. clearAll
 * empties the map without closing the entries.
 */
package app.ads.config.model;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public final class LoggerRegistry implements Closeable {

  public static final Map<String, LoggerRegistry> registry = new HashMap<>();

  /**
   * Clears all initialized instances of logger.
   */
  public static void clearAll() {
    registry.clear();
  }

  @Override
  public void close() {
  }
}
