/*
 * Final class with no members; only the type itself is defined.
 */
package app.messages;

public final class SerializedFormHolder {
}
