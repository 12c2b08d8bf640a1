/*
 * Shows a LineMatchFragment inside the activity_line layout. When the base activity calls
 * initView, one fragment transaction with the open transition puts a new fragment into the
 * fl_content container. initData and widgetClick do nothing here.
 */
package com.velrodor.lulupro.main.line;

import androidx.fragment.app.FragmentTransaction;

import app.activity.stack.BaseActivity2;
import match.line.ui.LineMatchFragment;

import android.view.View;

import com.velrodor.lulupro.R;

public class LineActivity extends BaseActivity2 {
    @Override
    public int getLayoutId() {
        return R.layout.activity_line;
    }

    @Override
    public void initView() {
        super.initView();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        LineMatchFragment matchFragment = new LineMatchFragment();
        // replace removes any fragment already in fl_content, so running initView again swaps in a
        // fresh instance instead of adding a second one.
        transaction.replace(R.id.fl_content, matchFragment);
        transaction.show(matchFragment);
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
