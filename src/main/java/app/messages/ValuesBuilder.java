/*
 * Builder of Values messages; each new builder starts from Values' shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ValuesBuilder extends MessageBuilder<Values, ValuesBuilder> implements MessageOrBuilder {
    public ValuesBuilder(ConstructorMarker marker) {
        super(Values.getDefaultInstance());
    }
}
