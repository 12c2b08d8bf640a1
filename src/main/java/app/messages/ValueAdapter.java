package app.messages;

public final class ValueAdapter extends MessageLiteSerializer {
    @Override
    public final Object readValue(Reader reader) {
        throw null;
    }

    @Override
    public final void writeValue(ValueWriter writer, Object value) {
        throw null;
    }
}
