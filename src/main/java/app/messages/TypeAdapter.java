/*
 * MessageLiteSerializer subclass that overrides writing a value to a JsonWriter and reading one
 * from a Reader.
 */
package app.messages;

public final class TypeAdapter extends MessageLiteSerializer {

    @Override
    public final void write(JsonWriter writer, Object value) {
        throw null;
    }

    @Override
    public final Object read(Reader reader) {
        throw null;
    }

}
