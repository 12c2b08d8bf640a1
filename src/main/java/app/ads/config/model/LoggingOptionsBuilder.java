package app.ads.config.model;

/**
 * Setters return the builder for chaining; build yields the finished LoggingOptions.
 */
public abstract class LoggingOptionsBuilder {

  /**
   * Enable or disable logging to firelog.
   */
  public abstract LoggingOptionsBuilder enableFirelog(boolean enableFirelog);

  /**
   * Sets the event code for firelog message.
   */
  public abstract LoggingOptionsBuilder setFirelogEventType(int eventCode);

  /**
   * Builds MLKit-specific LoggingOptions.
   */
  public abstract LoggingOptions build();
}
