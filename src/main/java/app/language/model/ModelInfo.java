/*
 * Snapshots ten values from a LanguageRequestBuilder when it is constructed and exposes them
 * through getters. Each getter is tagged with a FieldOrder index that fixes its position in the
 * encoded message. Fields are final and read once, so values later set on the builder do not reach
 * an existing instance.
 */
package app.language.model;



/** Holds the values of a {@link LanguageRequestBuilder} for proto encoding. */
public final class ModelInfo {

  public final String modelName;
  public final String modelHash;
  public final String modelType;
  public final String modelPath;
  public final ImmutableList<String> labels;

  public final String modelSource;
  public final Boolean isQuantized;
  public final Boolean isSecure;
  public final Boolean isCached;

  public final Integer sizeBytes;

  /**
   * Each field takes the builder value named by the static getter beside it; for example,
   * modelHash comes from getText and sizeBytes from getMaxResults. Because the names differ, match
   * fields by getter, not by field name.
   */
  public ModelInfo(LanguageRequestBuilder builder, StubThree stub) {
    this.modelName = LanguageRequestBuilder.getPackageName(builder);
    this.modelHash = LanguageRequestBuilder.getText(builder);
    this.modelType = LanguageRequestBuilder.getLanguageHint(builder);
    this.modelPath = LanguageRequestBuilder.getApiKey(builder);
    this.labels = LanguageRequestBuilder.getCandidates(builder);
    this.modelSource = LanguageRequestBuilder.getSource(builder);
    this.isQuantized = LanguageRequestBuilder.getVerbose(builder);
    this.isSecure = LanguageRequestBuilder.getDebug(builder);
    this.isCached = LanguageRequestBuilder.getCached(builder);
    this.sizeBytes = LanguageRequestBuilder.getMaxResults(builder);
  }

  /**
   * Indices run 1, 2, 4, 5 and 8 through 13; numbers 3, 6 and 7 are not used by any getter here.
   */
  @FieldOrder(index = 1)
  public final String getModelName() {
    return modelName;
  }

  @FieldOrder(index = 2)
  public final String getModelHash() {
    return modelHash;
  }

  @FieldOrder(index = 4)
  public final String getModelType() {
    return modelType;
  }

  @FieldOrder(index = 5)
  public final String getModelPath() {
    return modelPath;
  }

  @FieldOrder(index = 8)
  public final ImmutableList<String> getLabels() {
    return labels;
  }

  @FieldOrder(index = 9)
  public final String getModelSource() {
    return modelSource;
  }

  @FieldOrder(index = 10)
  public final Boolean isQuantized() {
    return isQuantized;
  }

  @FieldOrder(index = 11)
  public final Boolean isSecure() {
    return isSecure;
  }

  @FieldOrder(index = 12)
  public final Boolean isCached() {
    return isCached;
  }

  @FieldOrder(index = 13)
  public final Integer getSizeBytes() {
    return sizeBytes;
  }
}
