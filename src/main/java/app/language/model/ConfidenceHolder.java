package app.language.model;

/** Holds the confidence of a {@link ConfidenceBuilder} for proto encoding. */
public final class ConfidenceHolder {
  public final Float confidence;

  public ConfidenceHolder(ConfidenceBuilder builder, StubTwo stub) {
    confidence = ConfidenceBuilder.getConfidence(builder);
  }

  /**
   * Encoded as field 3 of its message, per the FieldOrder index.
   */
  @FieldOrder(index = 3)
  public final Float getConfidence() {
    return confidence;
  }
}
