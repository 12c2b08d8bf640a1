/*
 * Builds the meeting screen: a wallet header showing diamond and gold bean balances, a tab strip
 * of meeting categories, and a pager with one MomentListFragment per category. setupViews creates
 * the pager adapter over tabFragments and links the tab strip to the pager. loadData's callbacks
 * then fill categories and tabFragments together and restyle the rebuilt tabs, so those callbacks
 * need setupViews to have run first. The compact flag goes from newInstance, through the arguments
 * bundle, into parseArguments and on to each page fragment created. Header taps open other
 * activities through onViewClick.
 */
package app.meeting.category.ui;

import androidx.fragment.app.FragmentPagerAdapter;

import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.model2.MeetingCategory;
import app.data.model2.Wallet;
import app.core.base.logic.service.cache.UserCache;
import app.ui.binding.MeetingBinding;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.home.HomeActivity;
import com.velrodor.lulupro.app.bussiness.module.meeting.PostNewMeetingActivity;
import com.velrodor.lulupro.main.mine.MyEarningActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;

import java.util.ArrayList;
import java.util.List;

public class MeetingCategoryFragment extends BaseFragment {
    /**
     * Assigned in getBinding and read by setupViews, loadData's callbacks and onViewClick to reach
     * the views.
     */
    public MeetingBinding binding;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Page fragments kept index-aligned with categories, so page i belongs to categories.get(i);
     * the pager adapter reads its count and items straight from this list.
     */
    public List<MomentListFragment> tabFragments = new ArrayList<>();
    public List<MeetingCategory>  categories = new ArrayList<>();
    /**
     * Filled from the arguments by parseArguments; it stays false when no arguments are set.
     */
    public boolean isCompact;

    public static MeetingCategoryFragment newInstance(boolean isCompact) {
        Bundle args = new Bundle();
        // parseArguments reads the flag back under this same key, so the two keys must stay
        // identical.
        args.putBoolean("start_act_data_one", isCompact);
        MeetingCategoryFragment fragment = new MeetingCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Two independent asynchronous fetches that can finish in either order; a failure in one
        // leaves the views that the other fills unaffected.
        UserCache.getInstance().fetchUserAssets(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {
                int diamond = wallet.getDiamond();

                // Concatenating with an empty string turns the count into text; passing the int
                // straight to setText would make it be read as a string resource id.
                binding.tvDiamond.setText(diamond + "");
                binding.tvGoldBean.setText(wallet.getGold_bean());
            }

            @Override
            public void onFailure(RtmError why) {

            }
        });

        UserCache.getInstance().fetchMeetingCategories(new RtmCallback<ArrayList<MeetingCategory>>() {
            @Override
            public void onSuccess(ArrayList<MeetingCategory> meetingCategories) {
                // A null list leaves the tabs and pages as they are and skips the adapter
                // notification.
                if(meetingCategories==null) return;
                // Appending to both lists in the same iteration keeps them the same length, which
                // the title lookup below relies on; for three categories each list grows by three,
                // and getCount then returns 3.
                for (int i=0;i < meetingCategories.size();i++){
                    MeetingCategory meetingCategory = meetingCategories.get(i);
                    categories.add(meetingCategory);
                    MomentListFragment fragment = MomentListFragment.newInstance(meetingCategory, isCompact);
                    tabFragments.add(fragment);
                }
                // Because setupWithViewPager linked the tab strip to the pager, this notification
                // makes TabLayout drop its tabs and recreate them from the adapter. Any custom
                // views set earlier are lost, so the loop below applies them again.
                pagerAdapter.notifyDataSetChanged();
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    TabLayout.Tab tab = binding.viewTabs.getTabAt(i);
                    if (tab != null)
                        tab.setCustomView(R.layout.item_meeting_category);
                    // 通过Tab的自定义视图获取标题TextView, 设置样式和文本
                    if (tab != null && tab.getCustomView() != null) {
                        TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                        // Only the first tab gets the selected look up front, bold at the 18 size,
                        // to match the pager's starting page; the other tabs keep the layout's
                        // default style until the tab listener restyles them.
                        if (i == 0) {
                            tvTitle.setSelected(true);
                            tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already
                            // converts the dimension to pixels; a scaled unit would scale the
                            // value a second time.
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                        }
                        tvTitle.setText(categories.get(i).getName());
                    }
                }
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
    }


    @Override
    public void parseArguments(Bundle args) {
        if(args != null){
            isCompact = args.getBoolean("start_act_data_one", false);
        }
    }

    @Override
    public void setupViews() {
        // 紧凑模式下调整导航栏和信息栏
        if(isCompact){
            binding.navigationHeaderContainer.setCompactHeight();
            // The cast assumes llInfo sits inside a LinearLayout; zeroing both side margins
            // removes the info bar's horizontal inset in compact mode.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)binding.llInfo.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            binding.llInfo.setLayoutParams(lp);
            binding.tvLine.setText("");
        }
        // Pages are child fragments of this fragment. getItem returns the prebuilt instance from
        // tabFragments instead of creating a new one, and FragmentPagerAdapter calls it only for
        // positions whose fragment the child manager does not already hold.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }
        };
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // categories does not rebuild their fragments.
        binding.vp.setOffscreenPageLimit(2);
        binding.vp.setAdapter(pagerAdapter);

        binding.viewTabs.setupWithViewPager(binding.vp);
        // Styles only the tabs for pages already in tabFragments; tabs for categories that arrive
        // later are styled again in loadData's callback.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = binding.viewTabs.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.item_meeting_category);
            // 通过Tab的自定义视图获取标题TextView, 设置样式和文本
            if (tab != null && tab.getCustomView() != null) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                if (i == 0) {
                    tvTitle.setSelected(true);
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                }
                tvTitle.setText(categories.get(i).getName());
            }
        }

        // Selected and unselected tabs switch between bold 18 and normal 16 text, which, together
        // with the first tab's initial styling, keeps the emphasis on the current tab.
        binding.viewTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                    TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18));
                    // Moves the pager to the page of the tapped tab.
                    binding.vp.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                    TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                    tvTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
                }
            }
        });

        // BaseFragment receives this fragment as the listener, so all four views route to
        // onViewClick.
        binding.flDiamond.setOnClickListener(this);
        binding.flGoldBean.setOnClickListener(this);
        binding.tvLine.setOnClickListener(this);
        binding.imgCamera.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Lets BaseFragment handle the click first; the chain below then picks the target activity
        // by comparing view identity.
        super.onViewClick(view);
        if(view == binding.tvLine){
            launchActivity(getContext(), HomeActivity.class);
        }else if(view == binding.imgCamera){
            launchActivity(getContext(), PostNewMeetingActivity.class);
        }else if(view == binding.flDiamond){
            launchActivity(getContext(), RechargeDiamondActivity.class);
        }else if(view == binding.flGoldBean){
            launchActivity(getContext(), MyEarningActivity.class);
        }
    }

    @Override
    public MeetingBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Stores the binding in the field as it returns it; the root is never attached here,
        // whatever attachToParent says, so attaching is left to the fragment system.
        return binding = MeetingBinding.inflate(inflater, container, false);
    }
}
