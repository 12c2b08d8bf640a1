/*
 * Two tests sign in with a user id the stub server does not know and an empty user cache, then
 * start a pull to refresh. The first does this on the feed fragment that MomentActivity places in
 * fl_root, the second on a MomentListFragment added to a plain host. Both check that the failed
 * user lookup does not leave the refresh stuck: the first by the empty-data layout appearing, the
 * second by a later pull reaching the server again.
 */
package core.app.module.ui.fragment.home.moment;

import static app.live.anchor.ChatTestSupport.requestsUnanswered;
import static app.live.anchor.ChatTestSupport.settleEarlierRequests;
import static app.live.anchor.ChatTestSupport.waitFor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.MomentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.net.ApiPaths;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.MeetingCategory;
import app.meeting.category.ui.MomentListFragment;
import stubserver.StubServer;
import stubserver.TestServer;

/** The moments feeds MomentActivity and the plaza's category lists host, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MomentFeedTest {

    @Test
    public void aPullToRefreshWhoseUserLookupFailsStillEnds() {
        TestServer.start();
        settleEarlierRequests();
        // an id the server does not know, and no stored user to fall back on
        DeviceRegistrar.getInstance().userId = "no-such-user";
        UserCache.getInstance().setUser(null);
        MomentActivity activity = Robolectric.buildActivity(MomentActivity.class).setup().get();
        // The fragment in fl_root is cast to AudioPlayer; the cast fails if MomentActivity hosts
        // anything else there.
        AudioPlayer feed = (AudioPlayer) activity.getSupportFragmentManager().findFragmentById(R.id.fl_root);

        feed.swipeLayout.setRefreshing(true);
        // The empty-data layout showing is the sign that the refresh ended even though the lookup
        // failed.
        waitFor(() -> feed.noDataLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPlazaListWhoseUserLookupFailedCanBePulledAgain() {
        StubServer server = TestServer.start();
        settleEarlierRequests();
        DeviceRegistrar.getInstance().userId = "no-such-user";
        UserCache.getInstance().setUser(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MomentListFragment list = MomentListFragment.newInstance(new MeetingCategory(), false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Counts the GET_USER_INFO requests already logged, because setup or earlier tests may
        // have sent some.
        int before = server.requests(ApiPaths.GET_USER_INFO).size();

        list.binding.swipeToLoadLayout.setRefreshing(true);
        // Waits for one more lookup and for no request to be left open, so the failure has been
        // handled before the next pull.
        waitFor(() -> server.requests(ApiPaths.GET_USER_INFO).size() > before && !requestsUnanswered());
        // the failed refresh has ended, so a new pull asks again
        list.binding.swipeToLoadLayout.setRefreshing(true);
        // Exactly two lookups more than before, one per pull, show that the second pull started a
        // new load.
        waitFor(() -> server.requests(ApiPaths.GET_USER_INFO).size() == before + 2);
    }
}
