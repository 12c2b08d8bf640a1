/*
 * Declares no members, so Converter must leave nothing abstract for it.
 */
package app.messages;

public final class IntegerKeyedMapping implements Converter<Integer, ItemType> {
}
