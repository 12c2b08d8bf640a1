/*
 * A builder for Counter that always starts from Counter's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class CounterBuilder extends MessageBuilder<Counter, CounterBuilder> implements MessageOrBuilder {
    public CounterBuilder(ConstructorMarker marker) {
        super(Counter.getDefaultInstance());
    }
}
