/*
 * Builder for FloatValueMessage that starts from that message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class FloatValueBuilder extends MessageBuilder<FloatValueMessage, FloatValueBuilder> implements MessageOrBuilder {
    public FloatValueBuilder(ConstructorMarker marker) {
        super(FloatValueMessage.getDefaultInstance());
    }
}
