/*
 * Sends server-sourced RTM messages through ChatTestSupport while MainActivity is on its home tab,
 * then checks the FloatTipWindow card each raises and what tapping it starts. setUp opens the
 * screen before each test, and tearDown removes any card, destroys the screen and closes the
 * harness. A video message carries a host's JSON card, and its tap opens PopActivityGray hosting
 * UserProfileFragment for that host. A game message carries an invite, and its tap opens
 * MyWebActivity2 with the game's id and URL.
 */
package app.popup;

import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.data.model2.ChatMessage2;
import app.data.model2.GameInfo;
import app.live.anchor.ChatTestSupport;
import app.popup2.UserProfileFragment;
import app.ui.popup.FloatTipWindow;

import com.google.gson.JsonObject;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.main.MyWebActivity2;
import com.velrodor.lulupro.popmenu.PopActivityGray;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Account;

/**
 * What the server pushes over RTM while the user is on the home tab: a host's video card (tap:
 * the host's card, from which the call starts) and a game invite (tap: the game's page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lib.hiyourtm", "app.live.anchor"})
public class ServerPushBannersTest {
    private ChatTestSupport chat;
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
        main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    @After
    public void tearDown() {
        // Removing the card first means no view stays attached to the singleton window into the
        // next test.
        FloatTipWindow.getInstance().removeViewIfShown(RuntimeEnvironment.getApplication());
        screen.pause().stop().destroy();
        chat.close();
    }

    @Test
    public void videoCardShowsTheHostAndItsTapOpensTheHostsCallCard() {
        Account host = chat.server.state().addHost("Isha", 2, 60);
        // Age is set so that the card's info line reads as name and age joined by a comma.
        host.age = "23";
        chat.server.state().setVideo(host.user_id, "media/Isha.mp4", "media/Isha.png");
        JsonObject card = new JsonObject();
        card.addProperty("user_id", host.user_id);
        card.addProperty("nickname", host.nickname);
        card.addProperty("age", host.age);
        // server.url turns the stored media paths into URLs served by the test server.
        card.addProperty("avatar", chat.server.url(host.avatar));
        card.addProperty("video_url", chat.server.url("media/Isha.mp4"));
        card.addProperty("video_cover", chat.server.url("media/Isha.png"));
        card.addProperty("stay", 30);
        // Robolectric's MediaPlayer needs media info for each data source; every source here
        // reports a 600000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));

        chat.peerSends(serverMessage(ChatMessage2.MessageType.video, card));

        // The card's tv_info reads nickname and age with no space, as in "Isha,23".
        Intent opened = tapShownCard("Isha,23");
        assertEquals(PopActivityGray.class.getName(), opened.getComponent().getClassName());
        assertEquals(UserProfileFragment.class, opened.getSerializableExtra("cls"));
        // The profile's host id travels in the args bundle under start_act_data_one, not as a
        // top-level extra.
        assertEquals(host.user_id, opened.getBundleExtra("args").getString("start_act_data_one"));
    }

    @Test
    public void gameInviteShowsTheInviterAndItsTapOpensTheGamePage() {
        // Asks the server for the signed-in user's games; the first one returned supplies the
        // invite's id, URL and images.
        AtomicReference<ArrayList<GameInfo>> games = ScreenTestSupport.requestGames(chat.me.user_id);
        waitFor(() -> games.get() != null);
        GameInfo greedy = games.get().get(0);
        JsonObject invite = new JsonObject();
        invite.addProperty("nickname", "Mira");
        invite.addProperty("age", "24");
        invite.addProperty("avatar", chat.server.url("media/avatar-Mira.png"));
        invite.addProperty("game_id", greedy.getGame_id());
        invite.addProperty("game_url", greedy.getUrl());
        invite.addProperty("game_bg", greedy.getBackground_img());
        invite.addProperty("game_cover", chat.server.url("media/game-" + greedy.getGame_id() + ".png"));
        invite.addProperty("title1", "Play with me");
        invite.addProperty("title2", greedy.getName());
        invite.addProperty("stay", 30);

        chat.peerSends(serverMessage(ChatMessage2.MessageType.game, invite));

        Intent opened = tapShownCard("Mira,24");
        assertEquals(MyWebActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(greedy.getGame_id(), opened.getStringExtra("start_act_data_one"));
        assertEquals(greedy.getUrl(), opened.getStringExtra("start_act_data"));
    }

    /** A message from the server as RtcRtmManager reads it: its payload in messageDes. */
    private static String serverMessage(ChatMessage2.MessageType type, JsonObject payload) {
        ChatMessage2 message = new ChatMessage2();
        // Server as the source, with the payload as a JSON string in messageDes, is the form the
        // receiving side reads for pushes.
        message.setMessageSource(ChatMessage2.MessageSource.server);
        message.setMessageType(type);
        message.setMessageDes(payload.toString());
        return message.toString();
    }

    /**
     * Waits for the card FloatTipWindow puts over the screen, checks who it shows, taps it and
     * returns what the tap opened.
     */
    private Intent tapShownCard(String info) {
        // The card counts as shown only once its view is attached to a window; the supplier gives
        // the failure message if the wait runs out.
        waitFor(() -> FloatTipWindow.getInstance().popupView != null && FloatTipWindow.getInstance().popupView.isAttachedToWindow(),
                () -> "no card on screen");
        View shown = FloatTipWindow.getInstance().popupView;
        assertEquals(info, ((TextView) shown.findViewById(R.id.tv_info)).getText().toString());
        // The whole card view takes the tap, not an inner child.
        shown.performClick();
        // Null if the tap started nothing, so the callers' component checks fail.
        return shadowOf(main).getNextStartedActivity();
    }
}
