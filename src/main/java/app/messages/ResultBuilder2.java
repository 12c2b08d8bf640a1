package app.messages;

public final class ResultBuilder2 extends MessageBuilder<EventStatus, ResultBuilder2> implements MessageOrBuilder {

    public ResultBuilder2(BuilderToken token) {
        super(EventStatus.getDefaultInstance());
    }

}
