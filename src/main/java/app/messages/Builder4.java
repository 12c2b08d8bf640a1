/*
 * Builder for StatusMessage that passes the shared default instance to the MessageBuilder parent
 * constructor, so each build starts from defaults.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class Builder4
    extends MessageBuilder<StatusMessage, Builder4>
    implements MessageOrBuilder {

  public Builder4(ConstructorMarker extensions) {
    super(StatusMessage.getDefaultInstance());
  }
}
