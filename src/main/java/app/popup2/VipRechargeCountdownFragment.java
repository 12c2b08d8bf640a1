/*
 * Shows a recharge prompt whose cancel button stays disabled while it counts down from 15 timer
 * ticks, then closes itself. The binding made in inflateBinding is used by initViews, onClick and
 * the tick handler. Tick events arrive only while the fragment is resumed. Each one lowers the
 * count, writes it into the cancel text, and at zero finishes the activity. The recharge button
 * opens the VIP recharge popup and closes this one.
 */
package app.popup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.stack.BaseFragment;
import com.base.common.event.timer.TickEvent;
import app.ui.binding.PopPayRoomBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class VipRechargeCountdownFragment extends BaseFragment {
    public PopPayRoomBinding binding;
    /**
     * Decremented before it is shown, so the first tick displays 14 and the fifteenth tick reaches
     * 0 and finishes the activity.
     */
    public int countdown = 15;

    @Override
    public void initViews() {
        super.initViews();

        binding.tvCancel.setEnabled(false); // disable cancel button
        binding.tvRecharge.setOnClickListener(this);

    }

    @Override
    public PopPayRoomBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        binding = PopPayRoomBinding.inflate(inflater, parent, false);
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause. Count events arrive only while the popup is resumed, so
        // the countdown pauses with it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.img_close:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            case R.id.tv_recharge:
                // The recharge popup is started from the fragment's context field before this
                // activity finishes.
                PopActivityGray.startPopActivitySimple(context, PopActivityGray.PopType.RechargeVIP);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        countdown--;
        if (binding.tvCancel != null) {
            // The cancel string resource is used as a format pattern with the count as its
            // argument. Locale.US fixes how the number is written.
            binding.tvCancel.setText(String.format(Locale.US, getResources().getString(R.string._cancel__ds__), countdown));
        }
        // Only the exact value 0 triggers the close.
        if (countdown == 0 && getActivity() != null) {
            getActivity().finish();
        }
    }
}
