// Stand-in for DKVideoPlayer's player-ijk IjkPlayer (not served by Maven Central): plays through
// the library's AndroidMediaPlayer and keeps the ijk options set on mMediaPlayer.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    protected IjkMediaPlayer mMediaPlayer;

    public IjkPlayer(Context context) {
        super(context);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        mMediaPlayer = new IjkMediaPlayer();
    }
}
