/*
 * Builds DetectorOptionsMessage starting from its default instance. setPayload builds the given
 * ModelRequestBuilder and stores the result as the primary field.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class TraceEventBuilder extends MessageBuilder<DetectorOptionsMessage, TraceEventBuilder> implements MessageOrBuilder {
    public TraceEventBuilder() {
        super(DetectorOptionsMessage.getDefaultInstance());
    }

    public TraceEventBuilder(Marker3 marker3) {
        super(DetectorOptionsMessage.getDefaultInstance());
    }

    public final TraceEventBuilder setPayload(ModelRequestBuilder modelRequestBuilder) {
        // Once the message has been built, copyOnWriteInternal runs before the write and isBuilt
        // is cleared, so later calls skip this step until the next build.
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        DetectorOptionsMessage.setPrimary(instance, modelRequestBuilder.build());
        return this;
    }
}
