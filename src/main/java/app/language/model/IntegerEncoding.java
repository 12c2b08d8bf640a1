/*
 * Enumerates three constants, DEFAULT, SIGNED and FIXED, with an empty constructor.
 */
package app.language.model;

public enum  IntegerEncoding{
    DEFAULT,
    SIGNED,
    FIXED;

    IntegerEncoding() {
    }

}
