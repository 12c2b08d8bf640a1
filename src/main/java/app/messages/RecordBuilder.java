/*
 * Builder for Record that ignores its marker argument and starts from Record.getDefaultInstance().
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class RecordBuilder extends MessageBuilder<Record, RecordBuilder>
    implements MessageOrBuilder {;

  public RecordBuilder(ConstructorMarker unused) {
    super(Record.getDefaultInstance());
  }
}
