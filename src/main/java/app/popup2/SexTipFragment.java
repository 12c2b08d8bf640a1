/*
 * Asks the user to confirm a sex choice passed in by the caller and saves it through the profile
 * endpoint. readArguments takes the title and the sex value, initViews binds the title, cancel,
 * confirm and close views, and initData shows the title once those views exist. Close and cancel
 * finish the activity directly. Confirm posts the value and closes only when the request succeeds.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;

public class SexTipFragment extends BaseFragment {

    public static SexTipFragment newInstance(Bundle args) {
        SexTipFragment fragment = new SexTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    public String sex;
    public String title;

    @Override
    public void initData() {
        // Without a title argument, the layout's own text is kept.
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // The title comes from the "_pk_data" key and the sex from "start_act_data". Both stay
            // null when there are no arguments.
            title = bundle.getString("_pk_data");
            sex = bundle.getString("start_act_data");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_sex_tip;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);

        findViewById(R.id.img_close).setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Close and cancel share one branch and finish without saving or setting a result.
            case R.id.img_close:
            case R.id.tv_cancel:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_confirm:
                saveSex();
                break;
        }
    }

    public final void saveSex() {
        ApiRequest request = new ApiRequest();
        // The user id comes from DeviceRegistrar, not from the arguments.
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("sex", sex);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), request, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On an error, the server message is shown and the popup stays open, so the user
                // can confirm again or cancel.
                ToastUtils.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void success(String body) {
                if (getActivity() != null) {
                    // Result code 0x1389 is set only here, before going back. Closing by cancel or
                    // close never sets it.
                    getActivity().setResult(0x1389);
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
