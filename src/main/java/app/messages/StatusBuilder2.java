/*
 * Builder for EventGroup, seeded from its default instance; the marker argument is unused.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class StatusBuilder2 extends MessageBuilder<EventGroup, StatusBuilder2> implements MessageOrBuilder {
  public StatusBuilder2(Marker3 marker) {
    super(EventGroup.getDefaultInstance());
  }
}
