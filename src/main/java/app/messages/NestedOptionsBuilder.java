/*
 * Builder of NestedOptionsMessage values; each new builder starts from the shared
 * NestedOptionsMessage default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class NestedOptionsBuilder extends MessageBuilder<NestedOptionsMessage, NestedOptionsBuilder> implements MessageOrBuilder {
    public NestedOptionsBuilder(ConstructorMarker marker) {
        super(NestedOptionsMessage.getDefaultInstance());
    }
}
