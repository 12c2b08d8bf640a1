/*
 * Builds TraceEvent messages. Each setter checks isBuilt first; if it is set, the setter calls
 * copyOnWriteInternal and clears the flag before delegating to the static TraceEvent setter on the
 * held instance. Setters return this for chaining.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ItemBuilder extends MessageBuilder<TraceEvent, ItemBuilder> implements MessageOrBuilder {
  public ItemBuilder() {
    super(TraceEvent.getDefaultInstance());
  }

  /**
   * The marker is not read, so this constructor behaves like the no-argument one.
   */
  public ItemBuilder(Marker3 marker) {
    super(TraceEvent.getDefaultInstance());
  }

  public final ItemBuilder setDurationMs(long value) {
    if (this.isBuilt) {
      copyOnWriteInternal();
      this.isBuilt = false;
    }
    TraceEvent.setDurationMs(this.instance, value);
    return this;
  }

  public final ItemBuilder setSourceDetected(boolean value) {
    if (this.isBuilt) {
      copyOnWriteInternal();
      this.isBuilt = false;
    }
    TraceEvent.setSourceDetected(this.instance, value);
    return this;
  }

  public final ItemBuilder setErrorCode(Status3 value) {
    if (this.isBuilt) {
      copyOnWriteInternal();
      this.isBuilt = false;
    }
    TraceEvent.setErrorCode(this.instance, value);
    return this;
  }
}
