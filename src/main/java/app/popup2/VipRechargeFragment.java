/*
 * Presents a VIP subscription offer: a three-column grid of products, a countdown for the new-user
 * offer, and an auto-scrolling ticker of purchase records. After initViews binds the views,
 * initData logs a tracking event, loads the purchase log (which starts the ticker) and looks up
 * config plus the user to choose which product template to request. A confirm click, or picking a
 * grid card, saves the chosen product in shared preferences and opens the payment-method popup
 * with the original arguments. finishOnClose decides whether leaving finishes the host activity or
 * notifies a PayFinishListener instead.
 */
package app.popup2;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.PayOrder;
import app.data.model2.ProductItem;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.adjust.tracking.EventTracker;
import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import com.base.common.event.timer.TickEvent;
import app.recharge.adapter.RechargeHistoryAdapter;
import app.recharge.adapter.VipRechargeAdapter;
import app.crypto.DateUtils;
import ocs.net.http.HttpUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipRechargeFragment extends BaseFragment {
    /**
     * Implemented by a host that stays open when this flow ends; it is invoked in place of
     * finishing the activity whenever finishOnClose is true.
     */
    public interface PayFinishListener {
        void onFinished();
    }

    /**
     * Source tag sent with each tracking event and saved with the chosen product; it stays empty
     * unless readArguments supplies one.
     */
    public String startActData = "";
    public String tipMessage = "Only VIP can use it!";
    /**
     * When false, leaving this screen finishes the host activity; when true, payFinishListener is
     * called instead.
     */
    public Boolean finishOnClose = false;
    public FrameLayout tipContainer;
    public TextView tipText;
    public TextView tipText2;
    public TextView downCountText;
    public TextView dialogTipText;
    public RecyclerView vipRecyclerView;
    public VipRechargeAdapter feeAdapter;
    public TextView confirmText;
    public ProgressBar progressBar;
    /**
     * Products for the grid, handed to feeAdapter in initViews and appended to by requestTemplate.
     */
    public ArrayList<ProductItem> rechargeList = new ArrayList<>();
    /**
     * Purchase records for the ticker; once loaded, the list ends with a repeat of its first
     * entry, which scrollNextTip relies on to wrap around.
     */
    public ArrayList<PayOrder> rechargeLogList = new ArrayList<>();
    public LinearLayout bottomContainer;
    public NoFingerRecyclerView rechargeRecyclerView;
    public RechargeHistoryAdapter rechargeLogAdapter;
    /**
     * Value of DateUtils.nowSeconds recorded at the end of the last click that was handled.
     */
    public long lastClickTime;
    /**
     * Ticker position last scrolled to; reset to 0 when the ticker wraps.
     */
    public int scrollIndex = 0;
    public VipRechargeFragment.PayFinishListener payFinishListener;
    public Bundle startArgs;
    /**
     * The one pending ticker step, kept so it can be cancelled before rescheduling and in
     * onDestroyView.
     */
    private Runnable scrollTipRunnable;

    public static VipRechargeFragment newInstance(Bundle startArgs) {
        VipRechargeFragment fragment = new VipRechargeFragment();
        fragment.setArguments(startArgs);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        // Kept so the same arguments can be forwarded to the payment-method popup.
        startArgs = args;
        if (args != null) {
            try {
                this.startActData = args.getString("start_act_data");
                args.getString("start_act_data_one");
                // getString returns null for an absent key, and the check below replaces either
                // null or empty with the fallback text.
                this.tipMessage = args.getString("start_act_data_two");
                // getBoolean yields false for an absent key, so by default leaving finishes the
                // host activity.
                this.finishOnClose = args.getBoolean("start_act_data_four");
                if (this.tipMessage == null || this.tipMessage.length() == 0) {
                    this.tipMessage = "Subscribe to start advanced communication";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_recharge_vip6;
    }

    @Override
    public void initViews() {
        this.tipContainer = (FrameLayout) findView(R.id.fl_1);
        this.tipText = (TextView) findView(R.id.tv_tip);
        this.tipText2 = (TextView) findView(R.id.tv_tip2);
        this.downCountText = (TextView) findView(R.id.tv_downcount);
        this.bottomContainer = (LinearLayout) findView(R.id.ll_bottom_container);
        this.dialogTipText = (TextView) findView(R.id.tv_dialog3);
        this.progressBar = (ProgressBar) findView(R.id.progressbar);
        this.vipRecyclerView = (RecyclerView) findView(R.id.rc_view);
        this.vipRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.feeAdapter = new VipRechargeAdapter(this.rechargeList);
        // Picking a card sets the description text and then runs the same path as tapping the
        // bottom container, so a tap goes straight to payment, still subject to the debounce in
        // onViewClick.
        this.feeAdapter.setListener(new VipRechargeAdapter.VipSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                ProductItem item = rechargeList.get(position);
                dialogTipText.setText(item.getFee_desc());
                onViewClick(bottomContainer);
            }

            @Override
            public void onSecondaryAction() {
                tipText2.setText(R.string.this_offer_is_only_valid);
                downCountText.setVisibility(View.VISIBLE);
            }
        });
        this.vipRecyclerView.setAdapter(this.feeAdapter);
        this.rechargeRecyclerView = (NoFingerRecyclerView) findView(R.id.rc_recharge);
        this.rechargeRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getContext()));
        this.rechargeLogAdapter = new RechargeHistoryAdapter(this.rechargeLogList);
        this.rechargeRecyclerView.setAdapter(this.rechargeLogAdapter);
        // The close icon, confirm text and bottom container all use the fragment as listener and
        // reach onViewClick.
        findView(R.id.img_close).setOnClickListener(this);
        this.confirmText = (TextView) findView(R.id.tv_confirm);
        this.confirmText.setOnClickListener(this);
        this.bottomContainer.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (this.tipMessage != null && this.tipMessage.length() > 0) {
            this.tipText.setVisibility(View.VISIBLE);
            this.tipContainer.setVisibility(View.VISIBLE);
            this.tipText.setText(this.tipMessage);
        } else {
            this.tipText.setVisibility(View.GONE);
            this.tipContainer.setVisibility(View.GONE);
        }

        // The purchase-log request and the config and user lookup started next run independently;
        // neither waits for the other.
        EventTracker.getInstance().logEvent("vip_pop", this.startActData, null);
        loadRechargeLogs(true);
        startCountdown();
    }

    @Override
    public void onViewClick(View v) {
        // Ignore repeated clicks within the debounce interval
        if (DateUtils.nowSeconds() - this.lastClickTime < 1L) {
            // An ignored click returns before lastClickTime is updated, so the window is measured
            // from the last click that was handled.
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_confirm || id == R.id.ll_bottom_container) {
            try {
                EventTracker.getInstance().logEvent("vip_continue", this.startActData, null);
                // If no products have loaded yet, get on the empty list throws and the catch below
                // swallows it, so the click only logs the tracking event.
                ProductItem selectedItem = this.rechargeList.get(this.feeAdapter.getSelectedPosition());
                if (this.getActivity() != null) {
                    // Each field of the chosen product goes under its own key in the sp__user
                    // preferences (mode 0, private), each with its own asynchronous apply; the pay
                    // type is always stored as 0 from this screen.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_des", selectedItem.getSubtitle()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_des2", selectedItem.getGift_desc()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_price", selectedItem.getSymbol_money()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_price2", selectedItem.getTitle3()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putInt("_pk_pay_type", 0).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_type_id", selectedItem.getFee_type_id()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_gp_id", selectedItem.getGp_product_id()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putInt("_pk_pay_gp_type", selectedItem.getGp_product_type()).apply();
                    // The source tag is also stored, under the start_act_data_one key.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("start_act_data_one", this.startActData).apply();
                    PopActivityGray.startPopActivityWithBundle(this.getActivity(), PopActivityGray.PopType.Payway, this.startArgs);
                    // Without finishOnClose the host activity closes right after the popup is
                    // launched; with it, the listener is told the flow ended and the activity
                    // stays.
                    if (!this.finishOnClose) {
                        this.getActivity().finish();
                    } else if (this.payFinishListener != null) {
                        this.payFinishListener.onFinished();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.img_close) {
            if (!this.finishOnClose) {
                if (this.getActivity() != null) {
                    // The back press runs first, and only then is the result set to cancelled on
                    // the same activity.
                    this.getActivity().onBackPressed();
                    this.getActivity().setResult(Activity.RESULT_CANCELED);
                }
            } else if (this.payFinishListener != null) {
                this.payFinishListener.onFinished();
            }
        }

        // Reached after every click that passed the debounce, including one whose payment step
        // threw, so that click also starts a new window.
        this.lastClickTime = DateUtils.nowSeconds();
    }

    /**
     * Shows the progress bar, then reads config and the user to choose which product template to
     * request. If either lookup fails, its empty callback does nothing further and requestTemplate
     * is not called.
     */
    public final void startCountdown() {
        this.progressBar.setVisibility(View.VISIBLE);
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Template 4 while the new-user activity is still running, 5 afterwards
                        if (user.getRegister_time() + config.getActivity_time() > DateUtils.nowMillis()) {
                            // For example, with register time R and activity time A in the units
                            // of nowMillis, a user checked at R + A - 1 gets template 4 and one
                            // checked at R + A gets template 5.
                            requestTemplate(4);
                        } else {
                            requestTemplate(5);
                        }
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
    }

    public void setPayFinishListener(VipRechargeFragment.PayFinishListener payFinishListener) {
        this.payFinishListener = payFinishListener;
    }

    /**
     * Requests products for the given template with new_vip set to 1. On success they are appended
     * to rechargeList, and onFinshed hides the progress bar that startCountdown showed.
     */
    public final void requestTemplate(int template) {
        ApiRequest request = new ApiRequest();
        request.addParam("template_id", template);
        request.addParam("new_vip", 1);
        HttpUtils.post(
                ApiPaths.getRequestUrl(ApiPaths.GET_FEE_FEETYPE2),
                request,
                new BaseCallback() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }

                    @Override
                    public void success(String response) {
                        List<ProductItem> list = ResponseParser.getRechargeList(response);
                        // A null or empty result leaves the grid and its selection untouched.
                        if (list != null && list.size() > 0) {
                            rechargeList.addAll(list);
                            int selectedIndex = 0;
                            // The first product whose recommend value is 2 becomes the selection
                            // and fills the description. If none has it, index 0 is selected and
                            // the description is left unchanged; for example, recommend values 1,
                            // 2, 2 select index 1.
                            for (int i = 0; i < rechargeList.size(); i++) {
                                ProductItem item = rechargeList.get(i);
                                if (item.getRecommend() == 2) {
                                    dialogTipText.setText(item.getFee_desc());
                                    selectedIndex = i;
                                    break;
                                }
                            }
                            feeAdapter.setSelectedPosition(selectedIndex);
                            feeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinshed() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
        );
    }

    /**
     * Fetches up to 50 records of type 2 and appends them to rechargeLogList, then restarts the
     * ticker. A null result changes nothing, and the ticker is not started.
     */
    public final void loadRechargeLogs(boolean isRefresh) {
        ApiRequest request = new ApiRequest();
        request.addParam("types", "2");
        request.addParam("limit", "50");
        HttpUtils.post(
                ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_RECHARGELOG),
                request,
                new BaseCallback() {
                    @Override
                    public void success(String response) {
                        List<PayOrder> list = ResponseParser.getRechargeLogList(response);
                        if (list != null) {
                            rechargeLogList.addAll(list);
                            // Repeat the first entry at the end so the auto-scroll can wrap around
                            if (list.size() > 0) {
                                rechargeLogList.add(list.get(0));
                            }
                            rechargeLogAdapter.notifyDataSetChanged();
                            // Also reached for an empty list; the ticker then keeps rescheduling
                            // itself without scrolling.
                            scrollNextTip();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }

                    @Override
                    public void onFinshed() {

                    }
                }
        );
    }

    /**
     * Cancels any pending step and posts a new one 5000 ms later, so at most one step is queued on
     * the view. Each step smooth-scrolls one position ahead and, at the last position, jumps back
     * to 0 without animation; since the last entry repeats the first, the jump looks seamless. For
     * example, records A, B, C become A, B, C, A, and positions go 1, 2, 3, then 0.
     */
    public final void scrollNextTip() {
        this.rechargeRecyclerView.removeCallbacks(this.scrollTipRunnable);
        this.scrollTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (scrollIndex + 1 < rechargeLogList.size()) {
                            scrollIndex++;
                            rechargeRecyclerView.smoothScrollToPosition(scrollIndex);
                        } else if (scrollIndex + 1 == rechargeLogList.size()) {
                            rechargeRecyclerView.scrollToPosition(0);
                            scrollIndex = 0;
                        }
                        // The step reposts itself, so it runs until its callback is removed.
                        scrollNextTip();
                    }
                };
        this.rechargeRecyclerView.postDelayed(this.scrollTipRunnable, 5000L);
    }

    @Override
    public void onDestroyView() {
        // Removes the pending ticker step along with the view; the null check covers a view that
        // was never created.
        if (this.rechargeRecyclerView != null) {
            this.rechargeRecyclerView.removeCallbacks(this.scrollTipRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on the main thread for each TickEvent while registered. It fetches config and the user
     * again and writes the time left in the new-user offer as HH:MM:SS. For example, 3725 seconds
     * gives 01:02:05; hours are not wrapped, so 100 hours shows as 100:00:00, and zero or negative
     * time shows 00:00:00.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onCountEvent(TickEvent event) {
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Milliseconds left divided by 1000, with any partial second truncated.
                        long seconds = (user.getRegister_time() + config.getActivity_time() - DateUtils.nowMillis()) / 1000L;
                        if (seconds > 0L) {
                            downCountText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600L, (seconds - seconds / 3600L * 3600L) / 60L, seconds % 60L));
                        } else {
                            downCountText.setText("00:00:00");
                        }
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is longer than the view's lifetime;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
