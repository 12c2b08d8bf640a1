package app.update;

import android.app.Activity;
import android.os.Bundle;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.AppUpgradeInfo;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.popmenu.PopActivityGray;

/**
 * Asks the server (/tool/version) whether a newer version exists and shows the Update popup when
 * it does. The popup sends the user to the download page, so nothing is downloaded in the app.
 */
public class UpdateChecker {
    public final Activity activity;
    public AppUpgradeInfo upgradeInfo;
    public boolean downloading;
    public boolean downloaded;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * A manual check also tells the user when the version is already the latest. The callback,
     * when given, gets the server's answer.
     */
    public void checkVersion(final boolean manual, final RtmCallback<AppUpgradeInfo> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("version", DeviceInfo.getAppVersionName());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_VERSION), request, new BaseCallback() {
            @Override
            public void success(String data) {
                upgradeInfo = ResponseParser.getUploadVersionVos(data);
                if (callback != null && upgradeInfo != null) {
                    callback.onSuccess(upgradeInfo);
                }
                if (activity.isFinishing()) {
                    return;
                }
                if (upgradeInfo != null && upgradeInfo.getNeed_to_upgrade() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("_pk_need_force_upgrade", upgradeInfo.getForce_upgrade() == 1);
                    bundle.putString("_pk_upgrade_version", upgradeInfo.getVersion_name());
                    PopActivityGray.startPopActivityWithBundle(activity, PopActivityGray.PopType.Update, bundle);
                } else if (manual) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "It is the latest version");
                    PopActivityGray.startPopActivityWithBundle(activity, PopActivityGray.PopType.Tip, bundle);
                }
            }
        });
    }

    /**
     * A forced update cannot be dismissed.
     */
    public boolean isForceUpdate() {
        return upgradeInfo != null && upgradeInfo.getNeed_to_upgrade() == 1 && upgradeInfo.getForce_upgrade() == 1;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
