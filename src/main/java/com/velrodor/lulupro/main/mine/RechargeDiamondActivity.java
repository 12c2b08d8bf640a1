/*
 * Shows a diamond recharge screen with a two-column grid of products, the user's diamond balance
 * and a list of recent recharges that scrolls itself. initData logs an event, requests the
 * products, reads the cached user for the balance and loads the recharge logs. The loaders and
 * callbacks use the views found in initView, so initView must have run first. Tapping a product or
 * the add button copies the selected product's fields into the "sp__user" preferences and opens
 * the payment-way pop-up. The activity is registered with EventBus between onCreate and onDestroy,
 * and each Marker2 event re-reads the balance.
 */
package com.velrodor.lulupro.main.mine;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.adjust.tracking.EventTracker;
import app.chat.message.adapter.Marker2;
import app.data.cache.UserCache;
import app.data.model2.PayOrder;
import app.data.model2.ProductItem;
import app.recharge.adapter.ProductPriceAdapter;
import app.recharge.adapter.RechargeHistoryAdapter;
import app.recharge.adapter.VipRechargeAdapter;
import app.config.AppConfigManager;
import ocs.net.http.HttpUtils;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackCategoryActivity;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.main.nearby.MyOrderActivity;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RechargeDiamondActivity extends BaseActivity2 {

    /**
     * Set from the "start_act_data" argument and sent with both tracking events. It is also stored
     * as "start_act_data_one" before checkout. It stays "" without a bundle, but becomes null when
     * the bundle lacks the key, because Bundle.getString returns null then.
     */
    public String startData = "";
    public Navigationbar navigationBar;
    public ProgressBar progressBar;
    public TextView policyText;
    public TextView problemText;
    public TextView diamondAmountText;
    public LinearLayout rechargeHistoryLayout;
    public NoFingerRecyclerView rechargeRecycler;
    public RechargeHistoryAdapter rechargeAdapter;
    /**
     * Shared with rechargeAdapter and read by the auto scroll, so its size decides where the
     * scroll wraps. After a load it holds the fetched logs followed by a second copy of the first
     * one.
     */
    public ArrayList<PayOrder> rechargeLogList = new ArrayList<>();

    public TextView addDiamondButton;
    public RecyclerView diamondRecycler;
    public ProductPriceAdapter diamondAdapter;
    /**
     * Shared with diamondAdapter; at checkout it is indexed by the adapter's selected position.
     */
    public ArrayList<ProductItem> rechargeList = new ArrayList<>();

    public ImageView orderImage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_diamond;
    }

    @Override
    public void initData() {
        EventTracker.getInstance().logEvent("diamond_pop", startData, null);
        // The progress bar stays visible until this request reports finished.
        loadRechargeOptions(3);

        // A failed lookup is ignored and the balance text keeps whatever the layout shows.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                showDiamondAmount(user);
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });
        // The logs are loaded once here; the loader appends to rechargeLogList without clearing
        // it.
        loadRechargeLogs(true);
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);

        // With no bundle, startData keeps its initial empty string.
        if (null != args) {
            try {
                startData = args.getString("start_act_data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean useLightStatusBar() {
        return true;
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

        orderImage = findViewById(R.id.img_order);
        orderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MyOrderActivity.class);
            }
        });

        progressBar = findViewById(R.id.progressbar);

        policyText = findViewById(R.id.tv_policy);
        // The links are added only when the app config is already loaded; otherwise the text view
        // keeps its layout text.
        if(AppConfigManager.getInstance().getConfig() != null){
            SpannableString privacyPolicy = new SpannableString("Agree to User Agreement and Privacy Policy");
            // Offsets match the literal text: "Agree to " is 9 chars, so "User Agreement" spans 9
            // to 23 and "Privacy Policy" spans 28 to 42 (end exclusive, total length 42). Change
            // the text and these offsets must change with it.
            privacyPolicy.setSpan(new URLSpan(AppConfigManager.getInstance().getConfig().getUser_agreement()),9,23,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyPolicy.setSpan(new URLSpan(AppConfigManager.getInstance().getConfig().getPrivacy_policy()),28,42,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyText.setText(privacyPolicy);
            // Without LinkMovementMethod the URLSpans would be drawn but taps on them would not
            // open anything.
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        problemText = findViewById(R.id.tv_problem);
        // The activity itself is the click listener; the view id is handled by the switch in
        // widgetClick.
        problemText.setOnClickListener(this);

        diamondAmountText = findViewById(R.id.tv_diamond_amount);

        rechargeHistoryLayout = findViewById(R.id.ll_recharge_history);
        rechargeRecycler = findViewById(R.id.rc_recharge);
        rechargeRecycler.setLayoutManager(new ScollLinearLayoutManager(this));
        rechargeAdapter = new RechargeHistoryAdapter(rechargeLogList);
        rechargeRecycler.setAdapter(rechargeAdapter);

        diamondRecycler = findViewById(R.id.rc_diamond);
        diamondRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        diamondAdapter = new ProductPriceAdapter(rechargeList);
        // Picking a product goes straight to checkout. addDiamondButton is only assigned below,
        // but the callback runs on a tap, after initView has finished.
        diamondAdapter.setItemClickListener(new VipRechargeAdapter.VipSelectionListener() {
            @Override
            public void onItemSelected(int index) {
                widgetClick(addDiamondButton);
            }

            @Override
            public void onSecondaryAction() {

            }
        });
        diamondRecycler.setAdapter(diamondAdapter);

        addDiamondButton = findViewById(R.id.tv_addDiamond);
        rechargeHistoryLayout.setOnClickListener(this);
        addDiamondButton.setOnClickListener(this);
    }

    /**
     * Position the history list was last scrolled to; it is advanced and reset only by the
     * auto-scroll runnable.
     */
    public int scrollIndex = 0;
    /**
     * Kept so a new start and onDestroy can remove the pending run.
     */
    public Runnable autoScrollTask;
    /**
     * Every 5000 ms this advances one row, and from the last row jumps back to 0 without
     * animation. The last row repeats the first, so the jump is not visible. For logs A,B,C the
     * list is A,B,C,A, so the index runs 0,1,2,3 and then resets to 0. The runnable reposts itself
     * until the activity is destroyed; a new call replaces the pending run.
     */
    public final void startAutoScroll() {
        rechargeRecycler.removeCallbacks(autoScrollTask);
        rechargeRecycler.postDelayed(autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // With 4 entries, indices 0 to 2 advance smoothly, and at 3 the else branch resets
                // to 0. With an empty list neither branch runs, and the task just reposts.
                if (scrollIndex + 1 <= rechargeLogList.size() - 1) {
                    scrollIndex += 1;
                    rechargeRecycler.smoothScrollToPosition(scrollIndex);
                } else {
                    if (scrollIndex + 1 == rechargeLogList.size()) {
                        rechargeRecycler.scrollToPosition(0);
                        scrollIndex = 0;
                    }
                }
                // The task reposts on every run, so the loop stops only when its callbacks are
                // removed in onDestroy.
                startAutoScroll();
            }
        }, 5000);
    }

    public final void showDiamondAmount(User diamond) {
        // A null user leaves the current balance text unchanged.
        if (null == diamond) return;
        diamondAmountText.setText(String.valueOf(diamond.getDiamond()));
    }

    public final void loadRechargeOptions(int templateId) {
        // Hidden again in onFinshed, whatever the outcome of the request.
        progressBar.setVisibility(View.VISIBLE);

        ApiRequest params = new ApiRequest();
        params.addParam("template_id", templateId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_FEE_FEETYPE2), params, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void success(String data) {
                List<ProductItem> payList = ResponseParser.getRechargeList(data);
                // A null or empty response leaves the grid and its selection unchanged.
                if (null != payList && payList.size() > 0) {
                    // Products are appended, not replaced, so a second load would list them twice.
                    rechargeList.addAll(payList);

                    // The preselected product is the first whose getRecommend() is 2, and 0 if
                    // there is none. For values [0, 2, 2] it is index 1.
                    int selectionIndex = 0;
                    for (int idx = 0; idx < rechargeList.size(); idx++) {
                        if (rechargeList.get(idx).getRecommend() == 2) {
                            selectionIndex = idx;
                            break;
                        }
                    }
                    diamondAdapter.setSelectedPosition(selectionIndex);
                    diamondAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadRechargeLogs(boolean shouldReset) {
        ApiRequest params = new ApiRequest();
        // Both values are sent as strings; at most 50 logs are requested.
        params.addParam("types", "2");
        params.addParam("limit", "50");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_RECHARGELOG), params, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<PayOrder> logList = ResponseParser.getRechargeLogList(data);
                // A null response leaves the list empty, and the auto scroll is never started.
                if (null != logList) {
                    rechargeLogList.addAll(logList);
                    // the first entry is repeated at the end so the auto scroll can wrap around
                    if (logList.size() > 0) rechargeLogList.add(logList.get(0));
                    rechargeAdapter.notifyDataSetChanged();
                    // The scroll starts only after the list is filled, so its wrap-around sees the
                    // repeated first entry.
                    startAutoScroll();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so Marker2 events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rechargeRecycler != null) {
            // Removes the pending auto-scroll run so it does not keep reposting after the screen
            // is gone. The null check covers a recycler that was never found.
            rechargeRecycler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * Delivered on the main thread, where the balance text view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                showDiamondAmount(user);
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });
    }

    public void onMessage(String msg) {

    }

    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] agoraFacePositionInfos) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_problem: {
                navigateTo(FeedBackCategoryActivity.class);
                break;
            }
            case R.id.ll_recharge_history: {
                navigateTo(RechargeRecordActivity.class);
                break;
            }
            case R.id.tv_addDiamond: {
                try {
                    // A finishing activity does not start the checkout pop-up.
                    if (this.isFinishing()) {
                        return;
                    }
                    try {
                        EventTracker.getInstance().logEvent("diamond_continue", startData, null);
                        // 选择一个项目，goto checkout
                        ProductItem selectedProduct = rechargeList.get(diamondAdapter.getSelectedPosition());

                        // The selected product is handed to checkout through the "sp__user"
                        // preferences, not intent extras. Each put is applied on its own, and
                        // apply updates the in-memory values at once.
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_des", selectedProduct.getSubtitle()).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_des2", selectedProduct.getGift_desc()).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_price", selectedProduct.getSymbol_money()).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_price2", selectedProduct.getTitle3()).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_pay_type", 2).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_type_id", selectedProduct.getFee_type_id()).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_gp_id", selectedProduct.getGp_product_id()).apply();
                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_pay_gp_type", selectedProduct.getGp_product_type()).apply();

                        HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("start_act_data_one", startData).apply();

                        // Opened only after all the preference values above are written.
                        PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.Payway);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
