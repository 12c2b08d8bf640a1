/*
 * Builder for CommonLogEventMessage that starts from its default instance; the constructor ignores
 * its marker argument.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class CommonLogEventBuilder extends MessageBuilder<CommonLogEventMessage, CommonLogEventBuilder> implements MessageOrBuilder {
    public CommonLogEventBuilder(ConstructorMarker marker) {
        super(CommonLogEventMessage.getDefaultInstance());
    }
}
