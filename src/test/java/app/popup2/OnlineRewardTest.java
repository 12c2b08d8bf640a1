/*
 * Checks the online-time reward popup from start to end. A new account is signed in on the stub
 * server and given 45 minutes of online time. The reward fragment then opens in the popup host.
 * Once the online clock and the three offers show, taps check three things: an offer not yet
 * earned only shows a toast, the earned one opens the claim popup and adds one video card, and a
 * second tap on it is refused without adding another.
 */
package app.popup2;

import static app.popup2.PopupTestSupport.next;
import static app.popup2.PopupTestSupport.opener;
import static app.popup2.PopupTestSupport.server;
import static app.popup2.PopupTestSupport.signIn;
import static app.popup2.PopupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Account;
import stubserver.Heartbeats;
import stubserver.StubServer;

/** The online-time rewards a room's treasure box opens. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRewardTest {

    @Test
    public void onlyTheRewardEarnedByOnlineTimeIsClaimedAndOnlyOnce() {
        StubServer server = server();
        Account me = signIn(server, 0);
        // The clock below must read 00:45:00, so 45 * 60 = 2700 is taken as seconds of online
        // time.
        Heartbeats.online(server, me.user_id, 45 * 60);
        // The count is kept before any claim so the asserts can check that it rose by exactly one
        // and then stayed there.
        int cards = me.video_card;
        Activity opener = opener();
        PopActivityGray.startPopActivity(opener, null, RewardFragment.class, null, 0, 0);
        PopActivityGray rewards = next(opener, PopActivityGray.class);
        RecyclerView offers = rewards.findViewById(R.id.rc_view);
        android.widget.TextView online = ((RewardFragment) rewards.currentFragment).binding.tvOnline;
        // Server replies arrive on other threads, so the test waits for both the clock and all
        // three rows. A tap before the rows exist would get null from getChildAt.
        waitFor(() -> online.getText().toString().equals("00:45:00") && offers.getChildCount() == 3);

        // the one-hour reward is not earned yet
        offers.getChildAt(1).performClick();
        // Idling the looper lets the click's toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your online time is not afford for this reward", ShadowToast.getTextOfLatestToast());

        offers.getChildAt(0).performClick();
        waitFor(() -> shadowOf(rewards).peekNextStartedActivity() != null);
        PopActivityGray won = next(rewards, PopActivityGray.class);
        assertTrue(won.currentFragment instanceof CheckinRewardFragment);
        assertEquals(cards + 1, me.video_card);

        offers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your have already get this reward", ShadowToast.getTextOfLatestToast());
        assertEquals(cards + 1, me.video_card);
    }
}
