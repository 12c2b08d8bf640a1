package app.messages;

public final class ResultBuilder extends MessageBuilder<EventBatchItem, ResultBuilder> implements MessageOrBuilder {
  public ResultBuilder(Marker3 marker) {
    super(EventBatchItem.getDefaultInstance());
  }
}
