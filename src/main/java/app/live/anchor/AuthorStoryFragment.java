/*
 * Lists one author's stories page by page in a pull-to-refresh list and lets the user pick one.
 * Refresh, load-more and the scroll listener all go through fetchStories, which posts page, limit
 * 50, user id, author and sort order. The sort toggle and startup only show the refresh indicator
 * and leave the fetch to onRefresh. Responses append to stories and notify the adapter, and a
 * sequence number drops replies from superseded requests. A click posts the chosen story on the
 * EventBus and finishes the host activity.
 */
package app.live.anchor;

import ocs.net.http.HttpUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.StoryDetail;
import app.ui.base.EndlessScrollListener;
import app.ui.binding.StoryChapterBinding;

import java.util.ArrayList;

public class AuthorStoryFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private StoryChapterBinding binding;
    private ChapterAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Backing rows for the adapter. Click positions index straight into it, and success clears it
     * on page 1 and appends to it otherwise.
     */
    private ArrayList<StoryDetail> stories = new ArrayList<>();
    private String author;
    /**
     * Next page to request: reset to 1 on refresh and raised by one after each parsed response, so
     * after two pages it is 3.
     */
    private int page = 1;
    /**
     * Set while a request is outstanding; it blocks a second load-more, but a refresh ignores it.
     */
    private boolean loading;
    /**
     * Bumped for each request; only callbacks that captured the current value may touch the list
     * or the indicators.
     */
    private int requestSeq;

    @Override
    public void readArguments(Bundle bundle) {
        author = bundle.getString("STORY_AUTHOR");
    }

    @Override
    public StoryChapterBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachToRoot) {
        binding = StoryChapterBinding.inflate(inflater, viewGroup, false);
        return binding;
    }

    @Override
    public void initView() {
        // Matches the initial unactivated state of tvOrder, which fetchStories sends as sort value
        // 2.
        binding.tvOrder.setText("positive sequence");
        scheduleRefreshIndicator();
    }

    @Override
    public void setupViews() {
        binding.tvOrder.setOnClickListener(this);
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int nextPage) {
                // Fetches only when the listener's page is not ahead of the fragment's; with page
                // 3, nextPage 3 loads and nextPage 4 does not.
                if (nextPage < page + 1) AuthorStoryFragment.this.fetchStories(false);
            }
        };
        binding.swipeTarget.setLayoutManager(layoutManager);
        binding.swipeTarget.addOnScrollListener(scrollListener);
        adapter = new ChapterAdapter(stories);
        adapter.setClickListener(new ChapterAdapter.OnChapterClickListener() {
            @Override
            public void onChapterClicked(int position) {
                StoryDetail storyDetail = stories.get(position);
                // The chosen story is handed to EventBus.getDefault().post before the host
                // closes; finish is skipped once the fragment is detached.
                EventBus.getDefault().post(new AnchorHolder(storyDetail));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.swipeTarget.setAdapter(adapter);
    }

    /**
     * Shows the refresh indicator after 300 ms; nothing in this class calls fetchStories(true)
     * directly, so the reload goes through the layout's onRefresh callback.
     */
    private void scheduleRefreshIndicator() {
        binding.swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.swipeToLoadLayout.setRefreshing(true);
            }
        }, 300);
    }

    @Override
    public void onLoadMore() {
        fetchStories(false);
    }

    @Override
    public void onRefresh() {
        fetchStories(true);
    }

    @Override
    public void onViewClick(View view) {
        if (binding.tvOrder == view) {
            // Activated means descending text and sort value 1; either change restarts from page 1
            // through the refresh indicator.
            binding.tvOrder.setActivated(!binding.tvOrder.isActivated());
            if (binding.tvOrder.isActivated()) {
                binding.tvOrder.setText("negative sequence");
            } else {
                binding.tvOrder.setText("positive sequence");
            }
            scheduleRefreshIndicator();
        }
    }

    private void fetchStories(boolean refresh) {
        if (refresh) {
            // A refresh resets paging and the scroll listener, then proceeds even while a load
            // runs; the bumped sequence makes the older reply be ignored.
            page = 1;
            scrollListener.setState(0, true, page);
        } else if (loading) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;
        ApiRequest request = new ApiRequest();
        request.addParam("page", page);
        request.addParam("limit", 50);
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("author", author);
        request.addParam("sort", binding.tvOrder.isActivated() ? 1 : 2);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_STORY_GETSTORY), request, new BaseCallback() {
            @Override
            public void onError(int err, String content) {
                super.onError(err, content);
            }

            @Override
            public void success(String content) {
                // A newer request has started since this one, so its result is dropped.
                if (seq != requestSeq) {
                    return;
                }
                ArrayList<StoryDetail> list = ResponseParser.getStories(content);
                if (list != null) {
                    // page is still 1 only for the first response after a refresh, which replaces
                    // the old rows.
                    if (page == 1) {
                        stories.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The insert position is the old row count, shifted one for a header: 50 rows
                    // with a header give anInt 52 and insert at 51.
                    int anInt = 1;
                    anInt += stories.size();
                    stories.addAll(list);
                    if (adapter.getHeaderView() != null) {
                        anInt += 1;
                    }
                    adapter.notifyItemRangeInserted(anInt - 1, list.size());
                    page += 1;
                    // The empty view shows only if the list is still empty after the merge; a null
                    // parse leaves page and views unchanged.
                    if (stories.size() > 0) {
                        binding.llNoData.setVisibility(View.GONE);
                    } else {
                        binding.llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinshed() {
                // Only the latest request clears loading and stops both indicators.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setRefreshing(false);
            }
        });
    }
}
