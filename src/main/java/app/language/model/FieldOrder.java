package app.language.model;

/** Specifies the order of fields in a message definition. */
public @interface FieldOrder {

  IntegerEncoding kind() default IntegerEncoding.DEFAULT;
  /**
   * index has no default, so every use must set it.
   */
  int index();
}
