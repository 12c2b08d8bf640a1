/*
 * Builds MetricsMessage starting from its default instance; the EventHelperUtil argument is not
 * read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class RequestBuilder2 extends MessageBuilder<MetricsMessage, RequestBuilder2> implements MessageOrBuilder {
    public RequestBuilder2(EventHelperUtil eventHelperUtil) {
        super(MetricsMessage.getDefaultInstance());
    }
}
