/*
 * Shows a settlement summary for the current user. initView binds the views and creates the
 * adapter over exchangeList, then initData stamps today's date and sends two independent POSTs,
 * one for withdrawal figures and one for exchange history. ResponseParser parses each response,
 * and the result is written into views or the shared list; a null parse result changes nothing.
 * The instructions text from the withdraw response is kept in a field and shown in a tip pop-up
 * when the instructions label is tapped, while the withdraw button opens the diamond exchange
 * pop-up.
 */
package com.velrodor.lulupro.main.mine;

import app.data.cache.DeviceRegistrar;

import app.activity.stack.BaseActivity;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.crypto.DateUtils;
import app.data.model2.EarningInfo;
import app.data.model2.TransactionRecord;
import app.recharge.adapter.SettlementAdapter;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Locale;

public class MySettlementDetailActivity extends BaseActivity {
    private Navigationbar navigationBar;
    private TextView dateText;
    private TextView instructionsText;
    private TextView nextBillText;
    private TextView earningsText;
    private ProgressBar earningProgress;
    private TextView withdrawButton;
    private RecyclerView recyclerView;
    /**
     * Owned by this activity and handed to SettlementAdapter in initView; history results are
     * appended here and the adapter is told to redraw.
     */
    private ArrayList<TransactionRecord> exchangeList = new ArrayList<>();
    private SettlementAdapter exchangeAdapter;
    /**
     * Starts empty, so tapping the instructions label before the withdraw info arrives opens the
     * tip with an empty string.
     */
    private String instructions = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_detail;
    }

    @Override
    public void initData() {
        // Runs before the requests and relies on initView having bound dateText.
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        // The two requests are not chained; either response may arrive first, and each updates
        // only its own views.
        loadWithdrawInfo();
        loadExchangeHistory();

    }

    private void loadExchangeHistory() {
        ApiRequest request = new ApiRequest();
        // Both requests are keyed only by the user id from DeviceRegistrar.
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_EXCHANGEHISTORY), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }

            @Override
            public void success(String response) {
                ArrayList<TransactionRecord> list = ResponseParser.getExchangeHistory(response);
                if (list != null) {
                    // Appends rather than replaces, so each successful response adds its records
                    // after any already in the list.
                    exchangeList.addAll(list);
                    exchangeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    private void loadWithdrawInfo() {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ANCHOR_WITHDRAWINFO), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }

            @Override
            public void success(String response) {
                EarningInfo info = ResponseParser.getWithdrawInfo(response);
                if (info != null) {
                    nextBillText.setText(info.getNext_bill_date());
                    earningsText.setText(String.format(Locale.getDefault(), "$%s", info.getGold_bean_usd()));
                    // Earning is scaled by 100 into the progress value; for example, 0.37 becomes
                    // 37, and the cast drops any fraction.
                    earningProgress.setProgress((int) (info.getEarning() * 100));
                    // Withdrawal is allowed only once earning reaches 1; for example, 0.99 leaves
                    // the button disabled and 1.0 enables it.
                    withdrawButton.setEnabled(info.getEarning() >= 1.f);
                    instructions = info.getInstruction();
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        navigationBar = (Navigationbar) findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateText = (TextView) findViewById(R.id.tv_date);
        instructionsText = (TextView) findViewById(R.id.tv_instructions);
        nextBillText = (TextView) findViewById(R.id.tv_next_bill_time);
        earningsText = (TextView) findViewById(R.id.tv_your_earnings);
        earningProgress = (ProgressBar) findViewById(R.id.pb_earning_progress);
        withdrawButton = (TextView) findViewById(R.id.tv_withdraw);
        withdrawButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        exchangeAdapter = new SettlementAdapter(exchangeList);
        recyclerView.setAdapter(exchangeAdapter);
        instructionsText.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_withdraw) {
            PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.ExchangeDiamond);
        } else if (vid == R.id.tv_instructions) {
            Bundle data = new Bundle();
            data.putString("_pk_tip", instructions);
            PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, data);
        }
    }
}
