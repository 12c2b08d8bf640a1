/*
 * Shows a recharge confirmation: a tip text with an icon for the reward kind (vip, coin or
 * diamond) drawn to its left. Either the OK button or the close icon closes the popup. initData
 * restores the text and kind from saved state before initViews reads them. The kind is stored as
 * an int index into rewardTypes.
 */
package app.popup2;

import app.activity.stack.BaseFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

public class RechargeSuccessFragment extends BaseFragment {

    public String tipText;
    public RewardType tipType;

    /**
     * The order must match the int saved under "_pk_tip_type": 0 is vip, 1 is coin and 2 is
     * diamond.
     */
    public static final RewardType[] rewardTypes = new RewardType[]{
            RewardType.vip, RewardType.coin, RewardType.diamond
    };

    public TextView tipView;

    public static RechargeSuccessFragment newInstance(Bundle args) {
        RechargeSuccessFragment fragment = new RechargeSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public enum RewardType {
        vip,
        coin,
        diamond
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On first creation nothing is read here, and the bundle from newInstance is not read
        // either; initViews switches on tipType, so it must be non-null by then.
        if (savedInstanceState == null) {
            return;
        }
        // If the stored index is out of range (for example 3), the array access throws, the
        // exception is caught and printed, and tipText is already set while tipType keeps its
        // earlier value.
        try {
            tipText = savedInstanceState.getString("_pk_tip");
            tipType = rewardTypes[savedInstanceState.getInt("_pk_tip_type")];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_recharge_success;
    }

    @Override
    public void initViews() {
        tipView = (TextView) findView(R.id.tv_tip);
        tipView.setText(tipText);
        switch (tipType) {
            case vip:
                Drawable vipDrable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_name_vip);
                // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized
                // to its minimum width and height first; without bounds it would not show.
                vipDrable.setBounds(0, 0, vipDrable.getMinimumWidth(), vipDrable.getMinimumHeight());
                tipView.setCompoundDrawables(vipDrable, null, null, null);
                break;
            case coin:
                Drawable coinDrable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_mine_center_coin);
                coinDrable.setBounds(0, 0, coinDrable.getMinimumWidth(), coinDrable.getMinimumHeight());
                tipView.setCompoundDrawables(coinDrable, null, null, null);
                break;
            case diamond:
                Drawable diamondDrable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_mine_center_diamond);
                diamondDrable.setBounds(0, 0, diamondDrable.getMinimumWidth(), diamondDrable.getMinimumHeight());
                tipView.setCompoundDrawables(diamondDrable, null, null, null);
                break;
        }

        findView(R.id.tv_ok).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            // The close icon and OK share one path: a back press on the hosting activity, skipped
            // if the fragment is detached.
            case R.id.img_close:
            case R.id.tv_ok:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
