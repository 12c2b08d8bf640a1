package app.ads.config.model;

import app.language.model.FieldSpecBuilder;
/**
 * DEFAULT is the default of FieldAnnotation.encoding and the only value FieldSpecBuilder
 * sets.
 */
public enum Encoding {
    DEFAULT,

    SIGNED,

    FIXED
}
