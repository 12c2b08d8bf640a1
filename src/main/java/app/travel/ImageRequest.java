/*
 * Runs a timed three-card round inside a fragment: each EventBus tick either fetches the round
 * state from the server or counts down one of three phases (betting, card reveal, waiting for the
 * next round) and updates the tip text. The state request sets the three countdown fields from the
 * server timestamp. The reveal phase triggers a second request, whose result picks the player's
 * numbers and draws the matching card bitmaps from TravelResourceManager. A prize amount above
 * zero opens a dialog and refreshes cached user info. The fragment registers for events in
 * onCreate, unregisters in onDestroy, and removes itself on a close tap, a background tap or a
 * G3Event.
 */
package app.travel;

import com.base.common.event.timer.TickEvent;
import app.activity.stack.BaseFragment;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model.ComputerVo;
import app.data.model.SurpriseVo;
import app.data.parser.ApiResponseParser;
import app.live.anchor.G3Event;
import app.live.anchor.TravelCloseEvent;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.Locale;

import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The state callback writes gameState and the three countdown fields, and the tick handler
 * consumes them one step per tick.
 */
public class ImageRequest  extends BaseFragment {

    /**
     * Card slots 0 to 2 are filled with face bitmaps when a result arrives and reset to the card
     * back between rounds.
     */
    public ImageView cardImage0;
    public ImageView cardImage1;
    public ImageView cardImage2;

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel;
    }

    @Override
    public void initViews() {
        // Logs the opening of the window before any view lookups.
        EventTracker.getInstance().logEvent("game_window", null, null);

        cardImage0 = (ImageView) findView(R.id.img_c0);
        cardImage1 = (ImageView) findView(R.id.img_c1);
        cardImage2 = (ImageView) findView(R.id.img_c2);
        // tipView is declared further down with the countdown fields and must be bound here before
        // the first tick writes to it.
        tipView = (TextView) findView(R.id.tv_tip);
        tipView.setText(R.string.let_s_go_);

        TravelResourceManager.getInstance().hasResources();

        // The close button removes this fragment with the pop animation, then releases the player;
        // unlike the background tap below, it posts nothing.
        findView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // getFragmentManager returns null once the fragment is detached, so a tap then
                // does nothing.
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();

                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.setCustomAnimations(
                            R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                    transaction.remove(ImageRequest.this);
                    transaction.commit();
                    releasePlayer();
                }
            }
        });

        // A background tap does the same removal and also posts TravelCloseEvent so other
        // subscribers can react to the window closing.
        findView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();

                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.setCustomAnimations(
                            R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                    transaction.remove(ImageRequest.this);
                    transaction.commit();

                    releasePlayer();
                    EventBus.getDefault().post(new TravelCloseEvent());
                }
            }
        });
    }

    /**
     * Close handling through the base class click path sets the activity result and goes back, but
     * only while the fragment is attached to an activity.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_close) {

            if (getActivity() != null) {
                getActivity().setResult(4100);
                getActivity().onBackPressed();
            }

        }
    }

    /**
     * Round state from the last start request; null means fetch again on the next tick, and an
     * empty ComputerVo is set while a request is pending so later ticks send no second one.
     */
    public ComputerVo gameState;

    /**
     * Asks the server for this period's result with the device user id and the current period
     * number, so gameState must already hold a parsed round.
     */
    private void requestSurprise() {
        // Any playing sound is stopped first.
        releasePlayer();
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("period_number", gameState.getPeriod_number());
        HttpUtils.post("https://api.service.example/xy.puk/open", request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

            }

            @Override
            public void success(String body) {
                // A null parse result leaves the cards and tip as they are.
                SurpriseVo vos = ApiResponseParser.getTravelSurpriseVos(body);
                if (vos != null) {
                    String numstr = "";
                    // Buyer 1, 2 or 3 selects which of the three number lists to show; any other
                    // value keeps numstr empty and leads to the card-back branch.
                    switch (vos.getBuyer()) {
                        case 1:
                            numstr = vos.getNumber1();
                            break;
                        case 2:
                            numstr = vos.getNumber2();
                            break;
                        case 3:
                            numstr = vos.getNumber3();
                            break;
                    }
                    if (numstr.length() > 0) {
                        // Numbers are comma separated; only the first three fill card slots, and
                        // extra entries are parsed but ignored by the switch below.
                        String[] nums = numstr.split(",");

                        for (int i = 0; i < nums.length; i++) {
                            // card images are named by the two-digit hex value of each number
                            int n = Integer.parseInt(nums[i]);
                            // For example, "10" gives "a", which is padded to "0a"; "27" gives
                            // "1b" and is used as is.
                            String hex = Integer.toHexString(n);
                            if (hex.length() == 1) {
                                hex = "0" + hex;
                            }
                            switch (i) {
                                case 0:
                                    cardImage0.setImageBitmap(TravelResourceManager.getInstance().loadBitmap(String.format(
                                            HiyouApplication.getInstance().getResources().getString(R.string._c__s_png_), hex)));
                                    break;
                                case 1:
                                    cardImage1.setImageBitmap(TravelResourceManager.getInstance().loadBitmap(String.format(
                                            HiyouApplication.getInstance().getResources().getString(R.string._c__s_png_), hex)));
                                    break;
                                case 2:
                                    cardImage2.setImageBitmap(TravelResourceManager.getInstance().loadBitmap(String.format(
                                            HiyouApplication.getInstance().getResources().getString(R.string._c__s_png_), hex)));
                                    break;
                            }
                        }
                    } else {
                        // With no result numbers, the cards are turned face down, but only when
                        // the card resources are present.
                        if (TravelResourceManager.getInstance().hasResources()) {
                            cardImage0.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
                            cardImage1.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
                            cardImage2.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));

                        }
                    }

                    // A positive prize amount opens GrandPrizeDialog with the amount as a string
                    // under start_act_data_one, then refreshes cached user info.
                    if (vos.getBuy_amount() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("start_act_data_one", "" + vos.getBuy_amount());
                        PopActivityGray.startPopActivity(getContext(), null, GrandPrizeDialog.class, bundle, 0, 0);

                        UserCache.getInstance().refreshUserInfo();

                    }
                }
            }
        });
    }


    /**
     * Fetches the current round and converts the server timestamp ts into the three countdowns.
     * For example, with open_time 110, wait_for_open 10 and wait_for_start 5, ts 100 gives bet 10,
     * open 10, start 5; ts 115 gives bet 0, open 5, start 5; ts 122 gives bet 0, open 0, start 3;
     * ts 125 or later gives no round.
     */
    private void requestGameState() {

        HttpUtils.post("https://api.service.example/xy.puk/start", new ApiRequest(), new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Clearing the state makes the next tick issue a new request.
                gameState = null;
            }

            @Override
            public void success(String body) {
                gameState = ApiResponseParser.getComputerVos(body);
                if (gameState != null) {
                    // work out which phase of the round the server time falls in
                    if (gameState.getTs() < gameState.getOpen_time()) {
                        // Before open_time, betting gets the remaining time and both later phases
                        // run in full.
                        betCountdown = gameState.getOpen_time() -
                                gameState.getTs();
                        waitOpenCountdown = gameState.getWait_for_open();
                        waitStartCountdown = gameState.getWait_for_start();
                    } else if (gameState.getTs() < gameState.getOpen_time() + gameState.getWait_for_open()) {
                        // Inside the reveal window, betting is over and only the rest of the
                        // reveal remains; for example, ts 118 with open_time 110 and wait_for_open
                        // 10 leaves 2.
                        betCountdown = 0;
                        waitOpenCountdown = gameState.getWait_for_open() +
                                gameState.getOpen_time() -
                                gameState.getTs();
                        waitStartCountdown = gameState.getWait_for_start();
                        // A round joined mid-reveal may already be past the tick at 3; if so,
                        // the result is fetched at once.
                        if (waitOpenCountdown <= 3) {
                            requestSurprise();
                        }
                    } else if (gameState.getTs() < gameState.getOpen_time() + gameState.getWait_for_open() + gameState.getWait_for_start()) {
                        betCountdown = 0;
                        waitOpenCountdown = 0;
                        // Inside the waiting window, only the time left until open_time +
                        // wait_for_open + wait_for_start counts down.
                        waitStartCountdown = gameState.getWait_for_open() +
                                gameState.getWait_for_start() +
                                gameState.getOpen_time() -
                                gameState.getTs();
                    } else {
                        // Past all three phases, clearing the state makes the next tick fetch a
                        // new round.
                        gameState = null;
                    }
                }


            }
        });
    }

    public TextView tipView;
    /**
     * onCountEvent consumes the countdowns in turn, and each phase ends when its value drops below
     * zero, so a phase starting at 0 still takes one tick.
     */
    public int betCountdown;
    public int waitOpenCountdown;
    public int waitStartCountdown;
    /**
     * Released on pause, on close, on G3Event and before a result request.
     */
    public MediaPlayer player;

    // counts down the betting, card showing and waiting phases in turn
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // On the first tick, or after a failure or a finished round, sets an empty state so the
        // following ticks wait instead of sending more requests, then asks for the round.
        if (gameState == null) {
            gameState = new ComputerVo();
            requestGameState();
        } else {
            // Until a parsed state with a period number arrives, ticks do nothing.
            if (gameState.getPeriod_number() == null) {
                return;
            }

            // In the betting phase, starting from 10 the tip reads Betting 9s down to Betting 0s,
            // and the tick that reaches -1 switches to show card.
            if (betCountdown >= 0) {
                betCountdown--;
                tipView.setText(String.format(Locale.getDefault(), "Betting %ds", betCountdown));
                if (betCountdown < 0) {
                    tipView.setText("show card");
                }
                return;
            }

            if (waitOpenCountdown >= 0) {
                waitOpenCountdown--;
                // The result is requested when three steps of the reveal remain; a round joined
                // with 3 or fewer left has already requested it in the state callback, so this
                // tick does not repeat it.
                if (waitOpenCountdown == 3) {
                    requestSurprise();
                }
                tipView.setText("show card");
                // When the reveal runs out, the tip shows the full waiting time before that
                // countdown starts.
                if (waitOpenCountdown < 0) {
                    tipView.setText(String.format(Locale.US, "waiting %ds", waitStartCountdown));
                }
                return;

            }
            if (waitStartCountdown >= 0) {
                waitStartCountdown--;
                tipView.setText(String.format(Locale.US, "waiting %ds", waitStartCountdown));
                // At the end of the waiting phase the tip is reset and the cards are turned face
                // down; the next tick finds all countdowns negative and requests a new round.
                if (waitStartCountdown < 0) {
                    tipView.setText(R.string.let_s_go_);
                    if (TravelResourceManager.getInstance().hasResources()) {
                        cardImage0.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
                        cardImage1.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
                        cardImage2.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));

                    }
                }
                return;
            }

            // With all phases below zero, the next round starts the same way as the first tick.
            gameState = new ComputerVo();
            requestGameState();
        }
    }

    /**
     * Reloads the card backs after the base class refresh, only when the resources are available.
     */
    @Override
    public void refreshCardImages() {
        super.refreshCardImages();
        if (TravelResourceManager.getInstance().hasResources()) {
            cardImage0.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
            cardImage1.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
            cardImage2.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties tick and G3Event delivery to the
        // fragment's lifetime, not only to while its view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the window on a G3Event with the same removal and animation as the close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onG3Event(G3Event event) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.setCustomAnimations(
                    R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
            transaction.remove(this);
            transaction.commit();
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sound stops whenever the fragment leaves the foreground.
        releasePlayer();
    }

    /**
     * When a player exists and is playing, it is stopped and released and the field is cleared, so
     * later calls skip it.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);




    }
}
