/*
 * Offers two actions: getting more cards and topping up diamonds. Each opens another
 * PopActivityGray popup with a bundle whose "start_act_data_one" is an empty string. The fragment
 * reads no arguments and needs no preparation, and it stays open after launching either popup.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import app.activity.stack.BaseFragment;

public class CloudPopFragment extends BaseFragment {

    public FrameLayout getMoreCardLayout;
    public FrameLayout topUpLayout;

    public static CloudPopFragment newInstance() {
        return new CloudPopFragment();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_cloud;
    }

    @Override
    public void initViews() {

        getMoreCardLayout = (FrameLayout) findView(R.id.fl_getmorecard);
        topUpLayout = (FrameLayout) findView(R.id.fl_topup);

        getMoreCardLayout.setOnClickListener(this);
        topUpLayout.setOnClickListener(this);
    }

    @Override
    public void onViewClicked(View v) {

        // The two branches differ only in the PopType passed to PopActivityGray.
        if (v.getId() == R.id.fl_getmorecard) {
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data_one", "");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.GetMoreCard, bundle);


        } else if (v.getId() == R.id.fl_topup) {
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data_one", "");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.RechargeDimond, bundle);
        }
    }
}
