/*
 * Builder for InferenceOptionsMessage that starts from that message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class InferenceOptionsBuilder extends MessageBuilder<InferenceOptionsMessage, InferenceOptionsBuilder> implements MessageOrBuilder {
    public InferenceOptionsBuilder(ConstructorMarker marker) {
        super(InferenceOptionsMessage.getDefaultInstance());
    }
}
