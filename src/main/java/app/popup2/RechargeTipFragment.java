/*
 * A popup built on view binding instead of a layout id: inflateView creates PopUltimateChatBinding
 * and keeps it. initViews wires the close and recharge images to this fragment, so the binding
 * must exist before initViews runs. Close finishes the hosting activity; recharge opens
 * RechargeDiamondActivity and leaves the popup open.
 */
package app.popup2;

import app.ui.binding.PopUltimateChatBinding;
import app.activity.stack.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;

public class RechargeTipFragment extends BaseFragment {

    public PopUltimateChatBinding binding;

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.imgClose.setOnClickListener(this);
        binding.imgRecharge.setOnClickListener(this);
    }

    @Override
    public PopUltimateChatBinding inflateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The binding is not attached here; the container only supplies layout params.
        binding = PopUltimateChatBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // Clicks are matched by identity with the bound views, not by id.
        if (view == binding.imgClose){
            if (getActivity() != null){
                getActivity().finish();
            }
        } else if (view == binding.imgRecharge){
            openActivity(context, RechargeDiamondActivity.class);
        }
    }
}
