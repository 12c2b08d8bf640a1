/*
 * Opens another user's profile page the way the follow list does, with the user's id in the
 * "_pk_user_id" extra. Each test first signs in and seeds the server's state with a host account,
 * plus, as needed, a video, a photo, gifts or a pay flag. It then polls the main looper with
 * `idleUntil` until the page's asynchronous loads settle, and asserts on both the views and the
 * server's recorded state. Follow toggling is checked through `server.state().follows`, comments
 * through the last "/moment/comment" request, and navigation through the next started activity's
 * intent.
 */
package com.velrodor.lulupro.app.bussiness.widget.peoplecenter;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.main.message.GuardianActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.cache.UserCache;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.live.anchor.ChatTestSupport;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import ocs.net.http.HttpUtils;

import stubserver.Account;
import stubserver.StubServer;

/**
 * Another user's profile page as the follow list opens it (the user id in "_pk_user_id"), following
 * and unfollowing, and commenting on the user.
 */
@RunWith(RobolectricTestRunner.class)
public class GarviZaActivityTest {

    @Test
    public void profileShowsTheUserAndFollowTogglesOnTheServer() throws Exception {
        // `signIn` returns the signed-in user's id, which the follow assertions compare against on
        // the server.
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Ria", 2, 60);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarviZaActivity.class);
        intent.putExtra("_pk_user_id", host.user_id);
        GarviZaActivity page = Robolectric.buildActivity(GarviZaActivity.class, intent).setup().get();
        // The ID line is filled straight from the extra during `setup()`, so it can be asserted at
        // once, while the name comes from a later load and must be waited for.
        assertEquals("ID: " + host.user_id, page.idText.getText().toString());
        TextView name = page.nameText;
        idleUntil(() -> "Ria".contentEquals(name.getText()));
        assertEquals("Ria", name.getText().toString());
        assertEquals(page.getString(R.string.follow), page.followText.getText().toString());

        click(page.followLayout);
        // Waiting for `followRequesting` to clear, rather than for the label, means the server
        // round trip has finished before `server.state().follows` is read.
        idleUntil(() -> !page.followRequesting);
        assertTrue(server.state().follows(me, host.user_id));
        assertEquals(page.getString(R.string.followed), page.followText.getText().toString());

        // A second tap on the same layout reverses the first. Both the server's follow state and
        // the label return to "follow".
        click(page.followLayout);
        idleUntil(() -> !page.followRequesting);
        assertFalse(server.state().follows(me, host.user_id));
        assertEquals(page.getString(R.string.follow), page.followText.getText().toString());
    }

    @Test
    public void profileWithAVideoAndOnePhotoShowsThePhotoNextToTheVideo() throws Exception {
        ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Lia", 2, 60);
        server.state().setVideo(host.user_id, server.url("media/clip-" + host.user_id + ".mp4"), "");
        host.photos.add(Map.of("url", "media/photo-" + host.user_id + "-1.png", "price", 0, "types", 1));
        // the host's card was seen before (its profile is known), so the video tile is placed first
        AtomicInteger known = new AtomicInteger();
        // Loading the profile through UserCache before opening the page puts it in the cache. The
        // counter becomes 1 only on success; a failure leaves it at 0, and the wait below does not
        // pass.
        UserCache.getInstance().getPersonCenterItemAsync(host.user_id, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 profile) {
                known.incrementAndGet();
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> known.get() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarviZaActivity.class);
        intent.putExtra("_pk_user_id", host.user_id);
        GarviZaActivity page = Robolectric.buildActivity(GarviZaActivity.class, intent).setup().get();
        // the photo loaded over the layout's placeholder
        idleUntil(() -> page.photo2_02Image.getDrawable() instanceof TransitionDrawable);
        // With one video and one photo, the second photo layout is the one shown, and its second
        // slot receives the photo.
        assertEquals(View.VISIBLE, page.photoLayout2.getVisibility());
        assertTrue(String.valueOf(page.photo2_02Image.getDrawable()), page.photo2_02Image.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void commentsOpenedFromTheProfileAreKeptUnderTheUsersId() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        // only paying users comment
        server.state().user(me).is_pay_user = 2;
        // Changing the server's state alone leaves the app's cached user as it was.
        // `refreshUserInfo` fetches it again, and the wait holds until the cache reports the pay
        // flag as 2, before the page opens.
        UserCache.getInstance().refreshUserInfo();
        idleUntil(() -> UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getIs_pay_user() == 2);
        Account host = server.state().addHost("Tara", 2, 60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarviZaActivity.class);
        intent.putExtra("_pk_user_id", host.user_id);
        GarviZaActivity page = Robolectric.buildActivity(GarviZaActivity.class, intent).setup().get();

        // The layout named "whatsapp" opens the in-app comment popup, as the `MomentComment` type
        // on the started intent shows.
        click(page.whatsappLayout);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PopActivityGray.PopType.MomentComment, opened.getSerializableExtra("type"));
        // The popup is built from the exact intent the page started, so it receives the same
        // extras, including the user whose comments it lists.
        PopActivityGray comments = Robolectric.buildActivity(PopActivityGray.class, opened).setup().get();
        ((EditText) comments.findViewById(R.id.inputComment)).setText("Lovely voice");
        comments.findViewById(R.id.tv_send).performClick();
        RecyclerView list = comments.findViewById(R.id.rc_comment);
        // posted under the user's id, and read back from the server's thread
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Lovely voice", ((TextView) list.getChildAt(0).findViewById(R.id.tv_des)).getText().toString());
        // The comment is posted with the profile owner's user id as its `moment_id`, so comments
        // on a user are kept under that id.
        assertEquals(host.user_id, server.lastRequest("/moment/comment").str("moment_id"));
        // After one post, the count reads "1", which shows the thread was read back from the
        // server rather than only appended locally.
        assertEquals("1", ((TextView) comments.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    @Test
    public void profileListsEachGiftOnceOpensItsVideoAndItsGuardians() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Mira", 2, 60);
        server.state().setVideo(host.user_id, server.url("media/clip-" + host.user_id + ".mp4"), "");
        server.state().setBalance(me, 1000);
        // five kinds of gift received: the page shows its gift row from five on
        AtomicInteger sent = new AtomicInteger();
        // Gift ids 1 through 5 give five distinct kinds, the number from which the page shows its
        // gift row. They are sent over HTTP directly, not through the page.
        for (int giftId = 1; giftId <= 5; giftId++) {
            ApiRequest gift = new ApiRequest();
            gift.addParam("from_user", me);
            gift.addParam("to_user", host.user_id);
            gift.addParam("gift_id", giftId);
            gift.addParam("source", "1");
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), gift, new BaseCallback() {
                @Override
                public void success(String data) {
                    sent.incrementAndGet();
                }
            });
        }
        // The posts complete asynchronously, so the page is opened only after all five success
        // callbacks have counted.
        idleUntil(() -> sent.get() == 5);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarviZaActivity.class);
        intent.putExtra("_pk_user_id", host.user_id);
        GarviZaActivity page = Robolectric.buildActivity(GarviZaActivity.class, intent).setup().get();
        // Also waiting for no unanswered requests keeps the size check from seeing a list that is
        // still filling. Exactly 5 then shows each gift kind appears once.
        idleUntil(() -> page.giftRecords.size() > 0 && !ChatTestSupport.requestsUnanswered());
        assertEquals(5, page.giftRecords.size());

        click(page.findViewById(R.id.img_1_01));
        Intent videos = shadowOf(page).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), videos.getComponent().getClassName());
        // The videos screen receives the profile list under "arr", and its first entry carries the
        // host's video URL.
        assertEquals(host.videoUrl, ((ArrayList<UserProfile>) videos.getSerializableExtra("arr")).get(0).getVideo_url());

        click(page.findViewById(R.id.cell_my_guardian));
        Intent guardians = shadowOf(page).getNextStartedActivity();
        assertEquals(GuardianActivity.class.getName(), guardians.getComponent().getClassName());
        // The guardians screen gets the host's id under the same "_pk_user_id" key the profile
        // page was opened with.
        assertEquals(host.user_id, guardians.getStringExtra("_pk_user_id"));
    }
}
