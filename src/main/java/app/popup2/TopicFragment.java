/*
 * Shows a tabbed pager of topic pages, with one MessageTopicFragment and one title for each topic
 * the server returns. initView wires the back and close controls to finish the activity, attaches
 * an adapter backed by the topics list and links the tabs to the pager. loadData then calls
 * loadTopics, whose success callback appends to topics and titles, notifies the adapter and styles
 * each tab's custom view. The selected tab's title is purple and the others are gray.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.MessageTopicFragment;
import app.data.model2.Topics;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import ocs.net.http.HttpUtils;

public class TopicFragment extends BaseFragment {

    public Navigationbar header;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public FragmentPagerAdapter adapter;

    /**
     * Pages in tab order, read directly by the adapter, so they should change only together with
     * titles and be followed by notifyDataSetChanged.
     */
    public List<MessageTopicFragment> topics = new ArrayList<MessageTopicFragment>();

    /**
     * Tab labels aligned by index with topics; tab i reads titles.get(i), and both lists grow in
     * the same loop.
     */
    public List<String> titles = new ArrayList<String>();

    @Override
    public void loadData() {
        loadTopics();
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initView() {
        header=(Navigationbar) findViewById(R.id.navigation_header_container);
        header.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( getActivity() != null ) {
                    getActivity().finish();
                }
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( getActivity() != null ) {
                    getActivity().finish();
                }
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.view_tabs);

        // getItem returns the stored instance, so each position maps to the MessageTopicFragment
        // added in loadTopics.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return topics.get(position);
            }

            @Override
            public int getCount() {
                return topics.size();
            }

        };

        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs over whatever topics already holds and does nothing while it is empty; loadTopics
        // repeats this styling once pages arrive.
        for ( int i = 0; i < adapter.getCount(); i ++ ) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if ( tab != null ) {
                tab.setCustomView(R.layout.topic_tab);
            }
            if ( tab != null && tab.getCustomView() != null ) {
                TextView titleTxt = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                // Tab 0 gets the selected look directly, because the listener skips tabs whose
                // custom view is not set yet.
                if ( i == 0 ) {
                    titleTxt.setSelected(true);
                    titleTxt.setTextColor(Color.parseColor("#8F4CFF"));
                    titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
                }
                titleTxt.setText(titles.get(i));

            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if ( tab != null && tab.getCustomView() != null ) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);

                    TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                    title.setTextColor(Color.parseColor("#8F4CFF"));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
                    viewPager.setCurrentItem(tab.getPosition());

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if ( tab != null && tab.getCustomView() != null ) {
                    tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                    TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                    title.setTextColor(Color.parseColor("#3C3C3C"));
                    // Unselected titles keep the same 16 size, so only color and selected state
                    // set tabs apart.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));

                }
            }

        });
    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     * Posts an empty request for the topic list; a null or empty parse result changes nothing.
     * Each successful call appends, so a second call would list every topic twice.
     */
    public final void loadTopics() {
        ApiRequest request = new ApiRequest();
        HttpUtils.post(
                ApiPaths.getRequestUrl(ApiPaths.GET_TOOL_GETTOPIC),
                request,
                new BaseCallback() {
                    @Override
                    public void success(String responseText) {
                        Topics topics = ResponseParser.getTopics(responseText);
                        if (topics != null && topics.getList() != null && topics.getList().size() > 0) {
                            for (int i = 0; i < topics.getList().size(); i++) {
                                Topics.TopicItem item = topics.getList().get(i);
                                titles.add(item.getTitle());

                                MessageTopicFragment fragment = MessageTopicFragment.newInstance(item);
                                TopicFragment.this.topics.add(fragment);

                            }
                            // setupWithViewPager makes TabLayout rebuild its tabs when the adapter
                            // changes, which drops their custom views, so layout and title are
                            // applied again. With three topics, tabs 0 to 2 get topic_tab and
                            // titles 0 to 2, and tab 0 starts purple.
                            adapter.notifyDataSetChanged();
                            for ( int i = 0; i < adapter.getCount(); i ++ ) {
                                TabLayout.Tab tab = tabLayout.getTabAt(i);
                                if ( tab != null ) {
                                    tab.setCustomView(R.layout.topic_tab);
                                }
                                if ( tab != null && tab.getCustomView() != null ) {
                                    TextView titleTxt = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                                    if ( i == 0 ) {
                                        titleTxt.setSelected(true);
                                        titleTxt.setTextColor(Color.parseColor("#8F4CFF"));
                                        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
                                    }
                                    titleTxt.setText(titles.get(i));
                                }
                            }
                        }
                    }
                });
    }
}
