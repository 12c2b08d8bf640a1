package app.player.clock.impl;

import app.player.clock.impl.track.TrackSource;
import app.player.common.function.Supplier;

public final class TrackHolder implements Supplier {
  public final TrackSource source;

  @Override
  public final Object get() {
    // The source is checked on each get, not in the constructor.
    Utils.Checks.checkTrackSource(source);
    return source;
  }

  public TrackHolder(TrackSource source) {
    this.source = source;
  }
}
