/*
 * Polls the server for the outcome of a recharge order and then shows a success or a failure view.
 * readArguments takes the order number from the bundle; initView binds and hides the result views,
 * shows a progress dialog and asks ResultHandler to run the first query two seconds later. Each
 * handler message calls queryPayResult, whose callbacks either show the result or schedule another
 * message with a growing delay, counting retries in pollCount. A success refreshes the cached user
 * info and posts an EmptyPlaceholder event, and onDestroy drops pending messages and the dialog.
 */
package com.velrodor.lulupro.main;
import org.greenrobot.eventbus.EventBus;

import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.ui.popup.EmptyPlaceholder;
import app.api.net.ResponseParser;
import app.api.net.ApiRequest;
import app.api.net.ApiPaths;
import app.api.net.BaseCallback;


import ocs.net.http.HttpUtils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.lang.ref.WeakReference;

public class PayResultActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    /**
     * Read from the "orderId" bundle entry; stays null when no bundle is given and is then sent as
     * the order_no parameter.
     */
    public String orderId;
    /**
     * Number of retries already scheduled; once it reaches 3, the next answer that is not a
     * success becomes final.
     */
    public int pollCount = 0;
    /**
     * Created in initView; queryPayResult schedules its retries through it, so queries must only
     * start after initView.
     */
    public Handler pollHandler;

    public ImageView failIcon;
    public ImageView successIcon;
    public TextView successText, failText;
    public ProgressDialog progressDialog;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        bindViews();
        showProgress("Checking Pay Result");

        pollHandler = new ResultHandler(this);
        pollHandler.sendEmptyMessageDelayed(0, 2000);


    }

    public final void bindViews() {
        super.initView();
        this.navigationBar = findViewById(R.id.navigation_header_container);
        this.navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        successIcon = findViewById(R.id.paycoin_suc);
        successText = findViewById(R.id.payresult_suc);
        failIcon = findViewById(R.id.paycoin);
        failText = findViewById(R.id.payresult);
        // All four result views start hidden until showResult reveals one pair.
        hideResultViews();
    }

    public final void hideResultViews() {
        successIcon.setVisibility(View.GONE);
        successText.setVisibility(View.GONE);
        failIcon.setVisibility(View.GONE);
        failText.setVisibility(View.GONE);
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Holds the activity weakly so pending delayed messages do not keep a finished activity in
     * memory; message codes 0 and 1 are handled the same way.
     */
    public static class ResultHandler extends Handler {
        public WeakReference<PayResultActivity> activityRef;

        public ResultHandler(PayResultActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResultActivity activity = activityRef.get();
            // Skips the query once the activity has been collected or destroyed, so no callback
            // reaches its views.
            if (activity != null && !activity.isDestroyed()) {
                activity.queryPayResult();
            }
        }
    }

    public final void queryPayResult() {
        // The order number and the user id from DeviceRegistrar are sent as request parameters to
        // the recharge-detail path.
        ApiRequest request = new ApiRequest();
        request.addParam("order_no", orderId);
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        // Polls up to three more times, after 2, 3 and 5 seconds, before reporting failure
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_DETAIL), request, new BaseCallback() {
            @Override
            public void success(String requestResult) {
                // ResponseParser reduces the response body to a status number, and only 2 counts
                // as paid.
                int result = ResponseParser.getPayResult(requestResult);
                if (result == 2) {//充值成功
                    showResult(true);
                } else {
                    // Trace: answers arriving at pollCount 0, 1 and 2 schedule queries 2, 3 and 5
                    // seconds later and raise the count to 1, 2 and 3; the answer after that shows
                    // failure, so at most four queries run.
                    if (pollCount < 3) {
                        if (pollCount == 0) {
                            pollHandler.sendEmptyMessageDelayed(1, 2000);
                        } else if (pollCount == 1) {
                            pollHandler.sendEmptyMessageDelayed(1, 3000);
                        } else if (pollCount == 2) {
                            pollHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                        pollCount++;
                        // The return keeps the progress dialog open while a retry is pending.
                        return;
                    } else {
                        showResult(false);
                    }
                }
                dismissProgress();
            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                // Errors use the same retry budget as unpaid answers, so any mix of the two still
                // stops after four queries.
                if (pollCount < 3) {
                    if (pollCount == 0) {
                        pollHandler.sendEmptyMessageDelayed(1, 2000);
                    } else if (pollCount == 1) {
                        pollHandler.sendEmptyMessageDelayed(1, 3000);
                    } else if (pollCount == 2) {
                        pollHandler.sendEmptyMessageDelayed(1, 5000);
                    }
                    pollCount++;
                } else {
                    showResult(false);
                    dismissProgress();
                }
            }
        });
    }

    public void dismissProgress() {
        // Null until showProgress has run.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    public void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        // Back can cancel the dialog but a touch outside it cannot; polling carries on either way.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public final void showResult(boolean isSuccess) {
        if (isSuccess) {
            successIcon.setVisibility(View.VISIBLE);
            successText.setVisibility(View.VISIBLE);
            // User info is refreshed and the event posted only on success; failure just reveals
            // its own views.
            UserCache.getInstance().refreshUserInfo();
            EventBus.getDefault().post(new EmptyPlaceholder());
        } else {
            failIcon.setVisibility(View.VISIBLE);
            failText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (pollHandler != null) {
            // The null token removes every pending message and callback, so no query starts after
            // destruction.
            pollHandler.removeCallbacksAndMessages(null);
        }
        dismissProgress();
        super.onDestroy();
    }
}
