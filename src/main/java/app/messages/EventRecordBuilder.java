/*
 * Builder for EventRecord messages, seeded with EventRecord's shared default instance; the marker
 * argument only selects this constructor.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class EventRecordBuilder extends MessageBuilder<EventRecord, EventRecordBuilder> implements MessageOrBuilder {
    public EventRecordBuilder(ConstructorMarker key) {
        super(EventRecord.getDefaultInstance());
    }
}
