/*
 * MessageLiteSerializer subclass that overrides read from a Reader and write of a value to a
 * JsonWriter.
 */
package app.messages;

public final class ValueAdapter extends MessageLiteSerializer {
    @Override
    public final Object read(Reader reader) {
        throw null;
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        throw null;
    }
}
