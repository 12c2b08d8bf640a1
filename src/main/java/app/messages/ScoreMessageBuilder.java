/*
 * Builder of ScoreMessage values; each new builder starts from ScoreMessage's shared default
 * instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ScoreMessageBuilder extends MessageBuilder<ScoreMessage, ScoreMessageBuilder> implements MessageOrBuilder {
    public ScoreMessageBuilder(ConstructorMarker marker) {
        super(ScoreMessage.getDefaultInstance());
    }
}
