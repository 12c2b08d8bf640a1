/*
 * Checks the new-followers screen. Another account follows the signed-in user through the follow
 * endpoint, and the list then shows that follower with a Follow button, since the user does not
 * follow back. Tapping the row opens their profile by user id. The add-contacts row opens a page
 * that shows the user's chat id and leads on to the user search. Steps that need a server reply
 * are guarded by waits, while starts that need none are checked after a plain idle or at once.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.util.concurrent.atomic.AtomicReference;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.Account;

/**
 * New followers as the contacts page's "new friends" row opens them: who followed me, their
 * profile, and the add-contact page with my chat id that leads to the search.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {

    @Test
    public void aNewFollowerIsListedAndAddContactShowsMyId() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account fan = ScreenTestSupport.server().state().newAccount();
        fan.nickname = "Ravi";
        // followed is set only by the success callback, so the wait below keeps the screen from
        // opening before the follow is stored.
        AtomicReference<String> followed = new AtomicReference<>();
        ApiRequest follow = new ApiRequest();
        follow.addParam("from_user", fan.user_id);
        follow.addParam("to_user", me);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), follow, new BaseCallback() {
            @Override
            public void success(String data) {
                followed.set(data);
            }
        });
        idleUntil(() -> followed.get() != null);

        NewFriendsActivity fans = Robolectric.buildActivity(NewFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendsActivity.class)).setup().get();
        RecyclerView list = fans.findViewById(R.id.swipe_target);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Ravi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // I don't follow them back yet.
        assertEquals("Follow", ((TextView) list.getChildAt(0).findViewById(R.id.tv_add)).getText().toString());
        list.getChildAt(0).performClick();
        // A single looper idle is enough because the row tap starts the profile without waiting on
        // a request.
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(GarviZaActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the user under _pk_user_id.
        assertEquals(fan.user_id, profile.getStringExtra("_pk_user_id"));

        // The add-contacts row starts its page directly, so the intent is taken with no wait.
        click(fans.findViewById(R.id.tv_add_contacts));
        Intent add = shadowOf(fans).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), add.getComponent().getClassName());
        AddContactActivity addContact = Robolectric.buildActivity(AddContactActivity.class, add).setup().get();
        TextView myId = addContact.findViewById(R.id.tv_id);
        // The id text fills in after loading, so the wait looks for the user's id in it before the
        // exact wording is checked.
        idleUntil(() -> myId.getText().toString().contains(me));
        assertEquals("My chat ID: " + me, myId.getText().toString());
        click(addContact.findViewById(R.id.fl_search));
        // The search tap needs no server call, so the started intent is read at once.
        assertEquals(SearchActivity.class.getName(), shadowOf(addContact).getNextStartedActivity().getComponent().getClassName());
    }
}
