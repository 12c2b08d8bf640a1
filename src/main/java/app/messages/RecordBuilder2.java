package app.messages;

public final class RecordBuilder2 extends MessageBuilder<Record3, RecordBuilder2> implements MessageOrBuilder {
    public RecordBuilder2(BuilderMarker marker) {
        super(Record3.getDefaultInstance());
    }
}
