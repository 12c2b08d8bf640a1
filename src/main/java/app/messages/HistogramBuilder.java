/*
 * Builds ErrorMessage starting from its default instance; the Marker3 argument is not read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class HistogramBuilder extends MessageBuilder<ErrorMessage, HistogramBuilder> implements MessageOrBuilder {
    public HistogramBuilder(Marker3 marker3) {
        super(ErrorMessage.getDefaultInstance());
    }
}
