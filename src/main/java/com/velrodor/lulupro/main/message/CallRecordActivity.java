/*
 * Shows the current user's call history as a paged list fetched from the video call-record
 * endpoint. initData loads page 1. Each successful response adds its records to the shared records
 * list, clearing the list first on page 1, then refreshes the adapter and advances page, so page
 * names the next page to fetch. An endless scroll listener asks for further pages, and after each
 * request the empty view is toggled from the list size. Tapping a row opens that caller's profile
 * screen.
 */
package com.velrodor.lulupro.main.message;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.CallRecordAdapter;
import app.data.cache.DeviceRegistrar;
import app.data.model2.CallerInfo;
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

public class CallRecordActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    public RecyclerView recyclerView;
    public CallRecordAdapter adapter;
    public LinearLayout emptyView;

    public EndlessScrollListener scrollListener;
    /**
     * The next page to request, starting at 1. It is incremented only after a response parses to a
     * non-null list.
     */
    public int page = 1;
    /**
     * The same list instance is handed to the adapter, so changes here show up after
     * notifyDataSetChanged.
     */
    public ArrayList<CallerInfo> records = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_call_record;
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
                // Loads more only while totalItemsCount is below page + 1. For example, once page
                // 1 has loaded, page is 2 and the call fires only for counts under 3.
                if (totalItemsCount < page + 1) {
                    loadRecords(false);
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new CallRecordAdapter(records);
        adapter.setItemClickListener(new CallRecordAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CallerInfo info = records.get(position);
                // Rows whose user id is 10000 do not open a profile.
                if (info != null && !info.getUser_id().equals("10000")){
                    Bundle bundle = new Bundle();
                    // The profile screen receives the caller's id under the _pk_user_id key.
                    bundle.putString("_pk_user_id", info.getUser_id());
                    navigateTo(GarviZaActivity.class, bundle);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadRecords(true);
    }

    @Override
    public void widgetClick(View v) {

    }

    public final void loadRecords(boolean isFreshMode) {
        if (isFreshMode) {
            // A refresh restarts from page 1 and resets the scroll listener with it, so later
            // loads count from the first page again.
            page = 1;
            scrollListener.setState(0, true, 1);
        }

        ApiRequest request = new ApiRequest();
        request.addParam("page", Integer.valueOf(page));
        DeviceRegistrar registrar = DeviceRegistrar.getInstance();
        request.addParam("user_id", registrar.getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_CALLRECORD),
                request, new BaseCallback() {
                    @Override
                    public void onError(int error, String msg) {
                        super.onError(error, msg);
                    }

                    @Override
                    public void onFinshed() {
                        // Visibility follows the whole accumulated list, not the latest page, so
                        // an empty later page still leaves earlier rows showing. INVISIBLE keeps
                        // the view's layout space.
                        int size = records.size();
                        if (size == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void success(String response) {
                        ArrayList<CallerInfo> list = ResponseParser.getCallRecordList(response);
                        // A null parse leaves both records and page unchanged, so the next load
                        // asks for the same page again.
                        if (list != null) {
                            // Clearing on page 1 makes a refresh replace the list instead of
                            // appending duplicates.
                            if (page == 1) {
                                records.clear();
                            }

                            records.addAll(list);
                            adapter.notifyDataSetChanged();

                            page++;
                        }
                    }
                });
    }
}
