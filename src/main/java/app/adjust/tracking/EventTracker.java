/*
 * A lazily created singleton that starts Adjust tracking and posts custom analytics events to the
 * log collection endpoint. logEvent first fetches the current user asynchronously, then builds the
 * request inside the success callback, so the VIP flag and diamond count come from that user. If
 * fetching the user fails, the event is dropped. The upload result is ignored either way.
 */
package app.adjust.tracking;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.DateUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import android.app.Application;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

public class EventTracker {
    /**
     * Being volatile, together with the synchronized getInstance, makes the lazily built instance
     * visible to every thread.
     */
    public static volatile EventTracker instance;

    /**
     * 初始化埋点SDK
     * @param application 当前应用
     */
    public void init(Application application) {
        // The initializer does all its work in its constructor, so the object is not kept.
        new AdjustInitializer(application);
    }

    /**
     * Event logger
     * @param eventName 事件名称
     * @param toUser 针对的用户 可以为空
     * @param payPlatformId 支付平台代号 可以为空
     */
    public void logEvent(final String eventName, final String toUser, final String payPlatformId) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                ApiRequest params = new ApiRequest();
                params.addParam("channel", HiyouApplication.getInstance().getProductCode());
                params.addParam("version", DeviceInfo.getAppVersionName());
                params.addParam("package", HiyouApplication.getAppContext().getPackageName());
                params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                params.addParam("is_vip", user.getIs_vip());
                params.addParam("diamond", user.getDiamond());
                // When null, pay_platform_id is left out of the request entirely rather than sent
                // empty.
                if (payPlatformId != null) {
                    params.addParam("pay_platform_id", payPlatformId);
                }

                // For example, eventName "pay_click" with toUser "42" sends event_name
                // "pay_click_42" and to_user "42". A null toUser sends the plain name and no
                // to_user.
                String event = eventName;
                if (toUser != null) {
                    params.addParam("to_user", toUser);
                    event = event + "_" + toUser;
                }
                params.addParam("event_name", event);
                params.addParam("timestamp", DateUtils.nowSeconds());

                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_COLLECT), params, new BaseCallback() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }

                    @Override
                    public void success(String data) {
                    }

                    @Override
                    public void onFinshed() {
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    /**
     * 获取当前实例
     * @return 单例
     */
    public static synchronized EventTracker getInstance() {
        if (instance == null)
            instance = new EventTracker();
        return instance;
    }
}
