package com.velrodor.lulupro.app.bussiness.widget.videopreview;

import OooO0o.OooO0Oo.OooO00o.OooOOO_2;
import OooO0o.OooO0Oo.OooO00o.o0OoOo0;
import OooO0o.OooO0Oo.OooO00o.oo000o.Oooo0O0.OooO0o.OooO0OO_2;
import app.activity.stack.BaseActivity2;
import app.client.core.crypto.PlayerUtil;
import app.crypto.preload.CacheProvider;
import app.player.view.VideoTextureViewFactory;

import OooOOo0.OooO00o.OooO00o.OooOoOO.OooOO0O_2;
import OooOOo0.OooO00o.OooO00o.OooOoo.OooO_2;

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

/**
 * Plays one video over a poster image. Both URLs come from intent extras and stay null when the
 * intent has no extras.
 */
public class VideoPreviewActivity extends BaseActivity2 {
    public OooOO0O_2 player;
    public FrameLayout playerContainer;
    public ImageView posterView;
    public ProgressBar progressBar;
    public Navigationbar navigationBar;
    public String posterUrl;
    public String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Reads the activity's own intent rather than the passed arguments bundle.
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){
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
        this.navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPreviewActivity.this.finish();
            }
        });
        // playVideo dereferences player, so the player has to be created here before initData
        // runs.
        this.initPlayer();
    }

    public final void initPlayer() {
        this.player = new OooOO0O_2<>(this);
        this.player.setLooping(false);
        this.player.setRenderViewFactory(VideoTextureViewFactory.create());
        this.player.OooOO0(this.playerListener);
    }

    /**
     * Called from finish, so the container is hidden and the player torn down before the activity
     * goes away.
     */
    public final void releasePlayer() {
        if (this.playerContainer != null) {
            this.playerContainer.setVisibility(View.GONE);
        }

        if (this.player != null) {
            this.player.OooOo0o();
            if (this.player.OooO0oO()) {
                this.player.OooO0OO();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.OooO(true);
        }
    }

    @Override
    public void initData() {
        // The "!500-500" suffix is appended to the poster URL as is. A null posterUrl becomes the
        // string "null!500-500".
        o0OoOo0<Drawable> requestBuilder = OooOOO_2.OooOo00(HiyouApplication.getAppContext()).OooOOo(this.posterUrl + "!500-500");
        requestBuilder.o00000Oo(OooO0OO_2.OooOO0());
        requestBuilder.o0OO00O(this.posterView);
        this.playVideo();
    }

    @Override
    public void widgetClick(View v) {

    }

    public OooOO0O_2.OooO00o playerListener = new OooOO0O_2.OooO0O0() {
        @Override
        public void OooO0O0(int bufferPercent) {
        }

        @Override
        public void OooO00o(int state) {
            // State 3 hides the poster and 5 shows it again. State 6 shows the progress bar and
            // states 2 and 7 hide it. Other states do nothing here.
            switch(state) {
                case 0:
                    VideoPreviewActivity.this.playerContainer.setVisibility(View.GONE);
                    PlayerUtil.setupPlayer(VideoPreviewActivity.this.player);
                    break;
                case 1:
                    VideoPreviewActivity.this.player.setMute(true);
                    break;
                case 2:
                case 7:
                    if (null != VideoPreviewActivity.this.progressBar) {
                        VideoPreviewActivity.this.progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    VideoPreviewActivity.this.posterView.setVisibility(View.INVISIBLE);
                    // Index 0 is logged as width and index 1 as height.
                    int[] size = VideoPreviewActivity.this.player.getVideoSize();
                    OooO_2.OooO00o("视频宽：" + size[0]);
                    OooO_2.OooO00o("视频高：" + size[1]);
                    break;
                case 5:
                    VideoPreviewActivity.this.posterView.setVisibility(View.VISIBLE);
                    Log.v("hh", "hh");
                    break;
                case 6:
                    if (null != VideoPreviewActivity.this.progressBar) {
                        VideoPreviewActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
            }

        }
    };

    @Override
    public void finish() {
        // Release must come before super.finish so playback stops on every path that finishes,
        // including the back button.
        this.releasePlayer();
        super.finish();
    }

    public void playVideo(){
        // The player gets the proxy cache URL, not videoUrl itself.
        String playUrl = CacheProvider.getProxyCache(this).getProxyUrl(this.videoUrl);
        this.player.setUrl(playUrl);
        PlayerUtil.setupPlayer(this.player);
        // The poster and progress bar stay visible until listener states hide them.
        this.posterView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        // Index 0 puts the player below the container's other children, which FrameLayout draws
        // after it.
        this.playerContainer.addView(this.player, 0);
        this.playerContainer.setVisibility(View.VISIBLE);
        this.player.start();
    }

}
