package com.velrodor.lulupro.app.bussiness.widget.peoplecenter;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Account;
import stubserver.StubServer;

/** Another user's profile page as the follow list opens it (the user id in "_pk_user_id"), following and unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class GarviZaActivityTest {

    @Test
    public void profileShowsTheUserAndFollowTogglesOnTheServer() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account host = server.state().addHost("Ria", 2, 60);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarviZaActivity.class);
        intent.putExtra("_pk_user_id", host.user_id);
        GarviZaActivity page = Robolectric.buildActivity(GarviZaActivity.class, intent).setup().get();
        assertEquals("ID: " + host.user_id, page.idText.getText().toString());
        TextView name = page.nameText;
        idleUntil(() -> "Ria".contentEquals(name.getText()));
        assertEquals("Ria", name.getText().toString());
        assertEquals(page.getString(R.string.follow), page.followText.getText().toString());

        click(page.followLayout);
        idleUntil(() -> !page.followRequesting);
        assertTrue(server.state().follows(me, host.user_id));
        assertEquals(page.getString(R.string.followed), page.followText.getText().toString());

        click(page.followLayout);
        idleUntil(() -> !page.followRequesting);
        assertFalse(server.state().follows(me, host.user_id));
        assertEquals(page.getString(R.string.follow), page.followText.getText().toString());
    }
}
