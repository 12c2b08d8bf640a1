/*
 * A MessageLiteSerializer subclass that overrides write, taking a JsonWriter, and read, taking a
 * Reader.
 */
package app.messages;

public final class NullCodec2 extends MessageLiteSerializer {

    public NullCodec2() {

    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }

    @Override
    public final Object read(Reader reader) {
        throw null;
    }


}
