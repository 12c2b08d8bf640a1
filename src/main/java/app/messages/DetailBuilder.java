/*
 * Builder for Detail that ignores its marker argument and starts from Detail.getDefaultInstance().
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class DetailBuilder extends MessageBuilder<Detail, DetailBuilder>
    implements MessageOrBuilder {;

  public DetailBuilder(ConstructorMarker unused) {
    super(Detail.getDefaultInstance());
  }
}
