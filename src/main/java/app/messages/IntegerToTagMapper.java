/*
 * Declares a Converter from Integer to LabelMessage with no members of its own.
 */
package app.messages;

public final class IntegerToTagMapper implements Converter<Integer, LabelMessage> {
}
