/*
 * Shows a paged list of stories for one CategoryItem passed in through newInstance. initViews
 * connects pull-to-refresh, swipe load-more and an endless scroll listener to requestLoadStories.
 * initData fills the header from the category and then starts the refresh indicator after a short
 * delay. requestLoadStories chooses the endpoint and parameters from the category id, and tracks
 * the next page and an in-flight flag. A sequence number makes sure only the newest request's
 * callbacks change the list. Results are appended to a list that StoryAdapter also reads, and
 * tapping a story opens StoryDetailActivity.
 */
package app.live.anchor;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.CategoryItem;
import app.data.model2.StoryDetail;
import app.device.DeviceInfo;
import app.ui.base.EndlessScrollListener;
import app.ui.binding.StoriesChildBinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.channel.StoryDetailActivity;

import java.util.ArrayList;

import ocs.net.http.HttpUtils;

public class StoryListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public StoriesChildBinding binding;

    public CategoryItem channel;
    public LinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;
    public StoryAdapter adapter;
    /**
     * Next page to request, starting at 1; it moves forward only after a parsed response.
     */
    public int page = 1;
    public ArrayList<StoryDetail> stories = new ArrayList<>();
    /**
     * True while a request is in flight; it blocks load-more calls but not refreshes.
     */
    private boolean loading;
    /**
     * Counts requests sent; only callbacks carrying the current value may update state.
     */
    private int requestSeq;

    /**
     * The argument key must match the one read in readArguments, and putSerializable requires
     * CategoryItem to be Serializable.
     */
    public static StoryListFragment newInstance(CategoryItem channel) {
        Bundle args = new Bundle();
        args.putSerializable("start_act_data_one", channel);
        StoryListFragment fragment = new StoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // When the argument is absent, channel stays null; the header is then left as laid out and
        // requestLoadStories builds no request.
        channel = (CategoryItem) arguments.get("start_act_data_one");
    }

    @Override
    public StoriesChildBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = StoriesChildBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initData() {
        super.initData();
        if (channel != null) {
            // Preference order: a bundled drawable, then a remote icon, otherwise the image is
            // hidden.
            if (channel.getLocalRes() > 0) {
                binding.imgTitle.setImageResource(channel.getLocalRes());
                binding.imgTitle.setVisibility(View.VISIBLE);
            } else if (channel.getIcon().length() > 0) {
                // A 50×50 resize suffix is appended to the icon URL, and the image is cropped to a
                // circle; the load is bound to the application context rather than this fragment.
                RequestBuilder<Drawable> request = Glide.with(HiyouApplication.getAppContext()).load(channel.getIcon() + DeviceInfo.getResizedImageUrl(50, 50));
                request.apply(RequestOptions.circleCropTransform());
                request.into(binding.imgTitle);
                binding.imgTitle.setVisibility(View.VISIBLE);
            } else {
                binding.imgTitle.setVisibility(View.GONE);
            }
            if (channel.getName() != null) {
                binding.tvTitle.setText(channel.getName());
            }
        }
        // Nothing else in initData loads data, so the first page comes through onRefresh once
        // refreshing starts.
        startRefreshing();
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
                // Loads only when the listener's page is at most the fragment's page; with
                // this.page at 3, page 3 triggers a request but page 4 does not.
                if (page < StoryListFragment.this.page + 1) {
                    requestLoadStories(false);
                }
            }
        };
        binding.swipeTarget.setLayoutManager(layoutManager);
        binding.swipeTarget.addOnScrollListener(scrollListener);
        adapter = new StoryAdapter(stories);

        adapter.setClickListener(new StoryAdapter.OnStoryClickListener() {
            @Override
            public void onStoryClicked(int position) {
                // The position is used directly as an index into stories.
                StoryDetail detail = stories.get(position);
                Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                intent.putExtra("start_act_data", detail);
                startActivity(intent);
            }
        });
        binding.swipeTarget.setAdapter(adapter);
    }

    public final void startRefreshing() {
        // Posting to the layout runs the change on the UI thread after a 300 ms delay instead of
        // during initData.
        binding.swipeToLoadLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                binding.swipeToLoadLayout.setRefreshing(true);
            }
        }, 300);
    }

    @Override
    public void onLoadMore() {
        requestLoadStories(false);
    }

    @Override
    public void onRefresh() {
        requestLoadStories(true);
    }

    public final void requestLoadStories(boolean refresh) {
        // A refresh resets paging and the scroll listener and skips the loading check, so it
        // always proceeds; any earlier request's callbacks are then discarded by the sequence
        // check.
        if (refresh) {
            page = 1;
            scrollListener.setState(0, true, 1);
        } else if (loading) {
            return;
        }

        ApiRequest request = new ApiRequest();
        request.addParam("page", page);
        request.addParam("limit", 50);
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        if (channel != null) {
            loading = true;
            // Each sent request gets the next number; for example, if load-more 4 is pending and a
            // refresh sends 5, then 4's callbacks see 4 ≠ 5 and return, and loading stays true
            // until 5 finishes.
            final int seq = ++requestSeq;
            // positive ids are tags; -2 = latest, -1 = liked, -3 = traces
            if (channel.getId() > 0) {
                request.addParam("tag_id", channel.getId());
            } else if (channel.getId() == -2) {
                request.addParam("sort", 2);
            }

            // -1 and -3 use their own endpoints, and every other id uses the general one; id 0
            // sends neither tag_id nor sort.
            String url = channel.getId() == -1 ? ApiPaths.POST_STORY_MYUNLOCK : channel.getId() == -3 ? ApiPaths.POST_STORY_MYTRACES : ApiPaths.POST_STORY_GETSTORY;
            url = ApiPaths.getRequestUrl(url);
            HttpUtils.post(url, request, new BaseCallback() {
                @Override
                public void success(String result) {
                    if (seq != requestSeq) {
                        return;
                    }
                    ArrayList<StoryDetail> response = ResponseParser.getStories(result);
                    if (response != null) {
                        // A first-page response replaces the list, and the full redraw clears the
                        // old rows before the range insert.
                        if (page == 1) {
                            stories.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // The old size is the index of the first new item; with 50 stories and a
                        // header row, 50 new items are inserted starting at 51.
                        int position = stories.size();
                        stories.addAll(response);
                        // shift past the header row when one is shown
                        if (adapter.getHeaderView() != null) {
                            position = position + 1;
                            adapter.notifyItemRangeInserted(position, response.size());
                        } else {
                            adapter.notifyItemRangeInserted(position, response.size());
                        }
                        // Advancing only here means a failed or unparsed response leaves the page
                        // as it was, so the next request asks for it again.
                        page++;
                        // The empty view shows only when the list is still empty after a parsed
                        // response.
                        binding.llNoData.setVisibility(stories.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void onFinshed() {
                    // Only the newest request clears the flag and stops both indicators, so a
                    // stale request finishing cannot end a newer load early.
                    if (seq != requestSeq) {
                        return;
                    }
                    loading = false;
                    binding.swipeToLoadLayout.setLoadingMore(false);
                    binding.swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onError(int responseCode, String message) {
                    // Errors go only to BaseCallback; page and stories are unchanged.
                    super.onError(responseCode, message);

                }
            });
        }
    }

}
