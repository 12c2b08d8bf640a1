/*
 * Collects free-text feedback and posts it, together with the current user's id, to the feedback
 * endpoint. The category picked on the previous screen arrives in the launch bundle under
 * "start_act_data_one", is stored as prefix, and is prepended to the text when it is sent. A text
 * watcher keeps the input at 500 characters or fewer and mirrors its length into a counter view.
 * The OK view's click listener is the activity itself, and widgetClick sends the current text to
 * submitFeedback, which shows a toast for empty input or on success.
 */
package com.velrodor.lulupro.app.bussiness.widget.feedback;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.cache.DeviceRegistrar;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public class FeedBackActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    /**
     * Category label joined to the feedback text with no separator, so "Recharge" plus "late" is
     * sent as "Rechargelate".
     */
    public String prefix="";
    /**
     * Shows the current character count, from 0 to 500.
     */
    public TextView counterText;
    public EditText commentInput;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void readArguments(Bundle data) {
        super.readArguments(data);
        // Takes the value FeedBackCategoryActivity puts under this same key.
        prefix = data.getString("start_act_data_one");
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar=findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(this);
        counterText=findViewById(R.id.tv_current_position);
        commentInput=findViewById(R.id.inputComment);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Input is capped at 500 characters
                if (str.length() > 500){
                    str = str.substring(0,500);
                    // setText calls this watcher again with the 500-character string, which passes
                    // the length check, so the nesting stops after one extra call.
                    commentInput.setText(str);
                }
                if(str != null && str.length() > 0){
                    // The count is taken after truncation, so pasting 520 characters shows 500.
                    counterText.setText(str.length()+"");
                }else{
                    counterText.setText("0");
                }
            }
        });
    }
    @Override
    public void initData() {

    }

    /**
     * Empty or null text only shows a toast and sends nothing; otherwise one POST is made with
     * user_id and the prefixed content.
     */
    public final void submitFeedback(String contentStr) {

        if (contentStr != null && contentStr.length() > 0) {
            ApiRequest params = new ApiRequest();
            params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
            params.addParam("content", prefix+contentStr);
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_FEEDBACK), params, new BaseCallback() {
                    // Errors go only to the base callback's handling; no toast is shown from here.
                    @Override public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void onFinshed() {

                    }

                    @Override public void success(String data) {

                        // The input is not cleared and the screen stays open after a successful
                        // send.
                        ToastUtils.show("Feedback success", Toast.LENGTH_SHORT);
                    }
                });
        } else {
            ToastUtils.show("You need to wirte something", Toast.LENGTH_SHORT);
        }
    }
    @Override
    public void widgetClick(View v) {
        if(v.getId()==R.id.tv_ok){
            // Reads the whole current text, which the watcher has already limited to 500
            // characters.
            submitFeedback(commentInput.getEditableText().toString());
        }
    }

}
