/*
 * Header builder that ignores its marker and starts from Header's default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class HeaderBuilder extends MessageBuilder<Header, HeaderBuilder>
    implements MessageOrBuilder {;

  public HeaderBuilder(ConstructorMarker unused) {
    super(Header.getDefaultInstance());
  }
}
