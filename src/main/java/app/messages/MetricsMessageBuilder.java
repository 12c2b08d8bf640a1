/*
 * Builder for ConfigMessage2 messages that starts from the message's default instance; the marker
 * argument is ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class MetricsMessageBuilder extends MessageBuilder<ConfigMessage2, MetricsMessageBuilder> implements MessageOrBuilder {
    public MetricsMessageBuilder(ConstructorMarker marker) {
        super(ConfigMessage2.getDefaultInstance());
    }
}
