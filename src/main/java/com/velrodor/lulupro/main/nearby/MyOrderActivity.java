/*
 * Shows the user's recharge log as a paged list with pull-to-refresh and load-more. loadOrders
 * posts the user id, the page and a limit of 20 to the recharge-log endpoint. On success it
 * appends the parsed orders to orderList and advances page; a refresh first resets page to 1 so
 * the response replaces the list instead. Tapping a row opens MyOrderDetailActivity with that
 * PayOrder. After every request onFinshed settles the empty view and both swipe spinners.
 */
package com.velrodor.lulupro.main.nearby;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.PayOrder;
import app.nearby.OrderAdapter;
import app.ui.base.EndlessScrollListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity2 implements OnRefreshListener, OnLoadMoreListener {

    public Navigationbar navigationBar;

    public SwipeToLoadLayout swipeToLoadLayout;

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;

    public OrderAdapter adapter;
    /**
     * The adapter is built on this same list object, so every change to it must be followed by a
     * notify call on the adapter.
     */
    public ArrayList<PayOrder> orderList = new ArrayList<>();

    public LinearLayout emptyLayout;
    /**
     * The next page to request. It starts at 1 and only advances after a successful parse, so a
     * failed load-more asks for the same page again.
     */
    public int page = 1;

    public ImageView refreshImage;

    @Override
    public void onRefresh() {
        // Refresh and load-more share loadOrders; only the refresh flag differs.
        loadOrders(true);
    }

    @Override
    public void onLoadMore() {
        loadOrders(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        // loadOrders uses scrollListener, so this depends on initView having created it first.
        loadOrders(true);
    }

    @Override
    public void initView() {
        super.initView();

        emptyLayout = findViewById(R.id.ll_no_data);
        refreshImage = findViewById(R.id.img_refresh);

        refreshImage.setOnClickListener(this);
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        layoutManager = new LinearLayoutManager(this);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {

            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new OrderAdapter(orderList);
        adapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                PayOrder order = orderList.get(pos);

                Bundle bundle = new Bundle();
                // The whole order travels as a Serializable under the key that
                // MyOrderDetailActivity reads back.
                bundle.putSerializable("start_act_data_one", order);

                navigateTo(MyOrderDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // Starts again from the first page when refresh is true
    public final void loadOrders(boolean refresh) {
        if (refresh) {
            page = 1;
            // Also hands the reset page number to scrollListener so its paging state starts over
            // with the list.
            scrollListener.setState(0, true, page);
        }
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("page", page);
        // The limit goes as the string "20", while page is sent as an int.
        request.addParam("limit", "20");

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_RECHARGELOG), request, new BaseCallback() {
            @Override
            public void onError(int code, String info) {
                super.onError(code, info);
            }

            @Override
            public void onFinshed() {
                // This runs after each request, so the empty view reflects the list whether the
                // call succeeded or failed. Both spinners are cleared because either gesture may
                // have started this request.
                if (orderList.size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void success(String body) {
                ArrayList<PayOrder> logList = ResponseParser.getRechargeLogList(body);
                // A null parse result leaves both the list and page unchanged.
                if (logList != null) {
                    // page is still 1 here only on a refresh or the first load, so the old rows
                    // are dropped before appending. For example, after two pages (40 rows, page
                    // 3), a refresh sets page to 1, clears the list, inserts the new rows at 0,
                    // and page becomes 2.
                    if (page == 1) {
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // start is read before addAll so the insert notice points at the first new
                    // row. For example, 20 existing rows plus 20 new ones give an insert at index
                    // 20 with a count of 20.
                    int start = orderList.size();
                    orderList.addAll(logList);
                    adapter.notifyItemRangeInserted(start, logList.size());
                    page++;
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // The refresh image reloads from the first page.
            case R.id.img_refresh:
                loadOrders(true);
        }
    }
}
