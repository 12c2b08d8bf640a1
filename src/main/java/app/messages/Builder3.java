/*
 * Builder for SettingsMessage that passes the shared default instance to the MessageBuilder parent
 * constructor, so each build starts from defaults.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class Builder3
    extends MessageBuilder<SettingsMessage, Builder3>
    implements MessageOrBuilder {

  public Builder3(ConstructorMarker extensions) {
    super(SettingsMessage.getDefaultInstance());
  }
}
