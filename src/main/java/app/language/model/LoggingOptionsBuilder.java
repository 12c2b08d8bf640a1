/*
 * Builder contract whose setters return the builder for chaining and whose build produces
 * LoggingOptions.
 */
package app.language.model;

public abstract class LoggingOptionsBuilder {

  public abstract LoggingOptionsBuilder setEnableFirelog(boolean enableFirelog);

  public abstract LoggingOptionsBuilder setFirelogEventType(int firelogEventType);

  public abstract LoggingOptions build();
}
