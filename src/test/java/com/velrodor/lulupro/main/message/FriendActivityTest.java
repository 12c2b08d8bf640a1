/*
 * Checks the friends screen. It sets up a two-way follow between the user and a new account named
 * Kabir through the app's HTTP client, then opens the screen. It expects two server-named tabs,
 * Friends and Following, with Kabir as the only row in the first tab. Both follows must be stored
 * before the screen opens, so the test waits on a counter that the success callbacks raise.
 */
package com.velrodor.lulupro.main.message;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.Account;

/**
 * The friends screen (nothing in the app opens it): one tab per category the server names, and a
 * user we follow each other with is in the friends tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    /**
     * Sends one follow request. done is raised only on success, so a failed post leaves the count
     * short of the wait's target.
     */
    private static void follow(String from, String to, AtomicInteger done) {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", from);
        request.addParam("to_user", to);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), request, new BaseCallback() {
            @Override
            public void success(String data) {
                done.incrementAndGet();
            }
        });
    }

    @Test
    public void serverTabsAreShownAndAMutualFollowIsAFriend() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account friend = ScreenTestSupport.server().state().newAccount();
        // Set on the server's account object so the friends list shows this name.
        friend.nickname = "Kabir";
        AtomicInteger done = new AtomicInteger();
        follow(me, friend.user_id, done);
        follow(friend.user_id, me, done);
        // Two successes, one for each direction of the follow.
        idleUntil(() -> done.get() == 2);

        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class)).setup().get();
        // The tabs come from a server reply, so the test waits for their count.
        idleUntil(() -> friends.tabLayout.getTabCount() == 2);
        assertEquals("Friends", ((TextView) friends.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Following", ((TextView) friends.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());

        // Index 0 belongs to the Friends tab; the test expects exactly one row in it, Kabir.
        RecyclerView list = friends.friendTabs.get(0).recyclerView.recyclerView;
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Kabir", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
