package app.language.model;

/** Specifies the order of fields in a message definition. */
public @interface FieldOrder {

  IntegerEncoding integerEncoding() default IntegerEncoding.DEFAULT;
  /**
   * index has no default, so every use must set it.
   */
  int index();
}
