/*
 * Builder for LogRecord that starts from LogRecord's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class LogRecordBuilder extends MessageBuilder<LogRecord, LogRecordBuilder> implements MessageOrBuilder {
    public LogRecordBuilder(ConstructorMarker marker) {
        super(LogRecord.getDefaultInstance());
    }
}
