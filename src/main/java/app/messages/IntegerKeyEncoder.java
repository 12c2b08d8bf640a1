/*
 * Final class typed as a Converter from Integer keys to EncodedValue.
 */
package app.messages;

public final class IntegerKeyEncoder implements Converter<Integer, EncodedValue> {}
