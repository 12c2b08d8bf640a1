package com.velrodor.lulupro.app.bussiness.widget.contact;

import OooO0Oo.OooOOO.OooO00o.o000oOoO;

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
        o000oOoO beginTransaction = getSupportFragmentManager().OooO00o();
        beginTransaction.OooOo0O(4097);
        // A new fragment is placed into fl_content each time initView runs.
        ContactFragment contactFragment = new ContactFragment();
        beginTransaction.OooOOOo(R.id.fl_content, contactFragment);
        beginTransaction.OooOo0o(contactFragment);
        beginTransaction.OooO0oO();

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
