/*
 * Builder for AppInfoMessage values that starts from the message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class AppInfoMessageBuilder
    extends MessageBuilder<AppInfoMessage, AppInfoMessageBuilder> implements MessageOrBuilder {
  public AppInfoMessageBuilder(Marker3 marker) {
    super(AppInfoMessage.getDefaultInstance());
  }
}
