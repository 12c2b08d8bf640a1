/*
 * Popup whose close and cancel buttons back out of the host activity. Its confirm button opens the
 * recharge screen and then finishes the host, so pressing back from recharge does not return here.
 * It takes no arguments and has nothing to refresh.
 */
package app.travel;

import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;

import app.activity.stack.BaseFragment;

public class NoDiamondDialog extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_no_diamond;
    }

    @Override
    public void parseArguments(Bundle data) {

    }

    @Override
    public void initViews() {
        findView(R.id.tv_confirm).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.tv_cancel:
                // Guarded because getActivity returns null once the fragment is detached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.tv_confirm:
                openActivity(getContext(), RechargeDiamondActivity.class);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;


        }
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
