/*
 * Builder for EventStatus that starts from the message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ResultBuilder2 extends MessageBuilder<EventStatus, ResultBuilder2> implements MessageOrBuilder {

    public ResultBuilder2(ConstructorMarker token) {
        super(EventStatus.getDefaultInstance());
    }

}
