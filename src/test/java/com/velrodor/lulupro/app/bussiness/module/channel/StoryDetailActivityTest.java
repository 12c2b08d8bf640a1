/*
 * Opens the story detail screen with a story parsed from list-style JSON and checks the paid
 * unlock against the stub server's diamond balance. With a balance of 0, the unlock tap starts the
 * recharge popup and leaves the diamond icon showing. Once the balance is raised to 50, the same
 * tap unlocks the story, hides the icon and takes the price from the server balance.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.model2.StoryDetail;
import app.ui.binding.StoryDetailBinding;
import stubserver.StubServer;

/** Reading a paid story as the story list opens it: without diamonds the top-up popup opens, with them it unlocks. */
@RunWith(RobolectricTestRunner.class)
public class StoryDetailActivityTest {

    @Test
    public void unlockingNeedsDiamondsAndThenTakesThePrice() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        // Starting at zero means the first unlock tap has to fail.
        server.state().setBalance(me, 0);
        // The list hands over the story as the list request parsed it.
        StoryDetail listed = new Gson().fromJson("{\"story_id\":3,\"title\":\"The Locked Room\",\"author\":\"Lena\",\"price\":20}", StoryDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class);
        intent.putExtra("start_act_data", listed);
        StoryDetailActivity activity = Robolectric.buildActivity(StoryDetailActivity.class, intent).setup().get();
        StoryDetailBinding binding = (StoryDetailBinding) activity.viewBinding;
        idleUntil(() -> binding.unlockLayout.getVisibility() == View.VISIBLE
                && binding.contentText.getText().toString().contains("Once upon a time"));
        assertTrue(binding.contentText.getText().toString().contains("Once upon a time"));
        // The unlock button shows the listed story's price of 20.
        assertEquals("20", binding.unlockText.getText().toString());
        assertEquals(View.VISIBLE, binding.diamondImage.getVisibility());

        click(binding.unlockText);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent popup = shadowOf(activity).getNextStartedActivity();
        // The popup learns its kind from a Serializable type extra, here the recharge type.
        assertEquals(PopActivityGray.PopType.RechargeDimond, popup.getSerializableExtra("type"));
        assertEquals(View.VISIBLE, binding.diamondImage.getVisibility());

        // The balance changes on the server directly with no screen refresh, so the second tap
        // succeeds only if the unlock is decided against the server's current balance.
        server.state().setBalance(me, 50);
        click(binding.unlockText);
        idleUntil(() -> binding.diamondImage.getVisibility() == View.GONE);
        assertEquals(View.GONE, binding.diamondImage.getVisibility());
        // 50 minus the price of 20 leaves 30.
        assertEquals(30, server.state().balance(me));
    }
}
