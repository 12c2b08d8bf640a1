/*
 * Serializer whose write and read overrides both throw NullPointerException instead of producing
 * output or returning a value.
 */
package app.messages;

public final class WriteOnlyCodec extends MessageLiteSerializer {
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }

    @Override
    public final Object read(Reader reader) {
        throw null;
    }
}
