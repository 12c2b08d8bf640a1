/*
 * Shows the current user's follow list in pages fetched from the follow-list endpoint.
 * loadFollows(true) from initData starts at page 1. Each successful response appends its users to
 * the shared follows list, clearing it first when on page 1, redraws the adapter and increments
 * page. The endless scroll listener asks for further pages through loadFollows(false), and after a
 * request the empty view is toggled from the list size. Tapping a row opens that user's profile
 * screen.
 */
package com.velrodor.lulupro.main.message;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.FollowAdapter;
import app.data.cache.DeviceRegistrar;
import app.data.model2.UserBrief;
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

public class FollowActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    public RecyclerView recyclerView;
    public FollowAdapter adapter;
    public LinearLayout emptyView;

    public EndlessScrollListener scrollListener;
    /**
     * Holds the page that the next request will send. It advances only when a response parses to a
     * non-null list.
     */
    public int page = 1;
    /**
     * Shared with the adapter by reference, so edits here appear after notifyDataSetChanged.
     */
    public ArrayList<UserBrief> follows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // The same guard as in the call history screen: once page 1 has loaded, page is 2,
                // and more is loaded only while totalItemsCount is below 3.
                if (totalItemsCount < page + 1) {
                    loadFollows(false);
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new FollowAdapter(follows);
        adapter.setOnItemClickListener(new FollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserBrief user = follows.get(position);
                // The user id is checked for null before the comparison, and the id 10000 is
                // skipped, so such rows do nothing when tapped.
                if (user != null && user.getUser_id() != null && !user.getUser_id().equals("10000")){
                    Bundle bundle = new Bundle();
                    // The chosen user's id is passed to the profile screen under _pk_user_id.
                    bundle.putString("_pk_user_id", user.getUser_id());
                    navigateTo(GarviZaActivity.class, bundle);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadFollows(true);
    }

    @Override
    public void widgetClick(View v) {

    }

    public final void loadFollows(boolean isFreshMode) {
        if (isFreshMode) {
            // Resets both the page counter and the scroll listener, so a refresh pages from the
            // start again.
            page = 1;
            scrollListener.setState(0, true, 1);
        }

        ApiRequest request = new ApiRequest();
        request.addParam("page", Integer.valueOf(page));
        DeviceRegistrar registrar = DeviceRegistrar.getInstance();
        request.addParam("user_id", registrar.getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_FOLLOWLIST),
                request, new BaseCallback() {
                    @Override
                    public void onError(int error, String msg) {
                        super.onError(error, msg);
                    }

                    @Override
                    public void onFinshed() {
                        // Uses the total held in follows, so the empty view shows only when
                        // nothing at all has loaded. INVISIBLE keeps the view's layout space.
                        int size = follows.size();
                        if (size == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void success(String response) {
                        ArrayList<UserBrief> list = ResponseParser.getFollowUserList(response);
                        // On a null parse, follows and page stay as they were, so a later scroll
                        // retries the same page.
                        if (list != null) {
                            // Page 1 replaces the old contents, which keeps a refresh from
                            // duplicating users.
                            if (page == 1) {
                                follows.clear();
                            }

                            follows.addAll(list);
                            adapter.notifyDataSetChanged();

                            page++;
                        }
                    }
                });
    }
}
