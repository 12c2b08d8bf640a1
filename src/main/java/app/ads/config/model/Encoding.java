package app.ads.config.model;

/**
 * DEFAULT is the default of FieldAnnotation.encoding and the only value FieldDescriptorBuilder
 * sets.
 */
public enum Encoding {
    DEFAULT,

    SIGNED,

    FIXED
}
