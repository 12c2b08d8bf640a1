/*
 * Shows a popup of diamond recharge products, a looping strip of recent recharge records and a
 * countdown for a time-limited offer. When first shown it logs an event and posts two requests:
 * one fills the product grid and picks a default selection, the other fills the record list and
 * starts a five-second auto-scroll. Choosing a product or tapping the bottom bar saves the chosen
 * product's details to shared preferences and opens the pay-way popup with this fragment's
 * arguments. Each timer tick from the event bus recomputes the offer countdown from the config and
 * the cached user.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.data.cache.UserCache;
import app.data.model2.AppConfig;
import app.data.model2.PayOrder;
import app.data.model2.ProductItem;
import com.base.common.event.timer.TickEvent;
import app.recharge.adapter.DiamondRechargeAdapter;
import app.recharge.adapter.RechargeHistoryAdapter;
import app.recharge.adapter.VipRechargeAdapter;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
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

import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiamondRechargeFragment extends BaseFragment {
    /**
     * Read from the "start_act_data" argument; it is the value attached to both tracking events
     * and is saved under "start_act_data_one" at checkout.
     */
    public String startData = "";
    /**
     * Read from the "start_act_data_one" argument; when missing or empty it becomes a fixed
     * English message.
     */
    public String startDataOne = "";

    public FrameLayout containerLayout;
    public TextView tipText;
    public TextView countdownText;
    public ProgressBar progressBar;

    public RecyclerView diamondList;
    public DiamondRechargeAdapter diamondAdapter;

    public NoFingerRecyclerView rechargeRecyclerView;
    public RechargeHistoryAdapter rechargeLogAdapter;

    /**
     * Time in milliseconds of the last handled click; starting at 0 lets the first click through
     * the double-tap guard.
     */
    public long lastClickTime;

    /**
     * This same list backs diamondAdapter, so items added here appear after notifyDataSetChanged,
     * and the adapter's selected position indexes into it.
     */
    public ArrayList<ProductItem> rechargeItems = new ArrayList<>();
    /**
     * Backing list of the record adapter; after a load its last entry repeats its first so the
     * auto-scroll can wrap around.
     */
    public ArrayList<PayOrder> rechargeLogs = new ArrayList<>();
    /**
     * Index the record list was last scrolled to by autoScrollDiamonds.
     */
    public int logScrollPosition = 0;
    /**
     * Kept so the pending scroll step can be removed before a new one is posted and when the view
     * is destroyed.
     */
    public Runnable autoScrollTask;

    /**
     * Forwarded unchanged to the pay-way popup at checkout.
     */
    public Bundle savedArguments;
    public PayFinishListener payFinishListener;

    /**
     * From "start_act_data_four"; when true, closing or checking out calls payFinishListener
     * instead of closing the activity.
     */
    public Boolean finishOnClose = false;

    /**
     * Callback that lets the host react to close or checkout when finishOnClose is set.
     */
    public interface PayFinishListener {
        void onPayFinished();
    }

    public static DiamondRechargeFragment newInstance(Bundle bundle) {
        DiamondRechargeFragment fragment = new DiamondRechargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPayFinishListener(PayFinishListener listener) {
        this.payFinishListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFirstShow() {
        // The template id 3 is passed to the product request as "template_id".
        EventTracker.getInstance().logEvent("diamond_pop", startData, null);
        loadRechargeLogs(true);
        loadDiamonds(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_recharge_diamond3;
    }

    @Override
    public void readStartArguments(Bundle savedArguments) {
        // The bundle is kept even when null; Bundle.getString returns null and getBoolean returns
        // false for absent keys, so missing values are handled by the defaults in initViews.
        this.savedArguments = savedArguments;
        if (savedArguments != null) {
            try {
                startData = savedArguments.getString("start_act_data");
                startDataOne = savedArguments.getString("start_act_data_one");
                finishOnClose = savedArguments.getBoolean("start_act_data_four");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        // With no start data, the config's default VIP user value is used, or "10000" when no
        // config is loaded.
        if (startData == null || startData.length() <= 0) {
            startData = (AppConfigManager.getInstance().getConfig() != null)
                    ? AppConfigManager.getInstance().getConfig().getVip_default_user()
                    : "10000";
        }
        if (startDataOne == null || startDataOne.length() <= 0) {
            startDataOne = "Only sufficient balance \n can do this method";
        }

        containerLayout = (FrameLayout) findView(R.id.fl_1);
        tipText = (TextView) findView(R.id.tv_tip2);
        countdownText = (TextView) findView(R.id.tv_downcount);
        progressBar = (ProgressBar) findView(R.id.progressbar);

        diamondList = (RecyclerView) findView(R.id.rc_view);
        // Products are laid out three per row.
        diamondList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        diamondAdapter = new DiamondRechargeAdapter(rechargeItems);
        // Selecting a product starts checkout at once by sending the bottom bar's view through
        // onViewClick, so it is subject to the same double-tap guard.
        diamondAdapter.setListener(new VipRechargeAdapter.VipSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                onViewClick(findView(R.id.ll_bottom_container));
            }

            @Override
            public void onSecondaryAction() {
                // no-op
            }
        });
        diamondList.setAdapter(diamondAdapter);

        rechargeRecyclerView = (NoFingerRecyclerView) findView(R.id.rc_recharge);
        rechargeRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getContext()));
        rechargeLogAdapter = new RechargeHistoryAdapter(rechargeLogs);
        rechargeRecyclerView.setAdapter(rechargeLogAdapter);

        findView(R.id.img_close).setOnClickListener(this);
        findView(R.id.ll_bottom_container).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // A click within the platform double-tap timeout of the previously handled one is dropped.
        // lastClickTime is updated at the end, even when an exception was caught.
        if ((DateUtils.nowMillis() - lastClickTime) < ViewConfiguration.getDoubleTapTimeout()) return;
        int id = v.getId();
        if (id == R.id.img_close) {
            // Without finishOnClose the host activity handles back and gets result 0, which is
            // Activity.RESULT_CANCELED.
            if (!finishOnClose) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    getActivity().setResult(0);
                }
            } else if (payFinishListener != null) {
                payFinishListener.onPayFinished();
            }
        } else if (id == R.id.ll_bottom_container) {
            try {
                EventTracker.getInstance().logEvent("diamond_continue", startData, null);
                // If no products have loaded, this get throws, the catch below swallows it and
                // nothing is saved or opened.
                ProductItem item = rechargeItems.get(diamondAdapter.getSelectedPosition());
                if (getActivity() != null) {
                    // Each value goes through its own edit and apply on the private "sp__user"
                    // file (mode 0); the pay type is stored as the fixed value 2.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_des", item.getSubtitle()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_des2", item.getGift_desc()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_price", item.getSymbol_money()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_price2", item.getTitle3()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putInt("_pk_pay_type", 2).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_type_id", item.getFee_type_id()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_pay_gp_id", item.getGp_product_id()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putInt("_pk_pay_gp_type", item.getGp_product_type()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("start_act_data_one", startData).apply();

                    // The pay-way popup is started before this activity finishes, so it gets the
                    // same arguments this fragment received.
                    PopActivityGray.startPopActivityWithBundle(getActivity(), PopActivityGray.PopType.Payway, savedArguments);
                    if (!finishOnClose) {
                        getActivity().finish();
                    } else if (payFinishListener != null) {
                        payFinishListener.onPayFinished();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lastClickTime = DateUtils.nowMillis();
    }

    /**
     * The progress bar is shown here and hidden again in onFinshed.
     */
    public final void loadDiamonds(int templateId) {
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest();
        request.addParam("template_id", templateId);
        String url = ApiPaths.getRequestUrl(ApiPaths.GET_FEE_FEETYPE2);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String response) {
                List<ProductItem> products = ResponseParser.getRechargeList(response);
                // Products are appended, not replaced. The default selection is the first item
                // whose recommend is 2, else index 0; for recommend values 1, 2, 2 it is index 1.
                if (products != null && products.size() > 0) {
                    rechargeItems.addAll(products);
                    int defaultPos = 0;
                    for (int i = 0; i < rechargeItems.size(); i++) {
                        if (rechargeItems.get(i).getRecommend() == 2) {
                            defaultPos = i;
                            break;
                        }
                    }
                    diamondAdapter.setSelectedPosition(defaultPos);
                    diamondAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Requests up to 50 records of type "2".
     */
    public final void loadRechargeLogs(boolean append) {
        ApiRequest request = new ApiRequest();
        request.addParam("types", "2");
        request.addParam("limit", "50");
        String url = ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_RECHARGELOG);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String response) {
                ArrayList<PayOrder> orders = ResponseParser.getRechargeLogList(response);
                if (orders != null) {
                    rechargeLogs.addAll(orders);
                    // With records A, B, C the list becomes A, B, C, A; the scroller moves
                    // smoothly to the second A and then jumps to index 0, which shows the same
                    // row.
                    if (orders.size() > 0) { // append the first entry again at the end of the list
                        rechargeLogs.add(orders.get(0));
                    }
                    rechargeLogAdapter.notifyDataSetChanged();
                    // The scroll loop starts only after the list has been filled.
                    autoScrollDiamonds();
                }
            }

            @Override
            public void onFinshed() {
            }
        });
    }

    /**
     * Keeps exactly one scroll step pending by removing the old task before posting a new one
     * every 5000 ms. With four entries the position goes 0, 1, 2, 3, then 3 + 1 equals the size
     * and it jumps back to 0. On an empty list neither branch runs, but the step is still posted
     * again.
     */
    public final void autoScrollDiamonds() {
        rechargeRecyclerView.removeCallbacks(autoScrollTask);
        rechargeRecyclerView.postDelayed(autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (logScrollPosition + 1 < rechargeLogs.size()) {
                    logScrollPosition++;
                    rechargeRecyclerView.smoothScrollToPosition(logScrollPosition);
                } else if (logScrollPosition + 1 == rechargeLogs.size()) {
                    rechargeRecyclerView.scrollToPosition(0);
                    logScrollPosition = 0;
                }
                autoScrollDiamonds();
            }
        }, 5000);
    }

    @Override
    public void onDestroyView() {
        // The posted task refers to the record list view, so it is cancelled when that view is
        // torn down.
        if (rechargeRecyclerView != null) {
            rechargeRecyclerView.removeCallbacks(autoScrollTask);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so ticks arrive for the fragment's
        // whole life, even while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On every tick the config is fetched and then the user, and the remaining offer time is
     * registration time plus activity time minus now, in milliseconds divided by 1000. For 3725
     * seconds left this gives 1 hour, 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as
     * 01:02:05.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(final AppConfig config) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        long remainingSeconds = (user.getRegister_time() + config.getActivity_time() - DateUtils.nowMillis()) / 1000L;
                        if (remainingSeconds > 0) {
                            countdownText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                    remainingSeconds / 3600,
                                    (remainingSeconds - (remainingSeconds / 3600) * 3600) / 60,
                                    remainingSeconds % 60));
                            tipText.setText(R.string.this_offer_is_only_valid);
                            countdownText.setVisibility(View.VISIBLE);
                            containerLayout.setVisibility(View.VISIBLE);
                        } else {
                            countdownText.setText("00:00:00");
                            tipText.setText(R.string.this_offer_is_only_valid);
                            countdownText.setVisibility(View.GONE);
                            containerLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }
}
