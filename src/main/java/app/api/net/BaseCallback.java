/*
 * Handles API replies. A raw reply is decrypted when a key is given, then parsed into an
 * ApiResult. Code 0 goes to the subclass's success, and other codes go to cError and then onError.
 * onError opens a recharge or VIP prompt over the current activity for codes 168, 169 and 170, and
 * does nothing for any other code.
 */
package app.api.net;

import ocs.net.http.HttpCallback;
import app.crypto.AesCipher;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

public abstract class BaseCallback implements HttpCallback {

    /**
     * Receives the whole reply JSON, not just its data part, and only when the parsed code is 0.
     */
    public abstract void success(String data);

    /**
     * Optional hook that gets the parsed error and the raw reply, and runs before onError for a
     * non-zero code.
     */
    public void cError(ApiResult result, String rawResp) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinshed() {
    }

    @Override
    public void onSuccess(String key, String resp) {
        try {
            // A null or empty key means the reply is plain text and is passed on unchanged. If
            // decryption throws, the reply is dropped and onError runs instead.
            if (key != null && key.length() > 0) {
                resp = AesCipher.decrypt(resp, key);
                Log.d("cnet_d", resp);
            }
            onSuccess(resp);
        } catch (Exception e) {
            e.printStackTrace();
            onError(-1, e.getMessage());
        }
    }

    @Override
    public void onError(int code, String msg) {
        try {
            Bundle bundle;
            Activity activity;
            PopActivityGray.PopType popType;
            switch (code) {
                case 169:
                    bundle = new Bundle();
                    bundle.putString("start_act_data_one", "Only sufficient balance \n can make this");
                    activity = HiyouApplication.getInstance().getCurrentActivity();
                    popType = PopActivityGray.PopType.RechargeDimond;
                    // Each prompt is started for a result with request code 2048, and any
                    // exception while opening it is swallowed by the catch below.
                    PopActivityGray.startPopActivityForResultWithBundle(activity, popType, bundle, 2048);
                    break;
                case 168:
                    bundle = new Bundle();
                    bundle.putString("start_act_data_two", "Only VIP users can do this job");
                    activity = HiyouApplication.getInstance().getCurrentActivity();
                    popType = PopActivityGray.PopType.RechargeVIP;
                    PopActivityGray.startPopActivityForResultWithBundle(activity, popType, bundle, 2048);
                    break;
                case 170:
                    bundle = new Bundle();
                    bundle.putString("start_act_data_one", "Only sufficient balance \n can make this");
                    activity = HiyouApplication.getInstance().getCurrentActivity();
                    popType = PopActivityGray.PopType.RechargeCoin;
                    PopActivityGray.startPopActivityForResultWithBundle(activity, popType, bundle, 2048);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    public void onSuccess(String json) {
        try {

            ApiResult result = ResponseParser.getResult(json);
            // If ResponseParser cannot turn the reply into a result, processing stops here with no
            // callback at all.
            if (result == null) {
                return;
            }
            saveToken(result);
            if (result.getCode() == 0) {
                success(json);
            } else {
                cError(result, json);
                onError(result.getCode(), result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveToken(ApiResult result) {
    }
}
