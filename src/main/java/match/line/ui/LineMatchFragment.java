/*
 * Runs a one-to-one match screen. Its views switch between three layouts (idle, searching,
 * matched) through setState. Tapping start posts a match request with the user's sex filter. A
 * successful reply switches to searching and starts a countdown from the server's wait time. While
 * it ticks, the elapsed time, a falling queue rank, animated dots and, later, a top-up prompt are
 * shown. When it ends, a call screen opens for the returned channel and the view resets to idle.
 * Timers kept in a shared list are cancelled by the back button and on destroy, and EventBus
 * events refresh the online count and the gender labels.
 */
package match.line.ui;

import app.chat.message.adapter.Marker2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.device.DeviceInfo;
import app.data.cache.DeviceRegistrar;
import app.activity.stack.BaseActivity;
import app.activity.stack.BaseFragment;
import app.core.base.logic.service.cache.UserCache;
import app.call.telecom.connection.CallActivityLauncher;
import app.video.chat.event.SexFilterEvent;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.QueueInfo;
import app.video.chat.ui.online.OnlineCountEvent;
import app.crypto.DateUtils;
import app.crypto.preload.PreloadScheduler;


import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.ThreadMode;

public class LineMatchFragment extends BaseFragment {

    public TextView manLabel;

    public TextView womanLabel;

    public TextView bothLabel;

    public LottieAnimationView matchAnimation;
    public TextView startMatchLabel;

    public TextView onlineLabel;

    public TextView onlineCountLabel;

    public TextView sloganDotLabel;

    public LinearLayout sloganLayout;

    public FrameLayout titleLayout;

    public ImageView backIcon;

    /**
     * Current screen state, written only by setState; the back button reads it to choose between
     * leaving the activity and resetting to STARTMATCH.
     */
    public MatchState state;

    public ConstraintLayout rootLayout;

    public FrameLayout matchingBgLayout;

    public SVGAImageView queueSvga;

    public TextView queueRankLabel;

    public TextView timeCountLabel;

    public LinearLayout topupLayout;

    /**
     * Every countdown started by startCountdown is appended here so the back button and onDestroy
     * can cancel them all; both clear the list after cancelling.
     */
    public ArrayList<CountDownTimer> timers = new ArrayList<CountDownTimer>();

    /**
     * Set to the server wait in seconds when a countdown starts and decremented once per tick, so
     * it tracks the seconds left.
     */
    public int waitTime = 0;


    @Override
    public void readArguments(Bundle arguments) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_line;
    }


    @Override
    public void initViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.rootView);

        titleLayout = (FrameLayout) findViewById(R.id.tv_title);
        titleLayout.setOnClickListener(this);


        manLabel = (TextView) findViewById(R.id.tv_man);
        womanLabel = (TextView) findViewById(R.id.tv_woman);
        bothLabel = (TextView) findViewById(R.id.tv_both);
        // Runs only after the three gender labels are bound, because it changes their visibility
        // directly.
        updateGenderLabels();

        matchAnimation = (LottieAnimationView) findViewById(R.id.av_matching);
        startMatchLabel = (TextView) findViewById(R.id.tv_startmatch);

        onlineLabel = (TextView) findViewById(R.id.tv_online);
        onlineCountLabel = (TextView) findViewById(R.id.tv_online_count);

        TextView sloganLabel = (TextView) findViewById(R.id.tv_slogan_searching);
        sloganLayout = (LinearLayout) findViewById(R.id.ll_slogan_searching);
        sloganDotLabel = (TextView) findViewById(R.id.tv_slogan_searching_dot);

        backIcon = (ImageView) findViewById(R.id.nav_backIcon);

        matchingBgLayout = (FrameLayout) findViewById(R.id.fl_matching_bg);

        queueSvga = (SVGAImageView) findViewById(R.id.svga_queue);
        queueRankLabel = (TextView) findViewById(R.id.tv_queue_rank);

        timeCountLabel = (TextView) findViewById(R.id.tv_time_count);
        topupLayout = (LinearLayout) findViewById(R.id.ll_topup);

        // Must come after every findViewById above: setState does nothing while titleLayout is
        // null and otherwise touches nearly every bound view.
        setState(MatchState.STARTMATCH);

        startMatchLabel.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        topupLayout.setOnClickListener(this);




    }

    /**
     * Shows exactly one of the three labels from the cached sex filter: 1 shows the woman label, 2
     * the man label, and any other value, including 0, the combined label.
     */
    public final void updateGenderLabels() {
        if (UserCache.getInstance().getSexFilter() == 1) {
            manLabel.setVisibility(View.GONE);
            womanLabel.setVisibility(View.VISIBLE);
            bothLabel.setVisibility(View.GONE);
        } else if (UserCache.getInstance().getSexFilter() == 2) {
            manLabel.setVisibility(View.VISIBLE);
            womanLabel.setVisibility(View.GONE);
            bothLabel.setVisibility(View.GONE);
        } else {
            manLabel.setVisibility(View.GONE);
            womanLabel.setVisibility(View.GONE);
            bothLabel.setVisibility(View.VISIBLE);
        }
    }

    //On state change
    public void setState(MatchState state){
        // A null titleLayout means initViews has not bound the views yet, so state changes made
        // before then are dropped, not queued.
        if (titleLayout == null) {
            return;
        }

        if(state==null){
            return;
        }

        // Pending preloads are cleared on every accepted state change, including a change to the
        // state already set.
        PreloadScheduler.getInstance(getContext()).clearAll();

        this.state = state;

        switch (state) {
            // Idle layout: title, animation, start button and online count are visible, and the
            // queue and searching views are hidden.
            case STARTMATCH:
                titleLayout.setVisibility(View.VISIBLE);
                matchAnimation.setVisibility(View.VISIBLE);
                startMatchLabel.setVisibility(View.VISIBLE);
                onlineCountLabel.setVisibility(View.VISIBLE);
                onlineLabel.setVisibility(View.VISIBLE);
                sloganLayout.setVisibility(View.INVISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                matchingBgLayout.setVisibility(View.INVISIBLE);
                queueSvga.setVisibility(View.INVISIBLE);
                queueRankLabel.setVisibility(View.INVISIBLE);
                timeCountLabel.setVisibility(View.INVISIBLE);
                // Unlike the other states, which just make the top-up row invisible, this call
                // also animates its bottom margin back to zero.
                hideTopup();
                break;
            case SEARCHING:
                titleLayout.setVisibility(View.INVISIBLE);
                matchAnimation.setVisibility(View.INVISIBLE);
                startMatchLabel.setVisibility(View.INVISIBLE);
                onlineCountLabel.setVisibility(View.INVISIBLE);
                onlineLabel.setVisibility(View.INVISIBLE);
                sloganLayout.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                matchingBgLayout.setVisibility(View.INVISIBLE);

                queueSvga.setVisibility(View.VISIBLE);
                queueRankLabel.setVisibility(View.VISIBLE);
                timeCountLabel.setVisibility(View.VISIBLE);
                topupLayout.setVisibility(View.INVISIBLE);
                break;
            // Same as SEARCHING except that the matching background is made visible; no shown code
            // enters this state.
            case MATCHING:
                queueSvga.setVisibility(View.VISIBLE);
                queueRankLabel.setVisibility(View.VISIBLE);
                timeCountLabel.setVisibility(View.VISIBLE);
                topupLayout.setVisibility(View.INVISIBLE);

                titleLayout.setVisibility(View.INVISIBLE);
                matchAnimation.setVisibility(View.INVISIBLE);
                startMatchLabel.setVisibility(View.INVISIBLE);
                onlineCountLabel.setVisibility(View.INVISIBLE);
                onlineLabel.setVisibility(View.INVISIBLE);
                sloganLayout.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                matchingBgLayout.setVisibility(View.VISIBLE);
                break;


        }
    }


    /**
     * Posts the user id and the current sex filter to the match endpoint; the caller's callback
     * handles both success and error.
     */
    public final void requestMatch(BaseCallback baseCallback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("sex", UserCache.getInstance().getSexFilter());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_MATCH), request, baseCallback);

    }


    //Start timer
    public final CountDownTimer startTimer(long millis, long countDownInterval, Runnable tickAction, Runnable finishAction) {
        // The Handler is bound to the main looper, so tick and finish actions always run on the UI
        // thread; a null action is skipped.
        Handler handler = new Handler(Looper.getMainLooper());
        return new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickAction != null) handler.post(tickAction);
            }

            @Override
            public void onFinish() {
                if (finishAction != null) handler.post(finishAction);
            }
        }.start();

    }

    @Override
    public void loadData() {
        loadOnlineCount();
    }

    //加载在线人数，直接展示
    public void loadOnlineCount(){

        ApiRequest request = new ApiRequest();
        // The reply is parsed for the online number and written straight into the label; no state
        // check is made first.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_STATISTIC_ONLINE), request, new BaseCallback() {
            @Override
            public void success(String data) {
                String count = ResponseParser.getOnlineNumber(data);
                onlineCountLabel.setText(count);

            }
        });

    }

    //连接等待倒计时，需要服务器返回倒计时时间
    public final void startCountdown(int count, final String channelName) {
        // A wait below one second opens the call screen at once. Returning here also keeps
        // Random.nextInt below from getting a bound of zero or less, which would throw.
        if (count < 1) {
            CallActivityLauncher launcher = new CallActivityLauncher();
            launcher.setActivity((BaseActivity) getActivity());
            launcher.show(channelName, true);
            // The reset to idle is delayed half a second after the call screen is shown, rather
            // than happening in the same frame.
            timeCountLabel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(MatchState.STARTMATCH);
                }
            }, 500);
            return;
        }
        waitTime = count;
        final int[] N = {0};
        // Starting rank falls between count and 2*count-1; for example count 10 gives a rank from
        // 10 to 19.
        final int initialRank = count + new Random().nextInt(count);
        queueRankLabel.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.__dth_), initialRank));

        final AccelerateInterpolator interpolator = new AccelerateInterpolator();
        // One tick per second for waitTime seconds. N is a one-element array so the anonymous
        // Runnable can change the tick counter.
        CountDownTimer timer = startTimer(waitTime * 1000, 1000, new Runnable() {
            public void run() {
                // show the top-up prompt on the third tick
                if (N[0] == 2) {

                    showTopup();
                }
                // Dots cycle with the tick counter before it is incremented: 0 shows one dot, 1
                // two, 2 three, then the cycle repeats.
                if ((N[0]) % 3 == 0) {
                    sloganDotLabel.setText(".");
                } else if ((N[0]) % 3 == 1) {
                    sloganDotLabel.setText("..");
                } else {
                    sloganDotLabel.setText("...");
                }
                N[0]++;
                waitTime--;
                // The elapsed time shown is N seconds after the increment, so the first tick shows
                // 00:01.
                timeCountLabel.setText(DateUtils.formatMillis(N[0] * 1000, "mm:ss"));

                float progress = (float) (N[0] * 1.0 / count);
                float accelerateValue = interpolator.getInterpolation(progress);
                // AccelerateInterpolator with its default factor returns progress squared, so the
                // rank falls slowly and then faster. With initialRank 15 and count 10, tick 1
                // gives (int)(15*0.99)=14 and tick 5 gives (int)(15*0.75)=11.
                int currentRank = (int) (initialRank * (1 - accelerateValue));
                // Near the end, progress close to 1 drives the rank toward 0, so it is held at 2
                // and never shown below that.
                if (currentRank < 2) {
                    currentRank = 2;
                }

                try {
                    queueRankLabel.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.__dth_), currentRank));
                } catch (Exception e) {
                    // the rank label is cosmetic, failures are ignored
                }

            }
        }, new Runnable() {
            // On finish, opens the call screen for the channel from the match reply and, as in the
            // zero-wait path, resets to idle 500 ms later.
            public void run() {
                CallActivityLauncher launcher = new CallActivityLauncher();
                launcher.setActivity((BaseActivity) getActivity());
                launcher.show(channelName, true);

                timeCountLabel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setState(MatchState.STARTMATCH);
                    }
                }, 500);
            }
        });


        // Registered so it can be cancelled; a second start adds another timer without stopping
        // the first.
        timers.add(timer);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The animation view is null until initViews runs, so pause and resume check it first.
        if (matchAnimation != null) {
            matchAnimation.pauseAnimation();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (matchAnimation != null) {
            matchAnimation.resumeAnimation();
        }

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_title:
            {
                // Opens the sex filter popup; the label change comes back later through
                // onSexFilterEvent.
                PopActivityGray.startPopActivitySimple(getContext(), PopActivityGray.PopType.LineSexFilter);
            }
            break;
            case R.id.ll_topup: {
                Bundle bundle = new Bundle();
                // The string goes to the recharge popup under the key it reads for its first data
                // value.
                bundle.putString("start_act_data_one", "No more waiting ,Top-up to ACCELERATE");
                PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.RechargeDimond, bundle);
            }
            break;
            case R.id.nav_backIcon:
            {
                // Stops every running countdown, so no later tick or finish callback from these
                // timers opens a call.
                for (CountDownTimer timer : timers) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                timers.clear();

                // Back from idle closes the activity; back from any other state only returns to
                // idle.
                if (state == MatchState.STARTMATCH) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                setState(MatchState.STARTMATCH);
            }
            break;
            case R.id.tv_startmatch: {
                requestMatch(new BaseCallback() {
                    @Override
                    public void success(String data) {
                        QueueInfo matchVos = ResponseParser.getMatchVos(data);
                        // A reply with no queue info, a null list or an empty list is ignored, and
                        // the screen stays idle. The first list entry is used as the call channel.
                        if (matchVos != null && matchVos.getList() != null && matchVos.getList().size() > 0) {
                            setState(MatchState.SEARCHING);
                            startCountdown(matchVos.getWait(), matchVos.getList().get(0));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Besides the base error handling, error code 420 opens the VIP recharge
                        // popup; other codes get only the base handling.
                        if (code == 420)
                        {
                            PopActivityGray.startPopActivitySimple(LineMatchFragment.this.getContext(), PopActivityGray.PopType.RechargeVIP);
                        }

                    }
                });
            }
            break;
        }
    }


    // shows a random count between 800 and 999
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(OnlineCountEvent event) {
        int randomNumber = new Random().nextInt(200) + 800;
        // The event can arrive before the views are bound, so the label is checked for null.
        if (onlineCountLabel != null) {
            onlineCountLabel.setText(randomNumber + "");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSexFilterEvent(SexFilterEvent event) {
        // Fired on the main thread after the filter changes, so the labels can be updated
        // directly.
        updateGenderLabels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscriber methods receive
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any countdown still running, so a finish callback cannot open a call screen
        // after the fragment is destroyed.
        for (CountDownTimer timer : timers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        timers.clear();

    }

    /**
     * Screen states used by setState; only STARTMATCH and SEARCHING are entered in the shown code.
     */
    public enum MatchState {
        STARTMATCH, SEARCHING, MATCHING
    }

    public void hideTopup() {
        // The transition animates the margin and visibility change that follows on the next layout
        // pass.
        TransitionManager.beginDelayedTransition(rootLayout);
        // The cast assumes the top-up row sits directly inside a ConstraintLayout; any other
        // parent makes it throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) topupLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;
        topupLayout.setLayoutParams(layoutParams);
        topupLayout.setVisibility(View.INVISIBLE);
    }

    public void showTopup() {
        TransitionManager.beginDelayedTransition(rootLayout);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) topupLayout.getLayoutParams();
        // The row is lifted 50 dp above its constrained position as it appears, and hideTopup sets
        // the margin back to zero.
        layoutParams.bottomMargin = DeviceInfo.dpToPx(50.0F);
        topupLayout.setLayoutParams(layoutParams);
        topupLayout.setVisibility(View.VISIBLE);
    }

}
