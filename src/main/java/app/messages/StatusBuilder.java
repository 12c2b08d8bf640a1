/*
 * Builder for Status2, seeded with Status2's default instance; the marker argument is ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class StatusBuilder extends MessageBuilder<Status2, StatusBuilder>
    implements MessageOrBuilder {;

  public StatusBuilder(ConstructorMarker unused) {
    super(Status2.getDefaultInstance());
  }
}
