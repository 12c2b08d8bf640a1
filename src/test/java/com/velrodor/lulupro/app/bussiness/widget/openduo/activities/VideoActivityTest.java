package com.velrodor.lulupro.app.bussiness.widget.openduo.activities;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.data.cache.DeviceRegistrar;
import app.data.model2.RtcRtmManager;
import app.heartbeat.AppStart;
import app.live.anchor.ChatTestSupport;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Account;
import stubserver.SignalPeer;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The in-call video screen, opened by the Intent the ringing screen sends when the user answers a
 * host's call or the host answers the user's; the host is on another device (a plain signalling
 * client and an RTC engine of its own).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.hiyourtm")
public class VideoActivityTest {
    private StubServer server;
    private SignalPeer other;
    private SignalPeer nextHost;
    private RtcEngine hostEngine;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() throws IOException {
        if (hostEngine != null) {
            hostEngine.leaveChannel();
        }
        if (other != null) {
            other.close();
        }
        if (nextHost != null) {
            nextHost.close();
        }
        // the app's engine out of any channel and its RTM client off the relay, as after a finished call
        if (HiyouApplication.getInstance().getRtcEngine() != null) {
            HiyouApplication.getInstance().getRtcEngine().leaveChannel();
        }
        AppStart.close();
        if (HiyouApplication.getInstance().getRtmClient3() != null) {
            HiyouApplication.getInstance().getRtmClient3().logout(null);
        }
        // the screen's last requests (the heartbeat) are answered within this test
        ChatTestSupport.waitFor(() -> !ChatTestSupport.requestsUnanswered());
    }

    @Test
    public void answeredCallShowsTheHostAndItsTimeLeftAndIsBilledWhenTheHostHangsUp() throws Exception {
        Account host = server.state().addHost("Mira", 2, 60);
        MainActivity main = AppStart.launch();
        String me = DeviceRegistrar.getInstance().getUserId();
        // the user's diamonds pay for 30 seconds of the host's time
        server.state().setBalance(me, 30);
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        String callId = other.request("invite", "callee_id", me).getAsJsonObject("data").get("call_id").getAsString();
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        AppStart.await(() -> call.remoteInviteActive);
        call.findViewById(R.id.la_answer_call).performClick();
        VideoActivity video = AppStart.open(AppStart.awaitStarted(call, VideoActivity.class));

        // the host's device is in the call's channel and sees the user join it
        List<Integer> seenByHost = new CopyOnWriteArrayList<>();
        hostEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                seenByHost.add(uid);
            }
        });
        hostEngine.joinChannel("", "call" + callId, "", Integer.parseInt(host.user_id));
        idleUntil(() -> seenByHost.contains(Integer.parseInt(me)) && video.mRemoteContainer.getChildCount() == 1
                && video.llPayTime.getText().toString().startsWith("Video time"));
        assertTrue(seenByHost.contains(Integer.parseInt(me)));
        // the host's video, name, and (from the call's limit on the server) the time left, by the top-up
        assertEquals(1, video.mRemoteContainer.getChildCount());
        assertEquals("Mira", video.userName.getText().toString());
        assertTrue(video.llPayTime.getText().toString(), video.llPayTime.getText().toString().startsWith("Video time remaining 2"));
        assertEquals(View.VISIBLE, video.llPay.getVisibility());
        // the call's clock runs: three seconds on it shows three more
        int shown = Integer.parseInt(video.remoteCallTime.getText().toString().substring(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(String.format("00:%02d", shown + 3), video.remoteCallTime.getText().toString());

        // the call lasts into its first minute; then the host hangs up
        Thread.sleep(1100);
        hostEngine.leaveChannel();
        Map<String, Object> billed = server.state().calls.get(callId);
        AppStart.await(() -> video.isFinishing() && Integer.valueOf(4).equals(billed.get("status")));
        // the started minute is charged, as far as the user's diamonds go
        assertEquals(30, billed.get("cost"));
        assertEquals(0, server.state().user(me).diamond);
    }

    @Test
    public void aCallTheUserHangsUpIsClosedAndBilledByTheServerAndTheRatingCardShowsThePayment() throws Exception {
        Account host = server.state().addHost("Asha", 2, 60);
        MainActivity main = AppStart.launch();
        String me = DeviceRegistrar.getInstance().getUserId();
        server.state().setBalance(me, 100);
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        // the user calls the host, whose device answers
        main.startCallIfIdle(host.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        String callId = other.push().getAsJsonObject("data").get("call_id").getAsString();
        other.request("accept", "call_id", callId);
        VideoActivity video = AppStart.open(AppStart.awaitStarted(call, VideoActivity.class));
        hostEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
        });
        hostEngine.joinChannel("", "call" + callId, "", Integer.parseInt(host.user_id));
        idleUntil(() -> video.mSelectUserProfile != null && video.mRemoteContainer.getChildCount() == 1);
        // past the 12 seconds after which the caller is asked to rate the call, and into its first minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Thread.sleep(1100);

        // the user hangs up and confirms
        ScreenTestSupport.click(video.findViewById(R.id.btn_close));
        Intent confirm = shadowOf(video).getNextStartedActivityForResult().intent;
        PopActivityGray leave = AppStart.open(confirm);
        leave.findViewById(R.id.tv_confirm).performClick();
        shadowOf(video).receiveResult(confirm, shadowOf(leave).getResultCode(), shadowOf(leave).getResultIntent());
        assertTrue(video.isFinishing());

        // the server closed the call and billed its started minute
        Map<String, Object> billed = server.state().calls.get(callId);
        AppStart.await(() -> Integer.valueOf(4).equals(billed.get("status")));
        assertEquals(60, billed.get("cost"));
        assertEquals(40, server.state().user(me).diamond);
        // the rating card tells the user what the call cost
        Intent[] card = {null};
        AppStart.await(() -> {
            for (Intent next; (next = shadowOf(HiyouApplication.getInstance()).getNextStartedActivity()) != null
                    || (next = shadowOf(video).getNextStartedActivity()) != null; ) {
                if (PopActivityGray.PopType.Comment2.equals(next.getSerializableExtra("type"))) {
                    card[0] = next;
                }
            }
            return card[0] != null;
        });
        PopActivityGray rating = AppStart.open(card[0]);
        TextView cost = rating.findViewById(R.id.tv_call_cost);
        AppStart.await(() -> "This payment: 60".equals(cost.getText().toString()));
    }

    @Test
    public void aClosedCallScreenIsNoLongerAListenerOfTheMessagingManager() throws Exception {
        Account host = server.state().addHost("Asha", 2, 60);
        MainActivity main = AppStart.launch();
        server.state().setBalance(DeviceRegistrar.getInstance().getUserId(), 100);
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        main.startCallIfIdle(host.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        other.request("accept", "call_id", other.push().getAsJsonObject("data").get("call_id").getAsString());
        VideoActivity closed = Robolectric.buildActivity(VideoActivity.class, AppStart.awaitStarted(call, VideoActivity.class))
                .setup().pause().stop().destroy().get();
        Field listeners = RtcRtmManager.class.getDeclaredField("mListenerList");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(closed.mRtcRtmManager)).contains(closed.mClientListener));
    }

    @Test
    public void theRingingScreenRipplesAgainWhenTheUserComesBackToIt() throws Exception {
        Account host = server.state().addHost("Mira", 2, 60);
        MainActivity main = AppStart.launch();
        server.state().setBalance(DeviceRegistrar.getInstance().getUserId(), 200);
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        main.startCallIfIdle(host.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        assertEquals(View.VISIBLE, call.findViewById(R.id.anim_layer_1).getVisibility());

        // the user leaves the app while it rings and comes back to the ringing screen
        AppStart.background();
        AppStart.foreground(call);
        assertEquals(View.VISIBLE, call.findViewById(R.id.anim_layer_1).getVisibility());
    }

    @Test
    public void afterAnAcceptedCallEndsASecondCallRingsTheNextHost() throws Exception {
        Account host = server.state().addHost("Mira", 2, 60);
        server.state().setVideo(host.user_id, server.baseUrl() + "/media/strategy-Mira.mp4", "");
        Account second = server.state().addHost("Lina", 2, 60);
        MainActivity main = AppStart.launch();
        server.state().setBalance(DeviceRegistrar.getInstance().getUserId(), 200);
        String[] tcp = server.state().signalAddress().split(":");
        other = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        other.request("login", "user_id", host.user_id);
        nextHost = new SignalPeer(tcp[0], Integer.parseInt(tcp[1]));
        nextHost.request("login", "user_id", second.user_id);
        // the user calls the host; while it rings the strategy video plays, then the host answers
        main.startCallIfIdle(host.user_id, "", 0, false);
        CallActivity call = AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        String callId = other.push().getAsJsonObject("data").get("call_id").getAsString();
        VideoStrategyActivity strategy = AppStart.open(AppStart.awaitStarted(call, VideoStrategyActivity.class));
        other.request("accept", "call_id", callId);
        VideoActivity video = AppStart.open(AppStart.awaitStarted(strategy, VideoActivity.class));
        // the ringing and strategy screens close under the call; the host hangs up
        assertTrue(call.isFinishing() && strategy.isFinishing());
        hostEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
        });
        hostEngine.joinChannel("", "call" + callId, "", Integer.parseInt(host.user_id));
        idleUntil(() -> video.mRemoteContainer.getChildCount() == 1);
        hostEngine.leaveChannel();
        AppStart.await(video::isFinishing);

        // a call to the next host rings it
        main.startCallIfIdle(second.user_id, "", 0, false);
        AppStart.open(AppStart.awaitStarted(main, CallActivity.class));
        assertEquals("invite", nextHost.push().getAsJsonObject("data").get("action").getAsString());
    }
}
