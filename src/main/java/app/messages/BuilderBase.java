package app.messages;

import app.config.flags.MessageBuilder;

/** Builder of an {@link AbstractMessage}, a message that may carry extensions. */
public abstract class BuilderBase<
        MessageType extends AbstractMessage<MessageType, BuilderType>,
        BuilderType extends BuilderBase<MessageType, BuilderType>>
    extends MessageBuilder<MessageType, BuilderType> {
  protected BuilderBase(MessageType defaultInstance) {
    super(defaultInstance);
  }
}
