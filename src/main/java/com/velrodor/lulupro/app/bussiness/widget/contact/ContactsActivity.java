/*
 * Hosts a ContactFragment in fl_content and closes when the header back icon is tapped; initView
 * does all the setup, while initData and widgetClick do nothing.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity2;
import app.contact.friends.ContactFragment;

import android.view.View;

import com.velrodor.lulupro.R;

public class ContactsActivity extends BaseActivity2 {


    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.setTransition(4097);
        ContactFragment contactFragment = new ContactFragment();
        beginTransaction.replace(R.id.fl_content, contactFragment);
        beginTransaction.show(contactFragment);
        // Allowed after the state has been saved, at the cost that this replacement may not
        // survive a restore.
        beginTransaction.commitAllowingStateLoss();

        // The back icon is found by id rather than through a Navigationbar, so activity_contacts
        // must contain nav_backIcon.
        findViewById(R.id.nav_backIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }

}
