/*
 * Shows a recharge screen: a three-column grid of preset rupee amounts fills a free-text amount
 * field, a list shows past recharge orders fetched from the server, and the balance label is
 * refreshed whenever an event bus event arrives. initView binds every view that initData and the
 * callbacks later use, so it must run first. Pressing the recharge button saves the chosen amount
 * to shared preferences before opening the payment popup.
 */
package com.velrodor.lulupro.main.nearby;

import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.chat.message.adapter.Marker2;
import app.nearby.AmountAdapter;
import app.nearby.GameConfigManager;
import app.nearby.RechargeSuccessAdapter;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.PayOrder;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity2 {

    public ImageView recordsImage;
    public TextView helpView, balanceView, rechargeButton;

    public Navigationbar navigationBar;
    public EditText amountInput;
    public RecyclerView amountList;
    public AmountAdapter amountAdapter;
    /**
     * Six display labels, each with a "₹ " prefix that the click handler strips, so "₹ 250"
     * becomes "250" in the input.
     */
    public ArrayList<String> amountOptions = new ArrayList<>(Arrays.asList("₹ 35",
            "₹ 250",
            "₹ 1000",
            "₹ 5000",
            "₹ 10000",
            "₹ 30000"));

    public NoFingerRecyclerView rechargeLogView;
    public RechargeSuccessAdapter rechargeLogAdapter;
    /**
     * Backing list shared with rechargeLogAdapter; it is mutated in place so the adapter sees new
     * items after notifyDataSetChanged.
     */
    public ArrayList<PayOrder> rechargeLogs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData() {
        loadRechargeLogs(true);

        // Both the config and its recharge section are checked, so a missing config leaves the
        // hint unset; for min 35 and max 30000 the hint reads "35~30000".
        if (GameConfigManager.getInstance().gameConfig != null && GameConfigManager.getInstance().gameConfig.getRecharge() != null) {
            amountInput.setHint(String.format(Locale.getDefault(), "%s~%s", GameConfigManager.getInstance().gameConfig.getRecharge().getMin(),
                    GameConfigManager.getInstance().gameConfig.getRecharge().getMax()));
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

        helpView = findViewById(R.id.tv_help);
        balanceView = findViewById(R.id.tv_balance);
        recordsImage = findViewById(R.id.img_records);
        amountInput = findViewById(R.id.et_amount);

        rechargeButton = findViewById(R.id.tv_recharge);

        amountList = findViewById(R.id.rc_view);
        // Three columns over six options give two rows.
        amountList.setLayoutManager(new GridLayoutManager(this, 3));
        amountAdapter = new AmountAdapter(amountOptions);
        amountAdapter.setOnAmountClickListener(new AmountAdapter.OnAmountClickListener() {
            @Override
            public void onItemClick(int position) {
                String amount = amountOptions.get(position);
                amountInput.setText(amount.replace("₹ ", ""));
            }
        });
        amountList.setAdapter(amountAdapter);

        rechargeLogView = findViewById(R.id.rc_recharge);
        rechargeLogAdapter = new RechargeSuccessAdapter(rechargeLogs);
        rechargeLogAdapter.setOnRechargeClickListener(new RechargeSuccessAdapter.OnRechargeClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        rechargeLogView.setAdapter(rechargeLogAdapter);

        helpView.setOnClickListener(this);
        recordsImage.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    /**
     * Asks for up to 20 records of type "5"; isRefresh is not read by this body.
     */
    public final void loadRechargeLogs(boolean isRefresh) {
        ApiRequest request = new ApiRequest();
        request.addParam("types", "5");
        request.addParam("limit", "20");

        String url = ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_RECHARGELOG);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<PayOrder> list = ResponseParser.getRechargeLogList(data);
                if (list != null) {
                    // New results are appended, so records already in the list stay and a second
                    // call adds its results after them.
                    rechargeLogs.addAll(list);
                    rechargeLogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String reason) {
                super.onError(code, reason);
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    // Falls back to 35 when the input is empty or not a whole number
    public final String getRechargeAmount() {
        int amount = 35;
        String text = amountInput.getText().toString();
        // parseInt is used only as a check: "250" is returned as typed, "-5" also parses and is
        // returned, while "12.5" or "99999999999" (beyond int range) throw and yield "35".
        if (text.length() > 0) {
            try {
                Integer.parseInt(text);
                return text;
            } catch (Exception err) {
                return String.valueOf(amount);
            }
        }
        return String.valueOf(amount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the period during which
        // onUserInfoEvent can be delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the user is then fetched asynchronously and a failed fetch
     * leaves the balance text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User response) {
                showBalance(response);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    public final void showBalance(User user) {
        // A null user leaves the previous balance text in place.
        if (user == null) {
            return;
        }

        balanceView.setText(String.format(Locale.getDefault(), "₹ %s", user.getBalance_inr()));
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.tv_recharge) {
            SharedPreferences sp = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the popup started next can already read this key within the process.
            sp.edit().putString("_pk_pay_price", getRechargeAmount()).apply();

            PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.Payway2);
        }
    }
}
