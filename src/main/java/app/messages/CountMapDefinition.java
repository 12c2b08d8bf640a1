/*
 * Final class implementing Converter from Integer to EntryType, with no members of its own.
 */
package app.messages;

public final class CountMapDefinition implements Converter<Integer, EntryType> {
}
