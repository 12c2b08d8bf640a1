/*
 * Builder for OptionSettings, seeded from its default instance; the marker argument is unused.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class OptionBuilder extends MessageBuilder<OptionSettings, OptionBuilder> implements MessageOrBuilder {
  public OptionBuilder(Marker3 marker) {
    super(OptionSettings.getDefaultInstance());
  }
}
