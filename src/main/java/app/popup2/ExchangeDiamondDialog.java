/*
 * Offers to convert the user's gold-bean balance into diamonds, showing its USD value and the
 * diamond equivalent. While the fragment is resumed it listens on the default EventBus. Each
 * TickEvent counts down a label and closes the activity when the count ends, and each Marker2
 * event reloads the user and refreshes both amounts. Tapping exchange starts an asynchronous post
 * of the whole balance and closes the activity at once, so the result appears only as a toast.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.chat.message.adapter.Marker2;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import com.base.common.event.timer.TickEvent;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;

import java.util.Locale;

import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeDiamondDialog extends BaseFragment {

    public TextView tvDollar;
    public TextView tvCancel;
    public TextView tvDiamond;
    public FrameLayout flExchange;
    /**
     * Drops by one per TickEvent received while resumed; starting at 8, the eighth tick brings it
     * to 0 and closes the activity.
     */
    public int countdown = 8;

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_exchange_diamond;
    }

    @Override
    public void initView() {
        tvDollar = (TextView) findView(R.id.tv_dollar);
        tvCancel = (TextView) findView(R.id.tv_cancel);
        tvDiamond = (TextView) findView(R.id.tv_diamond);
        flExchange = (FrameLayout) findView(R.id.fl_exchange);

        // The cancel label is disabled and gets no click listener; it only displays the countdown.
        tvCancel.setEnabled(false);

        flExchange.setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        final int id = view.getId();
        if (id == R.id.img_close) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        } else if (id == R.id.fl_exchange) {
            // The exchange request is still pending when finish runs; its outcome is shown later
            // by toasts from the callbacks.
            exchangeDiamond();
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    public final void showUserInfo(User user) {
        if (user == null) {
            return;
        }
        // The USD value is shown as the raw string from User; the line below parses the same
        // string, so a non-numeric value would throw there.
        tvDollar.setText(String.format(Locale.getDefault(), "$ %s", user.getGold_bean_usd()));

        // diamonds for the USD value, at 0.002 USD per diamond
        tvDiamond.setText(String.format(Locale.US, "%.2f", Float.parseFloat(user.getGold_bean_usd()) / 0.002));
    }

    public final void exchangeDiamond() {
        // The user is fetched first because the amount sent is the current gold-bean balance; the
        // user id comes from DeviceRegistrar, not from the fetched user.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                apiRequest.addParam("amount", user.getGold_bean());
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_EXCHANGEDIAMOND), apiRequest, new BaseCallback() {
                    @Override
                    public void onFinshed() {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error only reaches BaseCallback's default handling; only a
                        // failed user lookup shows "Exchange Failed".
                        super.onError(code, msg);
                    }

                    @Override
                    public void success(String result) {
                        ToastUtils.show("Exchange Success", 4);
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
                ToastUtils.show("Exchange Failed", 4);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent placeholder) {
        // The count is lowered before the label is set, so the first tick shows 7.
        countdown--;
        if (tvCancel != null) {
            // The string resource serves as a format pattern with the remaining count as its
            // argument.
            tvCancel.setText(String.format(Locale.US, getResources().getString(R.string._cancel__ds__), countdown));
        }
        // close once the countdown has run out
        if (countdown == 0) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker) {
        // A failed lookup is ignored, leaving the last shown amounts in place.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                showUserInfo(user);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops ticks from counting while paused, and the countdown resumes
        // from the same value after onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }
}
