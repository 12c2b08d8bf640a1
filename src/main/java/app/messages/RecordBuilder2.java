/*
 * A builder for Record3 that always starts from Record3's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class RecordBuilder2 extends MessageBuilder<Record3, RecordBuilder2> implements MessageOrBuilder {
    public RecordBuilder2(ConstructorMarker marker) {
        super(Record3.getDefaultInstance());
    }
}
