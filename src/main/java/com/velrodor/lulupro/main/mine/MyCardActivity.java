/*
 * Shows the user's cards as three swipeable pages with matching tabs. initView builds one
 * CardPageFragment for each entry of cardTypes, serves them to the ViewPager through a
 * FragmentPagerAdapter and links the TabLayout to the pager. Each tab then gets a custom view
 * whose background and "X<count>" label depend on that fragment's card type. A tab listener added
 * afterwards keeps the selected tab scaled to 1.1 and moves the pager with it. The back button
 * finishes the activity, and the get-more-card area opens a GetMoreCard pop through widgetClick.
 */
package com.velrodor.lulupro.main.mine;
import androidx.fragment.app.FragmentPagerAdapter;


import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.recharge.adapter.CardPageFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views of activity_my_cards; each tab shows a CardPageFragment.
 */
public class MyCardActivity extends BaseActivity2 {

    public Navigationbar navigationBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * The order here sets the page and tab order: index 0 is VideoCard, 1 is MatchCard and 2 is
     * ChatCard.
     */
    public static  final CardType cardTypes[] = {CardType.VideoCard, CardType.MatchCard, CardType.ChatCard };
    /**
     * The adapter returns these same instances by position, so its page count is the size of this
     * list.
     */
    public List<CardPageFragment> cards = new ArrayList<>();
    public FragmentPagerAdapter pagerAdapter;
    public FrameLayout getMoreCardLayout ; // get more card

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cards;
    }

    @Override
    public void initData() {}

    @Override
    public boolean useLightStatusBar() {
        return true;
    }

    @Override
    public void initView(){

        super.initView();

        // This must run before setAdapter, because the adapter's getCount reads cards.size().
        for(CardType type: cardTypes) cards.add(CardPageFragment.newInstance(type));

        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.view_tabs);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CardPageFragment getItem(int position) {
                return cards.get(position);
            }

            @Override
            public int getCount() {
                return cards.size();
            }
        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // With three pages and a limit of 2, every page lies within two pages of the current one,
        // so all three fragments stay alive once created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // This creates one tab per adapter page, and the loop below then decorates those tabs, so
        // getTabAt only finds them after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if(tab != null) tab.setCustomView(R.layout.mycard_tab);

            // A tab without a custom view is skipped and keeps the default tab look.
            if (tab == null || tab.getCustomView() == null) continue;

            // setupWithViewPager selects the first tab, but the selection listener is added only
            // after this loop and never sees that selection, so the starting scale is set here.
            if(i == 0) tab.getCustomView().setScaleY(1.1f);

            // pagerAdapter is declared as FragmentPagerAdapter, whose getItem returns Fragment, so
            // the result is cast back to CardPageFragment to read cardType.
            CardType type = ((CardPageFragment)pagerAdapter.getItem(i)).cardType;

            if(type != null) switch(type){

                case VideoCard:
                    tab.getCustomView().setBackground(getDrawable(R.drawable.icon_video_card));
                    // The label is written only when the imported UserCache has a user, while the
                    // count is read from the userCards of the fully qualified UserCache class; a
                    // video card count of 3 shows "X3".
                    if(UserCache.getInstance().getUser() != null)
                        ((TextView)(tab.getCustomView().findViewById(R.id.tv_card))).setText("X" + app.core.base.logic.service.cache.UserCache.getInstance().userCards.getVideo_card());
                    break;
                case MatchCard:
                    tab.getCustomView().setBackground(getDrawable(R.drawable.icon_match_card));
                    if(UserCache.getInstance().getUser() != null)
                        ((TextView)(tab.getCustomView().findViewById(R.id.tv_card))).setText("X" + app.core.base.logic.service.cache.UserCache.getInstance().userCards.getMatch_card());
                    break;
                case ChatCard:
                    tab.getCustomView().setBackground(getDrawable(R.drawable.icon_chat_card));
                    if(UserCache.getInstance().getUser() != null)
                        ((TextView)(tab.getCustomView().findViewById(R.id.tv_card))).setText("X" + app.core.base.logic.service.cache.UserCache.getInstance().userCards.getChat_card());
                    break;
            }

        }

        // onTabSelected enlarges the tab and moves the pager to it. onTabUnselected restores scale 1.0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab  != null && tab.getCustomView() != null){
                    tab.getCustomView().setScaleY(1.1f);
                    // This keeps the pager in step when a tab is tapped, and setupWithViewPager
                    // already moves the tabs when the pager is swiped.
                    getViewPager().setCurrentItem(tab.getPosition());
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab  != null && tab.getCustomView() != null) tab.getCustomView().setScaleY(1.0f);
            }
        });

        navigationBar =findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
        getMoreCardLayout = findViewById(R.id.fl_getmorecard);
        // The activity itself is the click listener, and widgetClick decides what the click does.
        getMoreCardLayout.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v){
        // Only the get-more-card area is handled, so clicks on other views do nothing here.
        if(v.getId() ==  R.id.fl_getmorecard)
            PopActivityGray.startPopActivitySimple(this,PopActivityGray.PopType.GetMoreCard);

    }

    /**
     * The anonymous tab listener uses this to reach the pager field.
     */
    private ViewPager getViewPager(){  return  viewPager;  }

    /**
     * In initView each constant selects a tab background and a count from userCards, and cardTypes
     * decides which constants get a page.
     */
    public enum CardType {   VideoCard,  MatchCard,  ChatCard;  }

}
