/*
 * Builder for OptionsMessage that starts from the message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class OptionsBuilder extends MessageBuilder<OptionsMessage, OptionsBuilder> implements MessageOrBuilder {

    public OptionsBuilder(ConstructorMarker token) {
        super(OptionsMessage.getDefaultInstance());
    }

}
