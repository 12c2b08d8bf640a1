/*
 * Confirms a recharge and opens the payment page on its own one second after the view is set up.
 * readArguments takes the order id and pay URL from the bundle, and initView schedules a runnable
 * that launches PayActivity with them. Any click, and destruction of the view, cancels that
 * pending launch before anything else happens.
 */
package app.popup2;

import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.PayActivity;

import android.os.Bundle;
import android.view.View;

public class RechargeResultFragment extends BaseFragment {

    public String orderId;
    public String payUrl;
    /**
     * Kept so the delayed launch can be removed from the close button's queue later.
     */
    private Runnable launchPay;
    public static RechargeResultFragment newInstance(Bundle bundle) {
        RechargeResultFragment register = new RechargeResultFragment();
        register.setArguments(bundle);
        return register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void readArguments(Bundle bundle) {
        if (null != bundle) {
            orderId =  bundle.getString("start_act_data");
            payUrl =  bundle.getString("start_act_data_one");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_recharge_result;
    }

    @Override
    public void initView() {
        findView ( R.id.tv_confirm).setOnClickListener(this);
        findView ( R.id.tv_cancel).setOnClickListener(this);
        findView ( R.id.img_close).setOnClickListener(this);

        // The runnable is queued on the close button's view, so cancelling it has to go through
        // that same view.
        findView ( R.id.img_close).postDelayed(launchPay = new Runnable() {
            @Override
            public void run() {
                PayActivity.launch(context,payUrl,orderId);
            }
        },1000);

    }

    @Override
    public void onDestroyView() {
        // Stops the pending launch so it cannot fire after the view is gone.
        findView ( R.id.img_close).removeCallbacks(launchPay);
        super.onDestroyView();
    }

    @Override
    public void onViewClick(View v) {

        // Runs before the switch, so every click cancels the automatic launch, whichever button
        // was pressed.
        findView ( R.id.img_close).removeCallbacks(launchPay);

        switch (v.getId()){

            case R.id.tv_confirm:
            case R.id.img_close: {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                String currentOrderId = orderId;

            }

            break; case R.id.tv_cancel:
            {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            }

            break;
        }



    }
}
