package app.messages;

public final class HeaderBuilder extends MessageBuilder<Header, HeaderBuilder>
    implements MessageOrBuilder {;

  public HeaderBuilder(ConstructorMarker unused) {
    super(Header.getDefaultInstance());
  }
}
