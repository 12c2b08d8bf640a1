/*
 * Collects three options in nullable boxed fields, so a value that was never set stays null and
 * can be detected. build creates MlKitLoggingOptions only when all three are set. Otherwise it
 * throws, naming each missing property. LoggingOptions.newBuilder presets all three values.
 */
package app.ads.config.model;

public final class MlKitLoggingOptionsBuilder extends LoggingOptionsBuilder {

  public String libraryName;
  public Boolean enableFirelog;
  public Integer firelogEventType;

  // Sets the library name.
  public LoggingOptionsBuilder setLibraryName(String libraryName) {
    // A null value is accepted here, but build then reports libraryName as missing.
    this.libraryName = libraryName;
    return this;
  }

  // Sets whether firelog is enabled.
  @Override
  public LoggingOptionsBuilder enableFirelog(boolean enableFirelog) {
    // Autoboxes the flag, so once set it is never null.
    this.enableFirelog = enableFirelog;
    return this;
  }

  // Sets the firelog event type.
  @Override
  public LoggingOptionsBuilder setFirelogEventType(int eventCode) {
    this.firelogEventType = eventCode;
    return this;
  }

  @Override
  public LoggingOptions build() {
    if (libraryName != null
        && enableFirelog != null
        && firelogEventType != null) {
      return new MlKitLoggingOptions(
          libraryName,
          enableFirelog,
          firelogEventType,
          null);
    }
    // Example: with only libraryName set, the message reads "Missing required properties:
    // enableFirelog firelogEventType".
    StringBuilder missing = new StringBuilder();
    if (libraryName == null) {
      missing.append(" libraryName");
    }
    if (enableFirelog == null) {
      missing.append(" enableFirelog");
    }
    if (firelogEventType == null) {
      missing.append(" firelogEventType");
    }
    throw new IllegalStateException("Missing required properties:" + missing);
  }
}
