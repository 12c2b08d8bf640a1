/*
 * Shows a NearbyFragment titled "People nearby" in the fl_root container, added in initView only
 * on API 21 and later. On older versions the container stays empty.
 */
package com.velrodor.lulupro.main.mine;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity2;
import app.nearby.NearbyFragment;

import android.os.Build;
import android.view.View;

import com.velrodor.lulupro.R;

public class RecommendActivity extends BaseActivity2{

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.setTransition(4097);
            NearbyFragment nearbyFragment = NearbyFragment.newInstance("People nearby");
            ft.replace(R.id.fl_root,nearbyFragment);
            ft.show(nearbyFragment);
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved, and the change may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

}
