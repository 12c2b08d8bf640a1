/*
 * Offers to exchange up to 1000 of the user's diamonds and closes itself after a countdown.
 * loadData fetches the wallet and stores the capped count in amount, which the exchange tap sends
 * to the server before finishing the activity. While the fragment is resumed it is registered on
 * the EventBus. Each TickEvent then lowers countdown, updates the cancel label and finishes the
 * activity when the count reaches zero.
 */
package app.popup2;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.Wallet;
import app.core.base.logic.service.cache.UserCache;
import com.base.common.event.timer.TickEvent;
import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class ExchangeGCoinDialog extends BaseFragment {
    public FrameLayout flExchange;
    public TextView tvGb;
    public TextView tvCancel;
    public TextView tvDiamond;
    public int amount;
    /**
     * Ticks left before auto-close; starting from 8, the eighth tick received while resumed closes
     * the screen.
     */
    public int countdown=8;

    public static ExchangeGCoinDialog newInstance(Bundle bundle) {
        ExchangeGCoinDialog fragment = new ExchangeGCoinDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        UserCache.getInstance().fetchUserAssets(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {

                // at most 1000 diamonds are exchanged at once
                int diamond=wallet.getDiamond();
                if(diamond>1000){
                    diamond=1000;
                }
                // Stays 0 if the wallet fetch fails, since onFailure does nothing. An exchange
                // clicked then posts nothing.
                amount=diamond;
                // Shows ten times the diamond count with two decimals; for example, 1500 diamonds
                // are capped to 1000, giving "10000.00" here and "1000" below.
                tvGb.setText(String.format(Locale.US,"%.2f",diamond*1.0*10));
                tvDiamond.setText(String.format(Locale.US,"%d",diamond));

            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });
    }


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_exchange_g_coin;
    }

    @Override
    public void initView() {

        tvGb = (TextView) findViewById(R.id.tv_gb);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDiamond = (TextView) findViewById(R.id.tv_diamond);
        flExchange= (FrameLayout) findViewById(R.id.fl_exchange);

        // The cancel text only shows the countdown; it gets no click listener.
        tvCancel.setEnabled(false);

        flExchange.setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);



    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.fl_exchange:

                // The activity is finished right after posting, without waiting for the response,
                // so the success toast comes after this screen is gone.
                if (amount>0){
                    exchangeGCoin();
                }
                if (getActivity()==null){
                    return;
                }
                getActivity().finish();
                break;

            case  R.id.img_close:
                if (getActivity()==null){
                    return;
                }
                getActivity().finish();

        }
    }


    /**
     * Posts user_id and the capped amount; errors go to the base callback, and success only shows
     * a toast.
     */
    public final void exchangeGCoin(){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("amount", amount);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_EXCHANGEGCOIN), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String resp) {
                ToastUtils.show("Exchange Success",4);
            }
        });

    }






    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        countdown--;
        if(tvCancel!=null){
            // The string resource is formatted with the remaining count, so the label reads the
            // new value after each tick.
            tvCancel.setText(String.format(Locale.US,getResources().getString(R.string._cancel__ds__),countdown));

        }
        if(countdown==0){
            if (getActivity()==null){
                return;
            }
            getActivity().finish();
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause and registering on resume means ticks during a pause are not
        // counted, so the countdown stalls while another screen covers this one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
