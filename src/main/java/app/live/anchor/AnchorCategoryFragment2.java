/*
 * Shows live anchors as one swipeable page per category, with a tab strip above the pages and a
 * filter button. newInstance packs the anchor, the category list and the starting tab into
 * arguments, and initArguments reads them back under the same keys. initView builds one
 * LiveAnchorFragment per category and wires the pager, the adapter and the tabs together. initData
 * then moves the pager to the requested tab.
 */
package app.live.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;
import java.util.List;

import app.activity.stack.BaseFragment;
import app.data.model2.CategoryItem;
import app.ui.binding.FragmentAnchors3Binding;

public class AnchorCategoryFragment2 extends BaseFragment {

	/**
	 * initialAnchor is handed to every page, and initialTab is the page selected first.
	 */
	public static AnchorCategoryFragment2 newInstance(String initialAnchor, ArrayList<CategoryItem> categoryItems, int initialTab) {
		// These keys must match the ones read in initArguments, or the values come back as null or
		// 0.
		Bundle args = new Bundle();
		args.putString("start_act_data_one", initialAnchor);
		args.putSerializable("start_act_data_two", categoryItems);
		args.putInt("start_act_data", initialTab);
		AnchorCategoryFragment2 f = new AnchorCategoryFragment2();
		f.setArguments(args);
		return f;
	}

	public FragmentAnchors3Binding binding;
	public int initialTab;
	public String initialAnchor;
	public List<LiveAnchorFragment> fragments = new ArrayList<>();
	public ArrayList<CategoryItem> categories;
	public FragmentPagerAdapter pagerAdapter;

	@Override
	public void initData() {
		super.initData();
		// This only takes effect once initView has attached the adapter; an out-of-range index is
		// clamped by the pager.
		binding.vp.setCurrentItem(initialTab);
	}

	@Override
	public void initArguments(Bundle bundle) {
		super.initArguments(bundle);
		initialAnchor = bundle.getString("start_act_data_one");
		// The unchecked cast trusts that the list was stored by newInstance. A missing key leaves
		// categories null, which gives zero pages.
		categories = (ArrayList<CategoryItem>) bundle.get("start_act_data_two");
		initialTab = bundle.getInt("start_act_data");
	}
	
	@Override
	public void initView() {
		super.initView();

		binding.imgFilter.setOnClickListener(this);

		// create fragment
		if (categories != null) {
			// Every page gets the same initialAnchor and differs only in its category, so page i
			// matches categories.get(i).
			for (int i = 0; i < categories.size(); i++) {
				LiveAnchorFragment f = LiveAnchorFragment.newInstance(initialAnchor, categories.get(i));
				fragments.add(f);
			}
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
				// Titles come from the same index as the pages, which keeps the two lists aligned.
				return categories.get(position).getName();
			}
		};
		// Setting the offscreen limit to the page count keeps every category page alive while
		// swiping; with 5 categories, all 5 stay loaded.
		binding.vp.setOffscreenPageLimit(fragments.size());
		binding.vp.setAdapter(pagerAdapter);
		// setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
		// applied after this call.
		binding.viewTabs.setupWithViewPager(binding.vp);
		for(int i=0; i< pagerAdapter.getCount(); i++) {
			TabLayout.Tab tab = binding.viewTabs.getTabAt(i);
			if (tab != null) {
				// Each default tab is replaced with a custom layout, and its tv_title is filled
				// with the category name.
				tab.setCustomView(R.layout.item_anchor_category_tab);
			}
			if (tab != null && tab.getCustomView() != null) {
				TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
				binding.vp.getCurrentItem();
				textView.setText(categories.get(i).getName());
			}
		}
		binding.viewTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab != null) {
					// A tab tap drives the pager directly; reselecting a tab does nothing.
					binding.vp.setCurrentItem(tab.getPosition());
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
		});
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);

		if (v == binding.imgFilter) {
			// The filter button opens LiveCategoryFragment through PopActivityGray, with no extra
			// data and a pair of slide animations.
			PopActivityGray.startPopActivity(mContext,
					null,
					LiveCategoryFragment.class,
					null,
					R.anim.anim_pop_left_to_right2, R.anim.anim_pop_right_to_left);
		}
	}

	@Override
	public FragmentAnchors3Binding createBinding(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		binding = FragmentAnchors3Binding.inflate(inflater, container, false);
		return binding;
	}

}
