package app.popup2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.config.AppConfigManager;
import app.live.anchor.ChatTestSupport;
import app.data.model2.AppConfig;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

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
        ChatTestSupport.settleEarlierRequests();
        Account a = server.state().newAccount();
        server.state().setBalance(a.user_id, diamonds);
        DeviceRegistrar.getInstance().userId = a.user_id;
        UserCache.getInstance().setUser(null);
        return a;
    }

    /** Loads the app config from the server the way the main screen does, as on a fresh start. */
    static void loadConfig() throws Exception {
        Field cached = AppConfigManager.class.getDeclaredField("appConfig");
        cached.setAccessible(true);
        cached.set(AppConfigManager.getInstance(), null);
        AtomicBoolean loaded = new AtomicBoolean();
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                loaded.set(true);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        waitFor(loaded::get);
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
        long end = System.currentTimeMillis() + 15000;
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
