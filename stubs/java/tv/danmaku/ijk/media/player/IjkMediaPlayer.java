// Stand-in for ijkplayer's IjkMediaPlayer (native, not served by Maven Central): holds the options
// set per category; playback itself goes through Android's MediaPlayer in the IjkPlayer stand-in.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer {
    private final Map<String, Object> options = new HashMap<>();

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }
}
