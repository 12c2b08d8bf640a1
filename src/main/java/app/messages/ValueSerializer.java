/*
 * MessageLiteSerializer subclass that overrides write to a JsonWriter and read from a Reader.
 */
package app.messages;

public final class ValueSerializer extends MessageLiteSerializer {
    @Override
    public final void write(JsonWriter jsonOutput, Object obj) {
        throw null;
    }

    @Override
    public final Object read(Reader jsonInput) {
        throw null;
    }
}
