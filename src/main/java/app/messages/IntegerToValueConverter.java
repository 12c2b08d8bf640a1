/*
 * Declares a Converter from Integer to ConvertedValue with no members of its own.
 */
package app.messages;

public final class IntegerToValueConverter implements Converter<Integer, ConvertedValue> {}
