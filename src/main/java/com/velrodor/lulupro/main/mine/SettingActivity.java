/*
 * Drives a settings screen that shows the installed version name and keeps a do-not-disturb switch
 * matched to the user's profile. initView registers the activity as click listener on each cell
 * and the switch, and widgetClick routes those clicks by view id. Depending on the id, a click
 * opens pages from the fetched app config, launches other screens, starts an update check or posts
 * the disturb value to the profile endpoint. The switch is also set from the cached user whenever
 * a Marker2 event arrives on the EventBus, which is registered in onCreate and unregistered in
 * onDestroy. A disturb value of 2 means the switch is on, and 1 means off.
 */
package com.velrodor.lulupro.main.mine;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.chat.message.adapter.Marker2;
import app.config.AppConfigManager;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.AppConfig;
import app.device.DeviceInfo;
import app.update.UpdateChecker;
import ocs.net.http.HttpUtils;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackCategoryActivity;
import com.velrodor.lulupro.main.MyWebActivity;
import com.velrodor.lulupro.main.message.CallRecordActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity2 {

    public Navigationbar navigationBar;
    public TableViewCell agreementCell;
    public TableViewCell policyCell;
    public TableViewCell versionCell;
    public TableViewCell serviceCell;
    public TableViewCell accountCell;
    public TableViewCell callRecordCell;
    public TableViewCell feedbackCell;
    public TableViewCell disturbCell;
    /**
     * Toggled by the user before widgetClick sees the click, then possibly flipped back by
     * saveDisturb when the request fails; disturbText always mirrors its checked state.
     */
    public Switch disturbSwitch;
    public TextView disturbText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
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
        callRecordCell = findViewById(R.id.cell_Call_Record);
        disturbCell = findViewById(R.id.cell_disturb);
        disturbSwitch = findViewById(R.id.switch_disturb);
        disturbText = findViewById(R.id.tv_disturb);
        feedbackCell = findViewById(R.id.cell_feedback);
        agreementCell = findViewById(R.id.cell_agreement);
        policyCell = findViewById(R.id.cell_policy);
        versionCell = findViewById(R.id.cell_version);
        serviceCell = findViewById(R.id.cell_Service);
        accountCell = findViewById(R.id.cell_Account);

        // click listeners
        agreementCell.setOnClickListener(this);
        policyCell.setOnClickListener(this);
        versionCell.setOnClickListener(this);
        serviceCell.setOnClickListener(this);
        accountCell.setOnClickListener(this);
        callRecordCell.setOnClickListener(this);
        disturbCell.setOnClickListener(this);
        // The switch has its own listener because its id, not the cell's, is the case that
        // triggers saving the disturb value.
        disturbSwitch.setOnClickListener(this);
        feedbackCell.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // show the version name
        String currentVersionName = getVersionName(this);
        // Shows an empty subtitle when getVersionName cannot find the package.
        versionCell.setSubTitle(currentVersionName);
    }

    /**
     * Static entry used by the user-info event callback; it only delegates to applyUserInfo on the
     * given instance.
     */
    public static void updateUserInfo(SettingActivity settingActivity, User user) {
        settingActivity.applyUserInfo(user);
    }

    public final void applyUserInfo(User user) {
        // A null user leaves the switch and label as they were.
        if (user == null) {
            return;
        }

        // Only 2 turns the switch on; any other value, such as 1 or 0, shows it off, and the label
        // is then derived from the switch rather than from the raw value.
        disturbSwitch.setChecked(user.getDisturb() == 2);
        disturbText.setText(disturbSwitch.isChecked() ? R.string.open : R.string.closed);
    }

    // Returns the app's version name, or an empty string if it cannot be read
    public static String getVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * The caller has already moved the switch to the new state, so this request confirms it: on
     * failure the switch is inverted back, and on success the cached user gets the new value so
     * later reads agree with the server.
     */
    public final void saveDisturb(int disturb) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("disturb", disturb);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), request, new BaseCallback() {
            @Override
            public void onError(int requestId, String callMsg) {
                super.onError(requestId, callMsg);
                // Example: the user turns the switch on, saveDisturb(2) is sent and fails, so the
                // switch goes back to off, the label reads closed and the cached user keeps its
                // old value.
                disturbSwitch.setChecked(!disturbSwitch.isChecked());
                disturbText.setText(disturbSwitch.isChecked() ? R.string.open : R.string.closed);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "save failed, try again later");
                PopActivityGray.startPopActivityWithBundle(SettingActivity.this, PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String body) {
                ToastUtils.show("save success", 2);
                User user = UserCache.getInstance().getUser();
                // Without a cached user the save still counts as successful, but no local record
                // is updated.
                if (user != null) {
                    user.setDisturb(disturb);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onUserInfoEvent to be delivered; the matching unregister in onDestroy stops
        // events reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are not read; it only triggers a fresh asynchronous read of the user,
     * and a failed read leaves the switch unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                updateUserInfo(SettingActivity.this, user);
            }

            @Override
            public void onFailure(RtmError rtmError) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.cell_agreement: // 用户协议
                // The agreement link is taken from app config fetched on every click; if the fetch
                // fails nothing opens and no message is shown.
                AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        MyWebActivity.startWebActivity(SettingActivity.this, appConfig.getUser_agreement(), "User Agreement");
                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
                break;
            case R.id.cell_policy: {
                AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        MyWebActivity.startWebActivity(SettingActivity.this, appConfig.getPrivacy_policy(), "Privacy Policy");
                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
            }
            break;
            case R.id.cell_version:
                // The application-wide config field holds the current UpdateChecker. A new checker
                // is created and stored when there is none or when the stored one's isDownloaded()
                // is false; otherwise only a tip is shown.
                if (HiyouApplication.getInstance().config == null || !HiyouApplication.getInstance().config.isDownloaded()) {
                    UpdateChecker mUpdateChecker = new UpdateChecker(this);
                    HiyouApplication.getInstance().config = mUpdateChecker;
                    mUpdateChecker.checkVersion(true, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "A version already updating in the background now");
                    PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, bundle);
                }
                break;
            case R.id.cell_Service: // 客服
                // Config and user are fetched one after the other because the service URL needs
                // both. A failure at either step silently drops the click.
                AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                    @Override
                    public void onSuccess(final AppConfig appConfig) {
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User user) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // The format string is filled, in order, with the service address,
                                // the app version, the device model, the user id and the nickname.
                                Uri content_url = Uri.parse(String.format(Locale.getDefault(), getResources().getString(R.string.__shiyou__s__s_id__s_name__s_), appConfig.getCustomer_service(), DeviceInfo.getAppVersionName(), Build.MODEL, DeviceRegistrar.getInstance().getUserId(), user.getNickname()));
                                intent.setData(content_url);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(RtmError rtmError) {

                            }
                        });

                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
                break;
            case R.id.cell_Account: //  账号信息
                // Account info opens as a pop-up screen of type AccountInfo, not as a full
                // activity.
                PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.AccountInfo);
                break;
            case R.id.cell_Call_Record:
                navigateTo(CallRecordActivity.class);
                break;

            case R.id.switch_disturb:
                // isChecked already reflects the toggle made by this click, so checked sends 2 and
                // unchecked sends 1. The label changes right away, before the server answers.
                if (disturbSwitch.isChecked()) {
                    disturbText.setText(R.string.open);
                    saveDisturb(2);
                } else {
                    disturbText.setText(R.string.closed);
                    saveDisturb(1);
                }
                break;

            case R.id.cell_feedback:
                navigateTo(FeedBackCategoryActivity.class);
                break;
        }
    }
}
