/*
 * Abstract logging settings. newBuilder returns a FirelogEventBuilder preset with the library
 * name, Firelog enabled and event type 1, and callers can override these before build.
 */
package app.language.model;

public abstract class LoggingOptions {

  public static LoggingOptionsBuilder newBuilder(String libraryName) {
    FirelogEventBuilder builder = new FirelogEventBuilder();
    builder.setLibraryName(libraryName);
    builder.setEnableFirelog(true);
    builder.setFirelogEventType(1);
    return builder;
  }

  public abstract int getFirelogEventType();

  public abstract String getLibraryName();

  public abstract boolean isEnableFirelog();
}
