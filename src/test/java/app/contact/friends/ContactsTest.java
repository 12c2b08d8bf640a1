/*
 * Runs ContactsActivity against the stub server. One test follows a seeded host and taps it in the
 * list, one expects the empty view for a user with no friends, and one checks the letter bar's
 * touch handling. Screens are laid out at 1080 by 1920 by hand, texts are found by walking the
 * view tree, and waits pump the main looper in bounded rounds.
 */
package app.contact.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.widget.contact.ContactsActivity;
import com.velrodor.lulupro.main.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Contacts as the inbox opens them: ContactsActivity hosting ContactFragment and its "follow"
 * FriendFragment, filled from /user/get_friends; tapping a friend opens the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of main-looper work plus a 10 ms sleep. It just returns on timeout,
        // leaving the assertions to fail.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string; contentEquals also matches styled text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the window out, as a frame would, so the list binds its rows. */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }



    @Test
    public void followedHostListedAndOpensChat() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        DeviceRegistrar.instance = null;
        // Fresh registrar and user cache, so the new device id below is what gets registered.
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "ContactsTest");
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
        // A host seeded on the server, then followed over HTTP as the new user.
        Account host = server.state().addHost("Naina", 2, 60);
        ApiRequest follow = new ApiRequest();
        follow.addParam("from_user", id.get());
        follow.addParam("to_user", host.user_id);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), follow, new BaseCallback() {
            @Override
            public void success(String data) {
            }
        });
        // Waits on the server's own follow record rather than on the reply callback, which does
        // nothing.
        idleUntil(() -> server.state().follows(id.get(), host.user_id));

        // Opened only after the server records the follow, so the first friends load already
        // includes the host.
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Lays the window out again on each round, so rows that arrive later get bound before the
        // search.
        idleUntil(() -> findText(laidOut(root), "Naina") != null);
        View row = findText(root, "Naina");
        assertNotNull(row);
        // Climbs from the name text to the list's direct child, the row view itself, which is what
        // gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the host's user id, passed as targetName.
        assertEquals(host.user_id, chat.getStringExtra("targetName"));
    }

    @Test
    public void noFriendsShowsTheEmptyView() throws Exception {
        // The signed-in user follows no one in this test.
        ScreenTestSupport.signIn();

        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Existing is not enough: the empty text must also be shown.
        idleUntil(() -> {
            TextView empty = findText(laidOut(root), "Nothing here yet");
            return empty != null && empty.isShown();
        });
        assertTrue(findText(root, "Nothing here yet").isShown());
    }

    @Test
    public void aTakenOverTouchOnTheLetterBarHidesItsLetter() throws Exception {
        ScreenTestSupport.signIn();

        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        View root = laidOut(activity.getWindow().getDecorView());
        // a frame draws the bar, which sizes its letter rows
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // Touches go straight to the bar; the letter view is a separate view that the bar shows
        // and hides.
        View bar = root.findViewById(R.id.view_sidebar);
        View letter = root.findViewById(R.id.tv_letter_show);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN at x 10, halfway down the bar, picks a letter row and shows the letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 2f, 0));
        assertEquals(View.VISIBLE, letter.getVisibility());

        // a parent that takes the gesture over sends a cancel in place of the release
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 10, bar.getHeight() / 2f, 0));
        // The letter is hidden on cancel, not only on release.
        assertEquals(View.GONE, letter.getVisibility());
    }
}
