/*
 * Shows the user's orders split into one tab per game. loadGames posts the user id to the
 * game-list endpoint, and on success each game gets a title and an OrderListFragment keyed by its
 * game id. The pager adapter is then told that its list changed, and each tab gets a custom
 * order_tab view, with the first tab styled as selected. The tab listener keeps the bold, selected
 * styling in step as the user switches tabs, and the empty view doubles as a retry that calls
 * loadGames again.
 */
package com.velrodor.lulupro.main.nearby;

import androidx.fragment.app.FragmentPagerAdapter;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.GameInfo;
import app.nearby.OrderListFragment;
import ocs.net.http.HttpUtils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity2{

    public Navigationbar navigationBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FragmentPagerAdapter pagerAdapter;

    public ProgressBar progressBar;
    public LinearLayout emptyLayout;

    /**
     * fragments, games and titles are filled together, so the same index in fragments and titles
     * belongs to the same game. The pager adapter reads fragments directly.
     */
    public List<OrderListFragment> fragments = new ArrayList<>();
    public List<GameInfo> games = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        loadGames();
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        emptyLayout = findViewById(R.id.ll_no_data);
        emptyLayout.setOnClickListener(this);
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.view_tabs);

        // The adapter reads the live fragments list, so getCount grows as soon as fragments are
        // added, and notifyDataSetChanged must follow each change.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // Keeps one page on each side of the current one alive, so neighbouring order lists are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs whenever the adapter reports a change, which is why
        // loadGames attaches custom tab views only after calling notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tabs that do not yet have a custom view are skipped, as they are in
                // onTabSelected.
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);

                    TextView tabText = tab.getCustomView().findViewById(R.id.tv_title);
                    tabText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tabText.setTextColor(Color.parseColor("#BCBCBC"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Applies the opposite of onTabUnselected: the title is marked selected, made bold
                // and recoloured, and then the pager moves to the tab's position.
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);

                    TextView tabText = tab.getCustomView().findViewById(R.id.tv_title);
                    tabText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tabText.setTextColor(Color.parseColor("#333333"));

                    viewPager.setCurrentItem(tab.getPosition());
                }
            }
        });
    }

    public final void loadGames() {
        // The spinner stays up until onFinshed, which hides it whether the request succeeded or
        // failed.
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_LIST), request, new BaseCallback() {
            @Override
            public void onError(int code, String info) {
                super.onError(code, info);
            }

            @Override
            public void onFinshed() {

                progressBar.setVisibility(View.GONE);
                // The empty view shows only when no games have been loaded, and tapping it retries
                // through widgetClick.
                emptyLayout.setVisibility(games.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void success(String body) {
                ArrayList<GameInfo> list = ResponseParser.getGameList(body);

                if (list != null) {
                    // Parsed games are appended to the games already held.
                    games.addAll(list);

                    for (int i = 0; i < games.size(); i++) {
                        GameInfo game = list.get(i);
                        titles.add(game.getName());
                        // Each fragment is created with its own game id, so each tab lists the
                        // orders of one game.
                        OrderListFragment fragment = OrderListFragment.newInstance(game.getGame_id());
                        fragments.add(fragment);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // The loop runs after the notify so it sees the rebuilt tabs, and each tab's
                    // text comes from titles at the same index. For example, games A and B give
                    // two tabs: tab 0 is bold and selected with title A, and tab 1 keeps the
                    // order_tab default style with title B.
                    for (int index = 0; index < pagerAdapter.getCount(); index++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(index);
                        if (tab != null) {
                            tab.setCustomView(R.layout.order_tab);
                        }
                        if (tab != null && tab.getCustomView() != null) {
                            TextView tabText = tab.getCustomView().findViewById(R.id.tv_title);
                            // The first tab starts out selected, so it is given the selected
                            // styling by hand; the listener only restyles tabs on later selection
                            // changes.
                            if (index == 0) {
                                tabText.setSelected(true);
                                tabText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                tabText.setTextColor(Color.parseColor("#333333"));
                            }
                            tabText.setText(titles.get(index));
                        }
                    }

                }

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // The empty view acts as a retry button that fetches the game list again.
            case R.id.ll_no_data:
                loadGames();
                break;
        }
    }
}
