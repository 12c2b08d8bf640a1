package com.velrodor.lulupro.app.bussiness.widget.videostrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.base.logic.service.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.heartbeat.AppStart;

import com.base.common.event.timer.TickEvent;
import com.google.gson.JsonObject;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.openduo.activities.CallActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;

import stubserver.Account;
import stubserver.SignalPeer;
import stubserver.StubServer;
import stubserver.TestServer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The strategy video a caller watches while the peer's phone rings: opened by the Intent the
 * call screen sends when the peer has the invitation, it plays the pay video the app fetched and
 * shows the caller's diamonds over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class VideoStrategyActivityTest {
    private StubServer server;
    private SignalPeer other;
    private ActivityController<VideoStrategyActivity> screen;
    private String callId;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() throws IOException {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        if (other != null) {
            other.close();
        }
        AppStart.close();
    }

    @Test
    public void ringingCallPlaysTheVideoShowsTheDiamondsAndTheirTopUp() throws Exception {
        Account host = server.state().addHost("Mira", 2, 60);
        server.state().setVideo(host.user_id, server.baseUrl() + "/media/strategy-Mira.mp4", "");
        VideoStrategyActivity strategy = openWhileRinging(host);
        String me = DeviceRegistrar.getInstance().getUserId();
        assertEquals(VideoView.STATE_PLAYING, strategy.presenter.getCurrentPlayState());
        assertEquals(strategy.presenter, ((ViewGroup) strategy.findViewById(android.R.id.content)).getChildAt(0));
        // the title shows the diamonds of the profile the app holds (it may be older than the
        // server's balance)
        TextView diamonds = strategy.findViewById(R.id.title);
        int shown = Integer.parseInt(diamonds.getText().toString());
        // the video got ready: the host is rung again for this call
        JsonObject ring = other.push().getAsJsonObject("data");
        assertEquals("invite", ring.get("action").getAsString());
        assertEquals(callId, ring.get("call_id").getAsString());

        // diamonds bought meanwhile show on the next second's tick, which asks the server
        server.state().setBalance(me, shown + 25);
        EventBus.getDefault().post(new TickEvent());
        idleUntil(() -> String.valueOf(shown + 25).equals(diamonds.getText().toString()));
        assertEquals(String.valueOf(shown + 25), diamonds.getText().toString());

        // tapping the diamonds opens the top-up
        diamonds.performClick();
        AppStart.awaitStarted(strategy, RechargeDiamondActivity.class);
    }

    /**
     * The call screen rings the host; once the host's phone has the invitation the strategy video
     * opens. Returns it playing.
     */
    private VideoStrategyActivity openWhileRinging(Account host) throws Exception {
        MainActivity main = AppStart.launch();
        // the user's diamonds pay the host's first minute
        server.state().setBalance(DeviceRegistrar.getInstance().getUserId(), host.video_price);
        // the video lasts ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        main.startCallIfIdle(host.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        callId = other.push().getAsJsonObject("data").get("call_id").getAsString();
        Intent intent = AppStart.awaitStarted(call, VideoStrategyActivity.class);
        VideoStrategyActivity strategy = (screen = Robolectric.buildActivity(VideoStrategyActivity.class, intent).setup()).get();
        // frames come with the clock: the wait lets it run
        idleUntil(() -> strategy.presenter.getCurrentPlayState() == VideoView.STATE_PLAYING);
        return strategy;
    }

    @Test
    public void nextPlaysTheVideoFetchedForLaterAndAsksForAnother() throws Exception {
        Account host = server.state().addHost("Noor", 2, 60);
        server.state().setVideo(host.user_id, server.baseUrl() + "/media/strategy-Noor.mp4", "");
        Account second = server.state().addHost("Lina", 2, 60);
        server.state().setVideo(second.user_id, server.baseUrl() + "/media/strategy-Lina.mp4", "");
        VideoStrategyActivity strategy = openWhileRinging(host);
        // once its video started the screen asked for the one to play next
        UserCache videos = UserCache.getInstance();
        idleUntil(() -> videos.getVideoPlayUrlValue() != null);
        String later = videos.getVideoPlayUrlValue();
        int asked = server.requests("/user/getPayVideo").size();

        strategy.videoController.findViewById(R.id.tv_next).performClick();

        // the player plays that video (straight or through the cache proxy) and another is asked for
        idleUntil(() -> strategy.presenter.getCurrentPlayState() == VideoView.STATE_PLAYING
                && videos.getVideoPlayUrlValue() != null);
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue(URLDecoder.decode((String) url.get(strategy.presenter), "UTF-8").endsWith(later));
        assertEquals(VideoView.STATE_PLAYING, strategy.presenter.getCurrentPlayState());
        assertEquals(asked + 1, server.requests("/user/getPayVideo").size());
    }
}
