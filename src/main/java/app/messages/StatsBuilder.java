/*
 * Builder for EventBatchMessage, seeded with that message's default instance through
 * MessageBuilder.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class StatsBuilder extends MessageBuilder<EventBatchMessage, StatsBuilder> implements MessageOrBuilder {

    public StatsBuilder(ConstructorMarker marker) {
        super(EventBatchMessage.getDefaultInstance());
    }
}
