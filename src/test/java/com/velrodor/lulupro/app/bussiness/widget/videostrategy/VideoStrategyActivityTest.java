package com.velrodor.lulupro.app.bussiness.widget.videostrategy;

import static org.junit.Assert.assertEquals;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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

import stubserver.Account;
import stubserver.SignalPeer;
import stubserver.StubServer;
import stubserver.TestServer;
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
        MainActivity main = AppStart.launch();
        String me = DeviceRegistrar.getInstance().getUserId();
        // the video lasts ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        // the call screen rings the host; once the host's phone has the invitation the strategy
        // video opens
        main.startCallIfIdle(host.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        String callId = other.push().getAsJsonObject("data").get("call_id").getAsString();
        Intent intent = AppStart.awaitStarted(call, VideoStrategyActivity.class);
        VideoStrategyActivity strategy = (screen = Robolectric.buildActivity(VideoStrategyActivity.class, intent).setup()).get();

        // frames come with the clock: the wait lets it run
        idleUntil(() -> strategy.presenter.getCurrentPlayState() == VideoView.STATE_PLAYING);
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
}
