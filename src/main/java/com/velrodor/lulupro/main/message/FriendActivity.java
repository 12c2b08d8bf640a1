/*
 * Shows a back button and a tab strip bound to a ViewPager whose pages are fragments built from
 * tab definitions fetched from the server. The friendTabs and titles lists are parallel: index i
 * of each describes the same page, and both the pager adapter and the tab-title loops read them by
 * that index. loadFriendTabs fills both lists, refreshes the adapter and then restyles every tab.
 * The selection listener keeps the chosen tab's title bold at the larger size and every other
 * title normal at the smaller size.
 */
package com.velrodor.lulupro.main.message;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.TabTitle;
import app.chat.message.adapter.FriendFragment2;
import app.activity.stack.BaseActivity2;
import ocs.net.http.HttpUtils;
import androidx.fragment.app.FragmentPagerAdapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity2 {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Pages shown by the pager, kept in step with titles so that titles.get(i) labels
     * friendTabs.get(i).
     */
    public List<FriendFragment2> friendTabs = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Created in initView and null before then, so the success path of loadFriendTabs needs
     * initView to have run first.
     */
    public FragmentPagerAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    public void initData() {
        loadFriendTabs(null);
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.view_tabs);

        // The adapter reads friendTabs live, so its count follows the list, but the pager only
        // sees changes after notifyDataSetChanged.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return friendTabs.get(position);
            }

            @Override
            public int getCount() {
                return friendTabs.size();
            }
        };

        // Keeps up to two pages on each side of the current one alive; with three tabs, for
        // example, no page is ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        // TabLayout builds one tab per adapter page and rebuilds them when the adapter's data
        // changes, which drops custom views; that is why loadFriendTabs repeats this styling loop
        // after notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager);
        // Runs over adapter.getCount(), so it does nothing while friendTabs is still empty; when
        // tabs exist, index 0 starts selected, bold and at the large size, and the others keep the
        // layout's default style.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.nearby_tab);
            }
            // The custom view can only be read back after setCustomView, and both checks skip an
            // index that has no tab.
            if (tab != null && tab.getCustomView() != null) {
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                if (i == 0) {
                    title.setSelected(true);
                    title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // getDimensionPixelSize already returns pixels, so the PX unit stops the value
                    // from being scaled a second time.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                }
                title.setText(titles.get(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                    TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                    title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                    // Also moves the pager to the tapped tab's position.
                    getViewPager().setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected styling: not selected, normal weight and the smaller size.
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                    TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                    title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private ViewPager getViewPager() {
        return viewPager;
    }

    private List getTitles() {
        return titles;
    }

    private FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    private TabLayout getTabLayout() {
        return tabLayout;
    }

    private List getFriendTabs() {
        return friendTabs;
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Posts an empty request for the tab list; each successful parse appends to the existing lists
     * without clearing them, so a second call adds a second set of pages. The optional callback
     * receives success only when parsing yields a list, while onError and onFinshed are passed on
     * as they arrive.
     */
    public final void loadFriendTabs(final BaseCallback callback) {
        ApiRequest baseRequest = new ApiRequest();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_FRIENDTAB), baseRequest, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<TabTitle> tabTitles = ResponseParser.getFriendTabs(data);
                // A null parse changes nothing, and the caller's callback gets no success call in
                // that case.
                if (tabTitles != null) {
                    for (int i = 0; i < tabTitles.size(); i++) {
                        TabTitle tabTitle = tabTitles.get(i);
                        getTitles().add(tabTitle.getTitle());
                        FriendFragment2 fragment = FriendFragment2.newInstance(tabTitle.getTab());
                        getFriendTabs().add(fragment);
                    }

                    // Must come before the loop so that getCount and the rebuilt tabs reflect the
                    // pages just added.
                    getAdapter().notifyDataSetChanged();

                    for (int i = 0; i < getAdapter().getCount(); i++) {
                        TabLayout.Tab tab = getTabLayout().getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(R.layout.nearby_tab);
                        }
                        if (tab != null && tab.getCustomView() != null) {
                            TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                            if (i == 0) {
                                title.setSelected(true);
                                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                            }
                            // Depends on titles and friendTabs having the same length, because i
                            // runs up to the adapter count.
                            title.setText(titles.get(i));
                        }
                    }

                    if (callback != null) {
                        callback.success(data);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFinshed() {
                if (callback != null) {
                    callback.onFinshed();
                }
            }
        });
    }

}
