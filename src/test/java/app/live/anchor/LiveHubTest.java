package app.live.anchor;

import static app.live.anchor.ChatTestSupport.layout;
import static app.live.anchor.ChatTestSupport.shownTexts;
import static app.live.anchor.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.activity.stack.BaseFragment;
import app.client.core.ui.module.main.channel.MessageChannelFragment;
import app.data.model2.UserInfo;
import app.player.view.PlayerConfig;
import app.popup2.VipRechargeCountdownFragment;
import app.data.cache.UserCache;
import com.velrodor.lulupro.user.User;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.base.common.event.timer.TickEvent;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The live/channel hub in MainActivity's room tab (MessageChannelFragment): a reviewer account
 * (is_sh 2) reaches anchors, games and stories from the main tabs; any other account gets the
 * group rooms only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", // a phone: the room menu gets the height the bars leave
        instrumentedPackages = {"com.lib.hiyourtm", "app.live.anchor"})
public class LiveHubTest {
    private ChatTestSupport chat;
    private ActivityController<MainActivity> screen;
    private ActivityController<MessageChannelActivity> live;
    private ActivityController<MessageChannelActivity> room;
    private ActivityController<PopActivityGray> popup;

    @Before
    public void setUp() {
        chat = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        if (popup != null) {
            popup.pause().stop().destroy();
        }
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (live != null) {
            live.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        chat.close();
    }

    private MainActivity openMain(int isSh) {
        chat.me.is_sh = isSh;
        final boolean[] done = {false};
        UserCache.getInstance().refreshUser(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onFailure(RtmError error) {
                throw new AssertionError(error.toString());
            }
        });
        waitFor(() -> done[0]);
        return (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    private static Fragment page(MainActivity main) {
        MessageChannelFragment hub = main.roomFragment;
        return hub.getChildFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * A reviewer (is_sh 2) opens the first live anchor of the room tab's anchor list; the room
     * screen is started with the Intent the list sent.
     */
    private MessageChannelActivity openLiveRoom() {
        MainActivity main = openMain(2);
        main.findViewById(R.id.maintab_room).performClick();
        waitFor(() -> page(main) instanceof AnchorCategoryFragment2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LiveAnchorFragment anchors = (LiveAnchorFragment) page(main).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> !anchors.anchors.isEmpty());
        layout(main.getWindow().getDecorView());
        // the row takes one tap a second (by this package's shadowed clock, which starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        anchors.binding.swipeTarget.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = startedLast(main, MessageChannelActivity.class);
        streams(open);
        room = Robolectric.buildActivity(MessageChannelActivity.class, open).setup();
        layout(room.get().getWindow().getDecorView());
        return room.get();
    }

    /**
     * The stand-in player knows the live stream of the anchor the room is opened for (a long one,
     * ready at once). A stream that fails makes the room report the anchor's live as ended, and the
     * server then drops the anchor from the live list for every later test.
     */
    private static void streams(Intent open) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((UserInfo) open.getSerializableExtra("anchor")).getM3u8()),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** The last screen of the given class the activity started (earlier ones, e.g. offers, are passed over). */
    private static Intent startedLast(android.app.Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertTrue(screen.getSimpleName() + " not started", found != null);
        return found;
    }

    /** Opens the popup the screen started last (PopActivityGray with the fragment class it named). */
    private BaseFragment openPopup(android.app.Activity from) {
        Intent intent = startedLast(from, PopActivityGray.class);
        if (popup != null) {
            popup.pause().stop().destroy();
        }
        popup = Robolectric.buildActivity(PopActivityGray.class, intent).setup();
        return popup.get().currentFragment;
    }

    @Test
    public void liveRoomPlaysTheAnchorsStream() {
        MessageChannelActivity live = openLiveRoom();
        waitFor(() -> live.videoPlayer.getCurrentPlayState() == VideoView.STATE_PLAYING);

        assertTrue(live.videoPlayer instanceof PlayerConfig);
        assertEquals(live.findViewById(R.id.remote_preview_layout), live.videoPlayer.getParent());
        assertEquals(View.GONE, live.findViewById(R.id.fl_fail).getVisibility());
    }

    @Test
    public void tipButtonInALiveRoomShowsTheAnchorsTipMenu() {
        MessageChannelActivity live = openLiveRoom();
        live.findViewById(R.id.img_radio).performClick();
        LiveTipFragment tips = (LiveTipFragment) openPopup(live);
        waitFor(() -> tips.binding.tvPrice1.getText().length() > 0);

        assertEquals("Say my name", tips.binding.tv0.getText().toString());
        assertEquals("10", tips.binding.tvPrice0.getText().toString());
        assertEquals("Sing a song", tips.binding.tv1.getText().toString());
        assertEquals("50", tips.binding.tvPrice1.getText().toString());
    }

    @Test
    public void treasureBoxInALiveRoomCountsDownThenShowsTheReward() throws InterruptedException {
        // the box is for users with fewer than 50 diamonds
        chat.server.state().setBalance(chat.me.user_id, 0);
        MessageChannelActivity live = openLiveRoom();
        // the app's one-second tick (HeartbeatManager) fills the box
        EventBus.getDefault().post(new TickEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.img_box).getVisibility());
        live.findViewById(R.id.img_box).performClick();
        CountdownFragment countdown = (CountdownFragment) openPopup(live);
        assertEquals("59s", countdown.binding.tvSecond.getText().toString());

        for (int i = 0; i < 59; i++) {
            EventBus.getDefault().post(new TickEvent());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.get().isFinishing());
        RewardFragment reward = (RewardFragment) openPopup(popup.get());
        waitFor(() -> reward.binding.rewardText.getText().length() > 0);
        assertEquals("Reward: 10", reward.binding.rewardText.getText().toString());
        assertEquals(10, chat.server.state().balance(chat.me.user_id));

        // the full box tapped again (the room takes one tap a second) is the box already opened: nothing more
        Thread.sleep(1001);
        live.findViewById(R.id.img_box).performClick();
        RewardFragment again = (RewardFragment) openPopup(live);
        waitFor(() -> again.binding.rewardText.getText().length() > 0);
        assertEquals("Reward: 0", again.binding.rewardText.getText().toString());
        assertEquals(10, chat.server.state().balance(chat.me.user_id));
    }

    @Test
    public void freeDiamondItemOfTheLiveRoomMenuCountsTheBoxDownAndOpensIt() {
        MessageChannelActivity live = openLiveRoom();
        androidx.recyclerview.widget.RecyclerView menu = live.findViewById(R.id.rc_channel_list);
        layout(live.getWindow().getDecorView());
        EventBus.getDefault().post(new TickEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // the reviewer's menu: next, game, money, free diamonds (the 18-hour box), private, group
        ChannelAdapter.ChannelViewHolder box = (ChannelAdapter.ChannelViewHolder) menu.findViewHolderForAdapterPosition(3);
        String left = box.badgeView.getText().toString();
        assertTrue(left, left.matches("1[0-7]:[0-5]\\d:[0-5]\\d"));

        box.itemView.performClick();
        CountdownFragment countdown = (CountdownFragment) openPopup(live);
        assertEquals(left, countdown.binding.tvSecond.getText().toString());
    }

    @Test
    public void gameItemOfTheLiveRoomMenuListsTheGames() {
        // the room's game list is for natural users (is_natural_user 2) while the game switch is on
        chat.me.is_natural_user = 2;
        MessageChannelActivity live = openLiveRoom();
        androidx.recyclerview.widget.RecyclerView menu = live.findViewById(R.id.rc_channel_list);
        // the room reads the flag from the cached user: the cache must have fetched it since it was set
        app.data.cache.UserCache.getInstance().refreshUserInfo();
        waitFor(() -> app.data.cache.UserCache.getInstance().getUser().getIs_natural_user() == 2);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the grid shown now (taken inside the wait, in case the room put up another one meanwhile)
        waitFor(() -> {
            layout(live.getWindow().getDecorView());
            androidx.fragment.app.Fragment shown = live.getSupportFragmentManager().findFragmentById(R.id.rootView);
            return shown instanceof app.popup2.GameListFragment && !((app.popup2.GameListFragment) shown).games.isEmpty()
                    && ((app.popup2.GameListFragment) shown).binding.rcView.getChildCount() == ((app.popup2.GameListFragment) shown).games.size();
        }, () -> gameMenuState(live));
        app.popup2.GameListFragment games = (app.popup2.GameListFragment) live.getSupportFragmentManager().findFragmentById(R.id.rootView);

        // a grid of game posters (this list hides the names); a native game starts the game engine
        int nativeGame = 0;
        while (games.games.get(nativeGame).getGame_type() != 2) {
            nativeGame++;
        }
        while (shadowOf(live).getNextStartedActivity() != null) {
            // what the room started so far (its permission requests)
        }
        games.binding.rcView.findViewHolderForAdapterPosition(nativeGame).itemView.performClick();
        Intent game = shadowOf(live).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(games.games.get(nativeGame).getGame_id2(), game.getStringExtra("gameId"));
    }

    /** What the room showed instead of the game grid. */
    private static String gameMenuState(MessageChannelActivity live) {
        androidx.fragment.app.Fragment shown = live.getSupportFragmentManager().findFragmentById(R.id.rootView);
        app.data.model.TravelConfig config = app.travel.TravelResourceManager.getInstance().config;
        User user = UserCache.getInstance().getUser();
        java.util.List<Integer> menu = new java.util.ArrayList<>();
        for (app.data.model2.ChannelItem item : live.channelAdapter.channels) {
            menu.add(item.getChannelId());
        }
        return "shown " + (shown == null ? null : shown.getClass().getSimpleName())
                + (shown instanceof app.popup2.GameListFragment ? " games " + ((app.popup2.GameListFragment) shown).games.size()
                        + " rows " + ((app.popup2.GameListFragment) shown).binding.rcView.getChildCount() : "")
                + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", switchX " + (config == null ? null : config.getSwitchX())
                + ", cached is_natural_user " + (user == null ? null : user.getIs_natural_user() + " is_sh " + user.getIs_sh())
                + ", menu " + menu;
    }

    @Test
    public void liveRoomFansStripRanksTheAnchorsClosestFriendFirst() {
        // the peer is close to every anchor (gifts); no one else is
        for (stubserver.Account a : new java.util.ArrayList<>(chat.server.state().accounts.values())) {
            if (a.is_zhubo == 1) {
                stubserver.Intimacy.add(chat.server, chat.peer.user_id, a.user_id, 100);
            }
        }
        MessageChannelActivity live = openLiveRoom();
        androidx.recyclerview.widget.RecyclerView fans = live.findViewById(R.id.rc_fans);
        waitFor(() -> !live.memberList.isEmpty());
        layout(live.getWindow().getDecorView());

        assertEquals(1, live.memberList.size());
        GiftPanel.FansViewHolder first = (GiftPanel.FansViewHolder) fans.findViewHolderForAdapterPosition(0);
        GiftPanel.FansViewHolder second = (GiftPanel.FansViewHolder) fans.findViewHolderForAdapterPosition(1);
        assertEquals("NO.1", first.intimacyView.getText().toString());
        assertEquals(View.VISIBLE, first.crownView.getVisibility());
        assertTrue(shadowOf(first.avatarView.getDrawable()).getCreatedFromResId() != R.drawable.ic_fans_question);
        // the empty places keep the question mark
        assertEquals(R.drawable.ic_fans_question, shadowOf(second.avatarView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlineCountOfALiveRoomOpensTheLiveAnchorsPanel() {
        MessageChannelActivity live = openLiveRoom();
        String online = ((android.widget.TextView) live.findViewById(R.id.tv_online_number)).getText().toString();
        live.findViewById(R.id.ll_online).performClick();
        LiveCountFragment panel = (LiveCountFragment) openPopup(live);
        // the panel asks for the live anchors one follows; the spinner goes once they answer
        waitFor(() -> panel.binding.progressBar.getVisibility() == View.GONE);

        assertEquals(online + " Live", panel.binding.tvName.getText().toString());
    }

    @Test
    public void categoryPickerOfTheAnchorsPageAsksANonPayerToPayForAPaidCategory() {
        chat.me.is_pay_user = 1;
        MainActivity main = openMain(2);
        main.findViewById(R.id.maintab_room).performClick();
        waitFor(() -> page(main) instanceof AnchorCategoryFragment2);
        drainStarted(main);
        ((AnchorCategoryFragment2) page(main)).binding.imgFilter.performClick();
        LiveCategoryFragment picker = (LiveCategoryFragment) openPopup(main);
        waitFor(() -> {
            layout(popup.get().getWindow().getDecorView());
            return shownTexts(picker.binding.rcView, R.id.tv_name).contains("Talk");
        });
        assertTrue(shownTexts(picker.binding.rcView, R.id.tv_name).containsAll(java.util.Arrays.asList("Hot", "Singing", "Dancing")));

        // "Talk" is a paid category: a non-payer is offered diamonds and the picker stays
        row(picker.binding.rcView, "Talk").performClick();
        Intent offer = startedLast(popup.get(), PopActivityGray.class);
        assertEquals(PopActivityGray.PopType.RechargeDimond, offer.getSerializableExtra("type"));
        assertEquals("Pay to unlock", offer.getBundleExtra("args").getString("start_act_data_one"));
        assertTrue(!popup.get().isFinishing());
        // a free one is taken: the picker closes
        row(picker.binding.rcView, "Singing").performClick();
        assertTrue(popup.get().isFinishing());
    }

    /** The list row whose name reads the text. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void groupRoomsTabListsTheChannelsRoomsAndOpensTheOpenOnes() {
        // one who never paid: only charge type 1 rooms open, the others ask to buy VIP
        chat.me.is_pay_user = 1;
        MainActivity main = openMain(0);
        waitFor(() -> page(main) instanceof ChannelListFragment
                && ((ChannelListFragment) page(main)).channelAdapter != null);
        ChannelListFragment rooms = (ChannelListFragment) page(main);
        layout(main.getWindow().getDecorView());

        assertEquals("[General, VIP lounge, Music corner]", shownTexts(rooms.binding.rcView, R.id.tv).toString());

        drainStarted(main);
        rooms.binding.rcView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(VipRechargeCountdownFragment.class, shadowOf(main).getNextStartedActivity().getSerializableExtra("cls"));
        layout(main.getWindow().getDecorView());
        rooms.binding.rcView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent general = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageChannelActivity.class.getName(), general.getComponent().getClassName());
        assertEquals("General", general.getStringExtra("roomName"));
    }

    @Test
    public void groupRoomsTabsInviteImageOpensTheInviteScreen() {
        MainActivity main = openMain(0);
        waitFor(() -> page(main) instanceof ChannelListFragment
                && ((ChannelListFragment) page(main)).channelAdapter != null);
        ChannelListFragment rooms = (ChannelListFragment) page(main);
        drainStarted(main);

        rooms.binding.sivInviteMember.performClick();
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(com.velrodor.lulupro.app.bussiness.module.me.InviteActivity.class.getName(), invite.getComponent().getClassName());
    }

    /** Drops what the main screen started so far and lets a list take a first tap. */
    private static void drainStarted(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // its permission requests
        }
        // the lists ignore a tap within a second of the last one, counted from 0 on the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void roomTabListsTheLiveAnchors() {
        MainActivity main = openMain(2);
        main.findViewById(R.id.maintab_room).performClick();
        waitFor(() -> page(main) instanceof AnchorCategoryFragment2);
        // the page asks for its first anchors when its refresh starts, 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LiveAnchorFragment anchors = (LiveAnchorFragment) page(main).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> !anchors.anchors.isEmpty());
        layout(main.getWindow().getDecorView());

        assertEquals(anchors.anchors.get(0).getNickname(),
                shownTexts(anchors.binding.swipeTarget, R.id.tv_name).get(0));

        // tapping the anchor opens the live room, which enters the anchor's room on the server
        drainStarted(main);
        anchors.binding.swipeTarget.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageChannelActivity.class.getName(), room.getComponent().getClassName());
        streams(room);
        MessageChannelActivity liveRoom = (live = Robolectric.buildActivity(MessageChannelActivity.class, room).setup()).get();
        java.util.Set<String> inside = chat.server.state().rooms.get(anchors.anchors.get(0).getRoom_id()).inside;
        waitFor(() -> inside.contains(chat.me.user_id));
        assertEquals(anchors.anchors.get(0).getNickname(),
                ((android.widget.TextView) liveRoom.findViewById(R.id.tv_name)).getText().toString());
        // the anchor's live profile fills in when the anchor was last online
        waitFor(() -> ((android.widget.TextView) liveRoom.findViewById(R.id.tv_last_online)).getText().toString().startsWith("Last online time: "));

        // closing the live room leaves it on the server
        live.pause().stop().destroy();
        live = null;
        waitFor(() -> !inside.contains(chat.me.user_id));
    }

    @Test
    public void hubSideBarsSecondItemListsTheHotUsers() {
        MainActivity main = openMain(2);
        main.findViewById(R.id.maintab_room).performClick();
        waitFor(() -> {
            layout(main.getWindow().getDecorView());
            return main.roomFragment.binding.channelList.findViewHolderForAdapterPosition(1) != null;
        });
        main.roomFragment.binding.channelList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> page(main) instanceof HotUsersFragment);
        // the grid asks for its first page when its refresh starts, 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> {
            layout(main.getWindow().getDecorView());
            return !shownTexts(page(main).getView(), R.id.tv_name).isEmpty();
        });

        java.util.List<String> hot = shownTexts(page(main).getView(), R.id.tv_name);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (stubserver.Account a : new java.util.ArrayList<>(chat.server.state().accounts.values())) {
            names.add(a.nickname);
        }
        assertTrue(hot.toString(), names.containsAll(hot) && !hot.contains(""));
    }

    @Test
    public void gameTabListsTheGamesAndOpensANativeGame() {
        MainActivity main = openMain(2);
        main.findViewById(R.id.maintab_game).performClick();
        waitFor(() -> page(main) instanceof GameListFragment && !((GameListFragment) page(main)).games.isEmpty());
        GameListFragment games = (GameListFragment) page(main);
        layout(main.getWindow().getDecorView());

        assertEquals(2, games.games.size());
        games.binding.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("teenpatti", game.getStringExtra("gameId"));
    }

    @Test
    public void storyTabListsTheStories() {
        MainActivity main = openMain(2);
        main.findViewById(R.id.maintab_story).performClick();
        waitFor(() -> page(main) instanceof CategoryTabFragment);
        CategoryTabFragment tabs = (CategoryTabFragment) page(main);
        // the list asks for its first page when its refresh starts, 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> !tabs.fragments.get(0).stories.isEmpty());
        StoryListFragment home = tabs.fragments.get(0);
        layout(main.getWindow().getDecorView());

        assertTrue(shownTexts(home.binding.swipeTarget, R.id.tv_name).contains(home.stories.get(0).getTitle()));
    }
}
