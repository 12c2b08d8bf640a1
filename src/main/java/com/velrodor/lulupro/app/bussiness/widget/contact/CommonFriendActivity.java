/*
 * Shows a titled screen hosting a FriendFragment2 built from a string passed in the launching
 * intent. readArguments copies two intent extras into fields, and initView then uses them for the
 * navigation bar title and the fragment argument, so readArguments has to run first or both values
 * are still null.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity2;

import android.os.Bundle;
import android.view.View;

import app.chat.message.adapter.FriendFragment2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public class CommonFriendActivity extends BaseActivity2 {


    private Navigationbar navigationBar;
    private String title;
    private String startDataOne;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_friends;
    }

    @Override
    public void initData() {

    }

    @Override
    public void readArguments(Bundle argument) {
        super.readArguments(argument);

        // Extras come from the launching intent, not from the argument bundle; with no extras both
        // fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is cast to String, so a missing key gives null and a value of another
            // type throws ClassCastException.
            startDataOne = (String) bundle.get("start_act_data_one");
            title = (String) bundle.get("start_act_data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setTitle(title);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.setTransition(4097);
        FriendFragment2 contactFragment = FriendFragment2.newInstance(startDataOne);
        beginTransaction.replace(R.id.fl_content, contactFragment);
        beginTransaction.show(contactFragment);
        // Commits even after the activity state was saved, accepting that this replacement may not
        // be restored.
        beginTransaction.commitAllowingStateLoss();

    }

    @Override
    public void widgetClick(View v) {

    }

}
