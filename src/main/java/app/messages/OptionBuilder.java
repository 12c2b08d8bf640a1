package app.messages;

public final class OptionBuilder extends MessageBuilder<OptionSettings, OptionBuilder> implements MessageOrBuilder {
  public OptionBuilder(Marker3 marker) {
    super(OptionSettings.getDefaultInstance());
  }
}
