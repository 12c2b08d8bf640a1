/*
 * Immutable LoggingOptions value holding a library name, a firelog flag and an event type.
 * MlKitLoggingOptionsBuilder creates it only after checking that all three are set, so libraryName
 * is non-null when built that way. equals accepts any LoggingOptions and compares through its
 * getters. hashCode mixes the same three values, so equal objects hash alike.
 */
package app.ads.config.model;

public final class MlKitLoggingOptions extends LoggingOptions {

  public final String libraryName;
  public final boolean enableFirelog;
  public final int firelogEventType;

  public MlKitLoggingOptions(
      String libraryName,
      boolean enableFirelog,
      int firelogEventType,
      EmptyHolder2 marker) {
    this.libraryName = libraryName;
    this.enableFirelog = enableFirelog;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public boolean isEnableFirelog() {
    return enableFirelog;
  }

  @Override
  public int getFirelogEventType() {
    return firelogEventType;
  }

  @Override
  public String toString() {
    return "MLKitLoggingOptions{"
        + "libraryName=" + libraryName + ", "
        + "enableFirelog=" + enableFirelog + ", "
        + "firelogEventType=" + firelogEventType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoggingOptions) {
      LoggingOptions that = (LoggingOptions) o;
      // Dereferences libraryName, so an instance built directly with a null name throws
      // NullPointerException here.
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.enableFirelog == that.isEnableFirelog())
           && (this.firelogEventType == that.getFirelogEventType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash. The
    // first step gives 1000003 XOR libraryName.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h$ ^= enableFirelog ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= firelogEventType;
    return h$;
  }
}
