/*
 * Empty final class with no fields or methods.
 */
package app.messages;

public final class ReservedHolder {
}
