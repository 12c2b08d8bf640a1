/*
 * Shows a paged, pull-to-refresh list of live anchors for one category taken from the fragment
 * arguments. readArguments must run before bindHeader, which uses the category to fill the title
 * icon and text and then schedules the refresh indicator. Pages of 50 come from a POST request in
 * loadAnchors; pull-to-refresh, the load-more gesture and the endless scroll listener all call it.
 * A sequence counter lets only the newest request's callbacks take effect. Tapping a row opens
 * GarviZaActivity or MessageChannelActivity, depending on the live config model.
 */
package app.live.anchor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;

import java.util.ArrayList;

import app.ui.binding.FragmentAnchorsChild3Binding;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.config.AppConfigManager;
import app.activity.stack.BaseFragment;
import app.device.DeviceInfo;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.CategoryItem;
import app.data.model2.UserInfo;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;

public class LiveAnchorFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public FragmentAnchorsChild3Binding binding;

    /**
     * The same list is handed to the adapter. loadAnchors edits it in place and then notifies the
     * adapter, so it must never be replaced with a new list.
     */
    public ArrayList<UserInfo> anchors;

    public UserListAdapter adapter;
    /**
     * The next page to request. It starts at 1 and goes up by one after each response that parses
     * to a list.
     */
    public int page = 1;
    /**
     * Blocks overlapping load-more requests. Only the newest request's finish callback clears it.
     */
    private boolean loading;
    /**
     * Bumped on every request. Callbacks whose captured value no longer matches return early.
     */
    private int requestSeq;

    public LinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;

    public String paramKey;
    public CategoryItem category;


    /**
     * These argument keys must match the ones read back in readArguments.
     */
    public static LiveAnchorFragment newInstance(String paramKey, CategoryItem paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("start_act_data_one", paramKey);
        bundle.putSerializable("start_act_data_two", paramValue);
        LiveAnchorFragment fragment = new LiveAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public LiveAnchorFragment() {
        anchors = new ArrayList<>();
    }


    @Override
    public void bindHeader() {
        super.bindHeader();

        // A local resource takes priority over the remote icon. With neither, the title image is
        // hidden.
        if (category != null) {
            if (category.getLocalRes() > 0) {
                binding.imgTitle.setImageResource(category.getLocalRes());
                binding.imgTitle.setVisibility(View.VISIBLE);
            } else {
                if (category.getIcon().length() > 0) {
                    RequestBuilder<Drawable> temp = Glide.with(HiyouApplication.getAppContext())
                            .load(category.getIcon() + DeviceInfo.getResizedImageUrl(50, 50));
                    temp.transition(DrawableTransitionOptions.withCrossFade());

                    temp.into(binding.imgTitle);

                    binding.imgTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.imgTitle.setVisibility(View.GONE);
                }
            }

            if (category.getName() != null) {
                binding.tvTitle.setText(category.getName());
            }
        }

        // Runs only after the header is filled in.
        postRefreshDelayed();
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        paramKey = arguments.getString("start_act_data_one");
        // Cast back from the Serializable stored by newInstance. It is null when no category was
        // passed, and then both the header and the category request parameters are skipped.
        category = (CategoryItem) arguments.get("start_act_data_two");
    }

    @Override
    public void initViews() {
        super.initViews();

        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Only page numbers up to the fragment's own counter trigger a load. With page at
                // 3, a report of 3 loads (3 < 4) and a report of 4 is ignored.
                if (page < LiveAnchorFragment.this.page + 1) {
                    loadAnchors(false);
                }
            }
        };

        binding.swipeTarget.setLayoutManager(layoutManager);
        // A single span with 8 dp spacing between rows.
        binding.swipeTarget.addItemDecoration(new GridSpacingItemDecoration(
                1, DeviceInfo.dpToPx(8.0f), false));
        binding.swipeTarget.addOnScrollListener(scrollListener);

        adapter = new UserListAdapter(anchors);
        adapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                UserInfo data = anchors.get(pos);
                // Model 2 opens GarviZaActivity with the user id. Any other model, or a missing
                // config or live config, opens MessageChannelActivity for the anchor's room.
                if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null
                        && AppConfigManager.getInstance().getConfig().getLiveConfigBean().getModel() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", data.getUser_id());
                    CategoryItem item;
                    // With more than one anchor, the fragment's own key and category are passed
                    // on. Otherwise a fixed Hot category with an empty key is sent.
                    if (anchors.size() > 1) {
                        bundle.putString("start_act_data_one", paramKey);

                        item = category;
                    } else {
                        item = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
                        bundle.putString("start_act_data_one", "");
                    }
                    bundle.putSerializable("start_act_data_two", item);
                    openActivity(getContext(), GarviZaActivity.class, bundle);
                } else {
                    Intent intent = new Intent(getContext(), MessageChannelActivity.class);
                    intent.putExtra("chatMode", false);
                    // The room channel fills the target, channel and room names, while userId
                    // carries the registered device user's id, not the anchor's.
                    intent.putExtra("targetName", data.getRoom_channel());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("channelID", data.getRoom_channel());
                    intent.putExtra("channelName", data.getRoom_channel());
                    intent.putExtra("roomID", data.getRoom_id());
                    intent.putExtra("roomName", data.getRoom_channel());
                    intent.putExtra("channelImage", data.getAvatar());
                    intent.putExtra("anchor", data);

                    CategoryItem item;
                    if (anchors.size() > 1) {
                        intent.putExtra("start_act_data_one", paramKey);

                        item = category;
                    } else {
                        item = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
                        intent.putExtra("start_act_data_one", "");
                    }
                    intent.putExtra("start_act_data_two", item);
                    startActivity(intent);
                }
            }
        });
        binding.swipeTarget.setAdapter(adapter);

    }


    @Override
    public FragmentAnchorsChild3Binding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = FragmentAnchorsChild3Binding.inflate(inflater, container, false);
        return binding;
    }


    public final void loadAnchors(boolean refresh) {
        if (refresh) {
            // A refresh resets paging and the scroll listener's state and is never blocked by an
            // in-flight load. The new sequence number turns that older request's callbacks into
            // no-ops.
            page = 1;
            scrollListener.setState(0, true, 1);
        } else if (loading) {
            // A load-more that arrives while another request is running is dropped.
            return;
        }
        loading = true;
        final int seq = ++requestSeq;

        ApiRequest request = new ApiRequest();

        if (category != null) {
            request.addParam("tab", category.getTab());
            // The category id is sent under paramKey only when the key is non-empty, not "0", and
            // the id is positive. Otherwise id -1 sends the cached user's country code and id -2
            // sends order_by 2.
            if (paramKey != null && paramKey.length() > 0 && !paramKey.equals("0") && category.getId() > 0) {
                request.addParam(paramKey, category.getId());
            } else {
                if (category.getId() == -1) {
                    request.addParam("country_code", UserCache.getInstance().getUser().getCountry_code());
                } else if (category.getId() == -2) {
                    request.addParam("order_by", 2);
                }
            }
        }

        request.addParam("page", page);
        // Asks for 50 anchors per page.
        request.addParam("limit", 50);

        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETLIVEANCHOR), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                // Only the newest request clears loading and stops both spinners. An older request
                // that finishes later changes nothing.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void success(String result) {
                if (seq != requestSeq) {
                    return;
                }
                // A null parse leaves the list and page untouched, so the next load asks for the
                // same page again.
                ArrayList<UserInfo> users = ResponseParser.getLiveAnchor(result);

                if (users != null) {
                    // Page 1 replaces the list instead of appending to it.
                    if (page == 1) {
                        anchors.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Example: with 50 rows already loaded and a header present, the insert starts
                    // at position 51 and spans the new users' count.
                    int pos = anchors.size();
                    anchors.addAll(users);
                    // A header item shifts the list positions by one.
                    if (adapter.getHeaderView() != null) {
                        pos = pos + 1;
                        adapter.notifyItemRangeInserted(pos, users.size());
                    } else {
                        adapter.notifyItemRangeInserted(pos, users.size());
                    }
                    // Advanced even when the page comes back empty.
                    page++;
                    // The empty-state view follows the whole list, not just this page.
                    if (anchors.size() > 0) {
                        binding.llNoData.setVisibility(View.GONE);
                    } else {
                        binding.llNoData.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }


    @Override
    public void onRefresh() {
        loadAnchors(true);
    }


    @Override
    public void onLoadMore() {
        loadAnchors(false);
    }


    /**
     * Posts to the layout's message queue, so the refreshing state is set on the main thread 300
     * ms later, after the current binding work has returned.
     */
    public final void postRefreshDelayed() {
        binding.swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.swipeToLoadLayout.setRefreshing(true);
            }
        }, 300L);
    }

}
