package app.messages;

public final class EventDetailsSerializer extends MessageLiteSerializer {
    @Override
    public final void write(ValueWriter writer, Object value) {
        throw null;
    }

    @Override
    public final Object read(ValueReader reader) {
        throw null;
    }
}
