/*
 * Lists the current user's income records a page at a time. Each request posts the user id,
 * coin_type "2" and the page number, and the results are put into incomeList, which
 * RechargeRecordAdapter shows. initData loads page 1, and the endless scroll listener made in
 * initView asks for later pages. Because a reset also resets that listener, initView must run
 * before initData. After each request the empty-state layout is shown or hidden from the list
 * size.
 */
package com.velrodor.lulupro.main.mine;

import app.activity.stack.BaseActivity;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.Income;
import app.recharge.adapter.RechargeRecordAdapter;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class RechargeRecordActivity extends BaseActivity {

    public Navigationbar navigationBar;
    public LinearLayout emptyLayout;
    public RecyclerView recordRecycler;
    public RechargeRecordAdapter recordAdapter;
    public EndlessScrollListener endlessScrollListener;
    public ArrayList<Income> incomeList = new ArrayList<>();


    /**
     * The next page to request. It starts at 1 and advances only after a non-null response.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initData() {
        loadIncome(true);
    }


    public final void loadIncome(boolean shouldReset) {
        // A reset goes back to page 1 and resets the scroll listener's state.
        if(shouldReset){
            page = 1;
            endlessScrollListener.setState(0,true,1);
        }
        ApiRequest params = new ApiRequest();
        params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        params.addParam("coin_type", "2");
        params.addParam("page", page);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETINCOME), params, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<Income> records = ResponseParser.getIncomeList(data);
                if(null != records ){
                    // Page 1 replaces the list and later pages append to it. After page 1 arrives
                    // page is 2, so the next load fetches page 2 and moves page to 3.
                    if(page==1) incomeList.clear();
                    incomeList.addAll(records);
                    recordAdapter.notifyDataSetChanged();
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
                // Checks the whole accumulated list, not just the latest page. INVISIBLE hides the
                // empty layout but keeps its space.
                if(incomeList.size() == 0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    emptyLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        navigationBar = findViewById(R.id.navigation_header_container);
        // Swaps the bar's back icon for the black drawable.
        navigationBar.backIcon.setImageDrawable(getDrawable(R.drawable.icon_back_black));
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyLayout = findViewById(R.id.ll_no_data);

        recordRecycler = findViewById(R.id.rc_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordRecycler.setLayoutManager(linearLayoutManager);
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int total) {
                // A new page is loaded only when total is below page + 1. With page 2, total 2
                // loads and total 3 does not.
                if(total < page + 1) {
                    loadIncome(false);
                }
            }
        };
        recordAdapter = new RechargeRecordAdapter(incomeList);
        recordAdapter.setItemClickListener(new RechargeRecordAdapter.ItemClickListener() {
            // Taps on a record do nothing.
            @Override
            public void onItemClick(int k) {

            }
        });
        recordRecycler.setAdapter(recordAdapter);
        recordRecycler.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void widgetClick(View v) {

    }

}
