/*
 * Builder for ClientMetrics that starts from its default instance; the marker argument is ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ClientMetricsBuilder extends MessageBuilder<ClientMetrics, ClientMetricsBuilder> implements MessageOrBuilder {
    public ClientMetricsBuilder(ConstructorMarker marker) {
        super(ClientMetrics.getDefaultInstance());
    }
}
