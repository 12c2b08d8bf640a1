/*
 * Immutable LoggingOptions holding a library name, a Firelog flag and an event type. It compares
 * by value against any LoggingOptions and has a hash consistent with that equality.
 */
package app.language.model;

public final class LoggingOptionsImpl extends LoggingOptions {

  public final String libraryName;

  public final boolean enableFirelog;

  public final int firelogEventType;

  public LoggingOptionsImpl(String libraryName, boolean enableFirelog, int firelogEventType, EventMarkerD marker) {
    this.libraryName = libraryName;
    this.enableFirelog = enableFirelog;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public final int getFirelogEventType() {
    return this.firelogEventType;
  }

  @Override
  public final String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public final boolean isEnableFirelog() {
    return this.enableFirelog;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Comparison goes through the getters, so any LoggingOptions implementation with the same
    // three values counts as equal. A null libraryName here throws NullPointerException.
    if (obj instanceof LoggingOptions) {
      LoggingOptions loggingOptions = (LoggingOptions) obj;
      if (this.libraryName.equals(loggingOptions.getLibraryName())
          && this.enableFirelog == loggingOptions.isEnableFirelog()
          && this.firelogEventType == loggingOptions.getFirelogEventType()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Fields are mixed with the multiplier 1000003, and the flag adds 1231 for true or 1237 for
    // false, the same values Boolean.hashCode uses.
    return ((((this.libraryName.hashCode() ^ 1000003) * 1000003)
            ^ (true != this.enableFirelog ? 1237 : 1231))
        * 1000003)
        ^ this.firelogEventType;
  }

  @Override
  public final String toString() {
    String libraryName = this.libraryName;
    boolean enableFirelog = this.enableFirelog;
    int firelogEventType = this.firelogEventType;
    // The 84 covers the 68 characters of fixed text, up to 5 for the boolean and up to 11 for the
    // int.
    StringBuilder sb = new StringBuilder(libraryName.length() + 84);
    sb.append("MLKitLoggingOptions{libraryName=");
    sb.append(libraryName);
    sb.append(", enableFirelog=");
    sb.append(enableFirelog);
    sb.append(", firelogEventType=");
    sb.append(firelogEventType);
    sb.append("}");
    return sb.toString();
  }
}
