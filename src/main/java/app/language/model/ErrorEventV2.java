/*
 * Empty final class that ErrorEventEncoderV2 casts its input value to.
 */
package app.language.model;

public final class ErrorEventV2 {
}
