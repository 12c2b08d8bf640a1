/*
 * A lite builder for IntOptionsMessage that starts from that message's default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class IntOptionsBuilder extends MessageBuilder<IntOptionsMessage, IntOptionsBuilder> implements MessageOrBuilder {
    /**
     * The marker argument is never read.
     */
    public IntOptionsBuilder(ConstructorMarker marker) {
        super(IntOptionsMessage.getDefaultInstance());
    }
}
