/*
 * Lets the user choose which sex matches are filtered to, and shows the diamond fee for each
 * choice. initData highlights the choice stored in UserCache and fetches the app config to fill in
 * the three prices. A click on a choice activates only that row, stores its value in UserCache and
 * posts a SexFilterEvent on EventBus, while the pay row opens the recharge popup. The fragment
 * stays registered on EventBus from onCreate until onDestroy, so a Marker2 event refreshes the
 * user's diamond count.
 */
package app.popup2;

import app.video.chat.event.SexFilterEvent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.stack.BaseFragment;
import app.chat.message.adapter.Marker2;
import app.config.AppConfigManager;
import app.data.model2.AppConfig;
import app.core.base.logic.service.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SexFilterDialog extends BaseFragment {
    /**
     * The three option rows use the activated state as the selection mark; after refreshSelection
     * or an option click, exactly one of them is activated.
     */
    public LinearLayout bothLayout, manLayout, womanLayout, payLayout;
    public ImageView bothDiamond, manDiamond, womanDiamond;
    public TextView bothPrice, manPrice, womanPrice;
    /**
     * Filled only by onUserInfoEvent, so it keeps its layout text until a Marker2 event arrives.
     */
    public TextView mineDiamond;
    public static SexFilterDialog newInstance(Bundle bundle) {
        SexFilterDialog fragment = new SexFilterDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        refreshSelection();
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig data) {
                // Without fee data, all three prices keep their layout text.
                if (data.getMatchFeeVos() != null) {
                    // Example: a fee of 30 shows "30" with the diamond icon, while a fee of 0 or
                    // less shows the free string and removes the icon from the layout.
                    if (data.getMatchFeeVos().getBoth() > 0) {
                        bothPrice.setText(data.getMatchFeeVos().getBoth() + "");
                        bothDiamond.setVisibility(View.VISIBLE);
                    } else {
                        bothPrice.setText(R.string.free);
                        bothDiamond.setVisibility(View.GONE);
                    }
                    if (data.getMatchFeeVos().getMan() > 0) {
                        manPrice.setText(data.getMatchFeeVos().getMan() + "");
                        manDiamond.setVisibility(View.VISIBLE);
                    } else {
                        manPrice.setText(R.string.free);
                        manDiamond.setVisibility(View.GONE);
                    }
                    if (data.getMatchFeeVos().getWoman() > 0) {
                        womanPrice.setText(data.getMatchFeeVos().getWoman() + "");
                        womanDiamond.setVisibility(View.VISIBLE);
                    } else {
                        womanPrice.setText(R.string.free);
                        womanDiamond.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            try {
                bundle.getString("start_act_data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_line_sex_filter;
    }

    @Override
    public void initViews() {
        bothLayout = (LinearLayout) findViewById(R.id.ll_both);
        manLayout = (LinearLayout) findViewById(R.id.ll_man);
        womanLayout = (LinearLayout) findViewById(R.id.ll_woman);
        bothLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        bothDiamond = (ImageView) findViewById(R.id.img_both_diamond);
        manDiamond = (ImageView) findViewById(R.id.img_man_diamond);
        womanDiamond = (ImageView) findViewById(R.id.img_woman_diamond);
        bothPrice = (TextView) findViewById(R.id.tv_both_price);
        manPrice = (TextView) findViewById(R.id.tv_man_price);
        womanPrice = (TextView) findViewById(R.id.tv_woman_price);
        mineDiamond = (TextView) findViewById(R.id.tv_mine_diamond);
        payLayout = (LinearLayout) findViewById(R.id.ll_go_pay);
        payLayout.setOnClickListener(this);
    }



    @Override
    public void onViewClick(View v) {
        // sex filter values: 0 = both, 1 = woman, 2 = man
        if (v.getId() == R.id.ll_both) {
            bothLayout.setActivated(true);
            manLayout.setActivated(false);
            womanLayout.setActivated(false);
            // The store and the event happen on every click, even when the row was already
            // selected.
            UserCache.getInstance().setSexFilter(0);
            // The event is built with no arguments; the chosen value is the one just stored in
            // UserCache.
            EventBus.getDefault().post(new SexFilterEvent());
        } else if (v.getId() == R.id.ll_man) {
            bothLayout.setActivated(false);
            manLayout.setActivated(true);
            womanLayout.setActivated(false);
            UserCache.getInstance().setSexFilter(2);
            EventBus.getDefault().post(new SexFilterEvent());
        } else if (v.getId() == R.id.ll_woman) {
            bothLayout.setActivated(false);
            manLayout.setActivated(false);
            womanLayout.setActivated(true);
            UserCache.getInstance().setSexFilter(1);
            EventBus.getDefault().post(new SexFilterEvent());
        } else if (v.getId() == R.id.ll_go_pay) {
            Bundle bundle = new Bundle();
            // The recharge popup gets an empty string under the shared argument key.
            bundle.putString("start_act_data_one", "");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.RechargeDimond, bundle);
            return;
        }
    }

    public final void refreshSelection() {
        // Any stored value other than 1 or 2 falls through to the both row, the same as 0.
        if (UserCache.getInstance().getSexFilter() == 1) {
            bothLayout.setActivated(false);
            manLayout.setActivated(false);
            womanLayout.setActivated(true);
        } else if (UserCache.getInstance().getSexFilter() == 2) {
            bothLayout.setActivated(false);
            manLayout.setActivated(true);
            womanLayout.setActivated(false);
        } else {
            bothLayout.setActivated(true);
            manLayout.setActivated(false);
            womanLayout.setActivated(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events from reaching the fragment
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        // This is app.data.cache.UserCache, written out in full because the imported UserCache,
        // which holds the sex filter, is a different class.
        app.data.cache.UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Locale.US keeps the digits fixed whatever the device language; for example, 1250
                // shows as 1250 with no grouping.
                mineDiamond.setText(String.format(Locale.US, "%d", Integer.valueOf(user.getDiamond())));
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }
}
