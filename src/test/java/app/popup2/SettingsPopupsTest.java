/*
 * Tests the settings popups in the popup host: the price wheel and birth-date picker, which return
 * their choice as a result, plus the rating prompt, avatar prompt, new-version notice and match
 * sex filter. Each test starts its popup type from a plain opener, rebuilds the started activity
 * from its intent, and drives the views or wheels directly. It then checks the result intent, the
 * next started activity, a toast, or what the server account and shared preferences keep.
 */
package app.popup2;

import static app.popup2.PopupTestSupport.click;
import static app.popup2.PopupTestSupport.next;
import static app.popup2.PopupTestSupport.opener;
import static app.popup2.PopupTestSupport.server;
import static app.popup2.PopupTestSupport.signIn;
import static app.popup2.PopupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackActivity;
import com.velrodor.lulupro.main.mine.UserActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.Account;
import stubserver.StubServer;

/** Price and birth-date pickers, rating, avatar prompt and the new-version notice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPopupsTest {

    @Test
    public void priceChoiceIsSavedAndHandedBack() {
        StubServer server = server();
        Account me = signIn(server, 0);
        Activity opener = opener();
        PopActivityGray.startPopActivityForResultSimple(opener, PopActivityGray.PopType.Price, 2048);
        PopActivityGray price = next(opener, PopActivityGray.class);
        WheelView wheel = price.findViewById(R.id.wheelview);
        // The wheel's items are filled after the popup starts, so the test waits for an adapter
        // before picking row 2.
        waitFor(() -> wheel.getAdapter() != null);
        wheel.setCurrentItem(2);
        // The chosen value is read from the adapter, so the check does not depend on which prices
        // the list holds.
        String chosen = wheel.getAdapter().getItem(2);

        click(price, R.id.done);
        waitFor(price::isFinishing);
        // The price popup finishes with result code 5000 and the chosen value as the price extra.
        assertEquals(5000, shadowOf(price).getResultCode());
        assertEquals(chosen, shadowOf(price).getResultIntent().getStringExtra("price"));
        // The choice is also saved on the server account, where it is held as an integer.
        assertEquals(Integer.parseInt(chosen), me.video_price);
    }

    @Test
    public void birthDateGivesTheDateAndTheAge() {
        Activity opener = opener();
        PopActivityGray.startPopActivityForResultSimple(opener, PopActivityGray.PopType.Date, 2048);
        PopActivityGray date = next(opener, PopActivityGray.class);
        SelectTimeDialog dialog = (SelectTimeDialog) date.currentFragment;
        // Done is pressed without scrolling, so the result holds the date the wheels start on.
        click(date, R.id.done);

        Intent result = shadowOf(date).getResultIntent();
        assertEquals(4097, shadowOf(date).getResultCode());
        // The date comes as year.month.day. The dot must be escaped because split takes a regex,
        // and the month is 1-based, so 1 is taken off for Calendar.
        String[] ymd = result.getStringExtra("date").split("\\.");
        Calendar birth = Calendar.getInstance();
        birth.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        Calendar now = Calendar.getInstance();
        // Age is the difference in years, less one if today's day of the year comes before the
        // birth day's. For example, born on day 200 and checked on day 150 of a year 30 years
        // later gives 29.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
                - (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
        assertEquals(String.valueOf(age), result.getStringExtra("age"));
        // The year wheel must offer at least one year to choose.
        assertTrue(dialog.yearWheel.getAdapter().getItemsCount() > 0);
    }

    /** A finger drag that moves the wheel on by one row. */
    private static void dragOneRow(WheelView wheel) {
        // A row is taken as 40 dp turned into pixels, so at density 2 a row is 80 px.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // The finger goes down at two rows and lifts at one, so it moves up by one row and the
        // wheel moves to the next item. At density 1 that means down at y 80 and up at y 40.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, row, 0));
    }

    @Test
    public void birthDateWheelsFollowTheYearAndMonthScrolledTo() {
        Activity opener = opener();
        PopActivityGray.startPopActivityForResultSimple(opener, PopActivityGray.PopType.Date, 2048);
        PopActivityGray date = next(opener, PopActivityGray.class);
        SelectTimeDialog dialog = (SelectTimeDialog) date.currentFragment;
        // from the newest year (its months end at today's) to the year before, then January to February
        dragOneRow(dialog.yearWheel);
        // Twelve months show once the wheel has left the newest year, whose months stop at
        // today's.
        assertEquals(12, dialog.monthWheel.getAdapter().getItemsCount());
        dragOneRow(dialog.monthWheel);
        Calendar february = Calendar.getInstance();
        // years[1] is the year scrolled to, so the day wheel must match that year's February: 29
        // days in a leap year and 28 otherwise.
        february.set(Integer.parseInt(dialog.years[1]), Calendar.FEBRUARY, 1);
        assertEquals(february.getActualMaximum(Calendar.DAY_OF_MONTH), dialog.dayWheel.getAdapter().getItemsCount());
    }

    @Test
    public void fiveStarsGoToTheStoreAndFewerToFeedback() {
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Rating);
        PopActivityGray rating = next(opener, PopActivityGray.class);
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(5f);
        click(rating, R.id.tv_yes);
        Intent store = shadowOf(rating).getNextStartedActivity();
        // Five stars opens the store page for this app's own package through the market scheme.
        assertEquals(Uri.parse("market://details?id=" + opener.getPackageName()), store.getData());

        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.Rating);
        PopActivityGray low = next(opener, PopActivityGray.class);
        ((RatingBar) low.findViewById(R.id.rating)).setRating(3f);
        click(low, R.id.tv_yes);
        // Three stars leads to the feedback screen instead of the store.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(low).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarPromptLeadsToTheProfileEditor() {
        Activity opener = opener();
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.UploadAvatar);
        PopActivityGray prompt = next(opener, PopActivityGray.class);
        click(prompt, R.id.tv_ok);
        assertEquals(UserActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void newVersionOpensTheDownloadPageOrSaysNothingCanOpenIt() {
        Activity opener = opener();
        Bundle args = new Bundle();
        args.putString("_pk_upgrade_version", "2.0");
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Update, args);
        PopActivityGray update = next(opener, PopActivityGray.class);
        click(update, R.id.tv_confirm);
        // At first no activity can handle the download link, so the tap only shows this toast.
        assertEquals("You don't have an live market installed, not even a browser!", ShadowToast.getTextOfLatestToast());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for this exact link lets the same tap resolve, so the second
        // notice starts a view intent.
        shadowOf(opener.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/down.html?package=com.example.chatapp")), browser);
        PopActivityGray.startPopActivityWithBundle(opener, PopActivityGray.PopType.Update, args);
        PopActivityGray again = next(opener, PopActivityGray.class);
        click(again, R.id.tv_confirm);
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getData().getPath().endsWith("down.html"));
    }

    @Test
    public void matchFilterStartsOnTheOtherSexAndKeepsTheChoice() {
        StubServer server = server();
        Account me = signIn(server, 0);
        // The sex is set on the server account, and the cache is refreshed, so the app sees it
        // before the filter opens. For this value the filter must start on woman.
        me.sex = 2;
        app.data.cache.UserCache.getInstance().refreshUserInfo();
        waitFor(() -> app.data.cache.UserCache.getInstance().getUser() != null);
        // Removing the saved choice makes the popup start from the user's sex, not from a choice
        // left by an earlier test.
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().remove("_pk_sex_filter").apply();
        Activity opener = opener();
        // as the random-match screen opens it
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.LineSexFilter);
        PopActivityGray filter = next(opener, PopActivityGray.class);
        assertTrue(filter.findViewById(R.id.ll_woman).isActivated());

        click(filter, R.id.ll_both);
        assertTrue(filter.findViewById(R.id.ll_both).isActivated());
        // Opening the filter again checks that the both choice was saved.
        PopActivityGray.startPopActivitySimple(opener, PopActivityGray.PopType.LineSexFilter);
        PopActivityGray again = next(opener, PopActivityGray.class);
        assertTrue(again.findViewById(R.id.ll_both).isActivated());
        assertTrue(!again.findViewById(R.id.ll_woman).isActivated());
    }
}
