/*
 * Request builder that starts from Request's default instance; its marker argument is ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class RequestBuilder extends MessageBuilder<Request, RequestBuilder>
    implements MessageOrBuilder {;

  public RequestBuilder(ConstructorMarker unused) {
    super(Request.getDefaultInstance());
  }
}
