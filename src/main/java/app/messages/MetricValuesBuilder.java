/*
 * Builder of MetricsMessage values; each new builder starts from MetricsMessage's shared default
 * instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class MetricValuesBuilder extends MessageBuilder<MetricsMessage, MetricValuesBuilder> implements MessageOrBuilder {
    public MetricValuesBuilder(ConstructorMarker marker) {
        super(MetricsMessage.getDefaultInstance());
    }
}
