/*
 * Seeds video, match and chat card counts on the server. It then attaches the Me tab fragment,
 * which fetches them into the shared UserCache. The card page is opened only after the cache shows
 * the video count, and the test checks that the page's three tabs show the seeded numbers.
 * Finally, the get-more button must start the popup with the GetMoreCard type.
 */
package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.income.adapter.MineFragment;
import stubserver.Account;

/** The card page as the Me tab opens it: the video, match and chat cards the user holds, and the offer of more. */
@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {

    @Test
    public void heldCardsAreCountedOnTheTabs() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account user = ScreenTestSupport.server().state().user(me);
        // Distinct counts 3, 1 and 2 let each tab be told apart from the others.
        user.video_card = 3;
        user.match_card = 1;
        user.chat_card = 2;
        // cacheUser refreshes the app's local copy of the user after the server-side edit.
        ScreenTestSupport.cacheUser();
        // The Me tab fetches the counts each time it shows.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> tab =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        // The fragment is hosted in a plain FragmentActivity. commitNow attaches it synchronously,
        // so its fetch starts before the wait below.
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // A video count of 3 in the cache shows that the fragment's fetch has landed. The card
        // page is built only after this point.
        idleUntil(() -> app.core.base.logic.service.cache.UserCache.getInstance().userCards.getVideo_card() == 3);

        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCardActivity.class)).setup().get();
        // Tab 0 shows the video count, tab 1 the match count and tab 2 the chat count, each
        // prefixed with "X".
        assertEquals("X3", ((TextView) cards.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_card)).getText().toString());
        assertEquals("X1", ((TextView) cards.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_card)).getText().toString());
        assertEquals("X2", ((TextView) cards.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_card)).getText().toString());

        click(cards.findViewById(R.id.fl_getmorecard));
        assertEquals(PopActivityGray.PopType.GetMoreCard, shadowOf(cards).getNextStartedActivity().getSerializableExtra("type"));
        // Destroys the host activity that held the fragment.
        tab.destroy();
    }
}
