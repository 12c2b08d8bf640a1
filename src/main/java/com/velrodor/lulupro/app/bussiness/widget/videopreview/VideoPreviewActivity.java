/*
 * Shows a poster image and plays one video muted over it, both taken from the launching intent's
 * extras. readArguments fills posterUrl and videoUrl. initView finds the views and builds the
 * VideoView, and initData loads the poster and calls playVideo, so initView must run before
 * initData. From then on the state listener drives the screen: it toggles the progress bar and
 * poster as the player buffers, plays and completes, and detaches the player when it goes idle.
 * Closing through finish releases the player first.
 */
package com.velrodor.lulupro.app.bussiness.widget.videopreview;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.player.VideoView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.audio.mp3.MediaEngine2;

import app.activity.stack.BaseActivity2;
import app.util.PlayerUtil;
import app.crypto.preload.UserSession;
import app.player.view.VideoTextureViewFactory;


import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.widget.Navigationbar;

public class VideoPreviewActivity extends BaseActivity2 {
    public VideoView player;
    public FrameLayout playerContainer;
    public ImageView posterView;
    public ProgressBar progressBar;
    public Navigationbar navigationBar;
    /**
     * posterUrl and videoUrl stay null when the intent carries no extras, and initData's string
     * concatenation then loads the text "null!500-500" as the poster.
     */
    public String posterUrl;
    public String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){
            // The poster is read from start_act_data_one and the video from start_act_data_two; a
            // value of any other type than String fails the cast.
            this.posterUrl = (String)bundle.get("start_act_data_one");
            this.videoUrl = (String)bundle.get("start_act_data_two");
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.posterView = (ImageView)this.findViewById(R.id.player_poster);
        this.playerContainer = (FrameLayout)this.findViewById(R.id.player_container);
        FrameLayout layout = (FrameLayout)this.findViewById(R.id.player_holder);
        this.progressBar = (ProgressBar)this.findViewById(R.id.player_progress);
        this.navigationBar = (Navigationbar)this.findViewById(R.id.navigation_header_container);
        // The back button goes through the overridden finish, so it releases the player too.
        this.navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPreviewActivity.this.finish();
            }
        });
        this.initPlayer();
    }

    public final void initPlayer() {
        // The player is built detached from any view; playVideo adds it to the container.
        this.player = new VideoView(this);
        // With looping off, playback reaches STATE_PLAYBACK_COMPLETED, where the listener shows
        // the poster again.
        this.player.setLooping(false);
        this.player.setRenderViewFactory(VideoTextureViewFactory.create());
        // playerListener is a field initializer, so it is already set when initView reaches this
        // call.
        this.player.addOnStateChangeListener(this.playerListener);
    }

    public final void releasePlayer() {
        if (this.playerContainer != null) {
            this.playerContainer.setVisibility(View.GONE);
        }

        if (this.player != null) {
            this.player.release();
            if (this.player.isFullScreen()) {
                this.player.stopFullScreen();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // player is null until initPlayer runs, so resume and pause are skipped before then.
        if (this.player != null) {
            this.player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void initData() {
        // The suffix is appended to the poster url as given. Glide is bound to the application
        // context, so the load is not tied to this activity's lifecycle.
        RequestBuilder<Drawable> requestBuilder = Glide.with(HiyouApplication.getAppContext()).load(this.posterUrl + "!500-500");
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(this.posterView);
        this.playVideo();
    }

    @Override
    public void widgetClick(View v) {

    }

    public VideoView.OnStateChangeListener playerListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int bufferPercent) {
        }

        @Override
        public void onPlayStateChanged(int state) {
            switch(state) {
                case VideoView.STATE_IDLE:
                    VideoPreviewActivity.this.playerContainer.setVisibility(View.GONE);
                    PlayerUtil.removeFromParent(VideoPreviewActivity.this.player);
                    break;
                case VideoView.STATE_PREPARING:
                    // Audio is muted as soon as preparation starts, so the preview never plays
                    // sound.
                    VideoPreviewActivity.this.player.setMute(true);
                    break;
                case VideoView.STATE_PREPARED:
                case VideoView.STATE_BUFFERED:
                    if (null != VideoPreviewActivity.this.progressBar) {
                        VideoPreviewActivity.this.progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                case VideoView.STATE_PLAYING:
                    // The poster stays up until frames actually play. getVideoSize's first entry
                    // is logged as width and its second as height.
                    VideoPreviewActivity.this.posterView.setVisibility(View.INVISIBLE);
                    int[] size = VideoPreviewActivity.this.player.getVideoSize();
                    L.d("视频宽：" + size[0]);
                    L.d("视频高：" + size[1]);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    VideoPreviewActivity.this.posterView.setVisibility(View.VISIBLE);
                    Log.v("hh", "hh");
                    break;
                // As the last case, BUFFERING needs no break.
                case VideoView.STATE_BUFFERING:
                    if (null != VideoPreviewActivity.this.progressBar) {
                        VideoPreviewActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
            }

        }
    };

    @Override
    public void finish() {
        // The player is released before the activity finishes, so playback stops with the screen.
        this.releasePlayer();
        super.finish();
    }

    public void playVideo(){
        // The player gets the proxy url that the session's proxy cache returns, not videoUrl
        // itself.
        String playUrl = UserSession.getProxyCache(this).getProxyUrl(this.videoUrl);
        this.player.setUrl(playUrl);
        // Android's addView throws if the view still has a parent, so the player is detached
        // first.
        PlayerUtil.removeFromParent(this.player);
        this.posterView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        // Index 0 puts the player beneath the container's other children.
        this.playerContainer.addView(this.player, 0);
        this.playerContainer.setVisibility(View.VISIBLE);
        this.player.start();
    }

}
