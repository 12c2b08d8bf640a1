/*
 * Shows a three-column grid of users from the home hot endpoint, with pull-to-refresh and paging.
 * Tapping a cell opens that user's profile, and the ranking button opens the ranking screen.
 * fetchUsers first gets the current user from UserCache. It then posts page, limit 50, that user's
 * sex, id and is_zhubo flag, and country. Replies append to users and notify the adapter. A
 * request sequence number discards results and completions from superseded requests, and loading
 * blocks overlapping load-more calls.
 */
package app.live.anchor;

import ocs.net.http.HttpUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.UserCache;
import app.data.model2.UserProfile;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.base.EndlessScrollListener;
import app.ui.binding.MessageChannelOnlineBinding;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.mine.RankingActivity;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class HotUsersFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {
    private MessageChannelOnlineBinding binding;
    private RatingListAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Rows for the adapter; item clicks read the user id from here by position.
     */
    private ArrayList<UserProfile> users = new ArrayList<>();
    /**
     * Next page to request. It is set to 1 on a refresh once the user lookup succeeds and is
     * raised after each parsed response.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Bumped at the start of each fetchUsers; callbacks act only while their captured value is
     * still current.
     */
    private int requestSeq;
    /**
     * Sent as the country parameter on every request; nothing in this class assigns it again.
     */
    private String country = "";

    @Override
    public void setupViews() {
        super.setupViews();
        binding.sivRanking.setOnClickListener(this);
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int nextPage) {
                // Loads only when the listener's page is not past the fragment's; with page 2,
                // nextPage 2 loads and nextPage 3 does not.
                if (nextPage < page + 1) fetchUsers(false);
            }
        };
        binding.swipeTarget.setLayoutManager(gridLayoutManager);
        // Puts 10 dp, converted to pixels, of spacing between the three columns.
        binding.swipeTarget.addItemDecoration(new GridSpacingItemDecoration(3, DeviceInfo.dpToPx(10.0F), false));
        binding.swipeTarget.addOnScrollListener(scrollListener);
        adapter = new RatingListAdapter(users);
        adapter.setItemClickListener(new RatingListAdapter.RatingItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserProfile userProfile = users.get(position);
                Bundle bundle = new Bundle();
                // The profile screen receives the tapped user's id under _pk_user_id.
                bundle.putString("_pk_user_id", userProfile.getUser_id());
                startActivity(getContext(), GarviZaActivity.class, bundle);
            }
        });
        binding.swipeTarget.setAdapter(adapter);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    public MessageChannelOnlineBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachToRoot) {
        binding = MessageChannelOnlineBinding.inflate(inflater, viewGroup, false);
        return binding;
    }

    @Override
    public void initView() {
        super.initView();
        // Shows the refresh indicator after 300 ms; fetchUsers is called only from onRefresh and
        // onLoadMore, so the first page depends on the layout reporting a refresh.
        binding.swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.swipeToLoadLayout.setRefreshing(true);
            }
        }, 300);
    }


    @Override
    public void onLoadMore() {
        fetchUsers(false);
    }

    @Override
    public void onRefresh() {
        fetchUsers(true);
    }

    @Override
    public void onViewClick(View view) {
        if (binding.sivRanking == view) {
            startActivity(getContext(), RankingActivity.class);
        }
    }

    private void fetchUsers(final boolean isRefresh) {
        // A refresh skips the loading check and supersedes any running request through the new
        // sequence number.
        if (!isRefresh && loading) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;
        // The request waits for the current user. If that lookup fails, nothing is sent, page is
        // not reset and the indicators are stopped.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User data) {
                if (isRefresh) {
                    page = 1;
                    scrollListener.setState(0, true, page);
                }
                ApiRequest request = new ApiRequest();
                request.addParam("page", page);
                request.addParam("limit", 50);
                // These filters come from the current user record, not from fragment state.
                request.addParam("sex", data.getSex());
                request.addParam("user_id", data.getUser_id());
                request.addParam("is_zhubo", data.getIs_zhubo());
                request.addParam("country", country);

                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
                    @Override
                    public void onError(int err, String content) {
                        super.onError(err, content);
                    }

                    @Override
                    public void onFinshed() {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        binding.swipeToLoadLayout.setLoadingMore(false);
                        binding.swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void success(String content) {
                        // A newer request has started, so this reply must not alter the list.
                        if (seq != requestSeq) {
                            return;
                        }
                        ArrayList<UserProfile> list = ResponseParser.get(content);
                        if (list != null) {
                            // The first page after a refresh replaces all rows before the new ones
                            // are inserted.
                            if (page == 1) {
                                users.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // The insert starts at the old count, plus one for a header; 50 users
                            // with a header insert at 51.
                            int anInt = users.size();
                            users.addAll(list);
                            if (adapter.getHeaderView() != null) {
                                anInt += 1;
                            }
                            adapter.notifyItemRangeInserted(anInt, list.size());
                            page += 1;
                        }
                    }
                });
            }

            @Override
            public void onFailure(RtmError errorStatus) {
                // A failed lookup for a superseded request changes nothing.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                // View.post runs the indicator reset on the UI thread.
                binding.swipeToLoadLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeToLoadLayout.setLoadingMore(false);
                        binding.swipeToLoadLayout.setRefreshing(false);
                    }
                });
            }
        });
    }
}
