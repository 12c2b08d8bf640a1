/*
 * Builds the app's LAUNCHER activity under Robolectric with native graphics, then polls the main
 * looper for a set time and builds each explicit activity the current one starts, so the run moves
 * through the app's chain of screens. When the time is up it prints the last activity, walks its
 * view tree for visible non-blank texts, and draws the decor view into a PNG. The system
 * properties start.log and start.seconds send Robolectric's log to stdout and set the run length,
 * which is 20 seconds by default.
 */
package com.velrodor.lulupro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The start command (see README): runs the app in its host. Robolectric creates the Application
 * that the manifest names; this launches the manifest's LAUNCHER activity against the stand-in
 * server, follows the activities the app starts, then prints the activity it reached with its
 * visible texts and saves a screenshot to target/start-screenshot.png.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property start.log equals "true",
        // ignoring case; any other value or no value leaves the log off.
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // The server is used here only for its base URL, which is printed so its requests can be
        // matched with the output.
        StubServer server = TestServer.start();
        System.out.println("stand-in server: " + server.baseUrl());

        // Limiting the intent to the app's own package keeps launcher activities of other packages
        // out of the query.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first match is taken when several activities are launchers; an empty result throws
        // IndexOutOfBoundsException before anything starts.
        Activity current = launch(launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name));

        // Follow the app: let its background requests answer, then open what it starts.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        // The loop runs for the whole time even after the app settles, because later screens can
        // open only once slow replies come in.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            // Only starts made by the current activity are checked, and getNextStartedActivity
            // consumes what it returns, so implicit intents with no component are dropped here and
            // never followed.
            if (next != null && next.getComponent() != null) {
                current = launch(next);
                // Skips the sleep so that a screen which starts another at once is followed
                // without delay.
                continue;
            }
            Thread.sleep(100);
        }
        // Runs whatever the last sleep left queued, so the printed state and the screenshot match
        // the final activity.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("reached: " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
        View root = current.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        saveScreenshot(root, new File("target/start-screenshot.png"));
    }

    /**
     * Loads the activity class by name and passes the intent on so its extras reach the activity;
     * setup() takes it through create, start, resume and visible, and a class missing from the
     * classpath throws ClassNotFoundException.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("start: " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth-first in pre-order, so texts come out in layout order. A view that is
     * INVISIBLE or GONE cuts off its whole subtree, and each text is trimmed, with empty or
     * whitespace-only texts skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        // A decor view that was never laid out reports 0, so a 1080x1920 bitmap is used instead
        // and createBitmap never gets a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs returns false when target already exists, and that result is ignored; the path
        // always has a parent, so getParentFile is not null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
