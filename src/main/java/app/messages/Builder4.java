package app.messages;

public final class Builder4
    extends GeneratedMessage.Builder<StatusMessage, Builder4>
    implements MessageOrBuilder {

  public Builder4(ExtensionRegistryLite extensions) {
    super(StatusMessage.getDefaultInstance());
  }
}
