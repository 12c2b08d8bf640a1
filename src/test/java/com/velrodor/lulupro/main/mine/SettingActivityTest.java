/*
 * Opens the settings screen against the stub server and waits for the screen's own user load to
 * settle. It then toggles do-not-disturb and checks both the immediate label and the value the
 * server stores. The test also follows the agreement cell to the web page with its title and URL
 * extras, and the feedback cell to the feedback category screen.
 */
package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackCategoryActivity;
import com.velrodor.lulupro.main.MyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Account;

/** The settings screen as the Me tab opens it: version, do-not-disturb, agreement page, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void disturbIsSavedAndThePagesOpen() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account account = ScreenTestSupport.server().state().user(me);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        // The version cell's subtitle reads "1.0".
        assertEquals("1.0", settings.versionCell.getSubTitle().toString());

        // the screen's own user load lands first: it sets the switch from the stored value
        idleUntil(() -> !app.live.anchor.ChatTestSupport.requestsUnanswered());
        click(settings.disturbSwitch);
        // The label switches to the "open" string at once on click, before the server answers.
        assertEquals(settings.getString(R.string.open), settings.disturbText.getText().toString());
        // The server records the switched-on state as disturb 2. The test waits for it, because
        // the save is asynchronous.
        idleUntil(() -> account.disturb == 2);
        assertEquals(2, account.disturb);
        assertTrue(settings.disturbSwitch.isChecked());

        click(settings.agreementCell);
        // The agreement page starts asynchronously, so the test peeks until the start is queued
        // and only then takes it.
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("User Agreement", page.getStringExtra("start_act_data_one"));
        // The URL is passed as the assertion message, so a failure prints the actual address.
        assertTrue(page.getStringExtra("start_act_data"), page.getStringExtra("start_act_data").endsWith("user_agreement.html"));

        click(settings.feedbackCell);
        assertEquals(FeedBackCategoryActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
