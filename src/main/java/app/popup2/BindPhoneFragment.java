/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting it. Pressing
 * get-code checks that the number is exactly 10 characters, starts a 60-second resend countdown
 * and posts the send-SMS request with country code 91. The OK button becomes enabled once any code
 * is typed. On click it checks for a 10-character number and a 4-character code, then posts the
 * verify request; success refreshes the cached user and backs out. The countdown is driven by
 * TickEvent messages from EventBus, which the fragment only receives between onResume and onPause.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import com.base.common.event.timer.TickEvent;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneFragment extends BaseFragment {

    public EditText phoneInput;
    public EditText verifyInput;
    public TextView getCodeButton;
    public TextView okButton;
    /**
     * Seconds left before the code can be requested again; it is reset to 60 each time a code is
     * requested.
     */
    public int countdownSeconds = 60;

    public static BindPhoneFragment newInstance(Bundle args) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_bind_phone;
    }

    @Override
    public void initArgs(Bundle arguments) {

    }

    @Override
    public void initView() {
        phoneInput = (EditText) findViewById(R.id.et_number);
        verifyInput = (EditText) findViewById(R.id.et_verify);
        verifyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code enables OK; the exact 4-character rule is only checked on
                // click.
                okButton.setEnabled(verifyInput.getText().toString().length() > 0);
            }
        });
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        okButton = (TextView) findViewById(R.id.tv_ok);
        // OK stays disabled until something is typed in the code field.
        okButton.setEnabled(false);
        // The fragment is the click listener for the close, get-code and OK views, and onViewClick
        // tells them apart by view id.
        findViewById(R.id.img_close).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }else if (id == R.id.tv_get_code) {
            if (isPhoneValid()) {
                // The countdown starts and the SMS is sent only when the number passes the length
                // check; otherwise only a toast is shown.
                startCountdown();
            } else {
                ToastUtils.show("Wrong Phone Number", 4);
            }
        }else if (id == R.id.tv_ok) {
            // The phone number is checked before the code, so with both wrong only the phone error
            // is shown. No request is sent unless both pass.
            if (isPhoneValid()) {
                if (isVerifyCodeValid()) {
                    submitVerifyCode();
                } else {
                    ToastUtils.show("Wrong Verify Code", 4);
                }
            } else {
                ToastUtils.show("Wrong Phone Number", 4);
            }
        }
    }

    public final boolean isVerifyCodeValid(){
        // Only the length is checked, so any four characters pass.
        return verifyInput.getText().toString().length() == 4 ;
    }

    public final void startCountdown() {
        countdownSeconds = 60;
        // A disabled button is what marks the countdown as running, because onCountEvent only
        // counts down while the button is disabled. It stays disabled for the full countdown
        // whether or not the request succeeds.
        getCodeButton.setEnabled(false);
        getCodeButton.setText(String.format(Locale.getDefault(), "%02ds", countdownSeconds));

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        // The country code is fixed, and the number is sent as typed.
        request.addParam("phone_country", "91");
        request.addParam("phone_number", phoneInput.getText().toString());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_SENDSMS), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show("Error，try later", 4);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String content) {
                ToastUtils.show("OTP Sending" , 4);

            }
        });
    }

    public final boolean isPhoneValid() {
        // Exactly ten characters, with no check on whether they are digits.
        return phoneInput.getText().toString().length() == 10;
    }

    public final void submitVerifyCode() {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("phone_country", "91");
        request.addParam("phone_number", phoneInput.getText().toString());
        request.addParam("code", verifyInput.getText().toString());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_VERIFYSMS), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show("Error，try later", 4);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String content) {
                ToastUtils.show("Binding Success",4);
                // Refreshes the cached user so the newly bound number can be picked up, then
                // leaves the screen if it is still attached to an activity.
                UserCache.getInstance().refreshUserInfo();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            }
        });
    }

    // Ticks the resend countdown while the code button is disabled
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // Example: after startCountdown the label reads "60s", and each tick shows 59 down to
        // "01s". The next tick reaches 0, which re-enables the button and restores the get_code
        // label.
        if (!getCodeButton.isEnabled()) {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(R.string.get_code);
            } else {
                getCodeButton.setText(String.format(Locale.getDefault(), "%02ds", countdownSeconds));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks sent while the fragment is paused are not received, so the countdown stops until
        // onResume registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
