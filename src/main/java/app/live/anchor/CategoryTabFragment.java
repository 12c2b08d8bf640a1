/*
 * Shows one tab and one StoryListFragment page for each CategoryItem passed in the arguments, in a
 * ViewPager linked to a TabLayout, and opens a category popup when the filter image is tapped.
 * newInstance stores the list and start index in a Bundle, and initArguments reads them back.
 * createBinding keeps the view binding, setupViews builds the child pages and adapter from the
 * list, and initData moves the pager to the start index. initData must run after setupViews,
 * because a ViewPager without an adapter ignores setCurrentItem.
 */
package app.live.anchor;

import app.activity.stack.BaseFragment;
import app.data.model2.CategoryItem;
import app.ui.binding.StoriesBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class CategoryTabFragment extends BaseFragment {

    public List<StoryListFragment> fragments;
    public ArrayList<CategoryItem> shareItems;
    public FragmentPagerAdapter pagerAdapter;
    public StoriesBinding binding;
    public int startPosition;

    /**
     * The two Bundle keys must match the ones read in initArguments.
     */
    public static CategoryTabFragment newInstance(ArrayList<CategoryItem> shareItems, int startPostion) {
        Bundle args = new Bundle();
        args.putSerializable("start_act_data_one", shareItems);
        args.putInt("start_act_data_two", startPostion);
        CategoryTabFragment fragment = new CategoryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CategoryTabFragment() {
        this.shareItems = new ArrayList<CategoryItem>();
        this.fragments = new ArrayList<StoryListFragment>();
    }

    @Override
    public void initData() {
        super.initData();
        this.binding.pager.setCurrentItem(this.startPosition);
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // If the key is missing, this gives null, which setupViews guards against by building no
        // pages.
        this.shareItems = (ArrayList<CategoryItem>) bundle.get("start_act_data_one");
        this.startPosition = bundle.getInt("start_act_data_two");
    }

    public void setupViews() {
        super.setupViews();

        this.binding.filterImage.setOnClickListener(this);

        if (this.shareItems != null) {
            for (int i = 0; i < this.shareItems.size(); i++) {
                StoryListFragment fragment = StoryListFragment.newInstance(shareItems.get(i));
                fragments.add(fragment);
            }
        }

        // Child fragment manager, so the pages belong to this fragment rather than the activity.
        this.pagerAdapter = new FragmentPagerAdapter(this.getChildFragmentManager()) {
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            public int getCount() {

                return fragments.size();
            }

            public CharSequence getPageTitle(int position) {

                // Titles index shareItems directly; this is valid because fragments was built
                // one-to-one from the same list.
                return shareItems.get(position).getName();
            }
        };

        // Setting the limit to the page count keeps every page alive; with 5 categories, a limit
        // of 5 means no page is destroyed when swiping.
        this.binding.pager.setOffscreenPageLimit(this.fragments.size());
        this.binding.pager.setAdapter(this.pagerAdapter);

        this.binding.tabs.setupWithViewPager(this.binding.pager);
        // Custom tab views have to be set after setupWithViewPager, since that call rebuilds the
        // tabs from the adapter and would drop earlier custom views.
        for(int i = 0; i < this.pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = this.binding.tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_anchor_category_tab);
            }

            if (tab != null && tab.getCustomView() != null) {
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                this.binding.pager.getCurrentItem();
                title.setText(this.shareItems.get(i).getName());
            }
        }

        this.binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // A tap on a tab moves the pager to the matching page.
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    binding.pager.setCurrentItem(tab.getPosition());
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v == this.binding.filterImage) {
            // Starts PopActivityGray hosting LiveCategoryFragment2, with one animation resource
            // for entering and one for leaving.
            PopActivityGray.startPopActivity(activity, null,
                    LiveCategoryFragment2.class,
                    null, R.anim.anim_pop_left_to_right2, R.anim.anim_pop_right_to_left);
        }
    }

    @Override
    public StoriesBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // Kept in a field because setupViews, initData and onViewClicked all reach views through it.
        this.binding = StoriesBinding.inflate(inflater, container, false);
        return this.binding;
    }
}
