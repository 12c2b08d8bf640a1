package app.player.clock.impl;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MediaClock;
import com.google.android.exoplayer2.util.StandaloneMediaClock;

/**
 * Media clock that follows the clock of an enabled renderer and falls back to a standalone clock.
 */

public final class SwitchingMediaClock implements MediaClock {
  public final StandaloneMediaClock standaloneClock;
  public final Listener listener;
  public boolean useStandaloneClock;
  public boolean started;
  public Renderer renderer;
  public MediaClock rendererClock;

  public SwitchingMediaClock(Listener listener, Clock clock) {
    this.listener = listener;
    standaloneClock = new StandaloneMediaClock(clock);
    useStandaloneClock = true;
  }

  public long syncAndGetPositionUs(boolean isReadingAhead) {
    syncClocks(isReadingAhead);
    return getPositionUs();
  }

  public void onRendererDisabled(Renderer renderer) {
    // Disabling a renderer that does not own the clock is ignored.
    if (this.renderer == renderer) {
      rendererClock = null;
      this.renderer = null;
      useStandaloneClock = true;
    }
  }

  public void onRendererEnabled(Renderer renderer) throws ExoPlaybackException {
    MediaClock mediaClock = renderer.getMediaClock();
    // Re-enabling the renderer whose clock is already in use changes nothing.
    if (mediaClock != null && mediaClock != rendererClock) {
      if (rendererClock != null) {
        // Only one enabled renderer may supply a media clock at a time.
        throw ExoPlaybackException.createForUnexpected(
            new IllegalStateException("Multiple renderer media clocks enabled."));
      }
      this.rendererClock = mediaClock;
      this.renderer = renderer;
      // The new renderer clock takes over the speed currently set on the standalone clock.
      rendererClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
    }
  }

  public void resetStandalonePosition(long positionUs) {
    standaloneClock.resetPosition(positionUs);
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return rendererClock != null
        ? rendererClock.getPlaybackParameters()
        : standaloneClock.getPlaybackParameters();
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (rendererClock != null) {
      rendererClock.setPlaybackParameters(playbackParameters);
      // The renderer clock's resulting parameters are read back, so the standalone clock mirrors
      // what is actually applied.
      playbackParameters = rendererClock.getPlaybackParameters();
    }
    standaloneClock.setPlaybackParameters(playbackParameters);
  }

  public void start() {
    started = true;
    standaloneClock.start();
  }

  public void stop() {
    started = false;
    standaloneClock.stop();
  }

  @Override
  public long getPositionUs() {
    if (useStandaloneClock) {
      return standaloneClock.getPositionUs();
    }
    MediaClock rendererClock = this.rendererClock;
    // The renderer clock is in use only after syncClocks switched to it, and onRendererDisabled
    // switches back.
    Assertions.checkNotNull(rendererClock);
    return rendererClock.getPositionUs();
  }

  public final void syncClocks(boolean isReadingAhead) {
    if (shouldUseStandaloneClock(isReadingAhead)) {
      useStandaloneClock = true;
      if (started) {
        standaloneClock.start();
      }
    } else {
      MediaClock rendererClock = this.rendererClock;
      Assertions.checkNotNull(rendererClock);
      long rendererClockPositionUs = rendererClock.getPositionUs();
      if (useStandaloneClock) {
        // Only switch to the renderer clock once it has caught up with the standalone clock.
        if (rendererClockPositionUs < standaloneClock.getPositionUs()) {
          // Holding the standalone clock still lets the renderer clock catch up without the
          // reported position going backwards.
          standaloneClock.stop();
          return;
        }
        useStandaloneClock = false;
        if (started) {
          // Restarts the standalone clock that may have been stopped while waiting, so it keeps
          // running as a fallback.
          standaloneClock.start();
        }
      }
      // Continuously sync stand-alone clock to renderer clock so that it can take over if needed.
      standaloneClock.resetPosition(rendererClockPositionUs);
      PlaybackParameters playbackParameters = rendererClock.getPlaybackParameters();
      if (!playbackParameters.equals(standaloneClock.getPlaybackParameters())) {
        standaloneClock.setPlaybackParameters(playbackParameters);
        // The listener is notified only when the renderer clock's parameters differ from the
        // standalone clock's.
        listener.onPlaybackParametersChanged(playbackParameters);
      }
    }
  }

  public final boolean shouldUseStandaloneClock(boolean isReadingAhead) {
    // Use the standalone clock without a renderer, once the renderer has ended, or while it is
    // not ready and is reading ahead or has read its stream to the end.
    return renderer == null
        || renderer.isEnded()
        || (!renderer.isReady() && (isReadingAhead || renderer.hasReadStreamToEnd()));
  }

  /**
   * Listener of playback parameter changes.
   */
  public interface Listener {

    /**
     * Called when the active playback parameters changed.
     *
     * @param newPlaybackParameters The newly active {@link PlaybackParameters}.
     */
    void onPlaybackParametersChanged(PlaybackParameters newPlaybackParameters);
  }
}
