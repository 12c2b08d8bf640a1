/*
 * Holds one mutable LanguageConfidence payload, read through an accessor annotated with FieldOrder
 * index 1.
 */
package app.language.model;

public final class ValueHolder {

  public LanguageConfidence payload;

  @FieldOrder(index = 1)
  public final LanguageConfidence payload() {
    return payload;
  }
}
