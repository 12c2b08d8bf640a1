/*
 * Shows a two-column grid of coin recharge packages fetched from the server, preselects one, and
 * hands the chosen package to a payment-method popup. loadData logs a "coin_pop" event with the
 * launch data read in initData, then calls loadFeeTypes, which fills rechargeItems and tells the
 * adapter which entry is selected. Tapping a grid item or the confirm button writes that item's
 * price, product ids and description into the "sp__user" preferences. It then opens the Payway
 * popup and finishes the hosting activity.
 */
package app.popup2;

import app.data.model2.RechargeConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.stack.BaseFragment;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.recharge.adapter.RechargeDiamondAdapter;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;

public class CoinNotEnoughDialog extends BaseFragment {
    public TextView tvConfirm;
    /**
     * Read from the arguments in initData and sent with the "coin_pop" event; the item-tap path
     * also saves it as "start_act_data_one".
     */
    public String startActData = "";
    public RecyclerView recyclerView;
    public RechargeDiamondAdapter adapter;
    public RechargeConfig rechargeConfig;
    public ProgressBar progressBar;
    /**
     * Backing list for the grid; both click paths index into it with adapter positions, so it has
     * to keep the order the adapter shows.
     */
    public ArrayList<RechargeConfig.RechargeItem> rechargeItems = new ArrayList<>();

    public static CoinNotEnoughDialog newInstance(Bundle bundle) {
        CoinNotEnoughDialog fragment = new CoinNotEnoughDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // Logs the popup view before the request, so the event is recorded even if loading fee
        // types fails.
        EventTracker.getInstance().logEvent("coin_pop", startActData, null);
        loadFeeTypes();
    }

    @Override
    public void initData(Bundle bundle) {
        try {
            if (bundle != null) {
                // getString yields null, not the "" default, when the key is absent, so
                // startActData may be null afterwards.
                startActData = bundle.getString("start_act_data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_coin_not_enough2;
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.rc_view);
        // Two columns, so items fill row by row: positions 0 and 1 share the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new RechargeDiamondAdapter(rechargeItems);
        adapter.setItemClickListener(new RechargeDiamondAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the tapped position, not the adapter's selected position that the confirm
                // button reads.
                RechargeConfig.RechargeItem rechargeItem = rechargeItems.get(position);
                if (getActivity() != null) {
                    // Each key is written with its own edit().apply(); this path saves the amount
                    // as text under "_pk_pay_des" and pay type 1, where the confirm button saves
                    // the fee title and pay type 0.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_des", rechargeItem.getAmount() + "").apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_des2", rechargeItem.getGift_desc()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_price", rechargeItem.getMoney_curr()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_pay_type", 1).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_type_id", rechargeItem.getFee_type_id()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_gp_id", rechargeItem.getGp_product_id()).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_pay_gp_type", rechargeItem.getGp_product_type()).apply();
                    // Only the item-tap path stores the launch data for the payment popup.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("start_act_data_one", startActData).apply();

                    // Opens the payment-method popup first, then closes this screen's activity;
                    // both are skipped when the fragment is detached.
                    PopActivityGray.startPopActivitySimple(getActivity(), PopActivityGray.PopType.Payway);
                    getActivity().finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.img_close).setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                try {

                    // With no items loaded, get throws IndexOutOfBoundsException, which the catch
                    // below prints, so the tap does nothing.
                    RechargeConfig.RechargeItem rechargeItem = rechargeItems.get(adapter.getSelectedPosition());
                    if (getActivity() != null) {
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_des", rechargeItem.getFee_title()).apply();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_des2", rechargeItem.getGift_desc()).apply();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_price", rechargeItem.getMoney_curr()).apply();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_pay_type", 0).apply();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_type_id", rechargeItem.getFee_type_id()).apply();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_pay_gp_id", rechargeItem.getGp_product_id()).apply();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_pay_gp_type", rechargeItem.getGp_product_type()).apply();
                        PopActivityGray.startPopActivitySimple(getActivity(), PopActivityGray.PopType.Payway);
                        getActivity().finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.img_close:
                // Close goes through the activity's back-press handling rather than finishing it
                // directly as the purchase paths do.
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Needs initView to have run, since it uses progressBar and, on success, adapter. It sends an
     * empty request; the spinner shown here is hidden again in onFinshed.
     */
    public final void loadFeeTypes() {
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_FEE_FEETYPE), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
            }

            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void success(String resp) {
                rechargeConfig = ResponseParser.getRechargeItem(resp);
                // A response that fails to parse or has no coin section leaves the list and the
                // adapter's selection untouched.
                if (rechargeConfig == null || rechargeConfig.getCoins() == null) {
                    return;
                }
                // Appends rather than replaces, so items from earlier calls stay in the list.
                rechargeItems.addAll(rechargeConfig.getCoins().getList());
                // preselect the first recommended item, else the first one
                int defaultSelectPosition = 0;
                // Example: recommend values [0, 2, 2] give position 1; values [1, 0] give position
                // 0.
                for (int i = 0; i < rechargeItems.size(); i++) {
                    if (rechargeItems.get(i).getRecommend() == 2) {
                        defaultSelectPosition = i;
                        break;
                    }
                }
                // Selection is set before notifying so the redraw shows the preselected item.
                adapter.setSelectedPosition(defaultSelectPosition);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only delegates to the superclass; setup lives in initData, initView and loadData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
