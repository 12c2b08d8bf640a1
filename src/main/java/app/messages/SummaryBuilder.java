/*
 * Builds DetectionMessage starting from its default instance; the Marker3 argument is not read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SummaryBuilder extends MessageBuilder<DetectionMessage, SummaryBuilder> implements MessageOrBuilder {
    public SummaryBuilder(Marker3 marker3) {
        super(DetectionMessage.getDefaultInstance());
    }
}
