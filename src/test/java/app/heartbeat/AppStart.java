package app.heartbeat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.data.model2.RtcRtmManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.common.startup.StartupActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Starts the app for the realtime tests the way a launch does: StartupActivity's sync opens
 * MainActivity, whose initData starts the 1-second heartbeat, the realtime client and its two-stage
 * login (call signalling, then RTM). MainActivity is resumed but not laid out (its tab pages are
 * other screens'), so it is the screen in front.
 */
public final class AppStart {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private AppStart() {
    }

    public static MainActivity launch() throws ReflectiveOperationException, InterruptedException {
        // a new process: the heartbeat is started by this launch's MainActivity, and no screen has
        // been started yet (the tracker outlives the tests' applications)
        HeartbeatManager.instance = null;
        Field started = ForegroundTracker.class.getDeclaredField("activityCount");
        started.setAccessible(true);
        started.setInt(ForegroundTracker.getInstance(), 0);
        ForegroundTracker.isFirstLaunch = true;
        // the device plays every sound it is given (the ring tone)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        open.add(startup);
        MainActivity activity = open(awaitStarted(startup.get(), MainActivity.class));
        RtcRtmManager realtime = HiyouApplication.getInstance().getAppConfig();
        await(() -> realtime.getStateManager() != null && realtime.getStateManager().isConnected() && realtime.rtmState == 3);
        // from here frames come with the clock (the call screen's endless animations would never
        // let idle() end)
        ShadowChoreographer.setPaused(true);
        return activity;
    }

    /** Opens the screen an intent names, resumed in front (not laid out). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws InterruptedException {
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        open.add(controller);
        return controller.get();
    }

    /** Ends the process's screens (newest first) and its realtime links. */
    public static void close() {
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = open.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        open.clear();
        RtmManager.getInstance().release();
    }

    /**
     * The user leaves the app (the home key): every open screen stops, and the app's logout closes
     * the call link (a return before the logout's reply would send its login on the link that the
     * reply then closes, and that login's reply would be lost).
     */
    public static void background() throws InterruptedException {
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).get().isDestroyed()) {
                open.get(i).pause().stop();
            }
        }
        await(() -> !RtmManager.getInstance().getRtmClient2().getStateManager().isConnected());
    }

    /**
     * The user comes back to this screen, and the return's realtime login ends within the test: a
     * login of the test's own starts only once that one is done.
     */
    public static void foreground(Activity screen) throws InterruptedException {
        for (ActivityController<?> controller : open) {
            if (controller.get() == screen) {
                controller.restart().resume();
            }
        }
        AtomicBoolean loggedIn = new AtomicBoolean();
        await(() -> {
            if (!loggedIn.get()) {
                RtmManager.getInstance().loginAndNotifyReady(new RtmCallback<Void>() {
                    @Override
                    public void onSuccess(Void entity) {
                        loggedIn.set(true);
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            }
            return loggedIn.get();
        });
    }

    /** The next activity of this type that the app or the given screen started. */
    public static Intent awaitStarted(Activity from, Class<?> type) throws InterruptedException {
        final Intent[] found = {null};
        await(() -> {
            Intent next;
            while ((next = shadowOf(HiyouApplication.getInstance()).getNextStartedActivity()) != null
                    || (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }
}
