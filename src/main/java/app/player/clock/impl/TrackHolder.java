/*
 * Hands out one fixed track selector through a raw Guava supplier, typed as Object.
 */
package app.player.clock.impl;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Supplier;

public final class TrackHolder implements Supplier {
  public final TrackSelector source;

  @Override
  public final Object get() {
    // Null is only checked on retrieval, since the constructor accepts it.
    Assertions.checkNotNull(source);
    return source;
  }

  public TrackHolder(TrackSelector source) {
    this.source = source;
  }
}
