/*
 * Lists the current user's invite income records. initView sets up the back button and a list view
 * bound to incomeList. initData posts the stored user id to the same invite income detail path the
 * invite screen uses, then refills the list from the reply. Only the records are shown here;
 * today's totals are not.
 */
package com.velrodor.lulupro.app.bussiness.module.me;

import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.income.adapter.IncomeDetailAdapter;
import app.api.net.ApiPaths;
import app.api.net.BaseCallback;
import app.api.net.ApiRequest;
import app.data.model2.IncomeReport;
import app.api.net.ResponseParser;
import ocs.net.http.HttpUtils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class InviteDetailActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    public LinearLayout noDataLayout;
    public RecyclerView incomeRecyclerView;
    public IncomeDetailAdapter incomeAdapter;

    public ArrayList<IncomeReport.IncomeRecord> incomeList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_income_details;
    }

    /**
     * The callback uses incomeAdapter and noDataLayout from initView, so it depends on initView
     * having run before the reply arrives. Failure is ignored, which keeps the previous rows and
     * placeholder state.
     */
    @Override
    public void initData() {
        requestIncomeDetail(new RtmCallback<IncomeReport>() {
            @Override
            public void onSuccess(IncomeReport data) {
                if(data != null){
                    incomeList.clear();
                    incomeList.addAll(data.getList());
                    incomeAdapter.notifyDataSetChanged();
                    // An empty record list makes the no-data layout visible; one record or more
                    // hides it.
                    noDataLayout.setVisibility(incomeList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteDetailActivity.this.finish();
            }
        });
        noDataLayout = findViewById(R.id.ll_no_data);
        incomeRecyclerView = findViewById(R.id.rc_income);
        incomeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given incomeList once, and later replies refill that same list instead of
        // replacing it.
        incomeAdapter = new IncomeDetailAdapter(incomeList);
        incomeRecyclerView.setAdapter(incomeAdapter);

    }

    /**
     * Matches InviteActivity.requestInviteIncome. Errors are passed on as RtmError. A reply that
     * ResponseParser turns into null reaches neither callback method, so the screen stays as it
     * was.
     */
    public final void requestIncomeDetail(final RtmCallback<IncomeReport> callback){
        ApiRequest requestBean = new ApiRequest();
        requestBean.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_INVITEINCOMEDETAIL),
                requestBean, new BaseCallback(){

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        if(callback != null){
                            callback.onFailure(new RtmError(errorCode,errorMsg));
                        }
                    }

                    @Override
                    public void onFinshed() {
                    }

                    @Override
                    public void success(String data) {
                        IncomeReport incomeReport = ResponseParser.getInviteIncome(data);
                        if(incomeReport != null){
                            if(callback != null){
                                callback.onSuccess(incomeReport);
                            }
                        }
                    }
                });

    }

    @Override
    public void widgetClick(View v) {

    }
}
