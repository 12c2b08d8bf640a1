/*
 * Converter from Integer to ProtoValue that declares no members itself.
 */
package app.messages;

public final class IntegerConverter implements Converter<Integer, ProtoValue> {}
