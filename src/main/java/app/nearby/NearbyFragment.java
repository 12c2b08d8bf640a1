/*
 * Shows one tab and page: a nearby-people list page, plus toolbar icons for back, search, video,
 * VIP and first charge. The string passed to newInstance comes back through readArguments into
 * startData. initViews then uses it as the single tab title, and a value of "Seek" hides the back
 * icon, so startData must be non-null by then. The fragment is registered on EventBus for its
 * whole lifetime, from onCreate to onDestroy. Its events either return the pager to page 0 or
 * fetch the user again so applyUser can show or hide the video icon. onActivityResult loads a
 * returned Country's icon into the VIP image view.
 */
package app.nearby;

import androidx.fragment.app.FragmentPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.contact.SearchActivity;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.List;

import app.activity.stack.BaseFragment;
import app.chat.message.adapter.Marker2;
import app.data.cache.UserCache;
import app.data.model2.Country;
import app.nearby.people.list.NearbyChildFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint is silenced because onViewClick switches on R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class NearbyFragment extends BaseFragment {
    private TabLayout tabs;
    private ViewPager pager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Pages and their tab titles are kept by matching index, so titles.get(i) labels
     * fragments.get(i); initViews fills both in step.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Kept across initViews calls so the same child fragment is reused, and onViewClick reads its
     * users and page for the video screen.
     */
    private NearbyChildFragment allFragment;
    private String startData;
    private ImageView firstChargeIcon, vipIcon;

    /**
     * Stores startData under "start_act_data", the same key readArguments reads back.
     */
    public static NearbyFragment newInstance(String startData) {
        Bundle args = new Bundle();
        args.putString("start_act_data", startData);
        NearbyFragment fragment = new NearbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadUserInfo() {
        // On success the first-charge icon is hidden whatever the user's fields hold, and a
        // failure leaves it as it is.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.getIs_vip();
                firstChargeIcon.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });

    }

    @Override
    public void readArguments(Bundle arguments) {
        // With null arguments startData keeps its previous value, which is null on a fresh
        // instance.
        if (null != arguments) {
            startData = arguments.getString("start_act_data");

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initViews() {
        findView(R.id.img_search_friend).setOnClickListener(this);
        findView(R.id.img_video).setOnClickListener(this);

        // Both lists are cleared first so that a second initViews call rebuilds one page and one
        // title instead of appending duplicates.
        fragments.clear();
        titles.clear();
        if (allFragment == null) {
            allFragment = NearbyChildFragment.newInstance("", false);
        }
        fragments.add(allFragment);
        // The tab text is startData itself, at the same index as allFragment.
        titles.add(startData);

        pager = (ViewPager) findView(R.id.vp);
        tabs = (TabLayout) findView(R.id.view_tabs);

        // equals is called on startData, so a null value throws here.
        if (startData.equals("Seek")) {
            findView(R.id.img_backIcon).setVisibility(View.GONE);
        }
        // The listener is set even when the icon was just hidden.
        findView(R.id.img_backIcon).setOnClickListener(this);
        vipIcon = (ImageView) findView(R.id.img_vip);
        vipIcon.setOnClickListener(this);

        // The adapter reads the fragments list live, so getCount is 1 with the single page added
        // above.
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
        // Keeps pages within two positions of the current one attached.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        // Tabs are generated from the adapter's count, so this must follow setAdapter; the loop
        // below swaps each tab's default view for the nearby_tab layout.
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.nearby_tab);
            }
            if (tab != null && tab.getCustomView() != null) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_title);
                // The first tab is styled as selected by hand because the listener below is added
                // after setup and never hears of that initial selection.
                if (i == 0) {
                    tabTitle.setSelected(true);
                    tabTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted
                    // the dimen to pixels.
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));

                }
                tabTitle.setText(titles.get(i));
            }
        }
        // Selected tabs get bold 18-size text and unselected tabs normal 14-size text, matching
        // the styling given to tab 0 above.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                    TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    tabTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                    pager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                    TextView unSelectTab = tab.getCustomView().findViewById(R.id.tv_title);
                    unSelectTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    unSelectTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        firstChargeIcon = (ImageView) findView(R.id.img_first_charge);
        firstChargeIcon.setOnClickListener(this);
    }

    /**
     * img_vip and img_first_charge also register this listener but have no case here, so their
     * clicks do nothing in this method.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_backIcon:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.img_search_friend:
                openActivity(getContext(), SearchActivity.class);
                break;
            case R.id.img_video:
                // Passes the child fragment's current user list and page so the video screen opens
                // from the list's data at index 0.
                VideosActivity.launch(getContext(), allFragment.users, allFragment.page, 0, null);
                break;
        }
    }

    /**
     * A null user is ignored; the video icon is shown only when getIs_sh() returns 2.
     */
    private void applyUser(User user) {
        if (user == null) {
            return;
        }
        findView(R.id.img_video).setVisibility(user.getIs_sh() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result code pair with non-null data is handled; the Country is read
        // from the same "start_act_data" key used for arguments.
        if (requestCode == 2048 && resultCode == 4099 && data != null) {
            Country country = (Country) data.getSerializableExtra("start_act_data");
            // getContext() is checked because the result can arrive when the fragment has no
            // context, and Glide needs one.
            if (country != null && getContext() != null) {
                Glide.with(getContext()).load(country.getIcon()).into(vipIcon);
            }
        }
    }

    /**
     * Runs on the main thread so it can touch the pager, and scrolls back to page 0 with
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackMainEvent(EmptyBindMarker emptyBindMarker) {
        pager.setCurrentItem(0, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach the fragment
        // for exactly that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each Marker2 event fetches the user again and applies it; a failed fetch changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                applyUser(user);
            }

            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });
    }

}
