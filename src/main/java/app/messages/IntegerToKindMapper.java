/*
 * Declares a Converter from Integer to EntryType with no members of its own.
 */
package app.messages;

public final class IntegerToKindMapper implements Converter<Integer, EntryType> {
}
