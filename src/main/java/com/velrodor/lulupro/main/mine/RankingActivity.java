/*
 * Hosts two ranking lists as swipeable pages with custom tabs. initView builds fragments and
 * tabTitles in matching order and gives them to a FragmentPagerAdapter. It then ties the TabLayout
 * to the ViewPager and replaces each tab's content with the rank_tab layout, whose title view is
 * toggled selected as tabs change.
 */
package com.velrodor.lulupro.main.mine;
import androidx.fragment.app.FragmentPagerAdapter;


import app.activity.stack.BaseActivity2;
import app.activity.stack.BaseFragment;
import app.ranking.ui.RankingFragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity2 {
    private Navigationbar navigationBar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Index i in fragments pairs with index i in tabTitles, so both lists must grow together.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        super.initView();
        // The argument picks which ranking each page shows; 3 is paired with the "GoldBean" title
        // and 4 with "Diamond".
        fragments.add(RankingFragment.newInstance(3));
        tabTitles.add("GoldBean");
        fragments.add(RankingFragment.newInstance(4));
        tabTitles.add("Diamond");

        navigationBar = (Navigationbar) findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.view_tabs);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance from the list each time rather than creating a new
                // one.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // A limit of 2 covers both pages, so neither is torn down while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager because that call builds the tabs from the adapter; custom
        // views set earlier would be lost with the old tabs.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The adapter defines no page titles, so the text comes from tabTitles set on this
                // custom view.
                tab.setCustomView(R.layout.rank_tab);
            }
            if (tab != null && tab.getCustomView() != null) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                // The first tab starts selected, but the listener below is added later and does
                // not fire for it, so its title is marked selected here.
                if (i == 0) {
                    tvTitle.setSelected(true);
                }
                tvTitle.setText(tabTitles.get(i));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                    // Also moves the pager when a tab is picked, keeping both in step.
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }
}
