/*
 * Drives the short-video screen against a stub server. Each test gets a user, seeds hosts with
 * videos, fetches a list over HTTP and opens VideosActivity on it. Helpers pump the main looper
 * until a condition holds, find a page's view holder by its position, and tell whether that page
 * has a player attached. One test checks playback and the daily lock; the other checks that a
 * swipe appends the next page exactly once.
 */
package app.beldera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.UserProfile;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.base.videoplayer.VerticalViewPager;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The short-video feed as the nearby grid opens it: VideosActivity with the /home/hot list. The
 * first card plays its host's video (from /user/view_home); once the day's free plays are used up,
 * the next card is locked and its play button asks for VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {
    /**
     * Runs queued main-thread work and sleeps 10 ms per round, for at most 1000 rounds (about ten
     * seconds). It returns quietly on timeout, so the assertion after it is what fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Searches only the pages the pager has attached, using the holder stored as each page's tag;
     * a page not yet created gives null.
     */
    private static MatchingPagerAdapter.CardViewHolder card(VerticalViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object tag = pager.getChildAt(i).getTag();
            if (tag instanceof MatchingPagerAdapter.CardViewHolder && ((MatchingPagerAdapter.CardViewHolder) tag).position == position) {
                return (MatchingPagerAdapter.CardViewHolder) tag;
            }
        }
        return null;
    }

    private static boolean playing(MatchingPagerAdapter.CardViewHolder card) {
        // A page counts as playing once a VideoView is the first child of its player container; a
        // null card is not playing.
        return card != null && card.playerContainer.getChildCount() > 0 && card.playerContainer.getChildAt(0) instanceof VideoView;
    }

    @Test
    public void firstCardPlaysThenQuotaLocks() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        // Clearing both singletons makes the registrar and the cache start over against the server
        // just started.
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "ShortVideoFeedTest");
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
        // Sets the account's sex to 1, the same value the list request below sends.
        server.state().user(id.get()).sex = 1;
        for (String name : new String[]{"Isha", "Tara"}) {
            Account host = server.state().addHost(name, 2, 60);
            server.state().setVideo(host.user_id, "media/" + name + ".mp4", "media/" + name + ".png");
        }

        AtomicReference<ArrayList<UserProfile>> hot = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.addParam("page", 1);
        request.addParam("sex", 1);
        request.addParam("user_id", id.get());
        request.addParam("is_zhubo", 0);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
            @Override
            public void success(String data) {
                hot.set(ResponseParser.get(data));
            }
        });
        idleUntil(() -> hot.get() != null);
        // The list holds at least the two hosts just added; accounts seeded by earlier tests on
        // the same server may also be in it.
        assertTrue(hot.get().size() >= 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class);
        intent.putExtra("arr", hot.get());
        intent.putExtra("position", 0);
        // position is the card shown first, and page is the next list page to fetch.
        intent.putExtra("page", 2);
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        VerticalViewPager pager = activity.findViewById(R.id.vvp);
        idleUntil(() -> playing(card(pager, 0)));
        assertTrue(playing(card(pager, 0)));
        assertNull(activity.findViewById(R.id.img_play_video));

        // The day's five free plays are used up: the next card is locked.
        for (int i = 0; i < 5; i++) {
            // These go to the core UserCache, a different class from the app.data.cache one reset
            // above; five watched videos use up the day's free quota.
            app.core.base.logic.service.cache.UserCache.getInstance().addContentVideo("media/watched-" + i + ".mp4");
        }
        // false jumps straight to the page, with no smooth-scroll animation to wait for.
        pager.setCurrentItem(1, false);
        idleUntil(() -> activity.findViewById(R.id.img_play_video) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_pay).getVisibility());
        activity.findViewById(R.id.img_play_video).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The locked card's play button opens the popup as a VIP recharge offer.
        assertEquals(PopActivityGray.PopType.RechargeVIP, next.getSerializableExtra("type"));
    }

    /**
     * Posts one page request for target's videos as seen by me, and blocks until the callback
     * fills the result. It returns null if no reply arrives within the wait.
     */
    private static ArrayList<UserProfile> userVideos(String me, String target, int page) throws InterruptedException {
        AtomicReference<ArrayList<UserProfile>> videos = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", me);
        request.addParam("to_user", target);
        request.addParam("page", page);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_USERVIDEO), request, new BaseCallback() {
            @Override
            public void success(String data) {
                videos.set(ResponseParser.get(data));
            }
        });
        idleUntil(() -> videos.get() != null);
        return videos.get();
    }

    @Test
    public void aUsersNextPageIsAppendedOnce() throws Exception {
        String userId = ScreenTestSupport.signIn();
        StubServer server = TestServer.start();
        // Only the core cache is cleared here, so watched videos stored in it by the other test do
        // not carry over.
        app.core.base.logic.service.cache.UserCache.instance = null;
        String target = null;
        for (int i = 0; i < 12; i++) {
            Account host = server.state().addHost("Peer" + i, 2, 60);
            server.state().setVideo(host.user_id, "media/Peer" + i + ".mp4", "media/Peer" + i + ".png");
            target = host.user_id;
        }
        ArrayList<UserProfile> first = userVideos(userId, target, 1);
        int second = userVideos(userId, target, 2).size();
        // The first page holds ten items, the base the final count is checked against.
        assertEquals(10, first.size());
        assertTrue(second > 0);

        // Every media source reports a 600000 ms (ten-minute) duration and no preparation delay,
        // so players prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ScreenTestSupport.cacheUser();

        // opened on the sixth of the peer's videos, with page 2 still to come
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class);
        intent.putExtra("arr", first);
        intent.putExtra("position", 5);
        intent.putExtra("page", 2);
        intent.putExtra("peer", target);
        VerticalViewPager pager;
        // the server answers only once the swipe is made, so page 2 is still on its way
        synchronized (server.state()) {
            VideosActivity activity = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
            pager = activity.findViewById(R.id.vvp);
            idleUntil(() -> playing(card(pager, 5)));
            // The swipe to index 6 happens while the lock is held, so any page-2 request it causes
            // waits for the release.
            pager.setCurrentItem(6, false);
        }
        // Once the lock is released, the reply lands and the adapter grows past its first ten
        // items.
        idleUntil(() -> pager.getAdapter().getCount() > 10);
        // About half a second more of main-thread work, so a second append of the same page would
        // show in the count.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one copy of page 2: for example, a second page of 2 items must give 12, not 14.
        assertEquals(10 + second, pager.getAdapter().getCount());
    }
}
