/*
 * Seeds a VIP state and a tycoon level of 5 on the stub server, then opens the level page and
 * waits for the loaded level to appear. It checks the next level, the badge drawable, and that
 * top-up opens the diamond recharge popup.
 */
package com.velrodor.lulupro.main.mine;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Account;

/** The level page as the Me tab opens it: the user's level, the next one, its badge, and the top-up offer. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelActivityTest {

    @Test
    public void levelAndNextLevelShowAndTopUpOpensTheDiamondOffer() throws Exception {
        String me = ScreenTestSupport.signIn();
        Account user = ScreenTestSupport.server().state().user(me);
        ScreenTestSupport.server().state().setVip(me, 30);
        // The level is set on the Account object before the page is built, so the page's request
        // picks it up.
        user.tycoon_level_int = 5;

        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLevelActivity.class)).setup().get();
        TextView current = level.findViewById(R.id.tv_cur_level);
        // The page fills after a request, so the test waits for the current level text before
        // checking the rest.
        idleUntil(() -> "5".contentEquals(current.getText()));
        // The next level is the current one plus one: 5 gives "6".
        assertEquals("6", ((TextView) level.findViewById(R.id.tv_next_level)).getText().toString());
        // The badge is compared by the resource id its drawable was created from. Level 5 shows
        // icon_level_1.
        assertEquals(R.drawable.icon_level_1, shadowOf(((ImageView) level.findViewById(R.id.img_level)).getDrawable()).getCreatedFromResId());

        click(level.findViewById(R.id.fl_topup));
        Intent offer = shadowOf(level).getNextStartedActivity();
        // The type extra on the started intent selects which popup opens.
        assertEquals(PopActivityGray.PopType.RechargeDimond, offer.getSerializableExtra("type"));
    }
}
