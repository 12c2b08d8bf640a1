/*
 * Builds TimingInfoMessage starting from its default instance; the Marker3 argument is not read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class CounterBuilder2 extends MessageBuilder<TimingInfoMessage, CounterBuilder2> implements MessageOrBuilder {
    public CounterBuilder2(Marker3 marker3) {
        super(TimingInfoMessage.getDefaultInstance());
    }
}
