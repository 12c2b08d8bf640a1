/*
 * Shows an earnings summary with the bean balance and its dollar value, a list of today's
 * statistics and links to detail screens. initData sends a POST with the stored user id, and the
 * reply is parsed into rows that fill todayList, which ColoredStatAdapter shows in the
 * RecyclerView. The activity stays registered on the default EventBus from onCreate to onDestroy,
 * and each Marker2 event fetches the user asynchronously and writes the balance through
 * showUserInfo. Clicks on the layouts, cells and texts go through widgetClick, which opens the
 * settlement or statistics screens, or fetches the app config to show the gold bean instruction as
 * a tip.
 */
package com.velrodor.lulupro.main.mine;

import ocs.net.http.HttpUtils;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.ResponseParserBase;
import app.activity.stack.BaseActivity;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.data.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.recharge.adapter.ColoredStatAdapter;
import app.chat.message.adapter.Marker2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

// my earnings

public class MyEarningActivity extends BaseActivity {

    public Navigationbar navigationBar;
    public LinearLayout earningsLayout;
    public LinearLayout walletLayout;
    public TextView earningTitleText;
    public TextView earningBeanText;
    public TextView earningCashText;
    public TextView myCashText;
    public TextView todayMoreText;
    public TableViewCell settlementDetailCell;
    public TableViewCell earningDetailCell;
    public RecyclerView recyclerView;
    public ColoredStatAdapter adapter;
    /**
     * The adapter is given this same list object, so the request callback adds rows here and then
     * notifies the adapter.
     */
    public ArrayList<ResponseParserBase> todayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return  R.layout.activity_my_earning;
    }

    @Override
    public void initData() {
        // In the shown code this is the only call that requests today's rows.
        loadTodayData();
    }



    /**
     * A null user is ignored and the texts keep their old values. Both cash texts use the same USD
     * value, so "12.50" shows as "=$ 12.50" and "$ 12.50".
     */
    public final void showUserInfo(User user){
        if(user == null) return;
        earningBeanText.setText(user.getGold_bean());
        earningCashText.setText(String.format(Locale.getDefault(),"=$ %s", user.getGold_bean_usd()));
        myCashText.setText(String.format(Locale.getDefault(),"$ %s", user.getGold_bean_usd()));
    }

    public final void loadTodayData(){

        ApiRequest apiRequest = new ApiRequest();
        // The user id comes from DeviceRegistrar, not from UserCache.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ANCHOR_TODAY), apiRequest, new BaseCallback() {

            @Override
            public void success(String response) {

                // When the parser returns null, the list and the adapter stay as they were.
                ArrayList<ResponseParserBase> todayRows = ResponseParser.getToday(response);

                if(todayRows != null) {
                    // Rows are appended rather than replaced, and two blank ResponseParserBase
                    // items are added after them, so 4 parsed rows give the adapter 6 items.
                    // Nothing here clears todayList, so another call would append its rows again.
                    todayList.addAll(todayRows);
                    todayList.add(new ResponseParserBase());
                    todayList.add(new ResponseParserBase());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinshed(){
            }

            @Override
            public void onError(int code, String message) {
                // The error goes to BaseCallback's own handling, and the list is not changed.
                super.onError(code, message);
            }
        } );

    }

    @Override
    public void initView() {

        super.initView();

        navigationBar =findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });

        earningsLayout = findViewById(R.id.ll_earnings);
        walletLayout = findViewById(R.id.ll_my_wallet);

        earningTitleText = findViewById(R.id.tv_title_earning);
        earningBeanText = findViewById(R.id.tv_earning_bean);
        earningCashText = findViewById(R.id.tv_earning_cash);
        myCashText = findViewById(R.id.tv_my_cash);
        todayMoreText = findViewById(R.id.tv_today_more);

        earningDetailCell = findViewById(R.id.cell_earning_detail);
        settlementDetailCell = findViewById(R.id.cell_settlement_detail);

        recyclerView = findViewById(R.id.rc_view);


        // The adapter has to exist by the time loadTodayData's reply arrives, because success
        // calls notifyDataSetChanged on it.
        adapter = new ColoredStatAdapter(todayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        earningTitleText.setOnClickListener(this);
        todayMoreText.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
        earningDetailCell.setOnClickListener(this);
        settlementDetailCell.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps the activity on the bus for its whole life, so Marker2
        // events still update the texts while the screen is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker2) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                showUserInfo(user);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {

            // Three views lead to the settlement detail screen and two lead to the anchor
            // statistics screen, each by passing the class to navigateTo.
            case R.id.ll_earnings:
            case R.id.cell_settlement_detail:
            case R.id.ll_my_wallet:
                navigateTo(MySettlementDetailActivity.class);
                break;
            case R.id.cell_earning_detail:
            case R.id.tv_today_more:
                navigateTo(AnchorStatActivity.class);
                break;

            case R.id.tv_title_earning:

                // The tip text is read from an AppConfig fetched at click time, and if the fetch
                // fails no pop is shown.
                AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>(){

                    @Override
                    public void onSuccess(AppConfig data) {

                        Bundle bundle = new Bundle();

                        // The Tip pop receives the instruction text in the bundle under the key
                        // "_pk_tip".
                        bundle.putString("_pk_tip", data.getGold_bean_instruction());

                        PopActivityGray.startPopActivityWithBundle(MyEarningActivity.this, PopActivityGray.PopType.Tip, bundle);

                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

                break;
        }
    }

}
