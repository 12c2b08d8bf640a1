/*
 * Lists one user's friends under the "intimacy" tab in a paged RecyclerView and opens a person's
 * profile when tapped. The user id comes from the launch arguments. loadFriends posts page, tab
 * and user id; on success it replaces the list for page 1 or appends for later pages, then
 * advances page. An endless-scroll listener triggers further loads, and after each request the
 * empty view is shown whenever no friends are held.
 */
package com.velrodor.lulupro.main.message;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.Friend;
import app.activity.stack.BaseActivity2;
import app.garviza.adapter.GuardianAdapter;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class GuardianActivity extends BaseActivity2 {

    public Navigationbar navigationBar;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public EndlessScrollListener scrollListener;
    /**
     * The 1-based page to request next; reset to 1 on refresh and advanced after each parsed
     * response.
     */
    public int page = 1;
    /**
     * The same list instance is handed to GuardianAdapter, so clear and addAll followed by
     * notifyDataSetChanged update the rows directly.
     */
    public ArrayList<Friend> friends = new ArrayList<>();
    public GuardianAdapter friendAdapter;
    public String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guardian;
    }

    @Override
    public void initData() {
        loadFriends(true);
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            super.readArguments(bundle);
            // Left null when the bundle is null, and then sent as a null user_id.
            userId = bundle.getString("_pk_user_id");
        }
    }

    @Override
    public void initView() {
        super.initView();

        navigationBar = findViewById(R.id.navigation_header_container);
        recyclerView = findViewById(R.id.rc_view);

        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyView = findViewById(R.id.ll_no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // With page at 2 after the first load, this requests more only while
                // totalItemsCount is below 3.
                if (totalItemsCount < getPage() + 1) {
                    loadFriends(false);
                }
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        friendAdapter = new GuardianAdapter(friends, 0);
        friendAdapter.setOnItemClickListener(new GuardianAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Friend friend = getFriends().get(position);
                // Items whose user_id is "10000" do not open a profile.
                if (friend != null && !friend.getUser_id().equals("10000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", friend.getUser_id());
                    navigateTo(GarviZaActivity.class, bundle);
                }
            }
        });

        recyclerView.setAdapter(friendAdapter);

    }

    private int getPage() {
        return page;
    }

    private int nextPage() {
        // Post-increment returns the old value, which no caller here uses.
        return page++;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * A refresh resets both page and the scroll listener's state; scrollListener is created in
     * initView, so that must run before this is called.
     */
    public final void loadFriends(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            scrollListener.setState(0, true, 1);
        }
        ApiRequest request = new ApiRequest();
        request.addParam("page", page);
        request.addParam("tab", "intimacy");
        request.addParam("user_id", userId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), request, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<Friend> friendList = ResponseParser.getFriendList(data);
                if (friendList != null) {
                    // Page 1 replaces the list so a refresh does not keep stale rows.
                    if (getPage() == 1) {
                        getFriends().clear();
                    }
                    getFriends().addAll(friendList);
                    getAdapter().notifyDataSetChanged();
                    // Runs only after a non-null parse, so a failed or unparsable response leaves
                    // page unchanged and the same page is requested again.
                    nextPage();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
                // Runs after both success and error; INVISIBLE hides the empty view while keeping
                // its space in the layout.
                if (getFriends().size() == 0) {
                    getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    getEmptyView().setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private ArrayList<Friend> getFriends() {
        return friends;
    }

    private GuardianAdapter getAdapter() {
        return friendAdapter;
    }

    private LinearLayout getEmptyView() {
        return emptyView;
    }

}
