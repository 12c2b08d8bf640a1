package core.app.module.ui.fragment.home.moment;

import static app.live.anchor.ChatTestSupport.settleEarlierRequests;
import static app.live.anchor.ChatTestSupport.waitFor;

import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.MomentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import stubserver.TestServer;

/** The moments feed MomentActivity hosts, against the stand-in server. */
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
        AudioPlayer feed = (AudioPlayer) activity.getSupportFragmentManager().findFragmentById(R.id.fl_root);

        feed.swipeLayout.setRefreshing(true);
        waitFor(() -> feed.noDataLayout.getVisibility() == View.VISIBLE);
    }
}
