/*
 * Hosts two ranking pages, Weekly and Monthly, in a ViewPager linked to a TabLayout. The ranking
 * type comes from the fragment arguments. initView builds one RankingListFragment per title,
 * passing the shared type and a period equal to the title's index plus two. It serves those pages
 * through a FragmentPagerAdapter on the child fragment manager.
 */
package app.ranking.ui;

import app.activity.stack.BaseFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {

    private List<RankingListFragment> fragments = new ArrayList<>();
    /**
     * Order matters: a title's index sets both its tab position and the period passed to its child
     * page.
     */
    private String[] titles = new String[]{"Weekly", "Monthly"};
    private FragmentPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private int rankingType;


    /**
     * Stores the type under the same key that initData reads back.
     */
    public static RankingFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("start_act_data", type);
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Must run before initView, which passes rankingType to every child page; if the key is
        // absent, getInt yields 0.
        rankingType = bundle.getInt("start_act_data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.vp);
        tabLayout = (TabLayout) findView(R.id.view_tabs);

        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tabLayout.addTab(tab);

            // The period is i + 2, so Weekly at index 0 gets period 2 and Monthly at index 1 gets
            // period 3.
            RankingListFragment fragment = RankingListFragment.newInstance(rankingType,i + 2);
            fragments.add(fragment);
        }

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // With exactly two pages, a limit of 2 keeps the other page's view alive while either one
        // is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Selecting a tab moves the pager to the same index; a null tab is ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab!=null) {
                    viewPager.setCurrentItem(tab.getPosition());

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initListener(View view) {

    }


}
