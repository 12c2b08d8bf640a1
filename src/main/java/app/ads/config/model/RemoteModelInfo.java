/*
 * Immutable record of ten app and SDK properties, copied once from a RequestParamsBuilder through
 * its static getters. The getters carry FieldOrder indices 1, 2, 4, 5 and 8 to 13. Indices 3, 6
 * and 7 are skipped, so these numbers must stay as they are. The Boolean and Integer fields are
 * boxed, so whatever the builder holds, including null, passes through unchanged.
 */
package app.ads.config.model;

import app.language.model.ImmutableList;

import app.language.model.FieldOrder;
public final class RemoteModelInfo {

  public final String appId;

  public final String appVersion;

  public final String mlSdkVersion;

  public final String modelSource;

  public final ImmutableList<String> languages;

  public final String mlSdkInstanceId;

  public final Boolean isClearcutClient;

  public final Boolean isStandaloneMlkit;

  public final Boolean isJsonLogging;

  public final Integer buildLevel;

  /**
   * Reads every value at construction, so later changes to the builder are not reflected here.
   */
  public RemoteModelInfo(RequestParamsBuilder builder, ConsentMode consentMode) {
    this.appId = RequestParamsBuilder.getAppId(builder);
    this.appVersion = RequestParamsBuilder.getAppVersion(builder);
    this.mlSdkVersion = RequestParamsBuilder.getMlSdkVersion(builder);
    // The builder's source value is stored under the name modelSource.
    this.modelSource = RequestParamsBuilder.getSource(builder);
    // Keeps the builder's ImmutableList reference rather than copying the elements.
    this.languages = RequestParamsBuilder.getLanguages(builder);
    this.mlSdkInstanceId = RequestParamsBuilder.getMlSdkInstanceId(builder);
    this.isClearcutClient = RequestParamsBuilder.getIsClearcutClient(builder);
    this.isStandaloneMlkit = RequestParamsBuilder.getIsStandaloneMlkit(builder);
    this.isJsonLogging = RequestParamsBuilder.getIsJsonLogging(builder);
    this.buildLevel = RequestParamsBuilder.getBuildLevel(builder);
  }

  @FieldOrder(index = 1)
  public final String getAppId() {
    return appId;
  }

  @FieldOrder(index = 2)
  public final String getAppVersion() {
    return appVersion;
  }

  @FieldOrder(index = 4)
  public final String getMlSdkVersion() {
    return mlSdkVersion;
  }

  @FieldOrder(index = 5)
  public final String getModelSource() {
    return modelSource;
  }

  @FieldOrder(index = 8)
  public final ImmutableList<String> getLanguages() {
    return languages;
  }

  @FieldOrder(index = 9)
  public final String getMlSdkInstanceId() {
    return mlSdkInstanceId;
  }

  /**
   * Returns the boxed Boolean, so callers that unbox a null value get a NullPointerException.
   */
  @FieldOrder(index = 10)
  public final Boolean isClearcutClient() {
    return isClearcutClient;
  }

  @FieldOrder(index = 11)
  public final Boolean isStandaloneMlkit() {
    return isStandaloneMlkit;
  }

  @FieldOrder(index = 12)
  public final Boolean isJsonLogging() {
    return isJsonLogging;
  }

  /**
   * Index 13 is the highest index used in this record.
   */
  @FieldOrder(index = 13)
  public final Integer getBuildLevel() {
    return buildLevel;
  }
}
