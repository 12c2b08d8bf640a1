/*
 * Hosts one account-binding screen, where the int passed under "start_act_data_one" picks which
 * bind fragment fills the content area and what title the navigation bar shows. The choice is only
 * correct if readArguments has stored accountType before initView reads it.
 */
package com.velrodor.lulupro.main.nearby;

import androidx.fragment.app.FragmentTransaction;

import app.activity.stack.BaseActivity2;
import app.activity.stack.BaseFragment;
import app.nearby.ImpsBindFragment;
import app.nearby.PaypalBindFragment;
import app.nearby.UpiBindFragment;

import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public class AccountActivity extends BaseActivity2 {

    public Navigationbar navigationBar;
    /**
     * Starts at 0, so an unset value falls into the UPI branch.
     */
    public int accountType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initData() {

    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a launch without this extra shows the
        // UPI fragment.
        accountType = bundle.getInt("start_act_data_one");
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

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        BaseFragment fragment;
        // 0 = UPI, 1 = IMPS, 2 = PayPal
        switch (accountType) {
            // Only 2 gets the "Bind Account" title; 1, 0 and any other value all show "My
            // account".
            case 2:
                navigationBar.setTitle("Bind Account");
                fragment = new PaypalBindFragment();
                break;
            case 1:
                navigationBar.setTitle("My account");
                fragment = new ImpsBindFragment();
                break;
            // Covers 0 and every unexpected value, such as 3 or -1, so a fragment is always chosen
            // and the replace below never gets null.
            default:
                navigationBar.setTitle("My account");
                fragment = new UpiBindFragment();
                break;
        }
        // replace drops whatever fragment already sits in fl_content, so running this again swaps
        // the fragment rather than stacking a second one.
        transaction.replace(R.id.fl_content, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void widgetClick(View v) {

    }
}
