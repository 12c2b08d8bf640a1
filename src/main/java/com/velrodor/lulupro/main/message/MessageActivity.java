package com.velrodor.lulupro.main.message;

import android.os.Bundle;

import app.activity.stack.BaseActivity2;
import app.live.anchor.PeerMessageFragment;

import com.velrodor.lulupro.R;

/**
 * The one-to-one chat screen: it hosts PeerMessageFragment and hands it the extras it was opened
 * with (chatMode, targetName, userId, messagecontent) as the fragment's arguments.
 */
public class MessageActivity extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        super.initView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, PeerMessageFragment.newInstance(args))
                    .commit();
        }
    }

    @Override
    public void initData() {
    }
}
