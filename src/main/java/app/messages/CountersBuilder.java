package app.messages;

public final class CountersBuilder extends MessageBuilder<Counters, CountersBuilder>
    implements MessageOrBuilder {;

  public CountersBuilder(ConstructorMarker unused) {
    super(Counters.getDefaultInstance());
  }
}
