/*
 * Checks the best-friends list opened in intimacy mode. Another account sends the signed-in user a
 * gift through the app's HTTP client, which makes that account the single row listed. The title
 * comes from the first extra and the kind of list from the second. Tapping the row opens the chat
 * with the giver's user id as the target.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.widget.ContactRecyclerView;
import com.velrodor.lulupro.widget.Navigationbar;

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
import stubserver.StubServer;

/**
 * "Best Friends" as the contacts page's row opens it: the users closest to me by intimacy (here:
 * one who sent me a gift), and a tap on one opens the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFriendActivityTest {

    @Test
    public void aGiftGiverIsABestFriendAndOpensTheChat() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account giver = server.state().newAccount();
        giver.nickname = "Meera";
        // The giver gets a balance of 20 before posting gift 2 as from_user.
        server.state().setBalance(giver.user_id, 20);
        // sent stays null until the success callback stores the reply, so the wait below passes
        // only once the server has accepted the gift.
        AtomicReference<String> sent = new AtomicReference<>();
        ApiRequest gift = new ApiRequest();
        gift.addParam("from_user", giver.user_id);
        gift.addParam("to_user", me);
        gift.addParam("gift_id", "2");
        gift.addParam("number", "1");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), gift, new BaseCallback() {
            @Override
            public void success(String data) {
                sent.set(data);
            }
        });
        idleUntil(() -> sent.get() != null);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonFriendActivity.class)
                .putExtra("start_act_data", "Best Friends").putExtra("start_act_data_one", "intimacy");
        CommonFriendActivity friends = Robolectric.buildActivity(CommonFriendActivity.class, open).setup().get();
        assertEquals("Best Friends", ((Navigationbar) friends.findViewById(R.id.navigation_header_container)).titleView.getText().toString());
        // The list is the RecyclerView inside the ContactRecyclerView wrapper, not the wrapper
        // itself.
        RecyclerView list = ((ContactRecyclerView) friends.findViewById(R.id.rc_view)).recyclerView;
        // Exactly one row, because the giver is the only account linked to the signed-in user
        // here.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Meera", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        idleUntil(() -> shadowOf(friends).peekNextStartedActivity() != null);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the giver's user id, not by the nickname shown in the row.
        assertEquals(giver.user_id, chat.getStringExtra("targetName"));
    }
}
