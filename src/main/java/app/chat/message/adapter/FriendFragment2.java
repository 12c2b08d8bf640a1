/*
 * Shows one tab's paged friend list in a ContactRecyclerView, with pull-to-refresh, loading on
 * scroll, and row actions that open a chat or a profile screen. newInstance puts the tab into the
 * arguments, readArguments reads it back, and initViews wires the list, scroll listener and
 * adapter. loadData and onRefresh restart from page 1. loadFriends posts the page, tab and user
 * id. Its success handler appends the parsed friends, rebuilds sortedChars, re-sorts the list and
 * advances page, and onFinshed toggles the empty view and stops the refresh spinner. The friends
 * list is shared by the adapter, the recycler and the click handlers, and loadFriends(true) needs
 * initViews to have set scrollListener.
 */
package app.chat.message.adapter;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.Friend;
import app.ui.base.EndlessScrollListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.ContactRecyclerView;

import java.util.ArrayList;

import ocs.net.http.HttpUtils;

public class FriendFragment2 extends BaseFragment implements OnRefreshListener {

    public FriendAdapter adapter;
    public ContactRecyclerView recyclerView;
    public String tab;
    public ArrayList<String> sortedChars = new ArrayList<>();
    public LinearLayout emptyView;
    public EndlessScrollListener scrollListener;
    /**
     * Holds the next page to request, starting at 1, and only advances after a response for that
     * page is accepted.
     */
    public int page =1;
    public ArrayList<Friend> friends =new ArrayList<>();
    public static FriendFragment2 newInstance(String tab) {
        Bundle args = new Bundle();
        FriendFragment2 fragment = new FriendFragment2();
        // This key must match the one read in readArguments, otherwise tab stays null.
        args.putString("start_act_data",tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        loadFriends(true);
    }

    @Override
    public void readArguments(Bundle args) {
        if (args!=null){
            tab = args.getString("start_act_data");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initViews() {
        recyclerView = findView(R.id.rc_view);
        emptyView = findView(R.id.ll_no_data);
        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
        scrollListener = new EndlessScrollListener(layoutManager){
            @Override
            public void onLoadMore(int page) {
                // Loads only when the listener's page is at most this fragment's page. For
                // example, after page 1 loads this.page is 2, so a listener page of 2 triggers a
                // load (2 < 3) and 3 does not.
                if (page < FriendFragment2.this.page+1)  loadFriends(false);
            }
        };
        // The same layout manager is stored on the wrapper and set on its inner RecyclerView, so
        // both refer to one instance.
        recyclerView.layoutManager = layoutManager;
        recyclerView.getRecycler().setLayoutManager(layoutManager);
        recyclerView.getRecycler().addOnScrollListener(scrollListener);
        recyclerView.swipeLayout.setOnRefreshListener(this);
        // The adapter receives the friends list itself, so the appends in success show up after
        // notifyDataSetChanged.
        adapter = new FriendAdapter(friends);
        adapter.setListener(new FriendAdapter.ItemActionListener() {
            @Override
            public void onChatClick(final int i) {
                // The chat screen opens only after the user lookup succeeds, and friends.get(i)
                // runs at callback time. On failure nothing happens.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User caller) {
                        Friend friend = friends.get(i);
                        Intent intent = new Intent(getContext(), MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        // The extra named targetName carries the friend's user id.
                        intent.putExtra("targetName", friend.getUser_id());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }

            @Override
            public void onProfileClick(int i) {

                Friend friend = friends.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", friend.getUser_id());
                openPage(getContext(), GarviZaActivity.class, bundle);
            }
        });

        recyclerView.getRecycler().setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadFriends(true);
    }

    public final void loadFriends(final boolean reset) {
        if (reset){
            page =1;
            // The scroll listener's state is reset only on a reset load, before the request is
            // sent, and this line fails if initViews has not yet set scrollListener.
            scrollListener.setState(0,true, 1);
        }
        ApiRequest params = new ApiRequest();
        // Captures the page at send time so the success handler can tell whether page changed
        // while the request was in flight.
        final int requestPage = page;
        params.addParam("page", page);
        params.addParam("tab", tab);
        params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), params, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                // The empty view's visibility follows the friends list size when the request
                // finishes, whatever that request returned.
                if (friends.size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.INVISIBLE);
                }
                recyclerView.swipeLayout.setRefreshing(false);
            }

            @Override
            public void success(String paramString) {
                ArrayList<Friend> result = ResponseParser.getFriendList(paramString);
                // A null result leaves both the list and page unchanged, so the same page is
                // requested again.
                // A response for a page other than the one now expected is dropped.
                if (result != null && requestPage == page){
                    // A page 1 response replaces the list and later pages append to it. For
                    // example, refreshing after three pages clears all of them before adding page
                    // 1 again.
                    if (page == 1)  friends.clear();
                    friends.addAll(result);
                    sortedChars.clear();
                    // sortedChars is rebuilt from the whole list, one entry per friend, in list
                    // order before sortList runs.
                    for (Friend f:friends)  sortedChars.add(f.getSortedChar());
                    recyclerView.sortList(friends);
                    recyclerView.setData(friends);
                    adapter.notifyDataSetChanged();
                    // Advancing only here means a page is requested again until a response for it
                    // is accepted. For example, page becomes 2 after page 1 succeeds.
                    page++;
                }
            }
        });
    }

}
