/*
 * Shows the user's total online time as a live counter and a grid of time-based rewards that can
 * be claimed. initData loads the starting seconds and the reward list from UserCache, and each
 * TickEvent received from the default EventBus adds one second to the display. Tapping a card
 * calls claimReward, and what it does depends on the card's able state. The binding is created in
 * createBinding, and initView and the claim logic use it.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.BaseCallback;
import app.data.model2.HourlyOffer;
import app.crypto.ToastUtils;
import app.core.base.logic.service.cache.UserCache;
import com.base.common.event.timer.TickEvent;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.binding.JoinGroupVideoCardBinding;

import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;
import java.util.Locale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardFragment extends BaseFragment {

      public JoinGroupVideoCardBinding binding;
      public VideoCardAdapter adapter;
      public     ArrayList<HourlyOffer> rewards = new ArrayList<>();
      /**
       * Used as the counter and as its on/off switch: ticks advance it only while it is above
       * zero.
       */
      public  int seconds;
    @Override
    public void initData() {
        UserCache.getInstance().fetchTotalOnlineTime(new RtmCallback<Integer>() {
            @Override
            public void onSuccess(Integer secs) {
                seconds = secs;
                // A reported total of zero is raised to 1, and so is a failed fetch, so the tick
                // handler starts counting either way.
                if (seconds == 0){
                    seconds =1;
                }
                showCountdown(secs);

            }
            @Override
            public void onFailure(RtmError errorInfo) {
                   seconds =1;
            }
        });
        UserCache.getInstance().fetchOnlineVideoCard(new RtmCallback<ArrayList<HourlyOffer>>() {
            @Override
            public void onSuccess(ArrayList<HourlyOffer> value) {
                    // The offers are appended into the list the adapter already holds, then the
                    // grid is redrawn.
                    rewards.addAll(value);
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void initView() {
        binding.imgClose.setOnClickListener(this);
        // The rewards are laid out in a grid three columns wide.
        binding.rcView.setLayoutManager(new GridLayoutManager(getContext(),3));
         adapter = new VideoCardAdapter(rewards);
        adapter.setOnItemClickListener(new VideoCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {

                claimReward(id);
            }
        });
        binding.rcView.setAdapter(adapter);
    }

    @Override
    public void onViewClick(View v) {
        if (v ==  binding.imgClose){
            if (getActivity()!=null){
                getActivity().onBackPressed();
            }

        }
    }

    @Override
    public JoinGroupVideoCardBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attach) {
        return binding = JoinGroupVideoCardBinding.inflate(inflater, viewGroup, false);
    }

    /**
     * The id is a position in rewards. State 2 is claimable, state 1 means not enough online time,
     * and state 3 means already claimed; any other value does nothing.
     */
    public final void claimReward(int id){

        HourlyOffer offer = rewards.get((id));
        if (offer.getAble() == 2){
            binding.pb.setVisibility(View.VISIBLE);
            // The server call takes the 1-based card number, so position 0 is sent as 1.
            UserCache.getInstance().checkinOnlineVideo((id+1), new BaseCallback() {
                @Override
                public void success(String content) {

                    Bundle args = new Bundle();
                    args.putInt("start_act_data_one", 0);
                    // Only the offer's number is passed to the reward popup; the other three
                    // values are zero.
                    args.putInt("start_act_data_two",offer.getNumber());
                    args.putInt("start_act_data", 0);
                    args.putInt("start_act_data_four",0);
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.CheckInReward, args);
                    try {
                         // Marks the card as claimed locally so it shows state 3 without reloading
                         // the list.
                         rewards.get(id).setAble(3);
                         adapter.notifyDataSetChanged();
                    }catch (Exception ex){}
                }

                @Override
                public void onFinshed() {
                    super.onFinshed();
                    // Hides the spinner whether or not the check-in succeeded.
                    binding.pb.setVisibility(View.GONE);
                }

            });
        }else if (offer.getAble() ==1){
            ToastUtils.show("Your online time is not afford for this reward", 2);
        }else if (offer.getAble() ==3){
            ToastUtils.show("Your have already get this reward", 2);
        }

    }

    public final void showCountdown(int secs){
        // Splits the seconds into hours, minutes and seconds: 3725 gives 3725/3600 = 1, 125/60 = 2
        // and 5, so "01:02:05". Hours are not capped, so 360000 shows "100:00:00".
        binding.tvOnline.setText(String.format(Locale.US,"%02d:%02d:%02d", secs / 3600, (secs % 3600) / 60, (secs % 60)));


    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        if (  seconds > 0){
            seconds++;
            showCountdown(seconds);
        }


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so ticks keep counting while the fragment is
        // stopped but not yet destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
