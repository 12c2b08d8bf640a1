package app.messages;

public final class TimerBuilder extends MessageBuilder<FlagsMessage, TimerBuilder> implements MessageOrBuilder {
    public TimerBuilder(Marker3 marker3) {
        super(FlagsMessage.getDefaultInstance());
    }
}
