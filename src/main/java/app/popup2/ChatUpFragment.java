/*
 * Plays a gift animation popup and closes it after a fixed number of timer ticks. initViews loads
 * the current gift's animation from the user cache, falling back to a built-in animation address
 * when there is none, and starts playback. The fragment listens for TickEvent on the EventBus from
 * onCreate to onDestroy. Each tick counts countdown down until the popup closes its activity.
 */
package app.popup2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.activity.stack.BaseFragment;
import app.core.base.logic.service.cache.UserCache;
import com.base.common.event.timer.TickEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.velrodor.lulupro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ChatUpFragment extends BaseFragment {
    public LottieAnimationView animationView;
    /**
     * Ticks left before closing. Starting at 3, three ticks bring it to 0 and the fourth tick
     * closes the popup.
     */
    public int countdown = 3;

    public static ChatUpFragment newInstance(Bundle args) {
        ChatUpFragment fragment = new ChatUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_chatup;
    }

    @Override
    public void initViews() {
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        if (UserCache.getInstance().getCurrentGift() != null) {
            // The animation is loaded from the gift's zip address. With no current gift, the fixed
            // fallback below is used.
            animationView.setAnimationFromUrl(UserCache.getInstance().getCurrentGift().getZip());
        }else {
            animationView.setAnimationFromUrl("https://img.cdn.example/assets/gift/0701/hello-4/hello-4" +
                    ".zip");
        }
        animationView.playAnimation();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is matched by the unregister call in onDestroy. onCountEvent only runs between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // closes the popup once the countdown has run out
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // The check runs before the decrement, so the count stays at 0 once reached. Every later
        // tick tries to close again while the activity is still available.
        if (countdown == 0) {
            Activity activity = getActivity();
            if (activity != null) {
                // Result code 0x1006 is set before going back, so it is already in place when the
                // hosting activity finishes.
                activity.setResult(0x1006);
                activity.onBackPressed();
            }
        } else {
            countdown--;
        }
    }
}
