/*
 * Lets the user pick which kind of account to bind, then opens AccountActivity with that choice.
 * The three option rows get their click handling at once, but which rows are made visible depends
 * on the cached user's country code, which arrives asynchronously. A code of "IN" reveals UPI and
 * IMPS, and any other code reveals PayPal. The int each row sends (0 UPI, 1 IMPS, 2 PayPal) must
 * match the switch in AccountActivity.
 */
package com.velrodor.lulupro.main.nearby;

import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

public class AccountSelectActivity extends BaseActivity2 {

    public Navigationbar navigationBar;

    public FrameLayout upiLayout;
    public FrameLayout impsLayout;
    public FrameLayout paypalLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_select;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        upiLayout = findViewById(R.id.fl_upi);
        impsLayout = findViewById(R.id.fl_imps);
        paypalLayout = findViewById(R.id.fl_paypal);
        // Clicks on the rows are dispatched by view id in widgetClick.
        upiLayout.setOnClickListener(this);
        impsLayout.setOnClickListener(this);
        paypalLayout.setOnClickListener(this);

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {

                // Upper-casing makes the match case-insensitive, so "in" and "In" also reveal UPI
                // and IMPS. Rows are only ever made visible here and never hidden again.
                if (user.getCountry_code().toUpperCase().equals("IN")) {
                    upiLayout.setVisibility(View.VISIBLE);
                    impsLayout.setVisibility(View.VISIBLE);
                } else {
                    paypalLayout.setVisibility(View.VISIBLE);
                }
            }

            // On failure no row is made visible by this code.
            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle;
        // Each row builds a fresh Bundle with its own type number; any other clicked id matches no
        // case and nothing opens.
        switch (v.getId()) {
            case R.id.fl_upi:
                bundle = new Bundle();
                bundle.putInt("start_act_data_one", 0);
                navigateTo(AccountActivity.class, bundle);
                break;
            case R.id.fl_imps:
                bundle = new Bundle();
                bundle.putInt("start_act_data_one", 1);
                navigateTo(AccountActivity.class, bundle);
                break;
            case R.id.fl_paypal:
                bundle = new Bundle();
                bundle.putInt("start_act_data_one", 2);
                navigateTo(AccountActivity.class, bundle);
                break;
        }
    }
}
