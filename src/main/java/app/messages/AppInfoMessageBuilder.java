package app.messages;

public final class AppInfoMessageBuilder
    extends MessageBuilder<AppInfoMessage, AppInfoMessageBuilder> implements MessageOrBuilder {
  public AppInfoMessageBuilder(Marker3 marker) {
    super(AppInfoMessage.getDefaultInstance());
  }
}
