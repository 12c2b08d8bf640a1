package app.popup2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/** What the popup tests share: a signed-in user on the stand-in server and the popup host. */
final class PopupTestSupport {
    private PopupTestSupport() {
    }

    static StubServer server() {
        return TestServer.start();
    }

    /** A new account on the server, taken as the app's current user. */
    static Account signIn(StubServer server, int diamonds) {
        Account a = server.state().newAccount();
        server.state().setBalance(a.user_id, diamonds);
        DeviceRegistrar.getInstance().userId = a.user_id;
        UserCache.getInstance().setUser(null);
        return a;
    }

    static Activity opener() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the opener started last, built from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // also lets due frames and short delays run, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
