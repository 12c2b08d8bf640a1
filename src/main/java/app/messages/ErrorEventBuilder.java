package app.messages;

public final class ErrorEventBuilder extends MessageBuilder<InferenceOptions, ErrorEventBuilder> implements MessageOrBuilder {
    public ErrorEventBuilder(BuilderKey key) {
        super(InferenceOptions.getDefaultInstance());
    }
}
