/*
 * Keeps a process-wide list of live activities in push order and finishes or looks up screens by
 * their exact runtime class name. Every public method that reads or changes the list holds the
 * class lock. Lookups skip screens that are already finishing.
 */
package app.activity.stack;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first. Every {@link BaseActivity} adds itself on create and removes
 * itself on destroy.
 */
public final class ActivityStack {
    private static final String MAIN_ACTIVITY = "com.velrodor.lulupro.app.bussiness.MainActivity";
    /** The call screens: ringing, in call, and the video shown while an invitation is pending. */
    private static final String[] CALL_ACTIVITIES = {
            "com.velrodor.lulupro.app.bussiness.widget.openduo.activities.CallActivity",
            "com.velrodor.lulupro.app.bussiness.widget.openduo.activities.VideoActivity",
            "com.velrodor.lulupro.app.bussiness.widget.videostrategy.VideoStrategyActivity"};

    /**
     * Holds strong references until remove runs. Pushing the same activity twice stores it twice,
     * and remove drops only the first copy.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public static synchronized void finishAll() {
        // finish() only asks for the close, so each screen stays listed until its own remove call.
        // Looping over a copy keeps any such removal from disturbing this loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every open screen but the main one. */
    public static synchronized void finishNonEssential() {
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class name, so a subclass of the main activity is finished
            // too.
            if (!is(activity, MAIN_ACTIVITY)) {
                activity.finish();
            }
        }
    }

    /** Finishes the open screens of these classes. */
    public static synchronized void finish(String... classNames) {
        for (Activity activity : new ArrayList<>(activities)) {
            // With no class names given, nothing matches and nothing is finished.
            if (is(activity, classNames)) {
                activity.finish();
            }
        }
    }

    public static synchronized boolean hasMainActivity() {
        return has(MAIN_ACTIVITY);
    }

    /**
     * Not synchronized itself, but it takes the same lock through hasMainActivity.
     */
    public static boolean isMainActivityOpen() {
        return hasMainActivity();
    }

    public static synchronized boolean hasCallActivity() {
        return has(CALL_ACTIVITIES);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view still supplies a window token to hide the
            // keyboard from.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private static boolean has(String... classNames) {
        for (Activity activity : activities) {
            // A screen whose finish() was called stays listed until it is destroyed. isFinishing
            // keeps it from counting, so hasCallActivity turns false as soon as the call screens
            // are told to finish.
            if (!activity.isFinishing() && is(activity, classNames)) {
                return true;
            }
        }
        return false;
    }

    private static boolean is(Activity activity, String... classNames) {
        for (String name : classNames) {
            if (activity.getClass().getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
