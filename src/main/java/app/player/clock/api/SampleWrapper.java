package app.player.clock.api;

import app.player.clock.api.playback.Player;

/**
 * Wraps sessions and players.
 */

public interface SampleWrapper {
  /**
   * Returns an {@link AudioPlayer} for the given session.
   *
   * @param session represents the ongoing player session
   * @return AudioPlayer instance
   */
  AudioPlayer wrap(UserSession session);

  /**
   * Returns a player in place of the given one.
   *
   * @return sample-stream player
   */
  Player decorate(final Player wrapped);
}
