package com.velrodor.lulupro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.GameInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import com.velrodor.lulupro.user.User;
import ocs.net.http.HttpUtils;
import stubserver.StubServer;
import stubserver.TestServer;

/** What the screen tests share: running the main looper while a reply comes, and a registered user. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (replies come on the server's threads),
     * letting the fake clock move a frame each round so that layout passes run.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view on a screen: the base screen lets one click a second through (by the wall
     * clock), so the last click's time is cleared first, as if the user had waited.
     */
    public static void click(android.view.View view) {
        android.content.Context context = view.getContext();
        while (!(context instanceof app.activity.stack.BaseActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof app.activity.stack.BaseActivity) {
            try {
                java.lang.reflect.Field last = app.activity.stack.BaseActivity.class.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(context, 0L);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int devices;

    /**
     * Starts the stand-in server and registers this device there, as the start screen does; each
     * call is a new device (Android id), so the server makes a new account. Returns the user id.
     */
    public static String signIn() throws InterruptedException {
        StubServer server = TestServer.start();
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "screens-" + (++devices));
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> id.get() != null);
        return id.get();
    }

    /** Has the app fetch the signed-in user's profile into its cache, and waits for it. */
    public static void cacheUser() throws InterruptedException {
        AtomicReference<User> me = new AtomicReference<>();
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User value) {
                me.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> me.get() != null);
    }

    public static StubServer server() {
        return TestServer.start();
    }

    /** Asks the server for its games as the game screens do; the list is set once it answers. */
    public static AtomicReference<ArrayList<GameInfo>> requestGames(String userId) {
        AtomicReference<ArrayList<GameInfo>> games = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_LIST), request, new BaseCallback() {
            @Override
            public void success(String data) {
                games.set(ResponseParser.getGameList(data));
            }
        });
        return games;
    }
}
