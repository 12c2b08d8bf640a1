package app.ads.config.model;

import app.language.model.ImmutableList;

import app.language.model.FieldOrder;
/**
 * Immutable copy of the values read from a RequestParamsBuilder at construction. Fields are boxed,
 * so any value the builder left unset stays null here and in the getters.
 */
public final class RemoteModelInfo {

  public final String modelName;

  public final String schemaVersion;

  public final String modelHash;

  public final String modelSource;

  public final ImmutableList<String> tags;

  public final String modelType;

  public final Boolean roughLoggingEnabled;

  public final Boolean exactLoggingEnabled;

  public final Boolean downloadLogEnabled;

  public final Integer failureCode;

  public RemoteModelInfo(RequestParamsBuilder builder, ConsentMode consentMode) {
    this.modelName = RequestParamsBuilder.getName(builder);
    this.schemaVersion = RequestParamsBuilder.getLabel(builder);
    this.modelHash = RequestParamsBuilder.getRegion(builder);
    this.modelSource = RequestParamsBuilder.getSource(builder);
    this.tags = RequestParamsBuilder.getKeywords(builder);
    this.modelType = RequestParamsBuilder.getFormat(builder);
    this.roughLoggingEnabled = RequestParamsBuilder.getTestMode(builder);
    this.exactLoggingEnabled = RequestParamsBuilder.getDebug(builder);
    this.downloadLogEnabled = RequestParamsBuilder.getColdCall(builder);
    this.failureCode = RequestParamsBuilder.getTimeoutMillis(builder);
  }

  /**
   * Tag numbers are not contiguous: 3, 6 and 7 do not appear in this class. Each getter carries
   * its own tag, independent of declaration order.
   */
  @FieldOrder(index = 1)
  public final String getModelName() {
    return modelName;
  }

  @FieldOrder(index = 2)
  public final String getSchemaVersion() {
    return schemaVersion;
  }

  @FieldOrder(index = 4)
  public final String getModelHash() {
    return modelHash;
  }

  @FieldOrder(index = 5)
  public final String getModelSource() {
    return modelSource;
  }

  @FieldOrder(index = 8)
  public final ImmutableList<String> getTags() {
    return tags;
  }

  @FieldOrder(index = 9)
  public final String getModelType() {
    return modelType;
  }

  @FieldOrder(index = 10)
  public final Boolean isRoughLoggingEnabled() {
    return roughLoggingEnabled;
  }

  @FieldOrder(index = 11)
  public final Boolean isExactLoggingEnabled() {
    return exactLoggingEnabled;
  }

  @FieldOrder(index = 12)
  public final Boolean isDownloadLogEnabled() {
    return downloadLogEnabled;
  }

  @FieldOrder(index = 13)
  public final Integer getFailureCode() {
    return failureCode;
  }
}
