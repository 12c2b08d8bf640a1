/*
 * Builder for LogEventMessage that starts from that message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class LogEventMessageBuilder extends MessageBuilder<LogEventMessage, LogEventMessageBuilder> implements MessageOrBuilder {
    public LogEventMessageBuilder(ConstructorMarker marker) {
        super(LogEventMessage.getDefaultInstance());
    }
}
