/*
 * Runs a repeating one-second tick on a Handler, posts a TickEvent on the default EventBus at each
 * tick, and on every fifth tick that is not paused sends the user's id, sex, channel, language and
 * location to the heartbeat endpoint. The reply is parsed into a PayNotice, and each pay record in
 * it can open a recharge-success popup. start() must be called once to begin the loop. pause() and
 * resume() only flip the paused flag, which the handler reads; the ticks and the counter keep
 * running either way.
 */
package app.heartbeat;

import com.base.common.event.timer.TickEvent;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.crypto.LocationHolder;
import app.device.DeviceInfo;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.PayNotice;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * desc   : 统计数据上传管理
 */
public class HeartbeatManager {

    /**
     * Single shared manager, created on the first getInstance() call.
     */
    public static volatile HeartbeatManager instance = null;

    /**
     * The handler only holds a weak reference back to this manager, so the message loop does not
     * by itself keep the manager alive.
     */
    public final HeartbeatHandler handler = new HeartbeatHandler(this);

    /**
     * Goes up by one on each tick and is never reset, so heartbeats go out at counts 5, 10, 15 and
     * so on.
     */
    public int heartbeatCount = 0;

    /**
     * Lets start() begin only one message chain; a second chain would double the tick rate and the
     * number of heartbeats.
     */
    public boolean started = false;

    public boolean paused = false;

    public static synchronized HeartbeatManager getInstance() {
        if (instance == null) {
            instance = new HeartbeatManager();
        }

        return instance;
    }

    public void start() {
        if (started) {
            return;
        }

        started = true;
        paused = false;

        // The first message is handled right away (count 1), and each handled message schedules
        // the next one, so this single message starts a chain that keeps itself going.
        handler.sendEmptyMessage(0);
    }

    public void pause() {
        // Ticks and the counter continue while paused, so after resume() the next heartbeat waits
        // for the next multiple of 5.
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public final void sendHeartbeat() {
        // The request is built only after the user loads; on failure nothing is sent and no retry
        // happens until a later tick.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                ApiRequest request = new ApiRequest();
                // The id comes from DeviceRegistrar, not from the loaded User; only the sex field
                // is taken from the user.
                request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                request.addParam("sex", user.getSex());
                request.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
                request.addParam("lang", DeviceInfo.getLanguage2());
                request.addParam("latitude", LocationHolder.getLatitude());
                request.addParam("longitude", LocationHolder.getLongitude());
                request.addParam("language", DeviceInfo.getLanguage2());
                request.addParam("version", 2);

                String url = ApiPaths.getRequestUrl(ApiPaths.POST_STATISTIC_HEARTBEAT);
                HttpUtils.post(url, request, new BaseCallback() {
                    @Override
                    public void success(String result) {
                        PayNotice payNotice = ResponseParser.getHeartbeat(result);
                        // A null parse result, any update type other than 1, or an empty record
                        // list shows no popup.
                        if (payNotice != null && payNotice.getUpdate_type() == 1 && payNotice.getPay_notice().size() > 0) {
                            java.util.List<PayNotice.PayRecord> list = payNotice.getPay_notice();
                            for (PayNotice.PayRecord pay_record : list) {
                                Bundle params = new Bundle();
                                // If the fee type is not 1, 2 or 3, no case matches, the bundle
                                // stays empty, and the popup below still opens.
                                String tip = null;
                                // fee type 1 shows the VIP period, 2 and 3 show the amount
                                switch (pay_record.getFee_type_id()) {
                                    case 1:
                                        params.putInt("_pk_tip_type", 0);
                                        tip = String.format(Locale.getDefault(), "%s - %s",
                                                pay_record.getVip_start_time(), pay_record.getVip_end_time());
                                        params.putString("_pk_tip", tip);
                                        break;
                                    case 2:
                                        // The tip type does not follow the fee id: fee 1 gives
                                        // type 0, fee 2 gives type 2, fee 3 gives type 1.
                                        params.putInt("_pk_tip_type", 2);
                                        tip = String.format(Locale.getDefault(), "%d", pay_record.getAmount());
                                        params.putString("_pk_tip", tip);
                                        break;
                                    case 3:
                                        params.putInt("_pk_tip_type", 1);
                                        tip = String.format(Locale.getDefault(), "%d", pay_record.getAmount());
                                        params.putString("_pk_tip", tip);
                                        break;
                                }

                                // Opens one popup for each record, on whatever activity is current
                                // when the reply arrives.
                                PopActivityGray.startPopActivityWithBundle(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.RechargeSuccess, params);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    /**
     * A static nested class, so it holds no implicit reference to the manager. The no-argument
     * Handler constructor binds it to the looper of the thread that first creates the manager.
     */
    public static class HeartbeatHandler extends Handler {

        public WeakReference<HeartbeatManager> managerRef;

        public HeartbeatHandler(HeartbeatManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        // ticks every second; every fifth tick sends a heartbeat unless paused
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HeartbeatManager manager = managerRef.get();
            manager.heartbeatCount++;
            // The next tick is queued before the event and the heartbeat run, so a slow or failing
            // send does not delay or stop the loop.
            sendEmptyMessageDelayed(0, 1000);
            org.greenrobot.eventbus.EventBus.getDefault().post(new TickEvent());
            if (!manager.paused && manager.heartbeatCount % 5 == 0) {
                manager.sendHeartbeat();
            }
        }
    }
}
