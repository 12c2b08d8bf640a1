/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package app.ads.config.model;

public final class EncoderPlaceholder {}
