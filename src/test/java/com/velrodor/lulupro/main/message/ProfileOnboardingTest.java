/*
 * Runs the three onboarding screens in order under Robolectric against a stub server. Each screen
 * is built from the intent that the previous screen started, so the steps cannot be reordered or
 * run alone. After each OK, the test checks that the server's account holds the value just
 * entered. The helper next waits for the started activity and checks its class. The second test
 * seeds saved interests, opens the interests screen with the edit extra, and presses OK untouched;
 * the screen then finishes and the saved value stays the same.
 */
package com.velrodor.lulupro.main.message;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Account;
import stubserver.StubServer;

/** Profile onboarding as registration opens it: interests, then ideal partner, then about you, then the app. */
@RunWith(RobolectricTestRunner.class)
public class ProfileOnboardingTest {

    /**
     * Waits through idleUntil until the activity has queued a start, because the save behind each
     * OK answers asynchronously. getNextStartedActivity then removes that intent from the queue,
     * while peek only looks at it. The test fails unless the intent targets the expected class.
     * The returned intent is fed to the next screen's builder, so its extras carry over.
     */
    private static Intent next(Activity activity, Class<?> expected) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void interestsPartnerAndAboutYouAreSavedStepByStep() throws Exception {
        // signIn returns the signed-in user's id, which is used to look up the Account held by the
        // stub server. The assertions below read that object after each step.
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        Account account = server.state().user(me);

        YourInterestsActivity interests = Robolectric.buildActivity(YourInterestsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YourInterestsActivity.class)).setup().get();
        RecyclerView grid = interests.findViewById(R.id.rc_topic);
        // The tag grid fills only after a load, so the test waits for at least three attached
        // children before it touches positions 0, 1 and 2.
        idleUntil(() -> grid.getChildCount() >= 3);
        // The first tag comes selected; with it taken off nothing is chosen and OK refuses.
        assertEquals(true, grid.getChildAt(0).isActivated());
        grid.getChildAt(0).performClick();
        click(interests.findViewById(R.id.tv_ok));
        assertEquals("You should choose at least one option", ShadowToast.getTextOfLatestToast());
        // With nothing chosen, OK must start nothing: the queue of started activities is still
        // empty.
        assertNull(shadowOf(interests).getNextStartedActivity());

        // After the first tag was taken off, positions 1 and 2 are picked. The account then stores
        // the two picked tags as a comma-separated string, "2,3".
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        click(interests.findViewById(R.id.tv_ok));
        Intent partnerIntent = next(interests, IdealPartnerActivity.class);
        assertEquals("2,3", account.my_interests);

        IdealPartnerActivity partner = Robolectric.buildActivity(IdealPartnerActivity.class, partnerIntent).setup().get();
        ((EditText) partner.findViewById(R.id.inputComment)).setText("Someone who laughs a lot");
        // The partner screen opens with its position label at "24". This is checked without the
        // test moving anything.
        assertEquals("24", ((TextView) partner.findViewById(R.id.tv_current_position)).getText().toString());
        click(partner.findViewById(R.id.tv_ok));
        Intent aboutIntent = next(partner, AboutYouActivity.class);
        assertEquals("Someone who laughs a lot", account.looking_for);

        AboutYouActivity about = Robolectric.buildActivity(AboutYouActivity.class, aboutIntent).setup().get();
        ((EditText) about.findViewById(R.id.inputComment)).setText("I cook and travel");
        click(about.findViewById(R.id.tv_ok));
        // The last step leads into MainActivity, and its saved text reaches the account's
        // about_me.
        next(about, MainActivity.class);
        assertEquals("I cook and travel", account.about_me);
    }

    @Test
    public void editingSavedInterestsKeepsThemAsChosen() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account account = ScreenTestSupport.server().state().user(me);
        // The interests are seeded on the server, and cacheUser copies the user into the app's
        // local cache. The edit screen therefore opens with "2,3" already chosen.
        account.my_interests = "2,3";
        ScreenTestSupport.cacheUser();

        // The extra start_act_data_one set to 1 opens the screen for editing. Here OK ends with
        // the screen finishing, rather than with a start of IdealPartnerActivity.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), YourInterestsActivity.class).putExtra("start_act_data_one", 1);
        YourInterestsActivity interests = Robolectric.buildActivity(YourInterestsActivity.class, edit).setup().get();
        RecyclerView grid = interests.findViewById(R.id.rc_topic);
        idleUntil(() -> grid.getChildCount() >= 3);
        // The grid is not touched, so the pre-chosen saved tags are what OK sends back. The value
        // must come back as "2,3" unchanged.
        click(interests.findViewById(R.id.tv_ok));
        idleUntil(interests::isFinishing);
        assertEquals("2,3", account.my_interests);
    }
}
