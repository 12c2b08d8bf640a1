/*
 * Final class that declares no members or constructors of its own.
 */
package app.messages;

public final class EncoderUtils {
}
