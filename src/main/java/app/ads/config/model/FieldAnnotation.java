package app.ads.config.model;

public @interface FieldAnnotation {

    /**
     * The numeric key of the field.
     */
    int key();

    /**
     * The encoding used for the field's value.
     */
    Encoding encoding() default Encoding.DEFAULT;
}
