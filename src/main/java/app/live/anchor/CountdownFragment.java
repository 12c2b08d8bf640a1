/*
 * Shows a countdown with a progress bar, starting from an elapsed-seconds value and a mode passed
 * in the fragment arguments. Mode 1 counts 64800 seconds shown as HH:MM:SS, and mode 0 counts 60
 * seconds shown as "Ns". Between onStart and onStop the fragment is registered on EventBus, and
 * each TickEvent adds one elapsed second and refreshes the text and progress. When the time left
 * reaches exactly 0, it opens RewardFragment in a popup activity and finishes its own activity.
 */
package app.live.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.stack.BaseFragment;
import com.base.common.event.timer.TickEvent;
import app.ui.binding.MessageChannelBoxBinding;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CountdownFragment extends BaseFragment {
    public MessageChannelBoxBinding binding;
    public int elapsedSeconds;
    public int mode;
    public int totalSeconds;

    public CountdownFragment() {
    }

    @Override
    public MessageChannelBoxBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = MessageChannelBoxBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void readArguments(Bundle config) {
        elapsedSeconds = config.getInt("start_act_data_one");
        mode = config.getInt("start_act_data_two");
        if (mode == 1) {
            // 64800 matches the 18-hour limit used by the channel row badges.
            totalSeconds = 64800;
        } else if (mode == 0) {
            totalSeconds = 60;
        }
    }

    @Override
    public void setupListeners() {
        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void updateCountdown() {
        // For example, mode 1 with 300 elapsed leaves 64500, shown as 17:55:00.
        int remainingSeconds = totalSeconds - elapsedSeconds;

        if (mode == 0) {
            binding.tvSecond.setText(String.format(Locale.US, "%ds", remainingSeconds));
        } else if (mode == 1) {
            int hh = remainingSeconds / 3600;
            int mm = remainingSeconds % 3600 / 60;
            int ss = remainingSeconds % 60;
            binding.tvSecond.setText(String.format(Locale.US, "%02d:%02d:%02d", hh, mm, ss));
        }

        double total = totalSeconds;
        // Progress is the elapsed share as a whole percent: 30 of 60 seconds gives 50.
        int percent = (int) (elapsedSeconds / total * 100);
        binding.pbBoxProgress.setProgress(percent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent ignore) {
        ++elapsedSeconds;
        int remainingSeconds = totalSeconds - elapsedSeconds;

        // Ticks past the total change nothing. The reward branch below therefore runs only on the
        // tick where elapsed equals the total.
        if (elapsedSeconds > totalSeconds) {
            return;
        }

        if (mode == 0) {
            binding.tvSecond.setText(String.format(Locale.US, "%ds", remainingSeconds));
        } else if (mode == 1) {
            int hh = remainingSeconds / 3600;
            int mm = remainingSeconds % 3600 / 60;
            int ss = remainingSeconds % 60;
            binding.tvSecond.setText(String.format(Locale.US, "%02d:%02d:%02d", hh, mm, ss));
        }

        if (remainingSeconds == 0) {
            PopActivityGray.startPopActivity(context, null, RewardFragment.class, null, 0, 0);

            // 关闭
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        double total = totalSeconds;
        int percent = (int) (elapsedSeconds / total * 100);
        binding.pbBoxProgress.setProgress(percent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with the unregister in onStop, so ticks arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }
}
