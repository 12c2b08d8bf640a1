package app.messages;

public final class CounterBuilder extends MessageBuilder<Counter, CounterBuilder> implements MessageOrBuilder {
    public CounterBuilder(BuilderMarker marker) {
        super(Counter.getDefaultInstance());
    }
}
