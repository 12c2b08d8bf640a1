/*
 * Shows a payment-problem report popup: the user picks a category in a radio group and types a
 * reason. On confirm, the category, reason and current user id are posted to the pay-issue
 * endpoint. initViews binds the views and routes taps to handleClick. When the request finishes,
 * the popup closes by sending a back press to the hosting activity.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import app.data.cache.DeviceRegistrar;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public class PayErrorFragment extends BaseFragment {
    public RadioGroup radioGroup;
    public EditText reasonInput;
    public TextView confirmView;

    /**
     * The bundle is attached unchanged as the fragment arguments; nothing in this class reads it
     * back.
     */
    public static PayErrorFragment newInstance(Bundle args) {
        PayErrorFragment fragment = new PayErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_pay_error;
    }

    @Override
    public void initViews() {
        radioGroup = (RadioGroup) findView(R.id.radio_button_group);
        reasonInput = (EditText) findView(R.id.et_reason);
        confirmView = (TextView) findView(R.id.tv_confirm);

        // Both views send taps to handleClick, but only the confirm id is matched there, so a tap
        // on the reason field falls through the switch and does nothing.
        reasonInput.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submitReport();
                break;
        }
    }

    public final void submitReport() {
        // "0" is what gets sent when no button is checked (the group reports -1) or when the
        // checked id is not one of the three listed; for example, radioButton2 checked gives "2".
        String typeId = "0";
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radioButton1:
                typeId = "1";
                break;
            case R.id.radioButton2:
                typeId = "2";
                break;
            case R.id.radioButton3:
                typeId = "3";
                break;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("type_id", typeId);
        request.addParam("message", reasonInput.getText().toString());

        String url = ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_PAY_ISSUE);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void success(String response) {
            }

            @Override
            public void onFinshed() {
                // The popup is closed from onFinshed rather than success, and the null check keeps
                // onBackPressed from running when the fragment is no longer attached to an
                // activity.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onError(int status, String error) {
                super.onError(status, error);
            }
        });
    }


}
