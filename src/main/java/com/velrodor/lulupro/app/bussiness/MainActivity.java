/*
 * Runs the app's main screen: a pager of seven fragment pages driven by a row of radio-button
 * tabs, plus start-up work for the messaging client, the update check, the permission request and
 * timed popups. initView builds the tabs and the adapter, whose insertion order fixes the page
 * indexes. It then picks the visible tabs and starting page from the cached user's is_sh value and
 * the live config model, and onUserInfoEvent repeats that choice later, with tabState stopping
 * repeats. Tab clicks go through TabClickListener, which pairs showPage (pager position) with
 * selectTab (checked state and bold text), and the two indexes differ for the game and story tabs.
 * EventBus events reach the subscriber methods only between onStart and onStop.
 */
package com.velrodor.lulupro.app.bussiness;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.chat.message.adapter.Marker2;
import app.chat.message.adapter.TabItem;
import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.crypto.MessageCache;
import app.data.cache.UserCache;
import app.data.model2.AppConfig;
import app.game.list.adapter.GameFragment;
import app.game.list.base.NearbyFragment;
import app.heartbeat.HeartbeatManager;
import app.heartbeat.RtmManager;
import app.income.adapter.MineFragment;
import app.live.anchor.CategoryGroup;
import app.live.anchor.IntValueHolder;
import app.client.core.ui.module.main.channel.MessageChannelFragment;
import app.meeting.category.ui.MeetingCategoryFragment;
import app.message.ui.MessageFragment;
import app.recharge.adapter.ToggleState;
import app.update.UpdateChecker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lib.hiyourtm.call.RemoteInvitation;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.CustomViewPager;
import com.velrodor.lulupro.widget.DoubleRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity2 implements DoubleRadioButton.DoubleClickListener {

    /**
     * Set in initView; while it is still null, getCurrentPage reports page 0.
     */
    public CustomViewPager viewPager;
    public NearbyFragment homeFragment;

    /**
     * Set to true by the first onUserInfoEvent and not cleared anywhere in this class.
     */
    public boolean userInfoReceived;
    /**
     * Holds 0 until initView or the first user-info event applies a layout, then 1 or 2 for the
     * layout last applied: non-is_sh users or is_sh == 2 users. A later event for the same kind of
     * user leaves the pager and the selected tab alone.
     */
    public int tabState;
    public GameFragment gameFragment;
    /**
     * A second GameFragment instance, registered as page 4 together with the story tab.
     */
    public GameFragment storyFragment;
    public MineFragment mineFragment;

    /**
     * Requested all together by requestPermissions; hasPermissions checks against this list when
     * it is given null.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts the heartbeat, then sets up the messaging client and logs in; failures in either step
     * are dropped without a retry.
     */
    @Override
    public void initData() {

        HeartbeatManager.getInstance().start();
        // loginIfNeeded runs only from the success callback, so login is never tried on a client
        // that failed to initialise.
        RtmManager.getInstance().initRtmClient(new RtmCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                RtmManager.getInstance().loginIfNeeded(new RtmCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });

        // This UserCache is the one under app.core.base.logic.service.cache, written out in full
        // because the imported UserCache is a different class with the same simple name.
        app.core.base.logic.service.cache.UserCache.getInstance().playNextVideo();
        app.core.base.logic.service.cache.UserCache.getInstance().fetchPayVideo(true, null);
    }

    /**
     * Light status bar only for tab indexes outside 0..5; of the values selectTab is given in this
     * class, that leaves the mine tab (6).
     */
    @Override
    public boolean useLightStatusBar() {
        return selectedTab != 0 && selectedTab != 1 && selectedTab != 2 && selectedTab != 3 && selectedTab != 4 && selectedTab != 5;
    }
    /**
     * Created in initView; the order of its addTab calls fixes the page indexes.
     */
    public MainPagerAdapter pagerAdapter;

    public DoubleRadioButton homeTab, roomTab, gameTab, storyTab, plazaTab, mineTab;

    public DoubleRadioButton messageTab;

    public TextView messageCountView;

    public MessageFragment messageFragment;
    public MessageChannelFragment roomFragment;
    public MeetingCategoryFragment plazaFragment;

    /** The open main screen, for screens on top of it that switch its tab; null when none is open. */
    private static MainActivity instance;

    /**
     * Returns null before any initView has run, or after the registered screen has been destroyed.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the field still points to this object, so destroying an older screen
        // after a newer one has set itself does not wipe the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void initView() {
        super.initView();
        instance = this;
        // On API 21 and above, asks for the whole requiredPermissions set with request code 8 when
        // any one of them is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkPermissions();
        }
        homeTab = findViewById(R.id.maintab_home);
        roomTab = findViewById(R.id.maintab_room);
        gameTab = findViewById(R.id.maintab_game);
        storyTab = findViewById(R.id.maintab_story);
        plazaTab = findViewById(R.id.maintab_plaza);
        messageTab = findViewById(R.id.maintab_message);
        messageCountView = findViewById(R.id.tv_message_count);
        mineTab = findViewById(R.id.maintab_mine);

        // Each tab icon is a two-state drawable: the normal picture when the button is unchecked
        // and the selected picture when it is checked, so the setChecked calls in selectTab swap
        // the icons.
        StateListDrawable homeIcon = new StateListDrawable();
        homeIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_discover_normal));
        homeIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_discover_selected));
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would have zero size.
        homeIcon.setBounds(0, 0, homeIcon.getMinimumWidth(), homeIcon.getMinimumHeight());
        homeTab.setCompoundDrawables(null, homeIcon, null, null);

        StateListDrawable roomIcon = new StateListDrawable();
        roomIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_room_normal));
        roomIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_room_selected));
        roomIcon.setBounds(0, 0, roomIcon.getMinimumWidth(), roomIcon.getMinimumHeight());
        roomTab.setCompoundDrawables(null, roomIcon, null, null);

        StateListDrawable gameIcon = new StateListDrawable();
        gameIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_game_normal));
        gameIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_game_selected));
        gameIcon.setBounds(0, 0, gameIcon.getMinimumWidth(), gameIcon.getMinimumHeight());
        gameTab.setCompoundDrawables(null, gameIcon, null, null);

        StateListDrawable storyIcon = new StateListDrawable();
        storyIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_book_normal));
        storyIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_book_selected));
        storyIcon.setBounds(0, 0, storyIcon.getMinimumWidth(), storyIcon.getMinimumHeight());
        storyTab.setCompoundDrawables(null, storyIcon, null, null);

        StateListDrawable plazaIcon = new StateListDrawable();
        plazaIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_plaza_normal));
        plazaIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_plaza_selected));
        plazaIcon.setBounds(0, 0, plazaIcon.getMinimumWidth(), plazaIcon.getMinimumHeight());
        plazaTab.setCompoundDrawables(null, plazaIcon, null, null);

        StateListDrawable messageIcon = new StateListDrawable();
        messageIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_message_normal));
        messageIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_message_selected));
        messageIcon.setBounds(0, 0, messageIcon.getMinimumWidth(), messageIcon.getMinimumHeight());
        messageTab.setCompoundDrawables(null, messageIcon, null, null);

        StateListDrawable mineIcon = new StateListDrawable();
        mineIcon.addState(new int[]{-android.R.attr.state_checked}, getDrawable(R.drawable.maintab_me_normal));
        mineIcon.addState(new int[]{android.R.attr.state_checked}, getDrawable(R.drawable.maintab_me_selected));
        mineIcon.setBounds(0, 0, mineIcon.getMinimumWidth(), mineIcon.getMinimumHeight());
        mineTab.setCompoundDrawables(null, mineIcon, null, null);

        viewPager = findViewById(R.id.main_pager);
        pagerAdapter = new MainPagerAdapter(viewPager);

        // Fragments are created once here and held in fields, so tab clicks, events and
        // double-taps can call into them directly.
        homeFragment = NearbyFragment.newInstance("Online", new ArrayList<>(), 0, false, false);
        roomFragment = new MessageChannelFragment();
        gameFragment = new GameFragment();
        messageFragment = new MessageFragment();
        storyFragment = new GameFragment();
        plazaFragment = new MeetingCategoryFragment();
        mineFragment = new MineFragment();
        // addTab order sets the page positions: home 0, room 1, message 2, game 3, story 4, plaza
        // 5, mine 6. The message tab goes third, so page 2 is the message page that
        // isMessagePageSelected tests.
        pagerAdapter.addTab(homeTab, homeFragment);
        pagerAdapter.addTab(roomTab, roomFragment);
        pagerAdapter.addTab(messageTab, messageFragment);
        pagerAdapter.addTab(gameTab, gameFragment);
        pagerAdapter.addTab(storyTab, storyFragment);
        pagerAdapter.addTab(plazaTab, plazaFragment);
        pagerAdapter.addTab(mineTab, mineFragment);

        // The constructor of MainPagerAdapter already attached it; setting it again and notifying
        // after all addTab calls makes the pager read the full count of seven pages.
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Chooses the first tab layout for the user. onFailure does nothing, so the pager stays on
        // page 0, selectTab is not called and tabState stays 0.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User data) {
                // With is_sh == 2 the game tab is shown and the room tab is labelled "Show"; any
                // other value hides the home, game and story tabs and labels it "Room".
                if (data.getIs_sh() == 2) {
                    tabState = 2;
                    // the home feed loads once the pager has built its pages
                    viewPager.post(homeFragment::refreshCurrentPage);
                    // The home layout is used unless a config is loaded whose live config has
                    // model 2; a missing config or missing live config counts as not 2. Example:
                    // the config has not been fetched yet, so the home tab shows and page 0 is
                    // selected.
                    if (!(AppConfigManager.getInstance().getConfig()!=null
                        &&AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null
                        && AppConfigManager.getInstance().getConfig().getLiveConfigBean().getModel() == 2)) {
                        // 首页
                        homeTab.setVisibility(View.VISIBLE);
                        storyTab.setVisibility(View.GONE);
                        // 选中首页
                        viewPager.setCurrentItem(0, false);
                        selectTab(0);
                    } else {
                        // 房间
                        homeTab.setVisibility(View.GONE);
                        storyTab.setVisibility(View.VISIBLE);
                        // 选中房间
                        viewPager.setCurrentItem(1, false);
                        selectTab(1);
                        // Calls the room fragment directly with the same value 0 that a room tab
                        // click posts over EventBus.
                        roomFragment.onGameTabEvent(new IntValueHolder(0));
                    }
                    gameTab.setVisibility(View.VISIBLE);
                    roomTab.setText("Show");
                } else {
                    // Other users start on page 1 with the room tab checked.
                    tabState = 1;
                    // 房间
                    // 选中房间
                    viewPager.setCurrentItem(1, false);
                    selectTab(1);
                    gameTab.setVisibility(View.GONE);
                    homeTab.setVisibility(View.GONE);
                    storyTab.setVisibility(View.GONE);
                    roomTab.setText("Room");
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

        // All seven tabs report double-taps here, but onDoubleClick acts on the home tab alone.
        roomTab.setDoubleClickListener(this);
        homeTab.setDoubleClickListener(this);
        gameTab.setDoubleClickListener(this);
        storyTab.setDoubleClickListener(this);
        plazaTab.setDoubleClickListener(this);
        messageTab.setDoubleClickListener(this);
        mineTab.setDoubleClickListener(this);

        // The checker is stored on the application object before the version check starts.
        UpdateChecker checker = new UpdateChecker(this);
        HiyouApplication.getInstance().config=checker;
        checker.checkVersion(false,null);

        Handler handler = new Handler(Looper.getMainLooper());

        // Runs 5000 ms (5 s) after setup and shows at most one popup, either a rating prompt or
        // the check-in popup. The stored prompt count caps rating prompts: at most 1 on a repeat
        // opening the same day, up to 2 while under 10 days from the first date, and up to 3 after
        // 12 days.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task can fire after the screen has been closed; in that case it does
                // nothing.
                if (isFinishing()){
                    return;
                }
                // Both dates come from the "sp__user" preferences and read as 0 when they have
                // never been written.
                long firstDate = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getLong("sp__user_check_in_first_date", 0);
                long checkInDate = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getLong("sp__user_check_in_date", 0);
                String checkInDay = DateUtils.formatMillis(checkInDate, "yyyy.MM.dd");
                String today = DateUtils.todayDotted();
                // A check-in day equal to today means this is a repeat opening today. The rating
                // prompt then shows only if no prompt has been counted yet and the user has is_sh
                // == 2.
                if (checkInDay.equals(today)) {
                    int ratingPromptCount = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getInt("sp__user_rating_date", 0);

                    if (ratingPromptCount >= 1) {
                        return;
                    }
                    if (UserCache.getInstance().getUser() == null) {
                        return;
                    }
                    if (UserCache.getInstance().getUser().getIs_sh() != 2) {
                        return;
                    }
                    // The count is written before the popup starts, so a later run cannot show it
                    // again even if the launch fails.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putInt("sp__user_rating_date", 1).apply();
                    // Popups open on the application's current activity, which may be a screen
                    // above this one.
                    PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.Rating);
                    return;
                }
                // On the first opening of a day, the first date is fixed at the first such run.
                // Today's start is then stored, so later runs on the same day take the repeat-day
                // branch above.
                if (firstDate == 0) {
                    firstDate = DateUtils.nowMillis();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putLong("sp__user_check_in_first_date", firstDate).apply();
                }
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putLong("sp__user_check_in_date", DateUtils.todayStartMillis()).apply();
                // 604800000 ms is 7 days. Within 7 days of the first date the check-in popup is
                // considered instead of a rating prompt, and the task returns whether or not
                // anything shows.
                if (DateUtils.nowMillis() - firstDate <= 604800000) {
                    AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                        @Override
                        public void onSuccess(AppConfig data) {
                            // 需要判断付费用户，需要判断打开签到总开关
                            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                                @Override
                                public void onSuccess(User data1) {
                                    // Check-in shows only for a paying user (is_pay_user 1) when
                                    // the fetched config enables check-in; a failure fetching the
                                    // config or the user shows nothing.
                                    if (data1.getIs_pay_user() == 1) {
                                        if (data.getEnable_checkin() == 1) {
                                            PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.CheckIn);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(RtmError error) {

                                }
                            });
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });
                    return;
                }
                // 864000000 ms is 10 days, so this branch covers just over 7 to under 10 days.
                // Example: first date on day 0, first opening on day 8 with count 0: not the same
                // day, 8 days is over 7 and under 10, so the count becomes 1 and the prompt shows.
                // On day 9 the count is 1, which is under 2, so a second prompt shows.
                if (DateUtils.nowMillis() - firstDate < 864000000) {
                    int ratingPromptCount = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getInt("sp__user_rating_date", 0);
                    if (ratingPromptCount >= 2) {
                        return;
                    }
                    if (UserCache.getInstance().getUser() == null) {
                        return;
                    }
                    if (UserCache.getInstance().getUser().getIs_sh() != 2) {
                        return;
                    }
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putInt("sp__user_rating_date", ratingPromptCount + 1).apply();
                    PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.Rating);
                    return;
                }
                // 1036800000 ms is 12 days. A first opening of a day from 10 to 12 days after the
                // first date matches none of the ranges and shows nothing.
                if (DateUtils.nowMillis() - firstDate > 1036800000) {
                    int ratingPromptCount = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getInt("sp__user_rating_date", 0);
                    if (ratingPromptCount >= 3) {
                        return;
                    }
                    if (UserCache.getInstance().getUser() == null) {
                        return;
                    }
                    if (UserCache.getInstance().getUser().getIs_sh() != 2) {
                        return;
                    }
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putInt("sp__user_rating_date", ratingPromptCount + 1).apply();
                    PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.Rating);
                    return;
                }
            }
        }, 5000);
        // The prohibit popup is scheduled only when the flag is already true. The delayed task
        // clears the flag and shows the popup 60 s later.
        Boolean prohibitShow = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getBoolean("sp__user_prohibit_show", false);
        if (prohibitShow) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putBoolean("sp__user_prohibit_show", false).apply();
                    PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.Prohibit);
                }
            }, 60000);
        }


    }

    /**
     * Maps each tab's click to a page and a tab index. The game and story tabs both show page 1
     * and post an IntValueHolder (1 for game, 2 for story, while the room tab posts 0), so these
     * clicks do not reach pages 3 and 4.
     */
    public class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.maintab_home:
                    // 首页
                    showPage(0);
                    selectTab(0);
                    break;

                case R.id.maintab_room:
                    // 房间
                    showPage(1);
                    EventBus.getDefault().post(new IntValueHolder(0));
                    selectTab(1);
                    break;
                case R.id.maintab_message:
                    // 消息
                    showPage(2);
                    selectTab(2);
                    break;
                case R.id.maintab_game:
                    // 游戏
                    showPage(1);
                    EventBus.getDefault().post(new IntValueHolder(1));
                    selectTab(3);
                    break;
                case R.id.maintab_story:
                    // 小说
                    showPage(1);
                    EventBus.getDefault().post(new IntValueHolder(2));
                    selectTab(4);
                    break;

                // For plaza and mine the tab index equals the page index (5 and 6).
                case R.id.maintab_plaza:
                    // 广场
                    selectTab(5);
                    showPage(5);
                    break;
                case R.id.maintab_mine:
                    // 我的
                    selectTab(6);
                    showPage(6);
                    break;
            }
        }
    }

    /**
     * Tab index last chosen by selectTab, 0..6. It can differ from the pager position: the game
     * tab is 3 while page 1 shows.
     */
    public int selectedTab = 0;

    /**
     * Checks exactly one of the seven tabs and bolds its text, clearing the rest. An index outside
     * 0..6 still stores selectedTab and reruns the base initView, but changes no tab.
     */
    public void selectTab(int index) {
        selectedTab = index;
        // Reruns the base class's initView with selectedTab already updated; this class's own
        // initView is not called, so the tabs and pager are not rebuilt.
        super.initView();
        switch (index) {
            case 0:
                homeTab.setChecked(true);
                roomTab.setChecked(false);
                messageTab.setChecked(false);
                gameTab.setChecked(false);
                storyTab.setChecked(false);
                plazaTab.setChecked(false);
                mineTab.setChecked(false);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 1:
                homeTab.setChecked(false);
                roomTab.setChecked(true);
                messageTab.setChecked(false);
                gameTab.setChecked(false);
                storyTab.setChecked(false);
                plazaTab.setChecked(false);
                mineTab.setChecked(false);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;

            case 2:
                homeTab.setChecked(false);
                roomTab.setChecked(false);
                messageTab.setChecked(true);
                gameTab.setChecked(false);
                storyTab.setChecked(false);
                plazaTab.setChecked(false);
                mineTab.setChecked(false);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;

            case 3:
                homeTab.setChecked(false);
                roomTab.setChecked(false);
                messageTab.setChecked(false);
                gameTab.setChecked(true);
                storyTab.setChecked(false);
                plazaTab.setChecked(false);
                mineTab.setChecked(false);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;

            case 4:
                homeTab.setChecked(false);
                roomTab.setChecked(false);
                messageTab.setChecked(false);
                gameTab.setChecked(false);
                storyTab.setChecked(true);
                plazaTab.setChecked(false);
                mineTab.setChecked(false);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 5:
                homeTab.setChecked(false);
                roomTab.setChecked(false);
                messageTab.setChecked(false);
                gameTab.setChecked(false);
                storyTab.setChecked(false);
                plazaTab.setChecked(true);
                mineTab.setChecked(false);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 6:
                homeTab.setChecked(false);
                roomTab.setChecked(false);
                messageTab.setChecked(false);
                gameTab.setChecked(false);
                storyTab.setChecked(false);
                plazaTab.setChecked(false);
                mineTab.setChecked(true);
                homeTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                roomTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                messageTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                gameTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                storyTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                plazaTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mineTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }
    }

    /**
     * Reports the pager position, not selectedTab, and gives 0 before the pager exists.
     */
    public int getCurrentPage() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * False before the pager exists, since getCurrentPage then gives 0.
     */
    public boolean isMessagePageSelected() {
        return getCurrentPage() == 2;
    }

    /**
     * Asks the user cache to refresh on every switch and jumps without animation. It reloads the
     * home feed whenever page 0 is requested, even if page 0 was already showing.
     */
    public final void showPage(int index) {
        UserCache.getInstance().refreshUserInfo();
        viewPager.setCurrentItem(index, false);
        if (index == 0) {
            homeFragment.reloadCurrentPage();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Only the home tab acts on a double-tap, by refreshing its feed.
     */
    @Override
    public void onDoubleClick(View view) {
        if (view.getId() == R.id.maintab_home) {
            if (homeFragment != null) {
                homeFragment.refreshCurrentPage();
            }
        }
    }

    @Override
    public void onSingleClick(View view) {
        view.getId();
    }

    /**
     * The messaging client is released only when the screen is finishing, not on an ordinary
     * pause. Any exception from the release is printed and swallowed, so the pause completes.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            try {
                Log.i("msl", "des");
                RtmManager.getInstance().release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handled as if the user had tapped the room tab: page 1, IntValueHolder 0 posted, tab 1
     * checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorCategoryEvent(CategoryGroup data) {
        tabClickListener.onClick(roomTab);
    }

    /**
     * Reruns the base class's initView only while the home tab is the selected one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeModeChangeEvent(ToggleState toggleState) {
        if (selectedTab == 0) {
            super.initView();
        }
    }


    /**
     * Field initialisers run when the activity object is built, so this exists before the addTab
     * calls in initView hand it to the buttons, even though it is declared below them.
     */
    public TabClickListener tabClickListener = new TabClickListener();

    /**
     * Holds parallel lists of pages and their tab buttons; a button's position in its list is its
     * page position.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter implements CompoundButton.OnCheckedChangeListener,
            ViewPager.OnPageChangeListener {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<RadioButton> tabButtons = new ArrayList<>();
        public final CustomViewPager pager;

        public MainPagerAdapter(CustomViewPager pager) {
            // Behaviour flag 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so
            // only the page on screen is resumed.
            super(getSupportFragmentManager(), 1);
            this.pager = pager;
            pager.setAdapter(this);
            pager.addOnPageChangeListener(this);
            // A limit of 6 with seven pages keeps every page alive once built, so switching tabs
            // does not recreate fragments.
            pager.setOffscreenPageLimit(6);
        }

        /**
         * Gives the button the shared click listener and appends the page and the button at the
         * same index. It must be called before the pager reads the adapter's count.
         */
        public void addTab(RadioButton radioButton, Fragment fragment) {
            radioButton.setOnClickListener(tabClickListener);
            this.fragments.add(fragment);
            tabButtons.add(radioButton);
        }

        /**
         * Moves the pager to the checked button's page. A button not added through addTab gives -1
         * and is ignored. This class does not register the method on the buttons.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                int index = tabButtons.indexOf(buttonView);
                if (index != -1) {
                    pager.setCurrentItem(index, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Return the Fragment associated with a specified position.
         *
         * @param position page index
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Logs the caller id, then hands the invitation to the base class unchanged.
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        Log.i("MainActivity", "Ignore remote invitation from " + remoteInvitation.getCallerId() + " while in calling");
        super.onRemoteInvitationReceived(remoteInvitation);
    }

    /**
     * Two request codes: 16 from onStartCall and 8 from checkPermissions.
     * onRequestPermissionsResult handles both the same way.
     */
    private final static int REQUEST_CODE_PERMISSIONS = 16;
    private final static int REQUEST_CODE_PERMISSIONS_WRITE = 8;

    public void onStartCall(View view) {
        requestPermissions(REQUEST_CODE_PERMISSIONS);
    }

    public final void onPermissionsDenied() {
    }

    public final void checkPermissions() {
        if (!hasPermissions(null)) {
            requestPermissions(REQUEST_CODE_PERMISSIONS_WRITE);
        }
    }

    /**
     * Null means requiredPermissions. Returns true only when every listed permission is granted,
     * and also true for an empty array.
     */
    public final boolean hasPermissions(String[] permissions) {
        if (permissions == null) {
            permissions = requiredPermissions;
        }

        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestPermissions(int requestCode) {
        //权限
        ActivityCompat.requestPermissions(this,
                requiredPermissions,
                requestCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS || requestCode == REQUEST_CODE_PERMISSIONS_WRITE) {
            // Rechecks the permissions the system returned in the callback. An empty array, as for
            // a cancelled request, counts as granted, so onPermissionsDenied is not called.
            boolean granted = hasPermissions(permissions);

            if (!granted) {
                onPermissionsDenied();
            }
        }
    }

    /**
     * Registering here and unregistering in onStop limits event delivery to the started period;
     * events posted while the screen is stopped are missed.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Later runs the same user-dependent choice as initView, but tabState makes it act only when
     * the kind of user changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 tabItem) {
        if (!userInfoReceived) {
            userInfoReceived = true;
        }
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User data) {
                if (data.getIs_sh() == 2) {
                    // Same is_sh == 2 layout as initView, except that the room page gets its value
                    // 0 through EventBus rather than a direct call.
                    if (tabState == 2) {
                        return;
                    }
                    tabState = 2;
                    if (homeFragment != null) {
                        homeFragment.refreshCurrentPage();
                    }
                    if (!(AppConfigManager.getInstance().getConfig()!=null
                            &&AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null
                            && AppConfigManager.getInstance().getConfig().getLiveConfigBean().getModel() == 2)) {
                        // 首页
                        homeTab.setVisibility(View.VISIBLE);
                        storyTab.setVisibility(View.GONE);
                        // 选中首页
                        viewPager.setCurrentItem(0, false);
                        selectTab(0);
                    } else {
                        // 房间
                        homeTab.setVisibility(View.GONE);
                        storyTab.setVisibility(View.VISIBLE);
                        // 选中房间
                        viewPager.setCurrentItem(1, false);
                        selectTab(1);
                        EventBus.getDefault().post(new IntValueHolder(0));
                    }
                    gameTab.setVisibility(View.VISIBLE);
                    roomTab.setText("Show");
                } else {
                    // Unlike initView, for other users this hides tabs and relabels the room tab
                    // but leaves the pager position and the checked tab as they were.
                    if (tabState == 1) {
                        return;
                    }
                    tabState = 1;
                    gameTab.setVisibility(View.GONE);
                    homeTab.setVisibility(View.GONE);
                    storyTab.setVisibility(View.GONE);
                    roomTab.setText("Room");
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    /**
     * Any TabItem event refreshes the badge; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabItem tabItem) {
        updateMessageCount();
    }

    /**
     * Refreshes the badge on return to the screen, which covers message events missed while the
     * screen was stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateMessageCount();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so an activity that is stopped but not destroyed
        // receives no events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 自定义方法，用于更新未读消息数量显示
     */
    public final void updateMessageCount() {
        int unreadCount = MessageCache.getUnreadPrivateCount(); // 获取未读消息数量
        // Zero or a negative count hides the badge. INVISIBLE keeps its layout space, so
        // neighbouring views do not shift when it toggles.
        if (unreadCount > 0) {
            messageCountView.setVisibility(View.VISIBLE); // 显示未读消息数量
            messageCountView.setText(String.valueOf(unreadCount)); // 设置未读消息数量
        } else {
            messageCountView.setVisibility(View.INVISIBLE); // 隐藏未读消息数量
        }
    }
}
