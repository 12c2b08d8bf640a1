package app.activity.stack;

import androidx.viewbinding.ViewBinding;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * RTC helpers shared by call and live screens. The channel callbacks are empty defaults.
 */
public abstract class BaseRtcActivity<VB extends ViewBinding> extends BaseGiftActivity<VB>{

    @Override
    public void onRemoteAudioStateChanged(int uid, int state) {
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    /**
     * Join rtc channel
     *
     * @param token   rtc token
     * @param channel channel
     * @param info    rtc channel info
     * @param uid     rtc unique identifier
     */
    public void joinRtcChannel(String token, String channel, String info, int uid) {
        // Leaving first means joining always replaces any current channel rather than stacking a
        // second one.
        leaveRtcChannel();
        getRtcEngine().joinChannel(token, channel, info, uid);
    }

    /**
     * Leave rtc channel
     */
    public void leaveRtcChannel() {
        getRtcEngine().leaveChannel();
    }

    /**
     * Settings for video
     */
    public void applyVideoEncoderConfig() {
        // Dimensions, frame rate and orientation come from the chat service; the bitrate is always
        // the standard one.
        getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(
            getChatService().getVideoDimensions(),
            getChatService().getFrameRate(),
            VideoEncoderConfiguration.STANDARD_BITRATE,
            getChatService().getOrientationMode()));
    }

    /**
     * Create and setup video canvas
     *
     * @param uid    user id
     * @param isLive true to render the local video, false to render the remote user's video
     * @return the renderer view
     */
    public SurfaceView createVideoView(int uid, boolean isLive) {
        // A new view is created on every call. The caller must add it to the layout for video to
        // show.
        final SurfaceView view = RtcEngine.CreateRendererView(getApplicationContext());

        if (isLive) {
            // Hidden render mode scales the video to fill the view, cropping whatever overflows.
            getRtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));

        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return view;
    }

}
