/*
 * Builder for EventBatch messages; both constructors start from EventBatch's shared default
 * instance, and their marker arguments only choose which overload runs.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class EventBatchBuilder extends MessageBuilder<EventBatch, EventBatchBuilder> implements MessageOrBuilder {
    public EventBatchBuilder(ConstructorMarker key) {
        super(EventBatch.getDefaultInstance());
    }

    public EventBatchBuilder(final Marker3 marker) {
        super(EventBatch.getDefaultInstance());
    }
}
