/*
 * Checks three list screens against stub-server data that is set up just before each screen opens:
 * the followed list and its row tap to a profile, the call records' talk line, and a profile's
 * guardian list after a logged chat. Each test changes server state through the app's HTTP client
 * or the server's state helpers, waits until the server shows the change, and only then builds the
 * screen, so the screen's first load sees it. Rows are found by their displayed name among the
 * laid-out children.
 */
package com.velrodor.lulupro.main.message;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.Account;
import stubserver.StubServer;

/** The lists of people one follows (from the Me tab), of a profile's closest friends (from the profile page) and of past calls (from settings). */
@RunWith(RobolectricTestRunner.class)
public class FollowAndCallRecordTest {

    /**
     * Returns the first laid-out row whose name view shows the given text, or null if none does.
     */
    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void followedUsersAreListedAndOpenTheirProfile() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Kavya", 2, 60);
        ApiRequest follow = new ApiRequest();
        follow.addParam("from_user", me);
        follow.addParam("to_user", host.user_id);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), follow, new BaseCallback() {
            @Override
            public void success(String data) {
            }
        });
        // Reads server state, so the list opened next loads after the follow is stored.
        idleUntil(() -> server.state().follows(me, host.user_id));

        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_view);
        idleUntil(() -> rowNamed(list, "Kavya") != null);
        View row = rowNamed(list, "Kavya");
        assertNotNull(row);
        // Idling the main looper after the tap lets any work the tap posted run before the started
        // Intent is read.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(GarviZaActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the host's id under the same "_pk_user_id" key the settings and
        // guardian screens read.
        assertEquals(host.user_id, profile.getStringExtra("_pk_user_id"));
    }

    /** The call records screen, once it lists a call with the named host: that row's talk line. */
    private static TextView talkLineOf(String host) throws InterruptedException {
        // Builds a new records screen on each call and leaves it open; only the matching row's
        // tv_des view is returned.
        CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_view);
        idleUntil(() -> rowNamed(list, host) != null);
        return rowNamed(list, host).findViewById(R.id.tv_des);
    }

    @Test
    public void pastCallsAreListedWithTheirTalkTime() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Tara", 2, 60);
        // The call starts 300 s ago in epoch seconds, so its end at start + 125 is also in the
        // past.
        long start = System.currentTimeMillis() / 1000 - 300;
        Map<String, Object> call = server.state().startCall("c-" + host.user_id, me, host.user_id, "ch-" + host.user_id, start);
        // Billed 125 s after the start, so the talk line should contain 125.
        server.state().billCall(call, start + 125, 4, 0);

        TextView talk = talkLineOf("Tara");
        // Uses contains, so the check holds however the line words the duration; the full text is
        // shown on failure.
        assertTrue(talk.getText().toString(), talk.getText().toString().contains("125"));
    }

    @Test
    public void anAfternoonCallShowsItsAfternoonHour() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Isha", 2, 60);
        // Yesterday at 15:30:00 local time, with seconds zeroed. Leftover milliseconds are dropped
        // by the division to seconds.
        Calendar afternoon = Calendar.getInstance();
        afternoon.add(Calendar.DAY_OF_MONTH, -1);
        afternoon.set(Calendar.HOUR_OF_DAY, 15);
        afternoon.set(Calendar.MINUTE, 30);
        afternoon.set(Calendar.SECOND, 0);
        // Epoch seconds, the same unit startCall takes in the other test.
        long start = afternoon.getTimeInMillis() / 1000;
        Map<String, Object> call = server.state().startCall("c-" + host.user_id, me, host.user_id, "ch-" + host.user_id, start);
        server.state().billCall(call, start + 60, 4, 0);

        TextView talk = talkLineOf("Isha");
        // The spaces around the time make it match a standalone 24-hour time, so a 12-hour "3:30"
        // would fail.
        assertTrue(talk.getText().toString(), talk.getText().toString().contains(" 15:30:00 "));
    }

    @Test
    public void aProfilesGuardiansListTheUsersWhoChattedWithIt() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Anika", 2, 60);
        ApiRequest chat = new ApiRequest();
        chat.addParam("from_user", me);
        chat.addParam("to_user", host.user_id);
        chat.addParam("content", "hi");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_CHAT), chat, new BaseCallback() {
            @Override
            public void success(String data) {
            }
        });
        // The guardian row is expected to show the user's nickname as the server holds it.
        String myName = server.state().user(me).nickname;
        // Waits until the last logged chat comes from this user, since the list may already hold
        // chats logged earlier.
        idleUntil(() -> server.state().chats.size() > 0 && me.equals(server.state().chats.get(server.state().chats.size() - 1).get("from_user")));

        // The profile page opens it with the profile's user id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuardianActivity.class);
        intent.putExtra("_pk_user_id", host.user_id);
        GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_view);
        idleUntil(() -> rowNamed(list, myName) != null);
        assertNotNull(rowNamed(list, myName));
        // The empty view is expected to be INVISIBLE once a row is listed.
        assertEquals(View.INVISIBLE, activity.emptyView.getVisibility());
    }
}
