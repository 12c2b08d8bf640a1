/*
 * Empty final class with no members.
 */
package app.messages;

public final class ReservedEncoderB {
}
