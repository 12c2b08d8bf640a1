/*
 * Copies the confidence and language code out of an IdentifiedLanguageBuilder at construction and
 * exposes them through getters tagged with field orders 1 and 2.
 */
package app.language.model;

/** Holds the values of an {@link IdentifiedLanguageBuilder} for proto encoding. */
public final class LanguageConfidence {

  public final Float confidence;
  public final String languageTag;

  public LanguageConfidence(IdentifiedLanguageBuilder builder, StubFive stub) {
    this.confidence = IdentifiedLanguageBuilder.getConfidence(builder);
    this.languageTag = IdentifiedLanguageBuilder.getLanguageCode(builder);
  }

  @FieldOrder(index = 1)
  public final Float getConfidence() {
    return confidence;
  }

  @FieldOrder(index = 2)
  public final String getLanguageTag() {
    return languageTag;
  }
}
