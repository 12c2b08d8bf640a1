/*
 * Plays one video full screen, taken from a UserProfile passed in the arguments under
 * "start_act_data_one". getContentView creates the VideoView that serves as the presenter and lets
 * the window draw into the display cutout. initView then sets the stream URL, builds a controller
 * from completion, error, prepare, title, playback-control and gesture components, and starts
 * playback. If no profile was passed, no URL is set and the title is empty.
 */
package com.velrodor.lulupro.app.bussiness.widget.videofullscreen;
import xyz.doikki.videoplayer.util.PlayerUtils;
import xyz.doikki.videoplayer.player.VideoView;

import app.player.title.BasePresenterActivity;
import app.player.ui.strategy.StrategyVideoController;
import app.client.main.module.business.player.strategy.title.CompleteView;
import app.client.main.module.business.player.strategy.title.ErrorView;
import app.client.main.module.business.player.strategy.title.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import app.player.title.TitleBarView;
import app.client.main.module.business.player.strategy.title.VodControlView;
import app.data.model2.UserProfile;


import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velrodor.lulupro.R;

public class FullScreenActivity extends BasePresenterActivity<VideoView> {
    public StrategyVideoController videoController;
    public UserProfile videoInfo;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        videoInfo = (UserProfile)bundle.getSerializable("start_act_data_one");
    }

    @Override
    public View getContentView() {
        presenter = new VideoView(this);
        enableNotchDisplay();
        return presenter;
    }

    @Override
    public void initView() {
        super.initView();
        presenter.startFullScreen();

        if(videoInfo != null){
            // The URL is the profile's m3u8 stream.
            presenter.setUrl(videoInfo.getM3u8());
        }

        videoController = new StrategyVideoController(this);
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        videoController.addControlComponent(new PrepareView(this));
        // The back button in the title bar closes the activity instead of leaving full screen,
        // since this screen is only ever full screen.
        TitleBarView titleBar =
                new TitleBarView(this);
        titleBar.findViewById(R.id.back)
                .setOnClickListener(v -> finish());
        titleBar.setTitle(videoInfo != null ? videoInfo.getNickname() : "");
        videoController.addControlComponent(titleBar);
        VodControlView completeView = new VodControlView(this);
        // The fullscreen toggle is hidden because playback started full screen, and the total-time
        // label gets a 16 dp right margin instead. The cast assumes its layout params are
        // LinearLayout's.
        completeView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        LinearLayout.LayoutParams barPtr = (LinearLayout.LayoutParams) completeView.findViewById(R.id.total_time ).getLayoutParams();
        barPtr.rightMargin = PlayerUtils.dp2px(this, 16.0F);
        videoController.addControlComponent(completeView);

        videoController.addControlComponent(new GestureView(this));
        // The controller is attached only after every component is added. The 16:9 scale is set
        // before start().
        presenter.setVideoController(videoController);
        presenter.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        presenter.start();
    }
    /**
     * On API 28 and above, lets the window extend into the short-edge display cutout. On older
     * versions it does nothing.
     */
    public final void enableNotchDisplay() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
    }

}
