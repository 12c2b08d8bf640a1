// Stand-in for the Agora RTC 3.x SDK (io.agora.rtc, a native video engine with camera and mic):
// a plain engine that renders nothing. Joining a channel reports success, and engines of this
// process in the same channel see each other join (broadcasters only, as in a live channel) and
// leave, so the call and live screens run. Events come on the engine's own thread.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new ConcurrentHashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-events");
        thread.setDaemon(true);
        return thread;
    });
    private static final Random RANDOM = new Random();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The context and appId are not used, so no native library is loaded and no project is
     * identified, unlike the SDK.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    /**
     * Nothing is detected here, so onFacePositionChanged is never raised; the SDK reports faces
     * through it once detection is on.
     */
    public int enableFaceDetection(boolean enabled) {
        return 0;
    }

    public int setLogFile(String path) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public synchronized int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            // A switch to audience reaches the others as onUserOffline with USER_OFFLINE_QUIT,
            // where the SDK gives its become-audience reason.
            announce(role == Constants.CLIENT_ROLE_BROADCASTER);
        }
        return 0;
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
        final String joined = channelName;
        final int myUid = uid;
        EVENTS.execute(() -> handler.onJoinChannelSuccess(joined, myUid, 0));
        List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new CopyOnWriteArrayList<>());
        for (RtcEngine other : members) {
            if (other.clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
                final int otherUid = other.uid;
                EVENTS.execute(() -> handler.onUserJoined(otherUid, 0));
            }
        }
        members.add(this);
        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            announce(true);
        }
        return 0;
    }

    /**
     * The leaving engine gets no onLeaveChannel callback here, unlike the SDK.
     */
    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            announce(false);
        }
        List<RtcEngine> members = CHANNELS.get(channel);
        if (members != null) {
            members.remove(this);
        }
        channel = null;
        return 0;
    }

    /** Tells the other engines in the channel that this one came in or went out. */
    private void announce(boolean in) {
        List<RtcEngine> members = CHANNELS.get(channel);
        if (members == null) {
            return;
        }
        final int myUid = uid;
        for (final RtcEngine other : members) {
            if (other != this) {
                EVENTS.execute(() -> {
                    if (in) {
                        other.handler.onUserJoined(myUid, 0);
                    } else {
                        other.handler.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT);
                    }
                });
            }
        }
    }
}
