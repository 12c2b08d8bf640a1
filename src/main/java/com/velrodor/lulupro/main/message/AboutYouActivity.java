/*
 * Lets the user edit an "about me" text of up to 500 characters and posts it to the profile-save
 * endpoint. readArguments stores start_act_data_one in startMode before the view and data are set
 * up. With startMode 0 the skip button is shown, and a skip or a successful save opens
 * MainActivity and calls ActivityStack.finishNonEssential. Any other value relabels the ok button
 * as confirm and just finishes after saving. The field is prefilled asynchronously from the cached
 * user, and a text watcher keeps a live character count.
 */
package com.velrodor.lulupro.main.message;

import app.activity.stack.ActivityStack;
import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import ocs.net.http.HttpUtils;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

public class AboutYouActivity extends BaseActivity2 {

    public Navigationbar navigationBar;
    public TextView skipText, okText, positionText;

    public EditText inputComment;
    /**
     * Stays 0 when the activity is started without extras.
     */
    public int startMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_you;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // getInt returns 0 when the key is absent, which selects the same flow as having no
            // extras.
            startMode = args.getInt("start_act_data_one");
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

        skipText = findViewById(R.id.tv_skip);
        // The activity is registered as the click listener for both buttons, and widgetClick
        // switches on their ids.
        skipText.setOnClickListener(this);

        okText = findViewById(R.id.tv_ok);
        okText.setOnClickListener(this);
        positionText = findViewById(R.id.tv_current_position);

        inputComment = findViewById(R.id.inputComment);
        inputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String edit = s.toString();
                // Writing the cut text back fires afterTextChanged again, but the text then has
                // exactly 500 characters, so it is not cut a second time.
                if (edit.length() > 500) {
                    edit = edit.substring(0, 500);
                    inputComment.setText(edit);
                }
                // The counter shows the kept length, so pasting 620 characters displays 500.
                if (edit != null && edit.length() > 0) {
                    positionText.setText("" + edit.length());
                } else {
                    positionText.setText("0");
                }
            }
        });
    }

    @Override
    public void initData() {
        if (startMode == 0) {
            skipText.setVisibility(View.VISIBLE);
        } else {
            okText.setText(R.string.confirm);
        }

        // The result may arrive after the user has started typing. Only a non-empty stored
        // about_me overwrites the field, so an empty profile leaves the input untouched.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user.getAbout_me() != null && user.getAbout_me().length() > 0) {
                    inputComment.setText(user.getAbout_me());
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Skipping goes straight to the main screen without posting anything.
                startActivity(new Intent(this, MainActivity.class));
                ActivityStack.finishNonEssential();
                break;
            case R.id.tv_ok:
                saveAboutMe(inputComment.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    public final void saveAboutMe(String aboutMe) {
        // Empty input is replaced with a fixed placeholder, so the request never carries an empty
        // about_me.
        if (aboutMe == null || aboutMe.length() <= 0)
            aboutMe = "pity for empty";
        ApiRequest request = new ApiRequest();
        DeviceRegistrar registrar = DeviceRegistrar.getInstance();
        request.addParam("user_id", registrar.getUserId());
        request.addParam("about_me", aboutMe);
        // Only the user id and the text are sent. On error, the message from the callback is shown
        // as a toast and the screen stays open.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE),
                request, new BaseCallback() {
                    @Override
                    public void onError(int error, String msg) {
                        super.onError(error, msg);
                        ToastUtils.show(msg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFinshed() {
                    }

                    @Override
                    public void success(String response) {
                        ToastUtils.show("save success", Toast.LENGTH_SHORT);
                        // The first-run flow continues to the main screen; otherwise the activity
                        // returns to whoever opened it.
                        if (startMode == 0) {
                            startActivity(new Intent(AboutYouActivity.this, MainActivity.class));
                            ActivityStack.finishNonEssential();
                        } else {
                            finish();
                        }
                    }
                });
    }
}
