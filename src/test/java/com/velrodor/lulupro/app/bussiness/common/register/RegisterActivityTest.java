/*
 * Signs in a new account, opens RegisterActivity directly, fills in the name, the gender and the
 * birth date, then checks the server's account record and the popups the screen opens for a
 * result. The popups never run: their answers are handed in with receiveResult, so the test
 * decides what each one returns.
 */
package com.velrodor.lulupro.app.bussiness.common.register;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.main.message.YourInterestsActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.data.cache.UserCache;
import stubserver.Account;

/**
 * The first onboarding step (nothing in the app opens it): nickname, gender and birth date are
 * saved, the gender notice follows, and its confirmation leads to the interests step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void nameAndBirthDateAreSavedThenInterestsFollow() throws Exception {
        String me = ScreenTestSupport.signIn();
        // The account object is read from the server's live state, so the nickname and birthday
        // checked later show the server's updates.
        Account account = ScreenTestSupport.server().state().user(me);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        // The screen works on the cached user, so editing waits until the profile fetch has filled
        // the cache.
        idleUntil(() -> UserCache.getInstance().getUser() != null);

        register.nameEdit.setText("Asha");
        click(register.femaleText);
        click(register.ageCell);
        // getNextStartedActivityForResult consumes the request, so the later peek and get see only
        // requests started after this one.
        ShadowActivity.IntentForResult date = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(PopActivityGray.PopType.Date, date.intent.getSerializableExtra("type"));
        // What the date picker hands back for 12 May 2000.
        shadowOf(register).receiveResult(date.intent, 4097, new Intent().putExtra("date", "2000.5.12").putExtra("age", "26"));
        // The row shows the age extra exactly as given; it is not computed from the date.
        assertEquals("26", register.ageCell.getSubTitle().toString());

        click(register.confirmText);
        // Peeking leaves the request in place for the get below; the wait also covers the save,
        // which ends before the notice opens.
        idleUntil(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        assertEquals("Asha", account.nickname);
        // Birthdays are stored in seconds: local midnight of 12 May 2000 in the default zone, in
        // milliseconds, divided by 1000.
        long born = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse("2000.05.12").getTime() / 1000;
        assertEquals(born, account.birthday);
        ShadowActivity.IntentForResult notice = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(PopActivityGray.PopType.Sex, notice.intent.getSerializableExtra("type"));
        assertEquals("1", notice.intent.getBundleExtra("args").getString("start_act_data"));

        // Result code 5001 with an empty intent is what the gender notice hands back on
        // confirmation.
        shadowOf(register).receiveResult(notice.intent, 5001, new Intent());
        assertEquals(YourInterestsActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
