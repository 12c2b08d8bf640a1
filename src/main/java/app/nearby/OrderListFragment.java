/*
 * Shows one game's bet records in a paged list with pull-to-refresh and an empty-state view.
 * loadOrders posts the user id, game id and current page. It clears the list when the page is 1,
 * appends each parsed page and then advances page. onRefresh restarts at page 1, while scrolling
 * near the end asks for the next page through EndlessScrollListener. When a request ends, the
 * empty view and both loading indicators are updated.
 */
package app.nearby;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.BetRecord;
import app.activity.stack.BaseFragment;
import app.ui.base.EndlessScrollListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;

import java.util.ArrayList;

import ocs.net.http.HttpUtils;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

/**
 * 订单记录
 */
public class OrderListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public RecyclerView recyclerView;
    public OrderAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;

    public SwipeToLoadLayout swipeLayout;

    /**
     * The next page to request, counted from 1. It grows by one only after a page parses.
     */
    public int page = 1;

    /**
     * Shared with the adapter as its backing list, so every change here is followed by a notify
     * call.
     */
    public ArrayList<BetRecord> orderList = new ArrayList<>();

    public LinearLayout emptyLayout;

    public String gameId;

    /**
     * gameId is kept on the fragment and sent as game_id with every request.
     */
    public static OrderListFragment newInstance(String gameId){
        OrderListFragment fragment = new OrderListFragment();
        fragment.gameId = gameId;
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initViews() {

        emptyLayout = (LinearLayout) findView(R.id.ll_no_data);
        swipeLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Loads only when the listener's page is at most the fragment's next page. With
                // page 2 pending, a request for 2 passes and a request for 3 does not.
                if(page<OrderListFragment.this.page+1){
                    loadOrders(false);
                }
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new OrderAdapter2(orderList);
        adapter.setOnOrderActionListener(new OrderAdapter2.OnOrderActionListener() {
            @Override
            public void onItemClick(int position) {
                BetRecord order = orderList.get(position);
            }

            @Override
            public void onVerifyClick(int position) {

            }

            @Override
            public void onComplaintClick(int position) {

            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onViewCreated6(View view) {


    }

    @Override
    public void onRefresh() {
        loadOrders(true);
    }

    @Override
    public void onLoadMore() {

    }

    public void onLoadMoreFinished() {

    }

    public final void loadOrders(boolean refresh) {

        if(refresh) {
            page = 1;
            // Resets the scroll listener together with page, so its own count restarts with the
            // list.
            scrollListener.setState(0, true, 1);
        }

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("game_id", gameId);
        // types and limit are fixed, so each page asks for up to 10 records.
        request.addParam("types", "1");
        request.addParam("page", page);
        request.addParam("limit", "10");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_ORDER), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

            }

            @Override
            public void onFinshed() {

                // Sets the empty view from the list as it stands, then stops both the refresh and
                // load-more spinners.
                if(orderList.size()<=0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                }

                swipeLayout.setLoadingMore(false);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void success(String response) {
                ArrayList<BetRecord> list = ResponseParser.getOrderList(response);
                // A null parse changes nothing, so the same page is requested again next time.
                if (list != null) {

                    // A first page replaces everything. For example, a refresh that returns 10
                    // records clears the old rows, inserts rows 0 to 9 and sets page to 2. The
                    // next call then inserts from index 10.
                    if(page==1) {
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    int start = orderList.size();

                    orderList.addAll(list);

                    adapter.notifyItemRangeInserted(start, list.size());

                    page++;
                }
            }
        });
    }

}
