/*
 * Builder for EventRecordSummary messages that starts from the message's default instance; the
 * marker argument is ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class LogMessageBuilder extends MessageBuilder<EventRecordSummary, LogMessageBuilder> implements MessageOrBuilder {
    public LogMessageBuilder(ConstructorMarker marker) {
        super(EventRecordSummary.getDefaultInstance());
    }
}
