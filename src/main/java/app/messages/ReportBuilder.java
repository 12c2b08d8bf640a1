/*
 * Builder for ReportMessage, created from that message's default instance through MessageBuilder.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ReportBuilder extends MessageBuilder<ReportMessage, ReportBuilder> implements MessageOrBuilder {

    public ReportBuilder(ConstructorMarker marker) {
        super(ReportMessage.getDefaultInstance());
    }
}
