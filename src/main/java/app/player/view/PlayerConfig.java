/*
 * Video view whose player factory returns PlayerOptions, so the type parameter makes mMediaPlayer
 * a PlayerOptions and setOptions can call its grouped setters. The four maps are public. The
 * helpers here fill only cacheOptions, and callers fill the rest directly. Putting the same name
 * again replaces the earlier value.
 */
package app.player.view;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects options in four maps, one per group, and pushes them to the player when setOptions runs.
 * The maps are read nowhere else, so entries added later wait for the next call.
 */
public class PlayerConfig extends BaseVideoView<PlayerOptions> {
    public HashMap<String, Object> cacheOptions = new HashMap<>();
    public HashMap<String, Object> formatOptions = new HashMap<>();
    public HashMap<String, Object> playerOptions = new HashMap<>();
    public HashMap<String, Object> codecOptions = new HashMap<>();

    public PlayerConfig(Context context) {
        super(context);
        // A new PlayerOptions is created on each createPlayer call; the factory is set in the
        // constructor, so it is in place before any player is made.
        setPlayerFactory(new PlayerFactory<PlayerOptions>() {
            @Override
            public PlayerOptions createPlayer(Context context) {
                return new PlayerOptions(context);
            }
        });
    }

    // Applies the stored String and Long options to the player.
    @Override
    public void setOptions() {
        // The base setup runs first and the map entries are applied after it, in the order cache,
        // format, player, codec; within one map the HashMap order is unspecified.
        super.setOptions();
        for (Map.Entry<String, Object> stringObjectEntry : cacheOptions.entrySet()) {
            String key = stringObjectEntry.getKey();
            Object value = stringObjectEntry.getValue();
            // Only String and Long values are sent; any other type, such as Integer 1 instead of
            // 1L, is skipped without error.
            if (value instanceof String) {
                mMediaPlayer.setCacheStringOption(key, (String) value);
            } else if (value instanceof Long) {
                mMediaPlayer.setCacheLongOption(key, (Long) value);
            }
        }

        for (Map.Entry<String, Object> stringObjectEntry : formatOptions.entrySet()) {
            String key = stringObjectEntry.getKey();
            Object value = stringObjectEntry.getValue();
            if (value instanceof String) {
                mMediaPlayer.setFormatStringOption(key, (String) value);
            } else if (value instanceof Long) {
                mMediaPlayer.setFormatLongOption(key, (Long) value);
            }
        }

        for (Map.Entry<String, Object> stringObjectEntry : playerOptions.entrySet()) {
            String key = stringObjectEntry.getKey();
            Object value = stringObjectEntry.getValue();
            if (value instanceof String) {
                mMediaPlayer.setPlayerStringOption(key, (String) value);
            } else if (value instanceof Long) {
                mMediaPlayer.setPlayerLongOption(key, (Long) value);
            }
        }

        for (Map.Entry<String, Object> stringObjectEntry : codecOptions.entrySet()) {
            String key = stringObjectEntry.getKey();
            Object value = stringObjectEntry.getValue();
            if (value instanceof String) {
                mMediaPlayer.setCodecStringOption(key, (String) value);
            } else if (value instanceof Long) {
                mMediaPlayer.setCodecLongOption(key, (Long) value);
            }
        }
    }

    /**
     * The long is boxed to Long, which setOptions sends through the Long branch.
     */
    public void putCacheOption(String strOption, long longOption) {
        cacheOptions.put(strOption, longOption);
    }

    public void setEnableAccurateSeek(boolean enable) {
        // Boolean flags are stored as 1L or 0L.
        putCacheOption("enable-accurate-seek", enable ? 1L : 0L);
    }

    public void setEnableMediaCodec(boolean enable) {
        // One flag sets all five MediaCodec keys together; false stores 0 for each rather than
        // removing them, so the keys are still sent.
        putCacheOption("mediacodec", enable ? 1L : 0L);
        putCacheOption("mediacodec-auto-rotate", enable ? 1L : 0L);
        putCacheOption("mediacodec-handle-resolution-change", enable ? 1L : 0L);
        putCacheOption("mediacodec-hevc", enable ? 1L : 0L);
        putCacheOption("mediacodec-sync", enable ? 1L : 0L);
    }
}
