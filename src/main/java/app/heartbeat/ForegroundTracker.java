/*
 * Tracks whether any of the app's activities is visible, and starts or stops the RTM session and
 * heartbeat to match. register installs a lifecycle listener that keeps a count of started minus
 * stopped activities. When the count goes from zero to one, the listener marks the app foreground,
 * starts an RTM login and resumes HeartbeatManager. When it falls back to zero, it marks the app
 * background, logs out the state manager, saves MessageCache and pauses the heartbeat. Each resume
 * after the first also re-checks the connection when a main activity is on the stack.
 */
package app.heartbeat;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.activity.stack.ActivityStack;
import app.crypto.MessageCache;
import app.ui.popup.FloatTipWindow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 应用前后台状态跟踪器
 */
public class ForegroundTracker {
    private static volatile ForegroundTracker instance;

    public static synchronized ForegroundTracker getInstance() {
        if (instance == null) {
            instance = new ForegroundTracker();
        }
        return instance;
    }

    /**
     * Started minus stopped activities. Example: A starts (1), B starts (2), A stops (1), so there
     * is no background transition until B also stops (0).
     */
    private int activityCount = 0;
    /**
     * Set on each resume and never cleared on pause or stop, so it holds the last resumed
     * activity.
     */
    private Activity currentActivity;
    public static boolean isForeground = false;
    /**
     * Static and shared: true until the first onActivityResumed returns.
     */
    public static boolean isFirstLaunch = true;


    public Activity getCurrentActivity() {
        return currentActivity;
    }


    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
    }

    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * A weak reference, so the registered listener by itself does not keep the tracker
         * reachable.
         */
        private final WeakReference<ForegroundTracker> trackerRef;

        LifecycleCallbacks(ForegroundTracker tracker) {
            this.trackerRef = new WeakReference<>(tracker);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ForegroundTracker tracker = trackerRef.get();

            // The first visible activity logs in and resumes the heartbeat. Exceptions from loginAndNotifyReady
            // are swallowed so resume() still runs.
            if (tracker.activityCount == 0) {
                isForeground = true;
                try {
                    RtmManager.getInstance().loginAndNotifyReady(null);
                } catch (Exception e) {

                }
                HeartbeatManager.getInstance().resume();
            }
            // Incremented after the zero check, so only the first start of a visible period
            // triggers login.
            tracker.activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ForegroundTracker tracker = trackerRef.get();

            tracker.currentActivity = activity;
            // Skips the very first resume, which follows the login already started in
            // onActivityStarted.
            if (!isFirstLaunch && ActivityStack.hasMainActivity()) {
                tracker.ensureRtmConnected();
            }
            // Cleared after the check, so only one resume in the process is skipped.
            isFirstLaunch = false;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ForegroundTracker tracker = trackerRef.get();

            tracker.activityCount--;
            if (tracker.activityCount == 0) {
                isForeground = false;
                // The null checks skip the logout when the RTM client or its state manager was
                // never set up.
                if (RtmManager.getInstance().getRtmClient2()!=null && RtmManager.getInstance().getRtmClient2().getStateManager()!=null) {
                    RtmManager.getInstance().getRtmClient2().getStateManager().logout(null);
                }
                // Messages are saved before the heartbeat pauses, at the moment the last activity
                // stops.
                MessageCache.save();
                HeartbeatManager.getInstance().pause();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public void ensureRtmConnected() {
        // A missing state manager is treated like a disconnected one and triggers a login. When it
        // is connected, the floating tip window is dismissed instead.
        if (RtmManager.getInstance().getRtmClient2().getStateManager() == null ||
                !RtmManager.getInstance().getRtmClient2().getStateManager().isConnected()) {
            // The empty callback ignores the result; on success loginAndNotifyReady still fires
            // the ready notification.
            RtmManager.getInstance().loginAndNotifyReady(new RtmCallback<Void>() {
                @Override
                public void onSuccess(Void entity) {

                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
        } else {
            FloatTipWindow.getInstance().animateOutAndRemove();
        }
    }
}
