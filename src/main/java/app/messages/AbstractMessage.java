/*
 * Base for message classes that adds a public field set, which each new instance starts as the
 * empty set from FieldSet.emptySet().
 */
package app.messages;

/**
 * A generic base class for generated message implementations.
 */
public abstract class AbstractMessage<
        MessageType extends AbstractMessage<MessageType, BuilderType>,
        BuilderType extends BuilderBase<MessageType, BuilderType>>
    extends GeneratedMessage<MessageType, BuilderType>
    implements MessageOrBuilder {
  public FieldSet<FieldDescriptor> fields;

  public AbstractMessage() {
    this.fields = FieldSet.emptySet();
  }

}
