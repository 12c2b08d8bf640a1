/*
 * Hosts a NewFriendsFragment under a navigation bar and links to two other screens. initView binds
 * the back button, registers the activity as click listener for the add-contacts text and the
 * search tile, and swaps the fragment into fl_content. widgetClick maps the clicked id to a target
 * class: tv_add_contacts to AddContactActivity, fl_search to SearchActivity.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity;
import app.contact.friends.NewFriendsFragment;

import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public class NewFriendsActivity extends BaseActivity {


    private Navigationbar navigationBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend;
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

        // Both views share the activity as listener, so widgetClick tells them apart by id.
        findViewById(R.id.tv_add_contacts).setOnClickListener(this);
        findViewById(R.id.fl_search).setOnClickListener(this);

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.setTransition(4097);
        NewFriendsFragment newFriensFragment = new NewFriendsFragment();
        beginTransaction.replace(R.id.fl_content, newFriensFragment);
        beginTransaction.show(newFriensFragment);
        // Commits even if state was already saved, so the fragment swap may be lost on restore.
        beginTransaction.commitAllowingStateLoss();

    }

    @Override
    public void widgetClick(View v) {

        // Stays null for any id not listed below, which skips navigation; for example a click on
        // tv_add_contacts sets AddContactActivity, while any other view leaves nothing to open.
        Class cls = null;

        switch (v.getId()) {
            case R.id.tv_add_contacts:
                cls = AddContactActivity.class;
                break;

            case R.id.fl_search:
                cls = SearchActivity.class;
                break;
        }

        if(cls != null){
            navigateTo(cls);
        }
    }
}
