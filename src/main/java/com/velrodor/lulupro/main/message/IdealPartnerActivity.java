/*
 * Edits the user's "looking for" text with a 500-character cap and a live character count, then
 * saves it to the profile. startMode, read from the launching intent, chooses the flow. In mode 0
 * the skip button is shown, and both skipping and a successful save move on to AboutYouActivity.
 * In any other mode the OK button is relabelled and a successful save closes the screen. The field
 * is prefilled from the cached user when that text is non-empty.
 */
package com.velrodor.lulupro.main.message;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

public class IdealPartnerActivity extends BaseActivity2 {

    public Navigationbar navigationBar;
    public TextView okButton, skipButton;
    public TextView countText;
    /**
     * Stays 0 when the launch extras lack the key, because getInt returns 0 for a missing entry.
     */
    public int startMode = 0;

    public EditText inputText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ideal_partner;
    }

    @Override
    public void initData() {

        // Uses skipButton and okButton, so initView must already have run.
        if (startMode == 0) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setText(R.string.confirm);
        }

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User userInfo) {
                // Only a non-empty cached value overwrites the field; an empty or missing one
                // leaves it as it is.
                if (userInfo.getLooking_for() != null && userInfo.getLooking_for().length() > 0) {
                    getInputText().setText(userInfo.getLooking_for());
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });

    }

    private TextView getCountText() {
        return countText;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Reads from the activity's own intent extras rather than the bundle passed in, so
        // startMode depends only on the launching intent.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            startMode = data.getInt("start_act_data_one");
        }
    }

    @Override
    public void initView() {
        super.initView();

        navigationBar = findViewById(R.id.navigation_header_container);

        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        skipButton = findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);

        countText = findViewById(R.id.tv_current_position);
        inputText = findViewById(R.id.inputComment);

        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String lookingForStr = s.toString();
                // limit the input to 500 characters
                if (lookingForStr.length() > 500) {
                    // setText calls afterTextChanged again with the 500-character text, which
                    // passes the length check, so it stops after one extra call; pasting 503
                    // characters, for example, leaves 500 and the count shows 500.
                    lookingForStr = lookingForStr.substring(0, 500);
                    getInputText().setText(lookingForStr);
                }
                if (lookingForStr != null && lookingForStr.length() > 0) {
                    // The count shows the length after truncation, so it never exceeds 500.
                    getCountText().setText(lookingForStr.length() + "");
                } else {
                    getCountText().setText("0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_ok) {
            // OK saves the current text, while skip moves on without saving.
            saveLookingFor(inputText.getEditableText().toString());
        } else if (viewId == R.id.tv_skip) {
            startActivity(new Intent(this, AboutYouActivity.class));
        }
    }

    public final void saveLookingFor(String lookingFor) {
        // A null or empty value is replaced with fixed placeholder text, so an empty looking_for
        // is never sent.
        if (lookingFor == null || lookingFor.length() <= 0) {
            lookingFor = "pity for empty";
        }
        // The user id comes from DeviceRegistrar, not from the UserCache entry used to prefill the
        // field.
        String thisId = DeviceRegistrar.getInstance().getUserId();
        ApiRequest baseRequest = new ApiRequest();
        baseRequest.addParam("user_id", thisId);
        baseRequest.addParam("looking_for", lookingFor);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), baseRequest, new BaseCallback() {
            @Override
            public void success(String data) {
                ToastUtils.show("save success", Toast.LENGTH_SHORT);
                // Mode 0 continues to the next setup step, and other modes simply close this
                // screen.
                if (getStartMode() == 0) {
                    startActivity(new Intent(IdealPartnerActivity.this, AboutYouActivity.class));
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Shows the server's message after the base error handling has run.
                ToastUtils.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    private EditText getInputText() {
        return inputText;
    }

    private int getStartMode() {
        return startMode;
    }

}
