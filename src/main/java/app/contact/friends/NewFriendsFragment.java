/*
 * Shows a paged list of the current user's friends. It fetches them from the friends endpoint with
 * tab "fans2" and shows them through FriendAdapter. Pull-to-refresh, the layout's load-more and an
 * endless-scroll listener all call loadFriends, which sends the page counter and advances it only
 * when a page parses. The friends list is shared with the adapter, so results are written into it
 * in place and then announced with notifyDataSetChanged. loadFriends relies on the scroll
 * listener, layouts and adapter that initView creates.
 */
package app.contact.friends;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.Friend;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.ui.base.EndlessScrollListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;

import ocs.net.http.HttpUtils;

import java.util.ArrayList;

public class NewFriendsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Shared by reference with the adapter; cleared only when page 1 loads successfully.
     */
    public ArrayList<Friend> friends = new ArrayList();
    /**
     * The next page to request, starting at 1. It goes up after each parsed reply, so after pages
     * 1 and 2 load it holds 3.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public SwipeToLoadLayout refreshLayout;
    public EndlessScrollListener scrollListener;
    public FriendAdapter adapter;
    public LinearLayout emptyView;

    @Override
    public void initData() {
        this.loadFriends(true);
    }

    @Override
    public void onLoadMore() {
        this.loadFriends(false);
    }

    @Override
    public void onRefresh() {
        this.loadFriends(true);
    }

    @Override
    public void initParams( Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_friends;
    }

    @Override
    public void initView() {
        this.refreshLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        this.recyclerView = (RecyclerView) findView(R.id.swipe_target);
        this.emptyView = (LinearLayout) findView(R.id.ll_no_data);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        scrollListener = new EndlessScrollListener(manager){
            @Override
            public void onLoadMore(int page) {
                // Loads only when the listener's page is at most this.page. With this.page 3, a
                // callback for page 3 loads and one for page 4 is skipped.
                if(page < NewFriendsFragment.this.page + 1){
                    loadFriends(false);
                }
            }
        };

        recyclerView.setLayoutManager(manager);
       recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new FriendAdapter(friends);
        adapter.setListener(new FriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The bind-time position indexes friends directly.
                Friend item = NewFriendsFragment.this.friends.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id",item.getUser_id());
                openProfile(getContext(), GarviZaActivity.class, bundle);
            }

            @Override
            public void onFollowClick(int position) {

                // Here the follow label does the same as a row tap and opens the profile for that
                // user id.
                Friend item = NewFriendsFragment.this.friends.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id",item.getUser_id());
                openProfile(getContext(), GarviZaActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    public final void loadFriends(boolean refresh) {


        // A refresh restarts at page 1 and also resets the scroll listener's state before the
        // request is built.
        if(refresh){
            page = 1;
            scrollListener.setState(0,true,1);
        }
        ApiRequest request = new ApiRequest();
        request.addParam("page", page);
        request.addParam("tab", "fans2");
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        String requestUrl = ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS);
        // Captured so the callback can tell whether page moved on while the request was in flight.
        final int requestedPage = page;
        HttpUtils.post(requestUrl, request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
                // The empty view follows the list size at this point, so rows already loaded stay
                // visible. The refresh and load-more indicators are both stopped here.
                if (NewFriendsFragment.this.friends.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadingMore(false);
            }

            @Override
            public void success(String response) {
                // A response for a page other than the current next page is outdated and is dropped.
                if (requestedPage != NewFriendsFragment.this.page) {
                    // For example, a refresh resets page to 1 while page 3 is loading; the late
                    // reply carries 3, and 3 != 1.
                    return;
                }
                ArrayList<Friend> loadedFriends = ResponseParser.getFriendList(response);
                // A null parse changes nothing, so page stays put and the same page is requested
                // again next time.
                if (loadedFriends != null) {
                    // Clearing only once page 1 data has arrived keeps the old rows visible during
                    // a refresh, and the new rows then replace them rather than being appended.
                    if (NewFriendsFragment.this.page == 1) {
                        NewFriendsFragment.this.friends.clear();
                    }
                    NewFriendsFragment.this.friends.addAll(loadedFriends);
                    adapter.notifyDataSetChanged();
                    NewFriendsFragment.this.page += 1;
                }
            }
        });
    }

    @Override
    public void onViewClick(View view) {
    }
}
