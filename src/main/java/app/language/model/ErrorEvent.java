/*
 * Empty final class that ErrorEventEncoder3 casts the values it encodes to.
 */
package app.language.model;

public final class ErrorEvent {
}
