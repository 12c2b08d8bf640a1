package app.messages;

public final class Builder8
    extends GeneratedMessage.Builder<DefaultMessage, Builder8>
    implements MessageOrBuilder {

  public Builder8(EventHelperUtil ignored) {
    super(DefaultMessage.getDefaultInstance());
  }
}
