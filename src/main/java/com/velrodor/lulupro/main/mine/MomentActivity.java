/*
 * Shows the AudioPlayer fragment in the fl_root container, placed there during initView on Android
 * 5.0 (API 21) and later; on older versions the container stays empty.
 */
package com.velrodor.lulupro.main.mine;

import app.activity.stack.BaseActivity2;
import core.app.module.ui.fragment.home.moment.AudioPlayer;

import androidx.fragment.app.FragmentTransaction;

import android.os.Build;
import android.view.View;

import com.velrodor.lulupro.R;

public class MomentActivity extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            AudioPlayer fragment = new AudioPlayer();
            transaction.replace(R.id.fl_root, fragment);
            transaction.show(fragment);
            // Commits even after the activity's state has been saved, accepting that the
            // transaction may be lost if the state is later restored.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void widgetClick(View v) {

    }
}
