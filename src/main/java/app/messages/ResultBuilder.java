/*
 * Builder for EventBatchItem, seeded from its default instance; the marker argument is unused.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ResultBuilder extends MessageBuilder<EventBatchItem, ResultBuilder> implements MessageOrBuilder {
  public ResultBuilder(Marker3 marker) {
    super(EventBatchItem.getDefaultInstance());
  }
}
