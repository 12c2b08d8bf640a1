/*
 * Startup screen that decides where the app goes first. initData asks the media engine for a sync
 * result asynchronously. A result of 0 moves on to checkUserAndNavigate, any other result opens
 * InviteCodeActivity, and a failure shows a gray popup: Blocked for error code 1, or a network tip
 * otherwise. checkUserAndNavigate then loads the cached user. A blocked user gets the Blocked
 * popup; otherwise a saved password routes to PasswordActivity and no password routes to
 * MainActivity.
 */
package com.velrodor.lulupro.app.bussiness.common.startup;

import app.activity.stack.BaseActivity;
import app.core.main.service.sdk.cache.MediaEngine;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.module.channel.InviteCodeActivity;
import com.velrodor.lulupro.main.mine.PasswordActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

public class StartupActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        MediaEngine.getInstance().requestSync(new RtmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only an exact 0 continues to the user check; every other value, including
                // negative ones, is sent to the invite-code screen.
                if (result == 0) {
                    checkUserAndNavigate();
                } else {
                    navigateTo(InviteCodeActivity.class);
                }
            }

            @Override
            public void onFailure(RtmError error) {
                // Error code 1 is treated as a block; every other code, whatever it is, gets the
                // same bad-network tip under the _pk_tip key.
                if (error.getCode() == 1) {
                    PopActivityGray.startPopActivitySimple(StartupActivity.this, PopActivityGray.PopType.Blocked);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "Bad network, please check your phone state");
                    PopActivityGray.startPopActivityWithBundle(StartupActivity.this, PopActivityGray.PopType.Tip, bundle);
                }
            }
        });
    }

    public void checkUserAndNavigate() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                if (result.getIsBlocked()) {
                    PopActivityGray.startPopActivitySimple(StartupActivity.this, PopActivityGray.PopType.Blocked);
                } else {
                    // The password is read with an empty default, so a missing key behaves like no
                    // password and leads to MainActivity.
                    String pass = HiyouApplication.getAppContext()
                            .getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                            .getString("sp__user_pass_word", "");

                    if (pass.length() > 0) {
                        navigateTo(PasswordActivity.class);
                    } else {
                        startActivity(new Intent(StartupActivity.this, MainActivity.class));
                    }
                    // Finishing happens only on this non-blocked branch, so startup leaves the
                    // back stack after either navigation, while the blocked and failure paths keep
                    // it running under the popup.
                    finish();
                }
            }

            @Override
            public void onFailure(RtmError error) {
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "Bad network, please check your phone state");
                PopActivityGray.startPopActivityWithBundle(StartupActivity.this, PopActivityGray.PopType.Tip, bundle);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
