/*
 * Builds FlagsMessage starting from its default instance; the Marker3 argument is not read.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class TimerBuilder extends MessageBuilder<FlagsMessage, TimerBuilder> implements MessageOrBuilder {
    public TimerBuilder(Marker3 marker3) {
        super(FlagsMessage.getDefaultInstance());
    }
}
