package app.messages;

public final class Builder3
    extends GeneratedMessage.Builder<SettingsMessage, Builder3>
    implements MessageOrBuilder {

  public Builder3(ExtensionRegistryLite extensions) {
    super(SettingsMessage.getDefaultInstance());
  }
}
