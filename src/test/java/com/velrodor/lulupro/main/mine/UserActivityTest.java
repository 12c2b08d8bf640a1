/*
 * Covers two profile edits against the stub server. First, the nickname cell waits for the
 * server's nickname, opens the input bar, sends a new name, and checks that the account, the cell
 * subtitle and the hidden bar all agree. Second, the tag screen picks two grid positions, and OK
 * must save exactly those tags and finish the screen.
 */
package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.main.message.MyFavouriteTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;

import stubserver.Account;
import stubserver.StubServer;

/** Editing one's own profile as the Me tab opens it, and picking one's tags. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Test
    public void aNewNicknameIsSavedAndShownInItsRow() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account account = server.state().user(me);

        UserActivity activity = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)).setup().get();
        TableViewCell nickname = activity.findViewById(R.id.cell_nickname);
        // The cell fills after a load, so the test waits until its subtitle equals the nickname on
        // the server.
        idleUntil(() -> account.nickname.contentEquals(nickname.getSubTitle()));
        assertEquals(account.nickname, nickname.getSubTitle().toString());

        click(nickname);
        idleUntil(() -> activity.commentHelper.getVisibility() == View.VISIBLE);
        // The bar is reached by child index: the input is the first child and the send button the
        // second. A change to that order in the layout breaks these casts.
        ViewGroup bar = (ViewGroup) activity.commentHelper.getChildAt(0);
        EditText input = (EditText) bar.getChildAt(0);
        // The input opens prefilled with the current nickname.
        assertEquals(account.nickname, input.getText().toString());
        input.setText("Moonlight");
        bar.getChildAt(1).performClick();
        // The test waits for the saved name to reach the row. The server's account and the hidden
        // bar are checked after that.
        idleUntil(() -> "Moonlight".contentEquals(nickname.getSubTitle()));
        assertEquals("Moonlight", account.nickname);
        assertEquals("Moonlight", nickname.getSubTitle().toString());
        assertEquals(View.GONE, activity.commentHelper.getVisibility());
    }

    @Test
    public void chosenTagsAreSavedAndTheScreenCloses() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account account = ScreenTestSupport.server().state().user(me);

        MyFavouriteTagActivity activity = Robolectric.buildActivity(MyFavouriteTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavouriteTagActivity.class)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rc_topic);
        // The test waits for at least four attached tags, because positions 1 and 3 are clicked.
        idleUntil(() -> grid.getChildCount() >= 4);
        grid.getChildAt(1).performClick();
        grid.getChildAt(3).performClick();
        click(activity.findViewById(R.id.tv_ok));
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Set equality ignores order, so the account must hold exactly tags "2" and "4". This also
        // means no other tag ends up chosen.
        assertEquals(new LinkedHashSet<>(Arrays.asList("2", "4")), account.tags);
    }
}
