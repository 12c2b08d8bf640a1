package app.game.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.chat.message.adapter.Marker2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.game.list.base.NearbyFragment;
import app.live.anchor.CountdownFragment;
import app.heartbeat.RtmManager;
import app.data.model2.MomentInfo;
import app.meeting.category.ui.MomentListFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.module.meeting.MeetingDetailActivity;
import com.velrodor.lulupro.main.mine.MyEarningActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;

import com.base.common.event.timer.TickEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The main screen's feature tabs (MainActivity keeps all seven pages alive) for a user with the
 * full tab set, against the stand-in server: the home page's free-diamond box, the game centre, the
 * plaza of meetings and the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    private String userId;
    private MainActivity main;

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }



    @Before
    public void setUp() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        server = TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "MainTabsTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> id.get() != null);
        userId = id.get();
        Account me = server.state().user(userId);
        me.is_sh = 2;
        me.sex = 1;
        server.state().setBalance(userId, 250);
        server.state().setVip(userId, 30);
        UserCache.getInstance().refreshUserInfo();
        idleUntil(() -> UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getIs_sh() == 2);
    }

    @After
    public void tearDown() throws InterruptedException {
        // the main screen starts the realtime client; release it once it is up
        idleUntil(() -> RtmManager.getInstance().getRtmClient2().getStateManager() != null);
        if (RtmManager.getInstance().getRtmClient2().getStateManager() != null) {
            RtmManager.getInstance().release();
        }
    }

    /** Lays a list out, as a frame would, so it binds its rows. */
    private static <T extends View> T laidOut(T root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The first activity started from the main screen that is of the given class. */
    private Intent started(Class<?> type) {
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    private void openMain() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the full tab set opens on the home page
        idleUntil(() -> main.homeTab.isChecked());
    }



    @Test
    public void gameCentreShowsWalletAndLaunchesGames() throws Exception {
        openMain();
        // page 3, as the task list's "post a moment" task opens it (the game tab button shows the
        // room page's game list)
        main.viewPager.setCurrentItem(3);
        main.selectTab(3);
        GameFragment game = main.gameFragment;
        idleUntil(() -> game.games.size() >= 2 && "250".contentEquals(game.tvDiamond.getText()));
        assertEquals("250", game.tvDiamond.getText().toString());

        // No cash yet: the cash box only says so.
        game.cashLayout.performClick();
        idleUntil(() -> "Not enough cash".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Not enough cash", ShadowToast.getTextOfLatestToast());

        int teenPatti = game.games.get(0).getGame_type() == 2 ? 0 : 1;
        assertEquals("Teen Patti", game.games.get(teenPatti).getName());
        laidOut(game.rcView).findViewHolderForAdapterPosition(teenPatti).itemView.performClick();
        Intent launched = started(AppActivity.class);
        assertNotNull(launched);
        assertEquals("teenpatti", launched.getStringExtra("gameId"));
    }

    @Test
    public void gameWinnersTickerRestsWhileTheTabIsLeft() throws Exception {
        openMain();
        main.viewPager.setCurrentItem(3);
        main.selectTab(3);
        GameFragment game = main.gameFragment;
        idleUntil(() -> game.autoScrollTask != null);

        // each 5-second tick posts a new task; none runs while another tab is shown
        main.messageTab.performClick();
        Runnable left = game.autoScrollTask;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertSame(left, game.autoScrollTask);

        main.viewPager.setCurrentItem(3);
        main.selectTab(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotSame(left, game.autoScrollTask);
    }

    @Test
    public void plazaListsMeetingsAndOpensDetail() throws Exception {
        Account host = server.state().addHost("Riya", 2, 60);
        // Riya streams (her profile has an m3u8) from a live room, which her detail's Live button opens
        server.state().setVideo(host.user_id, "media/riya.mp4", null);
        String roomId = server.state().setLive(host.user_id, true).id;
        // Riya's meeting is in the first category (Coffee); a later one in Movies stays out of that tab
        String[][] meetings = {{host.user_id, "1"}, {server.state().addHost("Neha", 2, 60).user_id, "2"}};
        for (String[] meeting : meetings) {
            ApiRequest post = new ApiRequest();
            post.addParam("user_id", meeting[0]);
            post.addParam("images", "");
            post.addParam("content", "Tea by the lake");
            post.addParam("title", "Sunday tea");
            post.addParam("category_id", meeting[1]);
            post.addParam("area", "Pune");
            AtomicReference<Boolean> posted = new AtomicReference<>();
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_MOMENT_POST), post, new BaseCallback() {
                @Override
                public void success(String data) {
                    posted.set(true);
                }
            });
            idleUntil(() -> posted.get() != null);
        }

        openMain();
        main.plazaTab.performClick();
        idleUntil(() -> !main.plazaFragment.tabFragments.isEmpty());
        // each category's list asks for its first page 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MomentListFragment list = main.plazaFragment.tabFragments.get(0);
        idleUntil(() -> list.moments.size() > 0 && host.user_id.equals(list.moments.get(0).getUser_id()));
        assertEquals("Riya", list.moments.get(0).getNickname());
        for (MomentInfo moment : list.moments) {
            assertEquals("Coffee", moment.getCategory_name());
        }
        laidOut(list.binding.rcView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(MeetingDetailActivity.class);
        assertNotNull(detail);

        MeetingDetailActivity meeting = Robolectric.buildActivity(MeetingDetailActivity.class, detail).setup().get();
        assertEquals("Sunday tea", meeting.viewBinding.topicText.getText().toString());
        assertEquals("Pune", meeting.viewBinding.regionText.getText().toString());
        meeting.viewBinding.flLike.performClick();
        idleUntil(() -> server.state().follows(userId, host.user_id));
        assertTrue(server.state().follows(userId, host.user_id));
        // a second on (the screen takes one tap a second), Live opens her room
        idleUntil(() -> meeting.roomInfo != null);
        Thread.sleep(1000);
        meeting.viewBinding.llStream.performClick();
        Intent live = started(MessageChannelActivity.class);
        assertNotNull(live);
        assertEquals(roomId, live.getStringExtra("roomID"));
    }

    @Test
    public void meTabShowsBalanceLevelAndLinks() throws Exception {
        openMain();
        main.mineTab.performClick();
        View mine = main.mineFragment.getView();
        TableViewCell wallet = mine.findViewById(R.id.cell_Wallet);
        idleUntil(() -> "250".contentEquals(wallet.getSubTitle()));
        assertEquals("250", wallet.getSubTitle().toString());
        assertEquals("VIP", ((TableViewCell) mine.findViewById(R.id.cell_Level)).getSubTitle().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cell_Earning).getVisibility());

        wallet.performClick();
        assertNotNull(started(RechargeDiamondActivity.class));
        // the tab takes one tap a second
        Thread.sleep(1001);
        mine.findViewById(R.id.cell_Earning).performClick();
        assertNotNull(started(MyEarningActivity.class));
        Thread.sleep(1001);
        mine.findViewById(R.id.cell_Account).performClick();
        assertEquals(PopActivityGray.PopType.AccountInfo, started(PopActivityGray.class).getSerializableExtra("type"));
    }

    @Test
    public void meTabSavesAPickedPhotoOnTheServer() throws Exception {
        openMain();
        main.mineTab.performClick();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView strip = laidOut(main.mineFragment.getView()).findViewById(R.id.rc_view);
        // the strip's first tile adds a photo from the gallery picker
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("mine", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        int saved = server.state().user(userId).photos.size();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idleUntil(() -> server.state().user(userId).photos.size() > saved);
        assertEquals(saved + 1, server.state().user(userId).photos.size());
    }

    @Test
    public void homeFeedLoadsAtTheStartAndATappedTabStays() throws Exception {
        openMain();
        // the home page's cards come from the server without a tap
        ViewPager cards = main.homeFragment.discoverFragment.getView().findViewById(R.id.vvp);
        idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        assertTrue(cards.getAdapter().getCount() > 0);

        main.messageTab.performClick();
        // the user info the tap refreshes comes back (UserCache posts Marker2 with it)
        EventBus.getDefault().post(new Marker2());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.messageTab.isChecked());
    }

    @Test
    public void homeBoxCountsDownToItsReward() throws Exception {
        openMain();
        NearbyFragment home = main.homeFragment;
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.tvFreeDiamond.getVisibility());
        // the heartbeat's second tick: the box opens 18 hours after the home page first opened
        EventBus.getDefault().post(new TickEvent());
        assertEquals("17:59:59", home.tvFreeDiamond.getText().toString());

        // before then a tap shows the time left
        home.tvFreeDiamond.performClick();
        Intent countdown = started(PopActivityGray.class);
        assertEquals(CountdownFragment.class, countdown.getSerializableExtra("cls"));
        assertEquals(1, countdown.getBundleExtra("args").getInt("start_act_data_one"));
    }
}
