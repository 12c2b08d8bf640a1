/*
 * Lets the user report another user for one of three reasons. The target's id and avatar arrive as
 * arguments, but initData replaces them with the values stored in shared preferences when those
 * exist, then shows the avatar and the id. Pressing report sends the reporter, the target and the
 * reason code, and the screen closes once the request finishes.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;

import com.bumptech.glide.Glide;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import ocs.net.http.HttpUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ReportFragment extends BaseFragment implements View.OnClickListener {

    public String userId;
    public String avatarUrl;
    public CircleImageView avatarView;
    public TextView idText;
   public RadioGroup reasonGroup;
    /**
     * Packs the target id and avatar URL into arguments under the same keys that readArguments and
     * the preference lookup use.
     */
    public static ReportFragment newInstance(String userId,String avatarUrl ) {
        ReportFragment register = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_pk_user_id", userId);
        bundle.putString("_pk_user_avatar", avatarUrl);
        register.setArguments(bundle);
        return register;
    }


    @Override
    public void initData() {
        // The argument values serve as defaults, so a stored preference value always wins over
        // what was passed in.
        userId =HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_user_id",userId);
               avatarUrl =HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_user_avatar",avatarUrl);

        // Uses avatarView and idText, which initView looks up, so it depends on initView having
        // run first.
        Glide.with(this).load(avatarUrl).into(avatarView);
        idText.setText("ID:"+userId);
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (null != bundle) {
            userId =  bundle.getString("_pk_user_id");
            avatarUrl =  bundle.getString("_pk_user_avatar");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_report;
    }

    @Override
    public void initView() {
        avatarView = (CircleImageView) findView( R.id.img_poster);
        idText = (TextView) findView ( R.id.tv_id);
        reasonGroup = (RadioGroup) findView ( R.id.radio_button_group);

        findView ( R.id.tv_cancel).setOnClickListener(this);
        findView ( R.id.tv_report).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.tv_cancel: {
                if (getActivity()!=null){
                    getActivity().onBackPressed();
                }
            }

                break;
            case R.id.tv_report: {
                submitReport();
            }

                break;


        }
    }

    public final void submitReport(){
        // Maps the checked button to a reason code: button 1 sends "1", button 2 "2", button 3
        // "3". With nothing checked the id is -1, and it and any other id leave "0".
        int radioId = reasonGroup.getCheckedRadioButtonId();
        String reason ="0";
        switch (radioId){
            case R.id.radioButton1:
                reason ="1";
                break;
            case R.id.radioButton2:
                reason ="2";
                break;
            case R.id.radioButton3:
                reason ="3";
                break;
        }

        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        request.addParam("reason", reason);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_REPORT), request, new BaseCallback() {
            @Override
            public void success(String content) {

            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);

            }

            // The thank-you toast and the back navigation live here rather than in success, so
            // success and onError add nothing of their own.
            @Override
            public void onFinshed() {
                ToastUtils.show("Thank you for your report, we will keep watching on this person", 4);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


}
