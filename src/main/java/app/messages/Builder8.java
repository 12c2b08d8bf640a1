/*
 * Builder for DefaultMessage that passes the shared default instance to the MessageBuilder parent
 * constructor, so each build starts from defaults.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class Builder8
    extends MessageBuilder<DefaultMessage, Builder8>
    implements MessageOrBuilder {

  public Builder8(EventHelperUtil ignored) {
    super(DefaultMessage.getDefaultInstance());
  }
}
