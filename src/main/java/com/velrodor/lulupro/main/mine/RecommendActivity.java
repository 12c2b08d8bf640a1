package com.velrodor.lulupro.main.mine;

import OooO0Oo.OooOOO.OooO00o.o000oOoO;

import app.activity.stack.BaseActivity2;
import app.nearby.NearbyFragment;

import android.os.Build;
import android.view.View;

import com.velrodor.lulupro.R;

/**
 * Hosts a NearbyFragment titled "People nearby" in fl_root.
 */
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
        // Below Lollipop no fragment is added and the screen stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            o000oOoO ft = getSupportFragmentManager().OooO00o();

            ft.OooOo0O(4097);
            NearbyFragment nearbyFragment = NearbyFragment.newInstance("People nearby");
            ft.OooOOOo(R.id.fl_root,nearbyFragment);
            ft.OooOo0o(nearbyFragment);
            ft.OooO0oO();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

}
