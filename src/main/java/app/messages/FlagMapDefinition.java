/*
 * Final class implementing Converter from Integer to FlagType, with no members of its own.
 */
package app.messages;

public final class FlagMapDefinition implements Converter<Integer, FlagType> {
}
