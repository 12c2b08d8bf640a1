/*
 * Builder for InferenceOptions messages, seeded with that type's shared default instance; the
 * marker argument only selects this constructor.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ErrorEventBuilder extends MessageBuilder<InferenceOptions, ErrorEventBuilder> implements MessageOrBuilder {
    public ErrorEventBuilder(ConstructorMarker key) {
        super(InferenceOptions.getDefaultInstance());
    }
}
