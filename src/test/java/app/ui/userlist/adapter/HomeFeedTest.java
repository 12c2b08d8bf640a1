/*
 * Drives the Home video-card feed in Robolectric against the local test server and checks it
 * through its views and the server's state. The first test registers a device to get a user id,
 * seeds two hosts, fetches the hot list over HTTP exactly as the feed would, then opens
 * HomeActivity with that list and start index 0. It taps the first card's call icon, swipes to the
 * second card and follows its host from the heart. The second test signs in through a helper,
 * gives a single host a video and checks that the opening card holds a player. idleUntil and card
 * are the shared polling and lookup helpers.
 */
package app.ui.userlist.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.UserProfile;
import app.popup2.UserProfileFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.base.videoplayer.VerticalViewPager;
import com.velrodor.lulupro.app.bussiness.module.home.HomeActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The Home video-card feed as the inbox's hot-user strip opens it: HomeActivity with the /home/hot
 * list and the tapped index: calling the first card's host, swiping to the next card and following
 * its host from the heart.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Runs queued main-looper work and polls the condition up to 1000 times, 10 ms apart. It does
     * not fail by itself, so each wait is followed by an assertion that fails if the time ran out.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Finds the attached page for an adapter position by scanning the pager's current children for
     * a CardPagerAdapter.ViewHolder tag with that position. It returns null while that page is not
     * laid out yet, which the waits rely on.
     */
    private static CardPagerAdapter.ViewHolder card(VerticalViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object tag = pager.getChildAt(i).getTag();
            if (tag instanceof CardPagerAdapter.ViewHolder && ((CardPagerAdapter.ViewHolder) tag).position == position) {
                return (CardPagerAdapter.ViewHolder) tag;
            }
        }
        return null;
    }

    @Test
    public void cardsShowHostsSwipeAndFollow() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        // Clears both cached singletons, so getInstance below does not hand back instances built
        // for an earlier test's device id.
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "HomeFeedTest");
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
        // Makes this user match the sex filter sent with the hot-list request below.
        server.state().user(id.get()).sex = 1;
        // Two hosts give the list at least the two cards that the swipe and follow steps need.
        server.state().addHost("Ria", 2, 60);
        server.state().addHost("Zoya", 2, 60);

        AtomicReference<ArrayList<UserProfile>> hot = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.addParam("page", 1);
        request.addParam("limit", 20);
        request.addParam("sex", 1);
        request.addParam("user_id", id.get());
        request.addParam("is_zhubo", 0);
        // hot is set only in success. If the request fails, the wait runs out and the size check
        // below fails on a null list.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
            @Override
            public void success(String data) {
                hot.set(ResponseParser.get(data));
            }
        });
        idleUntil(() -> hot.get() != null);
        assertTrue(hot.get().size() >= 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("start_act_data_one", hot.get());
        intent.putExtra("start_act_data_two", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waits for the pager and for card 1, so both the opening card and the one swiped to are
        // already built.
        idleUntil(() -> home.findViewById(R.id.vvp) != null && card((VerticalViewPager) home.findViewById(R.id.vvp), 1) != null);
        VerticalViewPager pager = home.findViewById(R.id.vvp);
        CardPagerAdapter.ViewHolder first = card(pager, 0);
        assertNotNull(first);
        assertTrue(first.infoText.getText().toString().startsWith("@" + hot.get().get(0).getNickname()));

        // the card's call button starts a call with its host (through the host's card popup)
        first.callIcon.performClick();
        // getNextStartedActivity removes the recorded intent. The call goes through
        // PopActivityGray with the profile fragment class and the first host's id in the args
        // bundle.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(PopActivityGray.class.getName(), call.getComponent().getClassName());
        assertEquals(UserProfileFragment.class, call.getSerializableExtra("cls"));
        assertEquals(hot.get().get(0).getUser_id(), call.getBundleExtra("args").getString("start_act_data_one"));

        // Passing false disables the smooth scroll, so one idle settles the page change.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        String host = hot.get().get(1).getUser_id();
        // The follow is sent asynchronously, so the test waits on the server's follow record
        // rather than on the view.
        card(pager, 1).heartIcon.performClick();
        idleUntil(() -> server.state().follows(id.get(), host));
        assertTrue(server.state().follows(id.get(), host));
    }

    @Test
    public void startCardPlaysItsVideo() throws Exception {
        String userId = ScreenTestSupport.signIn();
        StubServer server = TestServer.start();
        server.state().user(userId).sex = 1;
        Account host = server.state().addHost("Mira", 2, 60);
        server.state().setVideo(host.user_id, "media/Mira.mp4", "media/Mira.png");

        // The card carries only the host's id, so the player must be set up from the feed's own
        // loading, not from data in the intent.
        UserProfile card = new UserProfile();
        card.setUser_id(host.user_id);
        ArrayList<UserProfile> list = new ArrayList<>();
        list.add(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("start_act_data_one", list);
        intent.putExtra("start_act_data_two", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // A child in videoContainer is the sign that the opening card received its player, even
        // though it was never swiped to.
        idleUntil(() -> home.findViewById(R.id.vvp) != null && card((VerticalViewPager) home.findViewById(R.id.vvp), 0) != null
                && card((VerticalViewPager) home.findViewById(R.id.vvp), 0).videoContainer.getChildCount() > 0);
        // the card the feed opens on gets the player without being swiped to
        CardPagerAdapter.ViewHolder first = card((VerticalViewPager) home.findViewById(R.id.vvp), 0);
        assertTrue(first.videoContainer.getChildAt(0) instanceof VideoView);
    }
}
