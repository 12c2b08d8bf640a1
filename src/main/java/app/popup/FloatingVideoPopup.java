/*
 * Builds a floating incoming-call card with a muted preview video and shows it through the shared
 * FloatTipWindow singleton. showPopup filters by the current activity and parses the call string,
 * then inflates the card. It wires the card's tap and close actions and loads the cover and avatar
 * with Glide. The card appears only after PreloadScheduler answers for the caller's video URL: on
 * success the player uses the preloader's play URL, and on failure it uses the raw URL.
 * playerListener reads the instance fields, so it acts on whichever player, blurLayout and
 * playerHolder the latest showPopup call stored.
 */
package app.popup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.activity.stack.BaseActivity2;
import app.adjust.tracking.EventTracker;
import app.api.net.ResponseParser;
import app.call.telecom.connection.CallActivityLauncher;
import app.crypto.preload.PreloadScheduler;
import app.data.model2.VideoViewerInfo;
import app.device.DeviceInfo;
import app.player.view.VideoTextureViewFactory;
import app.ui.popup.FloatTipWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class FloatingVideoPopup {
    public VideoView player;
    public Activity activity;
    public View popupView;
    public FrameLayout blurLayout;
    public FrameLayout playerHolder;
    public ImageView closeButton;

    // 定义专门的播放器事件监听器
    public BaseVideoView.OnStateChangeListener playerListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        // Only the values 1, 5 and 3 are acted on; any other playState is ignored.
        @Override
        public void onPlayStateChanged(int playState) {
            // The listener is only attached to players created in showPopup, so player and
            // blurLayout are already assigned whenever this runs.
            switch (playState) {
                case VideoView.STATE_PREPARING:
                    if(playerHolder!=null) {
                        playerHolder.setVisibility(View.VISIBLE);
                    }
                    // The preview is muted as soon as it starts preparing, so the card never plays
                    // sound.
                    player.setMute(true);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED: {
                    // When playback ends, the blur overlay covers the finished video.
                    blurLayout.setVisibility(View.VISIBLE);
                    // The window's timer is started here, after the video finishes, rather than
                    // when the card is shown.
                    FloatTipWindow.getInstance().startTimer();
                    break;
                }
                case VideoView.STATE_PLAYING: {
                    // The returned array is read as width at index 0 and height at index 1, and
                    // both are only logged.
                    int[] size = player.getVideoSize();
                    L.d("视频宽：" + size[0]);
                    L.d("视频高：" + size[1]);
                    break;
                }
            }
        }
    };

    /**
     * The card is shown only on GarviZaActivity, VideosActivity, or MainActivity while its
     * message page is not selected. Anywhere else, or when call parses to null, nothing is created
     * and the fields keep their old values.
     */
    public void showPopup(Activity activity, String call) {
        // 检查是否在当前页面
        if (activity instanceof MainActivity) {
            // Inside MainActivity the card is suppressed while the message page is selected; on
            // other MainActivity pages it continues.
            if (((MainActivity) activity).isMessagePageSelected()) {
                return;
            }

        } else if (!(activity instanceof GarviZaActivity) && !(activity instanceof VideosActivity)) {

            return;
        }
        // A null parse result returns before any field is touched, so a bad payload leaves the
        // previous card's state intact.
        VideoViewerInfo caller = ResponseParser.getDialogCall(call);
        if (caller == null) {
            return;
        }
        // The tap handler reads this field at click time, so a later showPopup call changes which
        // activity launches the call.
        this.activity = activity;
        popupView = LayoutInflater.from(activity).inflate(R.layout.floating_menu, null);

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call_start event is logged on every tap, even when the activity cannot
                // launch a call.
                EventTracker.getInstance().logEvent("call_start", caller.getUser_id(), null);
                if (FloatingVideoPopup.this.activity instanceof BaseActivity2) {
                    CallActivityLauncher launcher = new CallActivityLauncher();
                    launcher.setActivity((BaseActivity2) FloatingVideoPopup.this.activity);
                    launcher.start(caller.getUser_id(), false);
                }
            }
        });
        closeButton = popupView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatTipWindow.getInstance().animateOutAndRemove();
            }
        });

        blurLayout = popupView.findViewById(R.id.fl_blur);
        playerHolder = popupView.findViewById(R.id.player_holder);
        ImageView ivLoadingCover = popupView.findViewById(R.id.player_holder_head);
        ImageView headImg = popupView.findViewById(R.id.head_img);
        TextView tvName = popupView.findViewById(R.id.tv_info);
        RequestOptions callHeadOption = new RequestOptions().placeholder(R.color.c_bg_8);
        Glide.with(HiyouApplication.getAppContext()).
                load(caller.getVideo_cover()).
                apply(callHeadOption).
                into(ivLoadingCover);
        // The avatar URL gets the suffix from DeviceInfo.getResizedImageUrl(100, 100) appended to
        // it.
        Glide.with(HiyouApplication.getAppContext()).
                load(caller.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).
                apply(callHeadOption).
                into(headImg);
        tvName.setText(caller.getNickname() + "," + caller.getAge());
        // Each call creates a fresh VideoView that uses the texture render view factory and
        // playerListener.
        player = new VideoView(activity);
        player.setRenderViewFactory(VideoTextureViewFactory.create());
        player.addOnStateChangeListener(playerListener);
        // Final copies pin this call's player, holder and view, so the detach and preload
        // callbacks act on them even after a later call replaces the fields.
        final VideoView popupPlayer = player;
        final FrameLayout popupHolder = playerHolder;
        final View shownView = popupView;
        shownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The player is released when FloatTipWindow removes the card from its window.
                popupPlayer.release();
            }
        });
        PreloadScheduler.getInstance(activity).addTaskWithCallback(caller.getVideo_url(), 0, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                // the preloader answers on its own thread; the card and player need the main one
                HiyouApplication.getInstance().post(new Runnable() {
                    public void run() {
                        // Nothing is visible until the preloader answers, so a slow preload delays
                        // the card itself.
                        FloatTipWindow.getInstance().show(activity, activity.getWindow(), shownView);
                        FloatTipWindow.getInstance().setTimeoutMillis(30000L);
                        // On success the player uses the preloader's play URL for this video
                        // instead of the network URL.
                        popupPlayer.setUrl(PreloadScheduler.getInstance(activity).getPlayUrl(caller.getVideo_url()));
                        // The player joins the holder only now, and start moves it into the
                        // preparing state that playerListener reacts to.
                        popupHolder.addView(popupPlayer);
                        popupPlayer.start();
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                HiyouApplication.getInstance().post(new Runnable() {
                    public void run() {
                        FloatTipWindow.getInstance().show(activity, activity.getWindow(), shownView);
                        FloatTipWindow.getInstance().setTimeoutMillis(30000L);
                        // On failure the raw video URL is used, so the card still appears and
                        // plays.
                        popupPlayer.setUrl(caller.getVideo_url());
                        popupHolder.addView(popupPlayer);
                        popupPlayer.start();
                    }
                });
            }
        });

    }
}
