/*
 * Shows a vertical strip of channel icons with a triangle marker beside the selected icon, and
 * swaps the matching page into the fl_content area. The cached user decides the strip: when
 * getIs_sh() is 2 it holds ten channels, otherwise a single message channel. A click, or an
 * EventBus event delivered on the main thread, sets the adapter's selection, realigns the triangle
 * and calls switchTab. switchTab maps the index to a child fragment, an activity or a tip popup,
 * and records currentTab. The category fields it passes to tabs 0 and 3 are replaced by events.
 */
package app.client.core.ui.module.main.channel;

import app.chat.message.adapter.Marker2;
import androidx.fragment.app.FragmentTransaction;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.binding.MessageChannelBinding2;
import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.call.util.ScreenUtil;
import app.meeting.category.ui.MeetingCategoryFragment;
import app.data.model2.ChannelItem;
import app.data.model2.CategoryItem;
import app.live.anchor.AnchorCategoryFragment2;
import app.live.anchor.CategoryTabFragment;
import app.live.anchor.ChannelAdapter;
import app.live.anchor.ChannelListFragment;
import app.live.anchor.GameListFragment;
import app.live.anchor.HotUsersFragment;
import app.live.anchor.IntValueHolder;
import app.live.anchor.StoryPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.me.InviteActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChannelFragment extends BaseFragment {
    public MessageChannelBinding2 binding;
    public ChannelAdapter adapter;
    /**
     * Written after each click; alignTriangle reads the adapter's own selectedPosition, not this
     * field.
     */
    public int selectedPosition;
    /**
     * 0 until a user is applied, 1 for the single-channel list and 2 for the ten-channel list;
     * updateUser uses it to skip rebuilding when the kind has not changed.
     */
    public int channelType;
    public ArrayList<ChannelItem> channelItems = new ArrayList<>();
    /**
     * categoryId, categories and initialTab are the arguments for the tab 0 page and are replaced
     * wholesale by onAnchorCategoryEvent.
     */
    public String categoryId = "0";
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    public int initialTab;
    /**
     * startPosition and storyCategories are the arguments for the tab 3 page, replaced by
     * onStoryCategoryEvent.
     */
    public int startPosition;
    public ArrayList<CategoryItem> storyCategories = new ArrayList<>();
    /**
     * -1 means no page has been committed yet, so no game-tab event matches it and the first one
     * always switches.
     */
    public int currentTab = -1;
    /**
     * Holds the last game-tab event so initData can replay it once.
     */
    public IntValueHolder pendingGameTab;

    @Override
    public void initData() {
        CategoryItem recommend = new CategoryItem(0, "Recommend", "2", "", 0, R.drawable.icon_anchor_category_recommend);
        CategoryItem collect = new CategoryItem(0, "My followed", "3", "", 0, R.drawable.icon_anchor_category_collection);
        CategoryItem fire = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
        CategoryItem video = new CategoryItem(0, "Record", "4", "", 0, R.drawable.icon_anchor_category_record);
        CategoryItem like = new CategoryItem(0, "My favorite", "5", "", 0, R.drawable.icon_anchor_category_heart);
        // The list order is the order passed to AnchorCategoryFragment2: Hot, Recommend, My
        // favorite, My followed, Record.
        categories.addAll(Arrays.asList(fire, recommend, like, collect, video));

        // Story categories
        CategoryItem home = new CategoryItem(0, "Home", "1", "", 0, R.drawable.ic_story_home);
        CategoryItem newStory = new CategoryItem(-2, "The latest update", "2", "", 0, R.drawable.ic_story_new);
        CategoryItem myLike = new CategoryItem(-1, "My like", "3", "", 0, R.drawable.icon_anchor_category_heart);
        CategoryItem traces = new CategoryItem(-3, "My traces", "4", "", 0, R.drawable.ic_story_trace);
        storyCategories.addAll(Arrays.asList(home, newStory, myLike, traces));

        // The strip stays empty until this returns; a failure leaves it empty until a Marker2
        // event triggers another fetch.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                updateUser(user);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        // Replays a game-tab event that arrived before the adapter existed, then clears it so it
        // is not applied twice.
        if (pendingGameTab != null) {
            onGameTabEvent(pendingGameTab);
            pendingGameTab = null;
        }
    }

    @Override
    public MessageChannelBinding2 onCreateView(LayoutInflater inflater, ViewGroup container, boolean isAttachToRoot) {
        binding = MessageChannelBinding2.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.status.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(context);
        binding.status.setLayoutParams(params);
        // reverseLayout is true, so index 0 is drawn at the bottom and the list grows upward.
        binding.channelList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        adapter = new ChannelAdapter(channelItems, getContext());
        adapter.setItemClickListener(new ChannelAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position, int channelId) {
                // The triangle is realigned before the page switch, using the adapter's selection
                // as it stands at that moment.
                alignTriangle();
                switchTab(position, channelId);
                selectedPosition = position;
            }
        });
        binding.channelList.setAdapter(adapter);
        // Each scroll moves the selected icon, so the triangle is realigned on every scroll step.
        binding.channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                alignTriangle();
            }
        });
    }

    public final void updateUser(User user) {
        if (user == null) {
            return;
        }
        // In the ten-item list, indices 0 to 6 open pages or an activity in switchTab, while 7 to
        // 9 fall to the tip popup.
        if (user.getIs_sh() == 2) {
            if (channelType == 2) {
                return;
            }
            channelType = 2;
            channelItems.clear();
            ChannelItem olympic = new ChannelItem();
            olympic.setIconRes(R.drawable.icon_message_channel_stream);
            olympic.setChannelId(0);
            ChannelItem meeting = new ChannelItem();
            meeting.setIconRes(R.drawable.icon_message_channel_camera);
            meeting.setChannelId(0);
            ChannelItem game = new ChannelItem();
            game.setIconRes(R.drawable.icon_message_channel_game);
            game.setChannelId(0);
            ChannelItem story = new ChannelItem();
            story.setIconRes(R.drawable.icon_message_channel_story);
            story.setChannelId(0);
            ChannelItem msg = new ChannelItem();
            msg.setIconRes(R.drawable.icon_message_channel_message);
            msg.setChannelId(0);
            ChannelItem group = new ChannelItem();
            group.setIconRes(R.drawable.icon_message_channel_room);
            group.setChannelId(0);
            ChannelItem mine = new ChannelItem();
            mine.setIconRes(R.drawable.icon_message_channel_money);
            mine.setChannelId(0);
            ChannelItem study = new ChannelItem();
            study.setIconRes(R.drawable.icon_message_channel_study);
            study.setChannelId(0);
            ChannelItem music = new ChannelItem();
            music.setIconRes(R.drawable.icon_message_channel_music);
            music.setChannelId(0);
            ChannelItem news = new ChannelItem();
            news.setIconRes(R.drawable.icon_message_channel_tv);
            news.setChannelId(0);
            channelItems.add(olympic);
            channelItems.add(meeting);
            channelItems.add(game);
            channelItems.add(story);
            channelItems.add(msg);
            channelItems.add(group);
            channelItems.add(mine);
            channelItems.add(study);
            channelItems.add(music);
            channelItems.add(news);
        } else {
            if (channelType == 1) {
                return;
            }
            channelType = 1;
            channelItems.clear();
            ChannelItem msg = new ChannelItem();
            msg.setIconRes(R.drawable.icon_message_channel_message);
            msg.setChannelId(0);
            channelItems.add(msg);
            // With one channel, selection goes to index 0 and the page is forced to the message
            // list; tab 4 is the index switchTab maps to ChannelListFragment.
            adapter.setSelectedPosition(0);
            selectTab(4);
        }
        // Runs for both branches so the strip redraws with the rebuilt list.
        adapter.notifyDataSetChanged();
    }

    public final void selectTab(int position) {
        switchTab(position, 0);
    }

    /**
     * Maps a strip index to what it opens: 0 category page, 1 HotUsersFragment, 2 game list, 3
     * story tabs, 4 channel list, 5 meeting categories, 6 the invite activity, and any other index
     * a tip.
     */
    public final void switchTab(int position, int channelId) {
        // A single-item strip always shows the channel list, so for example selectTab(0) still
        // builds ChannelListFragment and sets currentTab to 4.
        if (channelItems.size() == 1) {
            position = 4;
        }
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = AnchorCategoryFragment2.newInstance(categoryId, categories, initialTab);
                break;
            case 1:
                fragment = new HotUsersFragment();
                break;
            case 2:
                fragment = new GameListFragment();
                break;
            case 3:
                fragment = CategoryTabFragment.newInstance(storyCategories, startPosition);
                break;
            case 4:
                fragment = new ChannelListFragment();
                break;
            case 5:
                fragment = MeetingCategoryFragment.newInstance(true);
                break;
            case 6:
                // Returns before the transaction, so currentTab keeps the page that is still
                // shown.
                launchActivity(context, InviteActivity.class);
                return;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "Channel in building");
                PopActivityGray.startPopActivityWithBundle(context, PopActivityGray.PopType.Tip, bundle);
                return;
        }
        // Replace removes the page in fl_content, and commitAllowingStateLoss lets the switch go
        // ahead even after the host's state has been saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
        transaction.replace(R.id.fl_content, fragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        // Recorded only once the page is committed: a switch the child fragment manager could not
        // take yet is not taken for the page shown, so the next event for that tab puts it in.
        currentTab = position;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * findViewHolderForAdapterPosition gives null when the selected item is not laid out, for
     * example when it is scrolled off, and the triangle is hidden then.
     */
    public final void alignTriangle() {
        ChannelAdapter.ChannelViewHolder holder = (ChannelAdapter.ChannelViewHolder) binding.channelList.findViewHolderForAdapterPosition(adapter.selectedPosition);
        if (holder == null) {
            binding.triangleImage.setVisibility(View.INVISIBLE);
            return;
        }
        int[] position = new int[2];
        holder.itemView.getLocationOnScreen(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleImage.getLayoutParams();
        // Puts the triangle 7dp above the item's on-screen top: an item at y 300px with 7dp equal
        // to 21px gives a margin of 279px.
        params.topMargin = position[1] - DeviceInfo.dpToPx(7.0F);
        binding.triangleImage.setLayoutParams(params);
        binding.triangleImage.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                updateUser(user);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorCategoryEvent(AnchorCategoryEvent event) {
        categoryId = event.getCategoryId();
        categories = event.getCategories();
        initialTab = event.getInitialTab();
        adapter.setSelectedPosition(0);
        alignTriangle();
        selectTab(0);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCategoryEvent(StoryPage event) {
        // Only the page is rebuilt; the strip selection and triangle are not touched.
        storyCategories = event.getStories();
        startPosition = event.getPage();
        selectTab(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so events can arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameTabEvent(IntValueHolder event) {
        // Users whose getIs_sh() is 1 ignore game-tab events entirely, and nothing is stored for
        // replay.
        if (UserCache.getInstance().getUser().getIs_sh() == 1) {
            return;
        }
        pendingGameTab = event;
        // Before the view is built (the main screen's setup calls this directly) initData replays it.
        if (adapter == null) {
            return;
        }
        // Event values map to strip indices: 1 to the game list (2), 0 to the category page (0), 2
        // to the story tabs (3); any other value is dropped before the redraw.
        if (event.getValue() == 1) {
            // Skips when that page is already committed, so a repeated event does not rebuild it.
            if (currentTab == 2) {
                return;
            }
            adapter.setSelectedPosition(2);
            alignTriangle();
            selectTab(2);
        } else if (event.getValue() == 0) {
            if (currentTab == 0) {
                return;
            }
            adapter.setSelectedPosition(0);
            alignTriangle();
            selectTab(0);
        } else if (event.getValue() == 2) {
            if (currentTab == 3) {
                return;
            }
            adapter.setSelectedPosition(3);
            alignTriangle();
            selectTab(3);
        } else {
            return;
        }
        // Redraws the strip so the new selection is highlighted.
        adapter.notifyDataSetChanged();
    }
}
