/*
 * Converter between Integer and Status3 that declares no members of its own.
 */
package app.messages;

public final class IntegerCodec implements Converter<Integer, Status3> {

}
