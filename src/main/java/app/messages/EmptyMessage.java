/*
 * Final class with no members, so its instances carry no state.
 */
package app.messages;

public final class EmptyMessage {
}
