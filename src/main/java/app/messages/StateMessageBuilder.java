/*
 * Builder of StateMessage values; each new builder starts from StateMessage's default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class StateMessageBuilder extends MessageBuilder<StateMessage, StateMessageBuilder> implements MessageOrBuilder {
    public StateMessageBuilder(Marker3 marker) {
        super(StateMessage.getDefaultInstance());
    }
}
