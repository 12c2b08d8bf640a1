/*
 * Resets shared logging state by clearing LoggerRegistry and setting ModelManagerRegistry.factory
 * to null.
 */
package app.ads.config.model;

public final class LoggingCleaner {

  /**
   * Removes all logger.
   */
  public static void clearAllLoggers() {
    LoggerRegistry.clearAll();
    ModelManagerRegistry.factory = null;
  }
}
