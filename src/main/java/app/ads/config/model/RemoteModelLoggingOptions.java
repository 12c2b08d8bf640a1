/*
 * Immutable ModelRequestInfo carrying model-download logging values. Several fields are exposed
 * under the base class's getter names: tfliteSchemaVersion through getModelName,
 * shouldLogRoughDownloadTime through isCompleted, shouldLogExactDownloadTime through
 * isWifiRequired, modelType through getSource, and failureStatusCode through getRetryCount. equals
 * accepts any ModelRequestInfo and compares through those getters, so it depends only on getter
 * results, not on the concrete class. The constructor does not check for null. equals and hashCode
 * dereference every object field, so any null field makes them throw NullPointerException.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

public final class RemoteModelLoggingOptions extends ModelRequestInfo {

  public final ErrorCode errorCode;
  public final String tfliteSchemaVersion;
  public final boolean shouldLogRoughDownloadTime;
  public final boolean shouldLogExactDownloadTime;
  public final ModelBase modelType;
  public final StatusCode downloadStatus;
  public final int failureStatusCode;

  public RemoteModelLoggingOptions(
      ErrorCode errorCode,
      String tfliteSchemaVersion,
      boolean shouldLogRoughDownloadTime,
      boolean shouldLogExactDownloadTime,
      ModelBase modelType,
      StatusCode downloadStatus,
      int failureStatusCode,
      EmptyOptions marker) {
    this.errorCode = errorCode;
    this.tfliteSchemaVersion = tfliteSchemaVersion;
    this.shouldLogRoughDownloadTime = shouldLogRoughDownloadTime;
    this.shouldLogExactDownloadTime = shouldLogExactDownloadTime;
    this.modelType = modelType;
    this.downloadStatus = downloadStatus;
    this.failureStatusCode = failureStatusCode;
  }

  /**
   * Returns the errorCode field.
   */
  @Override
  public ErrorCode getError() {
    return errorCode;
  }

  /**
   * Returns the field named tfliteSchemaVersion, not a separately stored model name.
   */
  @Override
  public String getModelName() {
    return tfliteSchemaVersion;
  }

  /**
   * Backed by shouldLogRoughDownloadTime.
   */
  @Override
  public boolean isCompleted() {
    return shouldLogRoughDownloadTime;
  }

  /**
   * Backed by shouldLogExactDownloadTime.
   */
  @Override
  public boolean isWifiRequired() {
    return shouldLogExactDownloadTime;
  }

  @Override
  public ModelBase getSource() {
    return modelType;
  }

  @Override
  public StatusCode getStatus() {
    return downloadStatus;
  }

  /**
   * Backed by failureStatusCode.
   */
  @Override
  public int getRetryCount() {
    return failureStatusCode;
  }

  @Override
  public String toString() {
    return "RemoteModelLoggingOptions{"
        + "errorCode=" + errorCode + ", "
        + "tfliteSchemaVersion=" + tfliteSchemaVersion + ", "
        + "shouldLogRoughDownloadTime=" + shouldLogRoughDownloadTime + ", "
        + "shouldLogExactDownloadTime=" + shouldLogExactDownloadTime + ", "
        + "modelType=" + modelType + ", "
        + "downloadStatus=" + downloadStatus + ", "
        + "failureStatusCode=" + failureStatusCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ModelRequestInfo) {
      ModelRequestInfo that = (ModelRequestInfo) o;
      // Compares each field with the matching getter of the other object. The object fields use
      // equals and the primitive fields use ==.
      return this.errorCode.equals(that.getError())
           && this.tfliteSchemaVersion.equals(that.getModelName())
           && this.shouldLogRoughDownloadTime == that.isCompleted()
           && this.shouldLogExactDownloadTime == that.isWifiRequired()
           && this.modelType.equals(that.getSource())
           && this.downloadStatus.equals(that.getStatus())
           && this.failureStatusCode == that.getRetryCount();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the seven fields in declaration order. Each step multiplies by 1000003 and then XORs
    // in the field hash, so the first step yields 1000003 XOR errorCode.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= errorCode.hashCode();
    h$ *= 1000003;
    h$ ^= tfliteSchemaVersion.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false. The same pair is
    // used for both flags.
    h$ ^= shouldLogRoughDownloadTime ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= shouldLogExactDownloadTime ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= modelType.hashCode();
    h$ *= 1000003;
    h$ ^= downloadStatus.hashCode();
    h$ *= 1000003;
    // The int field is XORed in directly as its own hash.
    h$ ^= failureStatusCode;
    return h$;
  }

}
