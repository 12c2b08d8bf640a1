package app.messages;

import app.config.flags.MessageBuilder;

public final class ItemBuilder extends MessageBuilder<TraceEvent, ItemBuilder> implements MessageOrBuilder {
  public ItemBuilder() {
    super(TraceEvent.getDefaultInstance());
  }

  public ItemBuilder(Marker3 marker) {
    super(TraceEvent.getDefaultInstance());
  }

  public final ItemBuilder setTimestamp(long value) {
    if (this.isBuilt) {
      copyOnWriteInternal();
      this.isBuilt = false;
    }
    TraceEvent.setTimestampNanos(this.instance, value);
    return this;
  }

  public final ItemBuilder setEnabled(boolean value) {
    if (this.isBuilt) {
      copyOnWriteInternal();
      this.isBuilt = false;
    }
    TraceEvent.setSampled(this.instance, value);
    return this;
  }

  public final ItemBuilder setPayload(Status3 value) {
    if (this.isBuilt) {
      copyOnWriteInternal();
      this.isBuilt = false;
    }
    TraceEvent.setSourceType(this.instance, value);
    return this;
  }
}
