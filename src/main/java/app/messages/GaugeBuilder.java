/*
 * Builds GaugeMessage starting from its default instance; the Marker3 argument is not read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class GaugeBuilder extends MessageBuilder<GaugeMessage, GaugeBuilder> implements MessageOrBuilder {
    public GaugeBuilder(Marker3 marker3) {
        super(GaugeMessage.getDefaultInstance());
    }
}
