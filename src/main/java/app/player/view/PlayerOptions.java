package app.player.view;

import xyz.doikki.videoplayer.ijk.IjkPlayer;

import android.content.Context;

/**
 * Each setter forwards to mMediaPlayer.setOption. The first argument picks the option group, and the
 * String and long setters of one group pass the same value.
 */
public class PlayerOptions extends IjkPlayer {

    public PlayerOptions(Context context) {
        super(context);
    }

    public void setPlayerStringOption(String name, String value) {
        mMediaPlayer.setOption(4, name, value);
    }

    public void setPlayerLongOption(String name, long value) {
        mMediaPlayer.setOption(4, name, value);
    }

    public void setFormatStringOption(String name, String value) {
        mMediaPlayer.setOption(1, name, value);
    }

    public void setFormatLongOption(String name, long value) {
        mMediaPlayer.setOption(1, name, value);
    }

    public void setCacheLongOption(String name, long value) {
        mMediaPlayer.setOption(4, name, value);
    }

    public void setCodecLongOption(String name, long value) {
        mMediaPlayer.setOption(2, name, value);
    }

    public void setCacheStringOption(String name, String value) {
        mMediaPlayer.setOption(4, name, value);
    }

    public void setCodecStringOption(String name, String value) {
        mMediaPlayer.setOption(2, name, value);
    }
}
