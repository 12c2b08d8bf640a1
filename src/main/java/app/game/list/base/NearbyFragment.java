/*
 * Hosts a tabbed pager of child pages (built here with one Discover page), a header of action
 * buttons, a horizontal strip of history entries and a countdown for a reward box. newInstance
 * packs the arguments that restoreArguments reads back, then initViews finds the views, fetches
 * the user asynchronously to pick which header buttons show, and wires the pager, tabs and list.
 * The box start time is kept in shared preferences as seconds, and countdownSeconds holds the
 * seconds elapsed since it. EventBus delivers main-thread events that tick that count toward 18
 * hours, refill the history strip, re-check the user, return to the first page, restyle the tabs
 * or restart the box. The subscription is registered in onCreate and removed in onDestroy.
 */
package app.game.list.base;

import androidx.fragment.app.FragmentPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.UserCache;
import app.db.history.HistoryStore;
import app.nearby.EmptyBindMarker;
import app.nearby.EmptyPlaceholder;
import app.nearby.OptionAdapter;
import app.chat.message.adapter.Marker2;
import com.base.common.event.timer.TickEvent;
import app.recharge.adapter.ToggleState;
import app.data.model2.OperationHistory;
import app.data.model2.UserProfile;
import app.crypto.DateUtils;
import app.live.anchor.CountdownFragment;
import app.live.anchor.IntBox;
import app.live.anchor.LiveCategoryFragment;
import app.live.anchor.RewardFragment;
import app.activity.stack.BaseFragment;
import app.ui.userlist.adapter.NearbyChildFragment;


import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.contact.SearchActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.line.LineActivity;
import com.velrodor.lulupro.main.mine.RankingActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

//这个是总的
public class NearbyFragment extends BaseFragment {
    /**
     * Pages in tab order; the pager adapter reads this list directly, so it must stay
     * index-for-index with tabTitles.
     */
    public List<BaseCallback> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Created only while null, so a later initViews reuses the same child page instead of making
     * another one.
     */
    public NearbyChildFragment discoverFragment;
    public TextView tvLine;
    public ImageView imgBack, imgFilter;
    public TextView tvFreeDiamond;
    public ViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;
    public boolean pkMode;
    public RecyclerView rcView;
    public LinearLayoutManager layoutManager;
    public OptionAdapter adapter;
    public AppBarLayout appBar;
    public TabLayout viewTabs;
    /**
     * Last user state applied by onUserInfoEvent: 0 before any event, then 1 or 2, so a repeated
     * event with the same state changes nothing.
     */
    public int userType;
    public ArrayList<OperationHistory> peerList = new ArrayList<>();
    public boolean simpleMode;
    public ArrayList<UserProfile> dataList = new ArrayList<>();
    public int startIndex = 0;
    /**
     * Seconds elapsed since the stored box start; the tick handler counts it up, and the box popup
     * needs at least 18 hours (64800 seconds).
     */
    public int countdownSeconds;

    /**
     * The keys written here must match those read in restoreArguments; the list goes in with
     * putSerializable and comes back by casting to ArrayList.
     */
    public static NearbyFragment newInstance(String type, ArrayList<UserProfile> dataList, int startIndex, boolean simpleMode, boolean pkMode) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_act_data_one", dataList);
        bundle.putInt("start_act_data_two", startIndex);
        bundle.putString("start_act_data", type);
        bundle.putBoolean("start_act_data_four", simpleMode);
        bundle.putBoolean("_pk_data", pkMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initBoxCountdown() {
        // Stored start time in seconds from DateUtils.nowSeconds; the default of 0 means no start
        // has been recorded.
        int timestamp = HiyouApplication.getAppContext().getSharedPreferences(
                "sp__user", Context.MODE_PRIVATE).
                getInt("sp_hiyou_box", 0);
        // On first use the current time is stored as the start, and countdownSeconds keeps 0.
        // Otherwise, e.g. stored 1000 and now 4600 gives 3600 seconds elapsed, leaving 17 hours.
        if (timestamp == 0) {
            HiyouApplication.getAppContext().getSharedPreferences(
                    "sp__user", Context.MODE_PRIVATE).edit().
                    putInt("sp_hiyou_box", DateUtils.nowSeconds()).apply();
        } else {
            countdownSeconds = DateUtils.nowSeconds() - timestamp;
        }
    }

    @Override
    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            // Reads back the list stored by newInstance under the same key.
            dataList = (ArrayList<UserProfile>) arguments.getSerializable("start_act_data_one");
            startIndex = arguments.getInt("start_act_data_two");
            arguments.getString("start_act_data");
            simpleMode = arguments.getBoolean("start_act_data_four");
            pkMode = arguments.getBoolean("_pk_data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_3;
    }

    @Override
    public void initViews() {
        imgBack = findView(R.id.img_back);
        tvLine = findView(R.id.tv_line);
        imgFilter = findView(R.id.img_filter);
        tvFreeDiamond = findView(R.id.tv_free_diamond);
        // In simpleMode only the back button shows; the async callback below returns before
        // touching these views in that mode, so they stay hidden.
        if (simpleMode) {
            imgBack.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.GONE);
            imgFilter.setVisibility(View.GONE);
        }
        // Runs when the user arrives: the free-diamond button shows only for flag value 2; outside
        // simpleMode the back button is hidden and either the filter (flag 2) or the line text is
        // shown.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user.getIs_sh() == 2) {
                    tvFreeDiamond.setVisibility(View.VISIBLE);
                } else {
                    tvFreeDiamond.setVisibility(View.GONE);
                }
                if (simpleMode) return;
                imgBack.setVisibility(View.GONE);
                if (user.getIs_sh() == 2) {
                    imgFilter.setVisibility(View.VISIBLE);
                } else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
        // pkMode hides the top bar, whose id comes from a library R class, and empties the line
        // text.
        if (pkMode) {
            findView(com.lib.hiyourtm.R.id.top).setVisibility(View.GONE);
            tvLine.setText("");
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // These clicks go through onViewClick, which switches on the view id.
        tvLine.setOnClickListener(this);
        imgFilter.setOnClickListener(this);
        tvFreeDiamond.setOnClickListener(this);
        findView(R.id.img_rank).setOnClickListener(this);
        findView(R.id.img_search_friend).setOnClickListener(this);
        appBar = findView(R.id.appbar);
        // Starts collapsed; the page listener expands it only when page index 2 is selected.
        appBar.setExpanded(false);
        // The adapter below is built over this same list object, which is why onOpEvent refills it
        // in place instead of replacing it.
        peerList = HistoryStore.getInstance().getHistoryList();
        // Clearing first keeps repeated initViews calls from appending duplicate pages and titles.
        fragments.clear();
        tabTitles.clear();
        if (discoverFragment == null) {
            discoverFragment = NearbyChildFragment.newInstance("", dataList, startIndex, pkMode);
        }
        fragments.add(discoverFragment);
        tabTitles.add("Discover");
        viewPager = findView(R.id.vp);
        viewTabs = findView(R.id.view_tabs);
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fragment receives its own ToggleState post in onHomeModeChangeEvent and
                // restyles the tabs, since the title colors depend on the current page.
                EventBus.getDefault().post(new ToggleState(hasDiscoverSelected()));
                if (position == 2) {
                    appBar.setExpanded(true, true);
                } else {
                    appBar.setExpanded(false, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set before this call, and setupWithViewPager then builds one tab per
        // page; custom tab views are applied only after that.
        viewPager.setCurrentItem(pkMode ? 1 : 0);
        viewTabs.setupWithViewPager(viewPager);
        // Give every tab the custom title view and style the current one
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = viewTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.nearby_tab);
            }
            if (tab != null && tab.getCustomView() != null) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tvTitle.setTextColor(computeTabColor());
                // The current tab gets the selected color, a bold face and the 18 size, overriding
                // the plain color set just above.
                if (i == viewPager.getCurrentItem()) {
                    tvTitle.setTextColor(computeTabSelectedColor());
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                }
                tvTitle.setText(tabTitles.get(i));
            }
        }
        viewTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab applies the same bold, large style as the initial loop and moves
                // the pager to that tab's position.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                    tvTitle.setTextColor(computeTabSelectedColor());
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns an unselected tab to normal weight, the 14 size and the plain color.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
                    tvTitle.setTextColor(computeTabColor());
                }
            }
        });
        // Lays the history entries out in one horizontal row.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rcView = findView(R.id.rc_view);
        rcView.setLayoutManager(layoutManager);
        adapter = new OptionAdapter(peerList);
        adapter.setOnItemClickListener(new OptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes peerList, the adapter's backing list; the peer id is turned
                // into a string by concatenation.
                OperationHistory item = peerList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", item.getPeerid() + "");
                openActivityWithBundle(getContext(), GarviZaActivity.class, bundle);
            }
        });
        rcView.setAdapter(adapter);
        int size = peerList.size();
        rcView.setVisibility(size == 0 ? View.GONE : View.GONE);
    }

    /**
     * Plain title color: white when the first page is showing and the Discover child reports sound
     * on, otherwise grey #666666.
     */
    public final int computeTabColor() {
        return Color.parseColor(viewPager.getCurrentItem() == 0 &&
                hasDiscoverSelected() ? "#FFFFFF" : "#666666");
    }

    /**
     * False until the Discover child exists.
     */
    public final boolean hasDiscoverSelected() {
        return discoverFragment != null && discoverFragment.isSoundOn();
    }

    /**
     * Reapplies the initViews tab styling to every tab; it is reached from onHomeModeChangeEvent,
     * and the colors are computed from the current state.
     */
    public final void refreshTabColors(boolean selected) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = viewTabs.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tvTitle.setTextColor(computeTabColor());
                if (i == viewPager.getCurrentItem()) {
                    tvTitle.setTextColor(computeTabSelectedColor());
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                }
                tvTitle.setText(tabTitles.get(i));
            }
        }
    }

    /**
     * Same condition as computeTabColor, but the fallback is the darker #333333 for the selected
     * title.
     */
    public final int computeTabSelectedColor() {
        return Color.parseColor(viewPager.getCurrentItem() == 0 &&
                hasDiscoverSelected() ? "#FFFFFF" : "#333333");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_rank:
                openActivity(getContext(), RankingActivity.class);
                break;
            case R.id.img_filter:
                PopActivityGray.startPopActivity(hostActivity, null, LiveCategoryFragment.class, null, R.anim.anim_pop_left_to_right2, R.anim.anim_pop_right_to_left);
                break;
            case R.id.tv_line:
                openActivity(getContext(), LineActivity.class);
                break;
            case R.id.tv_free_diamond:
                // The box can be opened after 18 hours
                if (countdownSeconds >= 18 * 60 * 60) {
                    // At 18 hours or more the reward popup opens; both popups get 1 under
                    // "start_act_data_two".
                    Bundle bundle = new Bundle();
                    bundle.putInt("start_act_data_two", 1);
                    PopActivityGray.startPopActivity(hostActivity, null, RewardFragment.class, bundle, 0, 0);
                } else {
                    // Before 18 hours the countdown popup opens, receiving the elapsed seconds so
                    // it can show the remaining time.
                    Bundle bundle = new Bundle();
                    bundle.putInt("start_act_data_one", countdownSeconds);
                    bundle.putInt("start_act_data_two", 1);
                    PopActivityGray.startPopActivity(hostActivity, null, CountdownFragment.class, bundle, 0, 0);
                }
                break;
            case R.id.img_search_friend:
                openActivity(getContext(), SearchActivity.class);
                break;
        }
    }

    public void refreshCurrentPage() {
        // Does nothing before initViews has created the pager.
        if (viewPager == null) return;
        // The pager's current index matches the order of fragments, so this reaches the visible
        // page's callback.
        fragments.get(viewPager.getCurrentItem()).refresh();
    }

    public void reloadCurrentPage() {
        if (viewPager == null) return;
        fragments.get(viewPager.getCurrentItem()).reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // Shown once the 18 hours have fully elapsed.
        String time = "00:00:00";
        // Count up to 18 hours and show the time that is left
        if (countdownSeconds < 64800) {
            // Each tick adds one second until 64800. For example, 3600 becomes 3601, leaving 61199
            // seconds, which formats as 16:59:59.
            countdownSeconds++;
            int remain = 64800 - countdownSeconds;
            time = String.format(Locale.US, "%02d:%02d:%02d",
                    remain / 3600, remain % 3600 / 60, remain % 60);
        }
        tvFreeDiamond.setText(time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpEvent(EmptyPlaceholder event) {
        // Refills the list the adapter already holds, then notifies it.
        peerList.clear();
        peerList.addAll(HistoryStore.getInstance().getHistoryList());
        int size = peerList.size();
        rcView.setVisibility(size == 0 ? View.GONE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        // Fetches the user again; the userType guard skips the visibility changes when the state
        // is unchanged, and simpleMode still stops before the header buttons.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user.getIs_sh() == 2) {
                    if (userType == 2) return;
                    userType = 2;
                    tvFreeDiamond.setVisibility(View.VISIBLE);
                    if (simpleMode) return;
                    imgFilter.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.GONE);
                } else {
                    if (userType == 1) return;
                    userType = 1;
                    tvFreeDiamond.setVisibility(View.GONE);
                    if (simpleMode) return;
                    imgFilter.setVisibility(View.GONE);
                    tvLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackMainEvent(EmptyBindMarker event) {
        // Smooth-scrolls back to the first page.
        viewPager.setCurrentItem(0, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeModeChangeEvent(ToggleState event) {
        // Recomputes every tab color from the current page and the Discover child's state.
        refreshTabColors(event.isEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBoxEvent(IntBox event) {
        // A value of 1 restarts the box: the count goes back to 0 and the current time is stored,
        // so the next initBoxCountdown measures from this moment.
        if (event.getValue() == 1) {
            countdownSeconds = 0;
            HiyouApplication.getAppContext().getSharedPreferences(
                    "sp__user", Context.MODE_PRIVATE).edit().
                    putInt("sp_hiyou_box", DateUtils.nowSeconds()).apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, the whole fragment lifetime rather than
        // only the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
