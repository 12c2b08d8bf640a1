/*
 * Hands out one fixed media source factory through a raw Guava supplier, typed as Object.
 */
package app.player.clock.impl;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Supplier;

public final class MediaHolder implements Supplier {
  public final MediaSource.Factory source;

  public MediaHolder(MediaSource.Factory source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // Null is checked on every call rather than at construction, which accepts it.
    Assertions.checkNotNull(source);
    return source;
  }
}
