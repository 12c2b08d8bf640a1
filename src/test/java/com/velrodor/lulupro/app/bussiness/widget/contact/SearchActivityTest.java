/*
 * Exercises the search by user id in one test: a blank query, a found host, and a query that
 * matches no one. Each search is fired through the editor's search action rather than a button.
 * The last step captures System.err during the search, so a JsonSyntaxException logged while
 * reading the empty reply fails the test even though the screen would show no rows either way.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;

import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.Account;

/** Finding a user by ID as the new-friends screen opens the search, then opening their profile; no match shows no rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void anEmptyIdIsRefusedAFoundUserIsListedAndOpensAndNoMatchListsNoOne() throws Exception {
        ScreenTestSupport.signIn();
        Account host = ScreenTestSupport.server().state().addHost("Noor", 2, 60);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.et_view);
        RecyclerView results = search.findViewById(R.id.rc_view);

        // Spaces only: the query is trimmed, counts as empty and is refused with a toast.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The refusal happens on the screen, so one looper idle is enough to show the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enter an ID", ShadowToast.getTextOfLatestToast());

        // The host's user id is the whole query, and the row shows their name.
        input.setText(host.user_id);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> results.getChildCount() == 1);
        assertEquals("Noor", ((TextView) results.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(GarviZaActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opens by user id under _pk_user_id, the same as from the new-friends list.
        assertEquals(host.user_id, profile.getStringExtra("_pk_user_id"));

        // a search that matches no one shows no rows and the empty view, its reply read without a parse error
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        // Autoflush is on, so each println lands in the buffer straight away.
        System.setErr(new java.io.PrintStream(log, true));
        try {
            input.setText("no-such-user");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idleUntil(() -> results.getChildCount() == 0);
        } finally {
            // Restored in finally so a failed wait does not leave System.err redirected for later
            // tests.
            System.setErr(err);
        }
        // The captured log is the failure message, so a parse error shows what was printed.
        assertFalse(log.toString(), log.toString().contains("JsonSyntaxException"));
        // The adapter count is checked as well as the child count, because the child count is also
        // zero when rows have not been laid out.
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_data).getVisibility());
    }
}
