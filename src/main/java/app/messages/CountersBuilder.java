/*
 * Builder for Counters, seeded with the shared Counters default instance; its marker argument is
 * ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class CountersBuilder extends MessageBuilder<Counters, CountersBuilder>
    implements MessageOrBuilder {;

  public CountersBuilder(ConstructorMarker unused) {
    super(Counters.getDefaultInstance());
  }
}
