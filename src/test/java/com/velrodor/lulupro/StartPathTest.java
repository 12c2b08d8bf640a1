/*
 * Runs StartupActivity against the test server with different devices, server flags and stored
 * preferences, and checks which screen it opens first: the main screen, the blocked popup, the
 * invite-code gate or the PIN screen. setUp and tearDown clear five singletons' static instance
 * fields, so each test begins as in a fresh process, and startAndFollow polls the main looper
 * until the start screen opens something. The new-device test then goes on into MainActivity to
 * check its tabs, the RTM login with a message sent to oneself, and the first heartbeat request.
 */
package com.velrodor.lulupro;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.common.startup.StartupActivity;
import com.velrodor.lulupro.app.bussiness.module.channel.InviteCodeActivity;
import com.velrodor.lulupro.main.mine.PasswordActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfigManager;
import app.core.main.service.sdk.cache.MediaEngine;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.heartbeat.HeartbeatManager;
import app.heartbeat.RtmManager;
import app.live.anchor.ChatTestSupport;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import stubserver.StubServer;
import stubserver.TestServer;

/** The app's start from its LAUNCHER activity against the stand-in server, and its branches. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        ChatTestSupport.settleEarlierRequests();
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Clearing in setUp as well as in tearDown drops singletons that other test classes left
        // in the same JVM.
        newProcess();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Only the invite-code test turns this flag on; resetting it keeps a server that lives on
        // for later tests from sending them to the invite gate.
        server.state().setRefererRequired(false);
        newProcess();
    }

    /** A new process: the app's singletons start empty. */
    private static void newProcess() throws ReflectiveOperationException {
        // Each class listed must declare a field named instance, or getDeclaredField throws
        // NoSuchFieldException and setup fails; set(null, null) works here only because the fields
        // are static.
        for (Class<?> type : new Class<?>[]{MediaEngine.class, UserCache.class, DeviceRegistrar.class, AppConfigManager.class,
                HeartbeatManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Each test is a new device, so the server registers a new account for it. */
    private void device(String androidId) {
        // Writes ANDROID_ID into Robolectric's settings; the server links accounts to this id (see
        // accountForDevice), so a new id yields a new account.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /** Runs StartupActivity and returns the Intent of the first activity it starts. */
    private Intent startAndFollow(Activity[] startup) throws InterruptedException {
        // The one-element array works as an out-parameter, so callers can inspect the start
        // activity after the intent returns.
        startup[0] = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The wait is 15 seconds of wall-clock time, because replies arrive on the server's
        // threads and not on Robolectric's clock.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(startup[0]).getNextStartedActivity();
            // Unlike AppStart, any started intent is returned, including one with no component.
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // fail throws, so the return below is never reached; it exists only for the compiler.
        fail("the start opened nothing");
        return null;
    }

    @Test
    public void newDeviceRegistersAndReachesMainWithItsTabs() throws Exception {
        device("start-new");
        Activity[] startup = new Activity[1];
        Intent next = startAndFollow(startup);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        try {
            // idleUntil gives up silently after 500 rounds, so the asserts that follow are what
            // actually fail when the page never switches.
            idleUntil(() -> main.viewPager.getCurrentItem() == 1);
            assertEquals(7, main.pagerAdapter.getCount());
            // a user without the full tab set sees the room page, named "Room"
            assertEquals(1, main.viewPager.getCurrentItem());
            assertEquals("Room", main.roomTab.getText().toString());
            assertEquals(View.GONE, main.homeTab.getVisibility());
            assertEquals(View.VISIBLE, main.mineTab.getVisibility());

            // the call-signalling connection and RTM login that the main screen starts
            idleUntil(() -> RtmManager.getInstance().getRtmClient2().getStateManager().isConnected());
            // Asserted again because idleUntil returns quietly on timeout.
            assertTrue(RtmManager.getInstance().getRtmClient2().getStateManager().isConnected());
            // logged in to RTM: a message to oneself is delivered
            RtmClient rtm = RtmManager.getInstance().getRtmClient2().getRtmClient();
            RtmMessage note = rtm.createMessage();
            note.setText("hello");
            // A one-element array lets the anonymous callback write the result: -1 means no answer
            // yet, 0 means delivered, and anything else is the RTM error code; the loop sends
            // again every 200 ms until a send succeeds or 15 seconds pass.
            final int[] sent = {-1};
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && sent[0] != 0) {
                rtm.sendMessageToPeer(DeviceRegistrar.getInstance().getUserId(), note, new SendMessageOptions(),
                        new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                sent[0] = 0;
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                sent[0] = errorInfo.getErrorCode();
                            }
                        });
                Thread.sleep(200);
                // Runs the main-thread tasks so callbacks posted there can set sent before the
                // loop checks it again.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, sent[0]);

            // the heartbeat: the first one about four seconds after the main screen opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            String me = DeviceRegistrar.getInstance().getUserId();
            // Filters by this user's id because the server can also hold heartbeats from accounts
            // made by other tests.
            idleUntil(() -> server.requests("/statistic/heartbeat").stream().anyMatch(beat -> me.equals(beat.me())));
            assertTrue(server.requests("/statistic/heartbeat").stream().anyMatch(beat -> me.equals(beat.me())));
        } finally {
            // Released in finally so that the RTM client's connection does not carry into later
            // tests even when an assertion fails.
            RtmManager.getInstance().release();
        }
    }

    @Test
    public void secondStartInTheSameProcessOpensMainOnce() throws Exception {
        device("start-again");
        // The singletons are not cleared between the two starts, so the second one sees the state
        // the first left behind.
        assertEquals(MainActivity.class.getName(), startAndFollow(new Activity[1]).getComponent().getClassName());
        // the launcher icon tapped again while the process lives
        Activity[] again = new Activity[1];
        assertEquals(MainActivity.class.getName(), startAndFollow(again).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // After the second start has opened the main screen, nothing more may follow, so the main
        // screen opens once.
        assertNull(shadowOf(again[0]).getNextStartedActivity());
    }

    @Test
    public void blockedAccountGetsTheBlockedPopupAndStays() throws Exception {
        device("start-blocked");
        // The account for this device is marked blocked before the app starts, so the very first
        // start meets the block.
        server.state().setBlocked(server.state().accountForDevice("start-blocked").user_id, true);
        Activity[] startup = new Activity[1];
        Intent next = startAndFollow(startup);
        assertEquals(PopActivityGray.class.getName(), next.getComponent().getClassName());
        assertEquals(PopActivityGray.PopType.Blocked, next.getSerializableExtra("type"));
        // The start screen must stay open beneath the popup and not finish.
        assertFalse(startup[0].isFinishing());
    }

    @Test
    public void userWithoutReferrerMustEnterAnInviteCodeWhenTheServerAsks() throws Exception {
        device("start-invite");
        server.state().setRefererRequired(true);
        Intent next = startAndFollow(new Activity[1]);
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedPinOpensThePinScreenFirst() throws Exception {
        device("start-pin");
        // commit() writes at once, so the stored PIN "1234" is there before StartupActivity reads
        // its preferences.
        app.getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit()
                .putString("sp__user_pass_word", "1234").commit();
        Intent next = startAndFollow(new Activity[1]);
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
