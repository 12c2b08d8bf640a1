package app.player.clock.impl;

import app.player.common.function.Supplier;

public final class MediaHolder implements Supplier {
  public final MediaSourceHandle source;

  public MediaHolder(MediaSourceHandle source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // The source is checked on every get, not when constructed.
    Utils.Checks.checkMediaSource(source);
    return source;
  }
}
