/*
 * Builds NamedMessage starting from its default instance; the Marker3 argument is not read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class EventGroupBuilder extends MessageBuilder<NamedMessage, EventGroupBuilder> implements MessageOrBuilder {
    public EventGroupBuilder(Marker3 marker3) {
        super(NamedMessage.getDefaultInstance());
    }
}
