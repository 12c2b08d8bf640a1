/*
 * Shows the user id that UserCache returns, formatted into the _my_chat_id__s_ string, above a
 * search tile that opens SearchActivity. initView binds the views and listeners, initData starts
 * the asynchronous user lookup, and the back button closes the screen.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;

import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.UserCache;

import android.view.View;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.Locale;

public class AddContactActivity extends BaseActivity2 {


    private Navigationbar navigationBar;
    private TextView chatIdView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    public void initData() {
        // The label is filled inside the callback, so chatIdView must already be bound by initView
        // when the result arrives; a failed lookup writes nothing.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                chatIdView.setText(String.format(Locale.getDefault(), getResources().getString(R.string._my_chat_id__s_), result.getUser_id()));
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        chatIdView = findViewById(R.id.tv_id);
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity itself is the listener, and widgetClick acts only on the fl_search id.
        findViewById(R.id.fl_search).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if(v.getId() == R.id.fl_search){
            navigateTo(SearchActivity.class);
        }
    }
}
