/*
 * Lists live anchors from the anchor endpoint with tab 5 in a collapsible panel and opens a
 * MessageChannelActivity for the tapped anchor. loadAnchors parses each response into the anchors
 * list that the LiveAnchorAdapter reads directly, and page holds the next page number to ask for.
 * The expanded flag is flipped by tapping the title. It gates paging from onVisible and from the
 * scroll listener and sets the adapter's show-all mode. Registered on the default EventBus from
 * onCreate to onDestroy, the fragment hides or removes itself on hide and more events unless
 * skipPop swallows one.
 */
package app.live.anchor;

import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.api.net.ApiPaths;
import app.api.net.BaseCallback;
import app.api.net.ApiRequest;
import app.api.net.ResponseParser;
import app.data.model2.UserInfo;
import app.ui.binding.AnchorsChildBinding;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelAnchorFragment extends BaseFragment {

    public AnchorsChildBinding binding;

    public LiveAnchorAdapter adapter;
    public EndlessScrollListener scrollListener;

    /**
     * The adapter is constructed on this same list, so any change here needs a matching notify
     * call before the view reflects it.
     */
    public ArrayList<UserInfo> anchors = new ArrayList<>();

    /**
     * Number of the next page to fetch. 1 means nothing has been applied yet, and each non-null
     * response moves it forward by one.
     */
    public int page = 1;
    public boolean expanded;

    /**
     * Set to true to let exactly one hide or more event pass without popping. The handler clears
     * it again.
     */
    public boolean skipPop;

    public static ChannelAnchorFragment newInstance(ArrayList<UserInfo> anchors) {
        ChannelAnchorFragment firstFragment = new ChannelAnchorFragment();
        // The passed list is stored without copying, so rows loaded later are appended to the
        // caller's list too.
        firstFragment.anchors = anchors;
        // Treats the preloaded rows as page 1, so becoming visible does not trigger a first-page
        // reload that would clear them.
        firstFragment.page = 2;
        return firstFragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // A fresh fragment reloads from page 1. An already loaded one asks for the next page only
        // while expanded, on every visibility change.
        if (page == 1) {
            loadAnchors(true);
        } else if (expanded) {
            loadAnchors(false);
        }
    }

    @Override
    public void onActivityReady(Bundle savedInstanceState) {
        super.onActivityReady(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        scrollListener = new EndlessScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int totals) {
                // Paging needs the panel expanded and a total below page + 1. For example, at page
                // 2 a total of 2 loads (2 < 3) while 3 does not.
                if (totals < page + 1 && expanded) {

                    loadAnchors(false);
                }
            }
        };

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addOnScrollListener(scrollListener);

        adapter = new LiveAnchorAdapter(anchors);

        adapter.setOnItemClickListener(new LiveAnchorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                UserInfo anchor = anchors.get(pos);

                // Each tapped anchor opens its channel screen. The room channel fills targetName,
                // channelID, channelName and roomName, and the room id, avatar and whole anchor go
                // along with the current user id from DeviceRegistrar.
                Intent intent = new Intent(getContext(), MessageChannelActivity.class);
                intent.putExtra("chatMode", false);
                intent.putExtra("targetName", anchor.getRoom_channel());
                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                intent.putExtra("channelID", anchor.getRoom_channel());
                intent.putExtra("channelName", anchor.getRoom_channel());
                intent.putExtra("roomID", anchor.getRoom_id());
                intent.putExtra("roomName", anchor.getRoom_channel());
                intent.putExtra("channelImage", anchor.getAvatar());
                intent.putExtra("anchor", anchor);
                startActivity(intent);

            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.titleText.setOnClickListener(this);


        // Needs the adapter created first, since setExpanded calls it. Starting collapsed leaves
        // paging off until the title is tapped.
        setExpanded(false);
    }

    /**
     * Sole place that updates expanded and the adapter's show-all mode together.
     */
    public void setExpanded(boolean _expanded) {
        expanded = _expanded;

        adapter.setShowAll(_expanded);
    }

    @Override
    public AnchorsChildBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The view is always inflated unattached; the attachToRoot argument is not used.
        binding = AnchorsChildBinding.inflate(inflater, container, false);
        return binding;
    }

    public final void loadAnchors(boolean firstPage) {

        if (firstPage) {
            // Resetting page and the scroll listener together restarts paging from the first page.
            page = 1;
            scrollListener.setState(0, true, 1);
        }

        int LIMIT = 50;

        ApiRequest request = new ApiRequest();
        request.addParam("page", page);
        request.addParam("limit", LIMIT);
        // Tab 5 is the only request parameter that differs from the other anchor list that uses
        // this endpoint.
        request.addParam("tab", 5);
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETLIVEANCHOR), request, new BaseCallback() {
            @Override
            public void success(String response) {
                ArrayList<UserInfo> result = ResponseParser.getLiveAnchor(response);
                // When parsing yields null, neither the rows nor page change, so a retry fetches
                // the same page. An empty list still counts and moves page on.
                if (result != null) {
                    // Checked at response time. At page 1 existing rows are cleared first, so a
                    // reload replaces the list.
                    if (page == 1) {
                        anchors.clear();
                        adapter.notifyDataSetChanged();
                    }


                    // New rows are reported from the previous size onward. For example, 50
                    // existing rows and 50 new ones notify positions 50 through 99.
                    int size = anchors.size();
                    anchors.addAll(result);
                    adapter.notifyItemRangeInserted(size, result.size());

                    page += 1;
                }

            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);

            }

            @Override
            public void onFinshed() {

            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorHideEvent(AnchorHideEvent event) {

        // One pending skipPop absorbs this event. Otherwise the fragment is hidden with the pop
        // animations but stays in the manager.
        if (skipPop) {
            skipPop = false;
        } else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // fade transition
            fragmentTransaction.setTransition(4099);
            fragmentTransaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
            fragmentTransaction.hide(this);
            fragmentTransaction.commit();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorMoreEvent(PlaceholderItem event) {

        // Same one-shot skip, but here the fragment is removed rather than hidden.
        if (skipPop) {
            skipPop = false;
        } else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // fade transition
            fragmentTransaction.setTransition(4099);
            fragmentTransaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.titleText) {
            // Toggles expansion, rotates the arrow down or up, and sizes the container to fill its
            // parent or wrap its content.
            setExpanded(!expanded);

            ViewGroup.LayoutParams params;

            if (expanded) {
                //Load the Animation
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_down2);
                binding.moreImage.startAnimation(rotate);

                params = binding.containerLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;


            } else {
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_up2);
                binding.moreImage.startAnimation(rotate);

                params = binding.containerLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            }
            // Reassigning the params is what applies the changed height.
            binding.containerLayout.setLayoutParams(params);

            // The cast assumes the list sits in a LinearLayout. The list is always MATCH_PARENT,
            // so the container's height governs what shows.
            LinearLayout.LayoutParams rcParams = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            rcParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.recyclerView.setLayoutParams(rcParams);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy on the same EventBus instance. Keep the two balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no event reaches the fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
