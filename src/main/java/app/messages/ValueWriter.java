/*
 * Serializer subclass overriding both directions: writing to a JsonWriter and reading from a
 * Reader.
 */
package app.messages;

public final class ValueWriter extends MessageLiteSerializer {
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }

    @Override
    public final Object read(Reader arg0) {
        throw null;
    }
}
