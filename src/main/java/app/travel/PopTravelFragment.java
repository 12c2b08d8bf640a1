/*
 * Runs a timed three-pot betting round inside a popup fragment. A tick event moves countdowns
 * through betting, opening and waiting phases, and the server supplies round timing, pot totals,
 * results and lists of other players. The player picks a chip value with the five chip views and
 * then taps one of three pots in the grid, which posts a bet, grows the local pot, floats a
 * "+amount" label and adds a feed entry. Feed entries in giftContainer are keyed by avatar plus
 * name, carry a timestamp, are merged when the same key reappears and are aged out by a repeating
 * timer. Network callbacks, the tick handler and view clicks all read and write the same state
 * (round, the three pots, the counters and the queues), and resetRound must set the counters
 * before ticks can advance them.
 */
package app.travel;

import app.chat.message.adapter.Marker2;
import com.base.common.event.timer.TickEvent;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.activity.stack.BaseFragment;
import app.adjust.tracking.EventTracker;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.client.core.ui.games.play.event.GameCloseEvent;
import app.client.core.ui.games.play.event.GameOpenEvent;
import app.data.model.CollectionItem;
import app.data.model.ComputerVo;
import app.data.model.PassengerVo;
import app.data.model.PotInfo;
import app.data.model.SurpriseVo;
import app.data.model.TicketVo;
import app.data.model.TravelLeader;
import app.data.parser.ApiResponseParser;
import ocs.net.http.HttpUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.MyWebActivity;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.MagicTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopTravelFragment extends BaseFragment {
    /**
     * Only stopMusic touches the player: it stops it, releases it and sets it to null. It is
     * called before a result is opened, on pause and when the root is tapped.
     */
    public MediaPlayer player;
    /**
     * Backs historyAdapter. loadHistory replaces its contents in place, so the adapter keeps its
     * reference to this same list.
     */
    public ArrayList<CollectionItem> historyList = new ArrayList<>();
    /**
     * Holds slotOne, slotTwo and slotThree in that order, so adapter position 0, 1 or 2 is the
     * same number placeBet switches on.
     */
    public ArrayList<PotInfo> slotList = new ArrayList<>();
    public TextView chip1Text, chip2Text, chip3Text, chip4Text, chip5Text;
    public TextView tipText;
    public TextView diamondText;
    public TextView secondText;
    public ImageView helpImage;
    public ImageView historyImage;
    public LinearLayout travelLayout;
    public NoFingerRecyclerView resultList;
    public TravelResultAdapter historyAdapter;
    public TravelCardAdapter chipAdapter;
    /**
     * Seconds left in the betting phase. resetRound sets it from server times and each tick lowers
     * it by one. The betting branch runs while it is zero or more.
     */
    public int betSeconds;
    /**
     * Seconds left in the opening phase. It is only counted down once betSeconds is negative.
     */
    public int openSeconds;
    /**
     * Seconds left in the waiting phase before the next round. When all three counters are
     * negative, the next tick starts a new round.
     */
    public int startSeconds;
    /**
     * Number of ticks the tip text stays visible. Each phase branch lowers it and hides the tip
     * once it reaches zero. Phase changes reload it with 2, or with startSeconds for the waiting
     * phase.
     */
    public int blinkCounter;
    /**
     * Index into the config money list for the chosen chip, from 0 to 4. onClick sets it, and
     * initViews preselects chip 2, so it starts at 1.
     */
    public int moneyIndex;
    public ConstraintLayout chipsLayout;
    public PotInfo slotOne;
    public PotInfo slotTwo;
    public PotInfo slotThree;
    /**
     * A null round makes the next tick request a new one. An empty ComputerVo with no period
     * number means the start request is still pending, and ticks return early until the response
     * fills it in.
     */
    public ComputerVo round;
    /**
     * Read from the arguments. When true, tapping the root also finishes the host activity.
     */
    public boolean shouldFinish;
    public RecyclerView giftRecycler;
    public TranslateAnimation giftInAnim;
    public TranslateAnimation giftOutAnim;
    public GiftAnimator giftAnimator;
    public LinearLayout giftContainer;
    /**
     * Created in startExpiryTimer and cancelled in onDestroy.
     */
    private Timer expiryTimer;
    /**
     * Filled by loadLeaders and shown as win entries three seconds after a result. loadBuyers also
     * clears it when a new round starts.
     */
    public ArrayList<TravelLeader> leaderList = new ArrayList<>();
    /**
     * Bets by other players for the current period, in server order. During betting each tick
     * removes at most one from the front.
     */
    public ArrayList<PassengerVo> passengerQueue = new ArrayList<>();

    /**
     * Keeps the last running pulse, so a new pulse on any count label cancels the one before it
     * instead of overlapping it.
     */
    public class GiftAnimator {
        public Animator giftView;

        /**
         * Removes the old listeners before cancel and end, so those calls fire no callbacks into
         * stale listeners. The new pulse then scales the view from 1.3 down to 1.0 over 200 ms.
         */
        public void pulseView(View view) {
            if (giftView != null) {
                giftView.removeAllListeners();
                giftView.cancel();
                giftView.end();
            }

            ObjectAnimator scaleX =ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);
            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.playTogether(scaleX, scaleY);
            scaleSet.setDuration(200);
            giftView = scaleSet;
            giftView.start();
        }
    }

    // Chip image framed by the selection ring, shown while the chip is activated
    public static Drawable makeSelectedChipDrawable(String fileName) {
        // Insets the chip 5 dp on each side so the selection ring, which is the first and
        // therefore bottom layer of the LayerDrawable, shows around it.
        InsetDrawable chipDrawable = new InsetDrawable(new BitmapDrawable(TravelResourceManager.getInstance().loadBitmap(fileName)),
                DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(5.0f));
        return new LayerDrawable(new Drawable[]{new BitmapDrawable(TravelResourceManager.getInstance().loadBitmap("c_select.png")), chipDrawable});
    }

    public static Drawable makeChipStateDrawable(String fileName) {
        // StateListDrawable uses the first state set that matches, and the empty set matches
        // everything. The activated entry must therefore be added before the plain one, or the
        // ring would never show.
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_activated}, makeSelectedChipDrawable(fileName));
        stateDrawable.addState(new int[0], new BitmapDrawable(TravelResourceManager.getInstance().loadBitmap(fileName)));
        return stateDrawable;
    }

    @Override
    public void updateViews() {
        // Shows the cached diamond balance, then labels the five chips from the config money list.
        // If the config is missing it is fetched first.
        updateDiamonds(UserCache.getInstance().getUser());

        if (TravelResourceManager.getInstance().config == null) {
            TravelResourceManager.getInstance().fetchConfig(new BaseCallback() {
                @Override
                public void success(String response) {
                    // Checked again inside the callback because the fetch can finish without a
                    // config. With fewer than five money entries the chip labels keep their layout
                    // text.
                    if (TravelResourceManager.getInstance().config != null && TravelResourceManager.getInstance().config.getMoneys() != null && TravelResourceManager.getInstance().config.getMoneys().size() >= 5) {
                        chip1Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(0));
                        chip2Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(1));
                        chip3Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(2));
                        chip4Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(3));
                        chip5Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(4));
                    }
                }
            });
        } else if (TravelResourceManager.getInstance().config.getMoneys() != null && TravelResourceManager.getInstance().config.getMoneys().size() >= 5) {
            chip1Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(0));
            chip2Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(1));
            chip3Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(2));
            chip4Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(3));
            chip5Text.setText((CharSequence) TravelResourceManager.getInstance().config.getMoneys().get(4));
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Bundle.getBoolean gives false when the key is absent, so by default closing leaves the
        // host activity open.
        shouldFinish = bundle.getBoolean("start_act_data_one");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_travel;
    }

    @Override
    public void initViews() {
        // Posts the open event here. The root click handler posts the matching GameCloseEvent when
        // this fragment is removed.
        EventBus.getDefault().post(new GameOpenEvent());

        EventTracker.getInstance().logEvent("game_open", null, null);

        chipsLayout = (ConstraintLayout) findView(R.id.cl_chips);
        travelLayout = (LinearLayout) findView(R.id.ll_travel);
        chip1Text = (TextView) findView(R.id.tv_chip_1);
        chip2Text = (TextView) findView(R.id.tv_chip_2);
        chip3Text = (TextView) findView(R.id.tv_chip_3);
        chip4Text = (TextView) findView(R.id.tv_chip_4);
        chip5Text = (TextView) findView(R.id.tv_chip_5);
        tipText = (TextView) findView(R.id.tv_tip);
        diamondText = (TextView) findView(R.id.tv_diamond);
        secondText = (TextView) findView(R.id.tv_second);
        helpImage = (ImageView) findView(R.id.img_help);
        historyImage = (ImageView) findView(R.id.img_history);
        giftContainer = (LinearLayout) findView(R.id.ll_gift_group);

        // Creates the three pot models once. Later rounds reset their fields in place, and
        // slotList and the adapter keep pointing at these same objects.
        slotOne = new PotInfo();
        slotTwo = new PotInfo();
        slotThree = new PotInfo();

        slotList.add(slotOne);
        slotList.add(slotTwo);
        slotList.add(slotThree);

        resultList = (NoFingerRecyclerView) findView(R.id.rc_result);
        // Horizontal layout with reverseLayout true, so item 0 of historyList is drawn at the
        // trailing edge and older items follow toward the leading edge.
        resultList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        historyAdapter = new TravelResultAdapter(historyList);
        resultList.setAdapter(historyAdapter);

        giftRecycler = (RecyclerView) findView(R.id.rc_view);
        // A three-column grid places the three pots in one row.
        giftRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        chipAdapter = new TravelCardAdapter(slotList);
        chipAdapter.setListener(new TravelCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked adapter position is passed on as the pool index, from 0 to 2.
                placeBet(position);
            }
        });
        giftRecycler.setAdapter(chipAdapter);

        findView(R.id.ll_diamond).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
        findView(R.id.v_close).setOnClickListener(this);
        chip1Text.setOnClickListener(this);
        chip2Text.setOnClickListener(this);
        chip3Text.setOnClickListener(this);
        chip4Text.setOnClickListener(this);
        chip5Text.setOnClickListener(this);
        helpImage.setOnClickListener(this);
        historyImage.setOnClickListener(this);

        // The skin bitmaps and chip state drawables are applied only when the resource manager
        // reports its resources. Otherwise the layout's own images stay in place.
        if (TravelResourceManager.getInstance().hasResources()) {
            ((ImageView) findView(R.id.img_close)).setImageBitmap(TravelResourceManager.getInstance().loadBitmap("travel_close.png"));
            travelLayout.setBackground(new BitmapDrawable(TravelResourceManager.getInstance().loadBitmap("travel_bg_1.png")));
            ((ImageView) findView(R.id.img_add_diamond)).setImageBitmap(TravelResourceManager.getInstance().loadBitmap("travel_add.png"));
            ((ImageView) findView(R.id.img_withdraw)).setImageBitmap(TravelResourceManager.getInstance().loadBitmap("travel_wi.png"));
            ((ImageView) findView(com.lib.hiyourtm.R.id.bottom)).setImageBitmap(TravelResourceManager.getInstance().loadBitmap("travel_bg_2.png"));
            ((ImageView) findView(R.id.img_new)).setImageBitmap(TravelResourceManager.getInstance().loadBitmap("travel_new.png"));

            chip1Text.setBackground(makeChipStateDrawable("c_1.png"));
            chip2Text.setBackground(makeChipStateDrawable("c_2.png"));
            chip3Text.setBackground(makeChipStateDrawable("c_3.png"));
            chip4Text.setBackground(makeChipStateDrawable("c_4.png"));
            chip5Text.setBackground(makeChipStateDrawable("c_5.png"));
        }

        // Simulates a tap on the second chip, which sets moneyIndex to 1 and draws that chip
        // enlarged and activated before any bet is placed.
        onClick(chip2Text);
        initGiftAnimations();
        // Starts the three-second feed expiry loop. onDestroy cancels it.
        startExpiryTimer();

        // A tap on the root area closes the popup. It removes this fragment with the pop
        // animations, stops music, posts the close event and finishes the activity when
        // shouldFinish is set. Nothing happens when there is no fragment manager.
        findView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                    transaction.remove(PopTravelFragment.this);
                    transaction.commit();
                    stopMusic();
                    EventBus.getDefault().post(new GameCloseEvent());
                    if (shouldFinish && getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onNavClick(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                // With a cached config the rule page opens at once. Otherwise the config is
                // fetched and the page opens only if the fetch produced one.
                if (TravelResourceManager.getInstance().config != null) {
                    MyWebActivity.startWebActivity(getContext(), TravelResourceManager.getInstance().config.getRule(), "Rule");
                    return;
                }
                TravelResourceManager.getInstance().fetchConfig(new BaseCallback() {
                   @Override
                   public void success(String response) {
                       if (TravelResourceManager.getInstance().config != null) {
                           MyWebActivity.startWebActivity(getContext(), TravelResourceManager.getInstance().config.getRule(), "Rule");
                       }
                   }
                });
                return;
            case R.id.img_close:
            case R.id.v_close:
                if (getActivity() != null) {
                    // Hands result code 4100 to the host activity before triggering back, so the
                    // activity can tell this close apart.
                    getActivity().setResult(4100);
                    getActivity().onBackPressed();
                    return;
                }
                return;
            case R.id.img_history:
                startPopActivity(getContext(), TravelCollectionActivity.class);
                return;
            case R.id.ll_diamond:
                startPopActivity(getContext(), RechargeDiamondActivity.class);
                return;
            default:
                return;
        }
    }

    /**
     * Needs a round with a period number; while the round is missing or pending the tap is
     * ignored. The local pot changes only after the server accepts the bet.
     */
    public final void placeBet(final int poolIndex) {
        if (round == null || round.getPeriod_number() == null) {
            return;
        }
        EventTracker.getInstance().logEvent("game_bet", null, null);

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("period_number", round.getPeriod_number());
        request.addParam("money_index", moneyIndex);
        request.addParam("number_index", poolIndex);
        // Captures the chip index now, so a chip change while the request is in flight does not
        // change the amount added on success.
        final int betIndex = moneyIndex;

        HttpUtils.post("https://api.game-server.example/xy.puk/mai", request, new BaseCallback() {
            @Override
            public void success(String response) {
                // Without the config the bet amount text cannot be looked up, so success only
                // refreshes the user info.
                if (TravelResourceManager.getInstance().config == null) {
                    UserCache.getInstance().refreshUserInfo();
                    return;
                }
                // The chip text is parsed as the bet amount. For example, with money entry "100"
                // and poolIndex 2, slotThree's own pot grows by 100 and only slotThree is marked
                // enabled.
                String betText = TravelResourceManager.getInstance().config.getMoneys().get(betIndex);
                switch (poolIndex) {
                    case 0:
                        slotOne.setMinePot(slotOne.getMinePotNumber() + Integer.parseInt(betText));
                        slotOne.setEnable(true);
                        slotTwo.setEnable(false);
                        slotThree.setEnable(false);
                        break;
                    case 1:
                        slotTwo.setMinePot(slotTwo.getMinePotNumber() + Integer.parseInt(betText));
                        slotOne.setEnable(false);
                        slotTwo.setEnable(true);
                        slotThree.setEnable(false);
                        break;
                    case 2:
                        slotThree.setMinePot(slotThree.getMinePotNumber() + Integer.parseInt(betText));
                        slotOne.setEnable(false);
                        slotTwo.setEnable(false);
                        slotThree.setEnable(true);
                        break;
                }

                // Adds or merges the player's own feed entry with bet wording, keyed by their
                // avatar and nickname.
                showGiftEntry(UserCache.getInstance().getUser().getNickname(), Integer.parseInt(betText), UserCache.getInstance().getUser().getAvatar(), true);

                // Held in an array so the listener can drop the reference when the animation ends
                final TextView[] feedbackText = {new TextView(getContext())};
                feedbackText[0].setText(String.format(Locale.getDefault(), "+%s", betText));
                feedbackText[0].setTextColor(Color.parseColor("#f8ff43"));
                feedbackText[0].setTextSize(18.0f);
                feedbackText[0].setTypeface(Typeface.DEFAULT_BOLD);
                feedbackText[0].setGravity(Gravity.CENTER);
                feedbackText[0].setBackground(getResources().getDrawable(R.drawable.travel_txt_bg));
                feedbackText[0].setPadding(DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(2.0f), DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(2.0f));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin=  DeviceInfo.dpToPx(70.0f);
                // Splits the layout width, less 46 px, into three pot columns. For a 1000 px wide
                // layout, slotWidth is 318, so poolIndex 2 gets a left margin of dpToPx(31) plus
                // 636 px.
                int slotWidth = (travelLayout.getWidth() - 46) / 3;
                params.leftMargin = DeviceInfo.dpToPx((poolIndex * 8) + 15) + (poolIndex * slotWidth) ;
                params.addRule(6, travelLayout.getId());
                feedbackText[0].setLayoutParams(params);
                ((RelativeLayout)rootView).addView(feedbackText[0]);

               
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(feedbackText[0], "alpha", new float[]{1.0f, 0.8f, 0.5f, 0.0f});
                ObjectAnimator moveAnim = ObjectAnimator.ofFloat(feedbackText[0], "translationY", new float[]{-50.0f});
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(fadeAnim, moveAnim);
                animSet.setDuration(1000);
                // The listener is attached right after start, but the end callback still arrives
                // about a second later. It then removes the label from the root layout.
                animSet.start();
                animSet.addListener(new Animator.AnimatorListener() {
                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }

                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {
                        ((RelativeLayout)rootView).removeView(feedbackText[0]);
                        feedbackText[0] = null;
                    }
                });
                // Refreshes the cached user after the bet so the diamond balance can be updated.
                UserCache.getInstance().refreshUserInfo();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Error code 420 opens NoDiamondDialog. Any other error shows the server message
                // in a tip popup.
                if (code == 420) {
                    PopActivityGray.startPopActivity(hostContext, null, NoDiamondDialog.class, null, 0, 0);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", msg);
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                }
            }
        });
    }

    /**
     * Starts an exit animation on every child in the container. Each view is removed only when its
     * animation ends, so the indexes stay valid throughout the loop.
     */
    public final void removeExpiredGifts() {
        int childCount = giftContainer.getChildCount();
        long currentTimeMillis = System.currentTimeMillis();

        for (int i = 0; i < childCount; i++) {
            long giftTime = (long) ((ImageView) giftContainer.getChildAt(i).findViewById(R.id.iv_gift)).getTag();
            removeGiftAt(i);
        }
    }

    public final void startExpiryTimer() {
        // The task runs on a Timer thread every 3000 ms starting at once. Its work is posted to
        // giftContainer so the view checks run on the UI thread.
        expiryTimer = new Timer();
        expiryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                giftContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int childCount = giftContainer.getChildCount();
                        long currentTimeMillis = System.currentTimeMillis();

                        for (int i = 0; i < childCount; i++)
                            if (currentTimeMillis - (long) ((ImageView) giftContainer.getChildAt(i).findViewById(R.id.iv_gift)).getTag() >= 3000L) {
                                removeGiftAt(i);
                            }
                    }
                });
            }
        }, 0L, 3000L);
    }

    /**
     * Clears the feed and all three pots, re-enables betting, reloads history and then asks the
     * server for the current round. The response decides which phase to join from ts, open_time,
     * wait_for_open and wait_for_start.
     */
    public final void resetRound() {
        loadHistory();
        giftContainer.removeAllViews();
        slotOne.setCards("");
        slotTwo.setCards("");
        slotThree.setCards("");
        slotOne.setCardType("");
        slotTwo.setCardType("");
        slotThree.setCardType("");
        slotOne.setMinePot(0L);
        slotTwo.setMinePot(0L);
        slotThree.setMinePot(0L);
        slotOne.setTotalPot(0L);
        slotTwo.setTotalPot(0L);
        slotThree.setTotalPot(0L);
        slotOne.setEnable(true);
        slotTwo.setEnable(true);
        slotThree.setEnable(true);
        chipAdapter.setEnabled(true);
        // A selected position of -1 clears the winning pot highlighted in the last round.
        chipAdapter.setSelectedPosition(-1);
        chipAdapter.notifyDataSetChanged();

        HttpUtils.post("https://api.game-server.example/xy.puk/start", new ApiRequest(), new BaseCallback() {
            @Override
            public void success(String response) {
                // A parse failure leaves round null, so the next tick calls resetRound again.
                round = ApiResponseParser.getComputerVos(response);
                if (round != null) {
                    // Queues other players' bets for this period so the betting ticks can show
                    // them.
                    loadBuyers(round.getPeriod_number());

                    // Betting phase. For example, ts 100 and open_time 130 give betSeconds 30, and
                    // the tip blinks for two ticks.
                    if (round.getTs() < round.getOpen_time()) {
                        betSeconds = round.getOpen_time() - round.getTs();
                        openSeconds = round.getWait_for_open();
                        startSeconds = round.getWait_for_start();

                        if (betSeconds > 2) {
                            blinkCounter = 2;
                        } else {
                            blinkCounter = 0;
                        }
                        return;
                    }
                    // Opening phase. For example, ts 135 and wait_for_open 10 give openSeconds 5.
                    // betSeconds is set to 0, not -1, so the next tick still runs the betting
                    // branch once, shows 0s and then switches the tip.
                    if (round.getTs() < round.getOpen_time() + round.getWait_for_open()) {
                        betSeconds = 0;
                        openSeconds = (round.getOpen_time() + round.getWait_for_open()) - round.getTs();
                        startSeconds = round.getWait_for_start();

                        if (openSeconds > 2) {
                            blinkCounter = 2;
                        } else {
                            blinkCounter = 0;
                        }
                        chipAdapter.setEnabled(false);
                        chipAdapter.notifyDataSetChanged();
                        // Joining with 3 seconds or less left fetches the result immediately,
                        // because the tick at 3 seconds will not come.
                        if (openSeconds <= 3) {
                            openRound();
                        }
                    } else if (round.getTs() < round.getOpen_time() + round.getWait_for_open() + round.getWait_for_start()) {
                        betSeconds = 0;
                        openSeconds = 0;
                        startSeconds = (round.getWait_for_open() + round.getWait_for_start() + round.getOpen_time()) - round.getTs();

                        // Keeps the loading tip visible for the whole wait.
                        blinkCounter = startSeconds;
                        chipAdapter.setEnabled(false);
                        chipAdapter.notifyDataSetChanged();
                    } else {
                        // The server time is past the whole round, so the round is dropped and the
                        // next tick requests a new one.
                        round = null;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed start request drops the round so the next tick retries.
                round = null;
            }
        });
    }

    /**
     * Reads round's period number, so it needs a round with one; the tick handler checks this
     * before calling. Success writes the three server pot totals and redraws the grid.
     */
    public final void refreshTravelTickets() {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("period_number", round.getPeriod_number());

        HttpUtils.post("https://api.game-server.example/xy.puk/getGood", request, new BaseCallback() {
            @Override
            public void success(String response) {
                TicketVo ticketVos = ApiResponseParser.getTravelTicketVos(response);
                if (ticketVos != null) {
                    slotOne.setTotalPot(ticketVos.getGood1());
                    slotTwo.setTotalPot(ticketVos.getGood2());
                    slotThree.setTotalPot(ticketVos.getGood3());
                    chipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    public final void initGiftAnimations() {
        giftAnimator = new GiftAnimator();
        // The in animation is one shared instance. Each new entry that starts it also replaces its
        // listener.
        giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
        giftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
    }

    /**
     * Stops music, then asks for this period's result. Reads round's period number, so it needs a
     * round with one.
     */
    public final void openRound() {
        stopMusic();
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("period_number", round.getPeriod_number());

        HttpUtils.post("https://api.game-server.example/xy.puk/open", request, new BaseCallback() {
            @Override
            public void success(String response) {
                // Requests the leader list, which later replaces the feed with win entries.
                loadLeaders();
                SurpriseVo surpriseVos = ApiResponseParser.getTravelSurpriseVos(response);
                if (surpriseVos != null) {
                    slotOne.setCards(surpriseVos.getNumber1());
                    slotTwo.setCards(surpriseVos.getNumber2());
                    slotThree.setCards(surpriseVos.getNumber3());
                    slotOne.setCardType(surpriseVos.getNumber_type1());
                    slotTwo.setCardType(surpriseVos.getNumber_type2());
                    slotThree.setCardType(surpriseVos.getNumber_type3());
                    // The server's buyer value counts from 1, so buyer 1 highlights adapter
                    // position 0.
                    chipAdapter.setSelectedPosition(surpriseVos.getBuyer() - 1);
                    chipAdapter.notifyDataSetChanged();
                    // A positive amount opens GrandPrizeDialog with the amount as a string under
                    // the "start_act_data_one" key, and the cached user is refreshed.
                    if (surpriseVos.getBuy_amount() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("start_act_data_one", "" + surpriseVos.getBuy_amount());
                        PopActivityGray.startPopActivity(getContext(), null, GrandPrizeDialog.class, bundle, 0, 0);
                        UserCache.getInstance().refreshUserInfo();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    public final void updateDiamonds(User user) {
        // With no user the diamond label keeps its current text.
        boolean noUser = user == null;
        if (!noUser) {
            diamondText.setText(String.valueOf(user.getDiamond()));
        }
    }

    /**
     * The view is captured now and removed by reference when its exit animation ends.
     */
    public final void removeGiftAt(final int indexToRemove) {
        final View giftView = giftContainer.getChildAt(indexToRemove);
        // Each removal gets its own exit animation, so its listener is not replaced by a later
        // pending removal.
        final Animation outAnim = AnimationUtils.loadAnimation(giftContainer.getContext(), R.anim.gift_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Any exception during removal is swallowed, so the end callback never throws.
                try {
                    giftContainer.removeView(giftView);
                } catch (Exception e) {

                }
            }
        });
        // Posting runs the animation on the UI thread.
        travelLayout.post(new Runnable() {
            public void run() {
                giftView.startAnimation(outAnim);
            }
        });
    }

    public final void stopMusic() {
        // Acts only while the player is playing. A player that exists but is not playing is left
        // as it is.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public final void showGiftEntry(String name, int amount, String avatarUrl, boolean isBet) {
        // Entries are matched by avatar URL followed by name. A new entry is created only when no
        // view has that tag.
        View existingView = giftContainer.findViewWithTag(avatarUrl + name);
        if (existingView == null) {
            //view not found
            if (giftContainer.getChildCount() >= 4) {
                long time1 = (long) ((ImageView) giftContainer.getChildAt(0).findViewById(R.id.iv_gift)).getTag();
                long time2 = (long) ((ImageView) giftContainer.getChildAt(1).findViewById(R.id.iv_gift)).getTag();
                if (time1 > time2) removeGiftAt(1);
                else removeGiftAt(0);
            }

            View newGiftView = createGiftView(name, amount, avatarUrl, isBet);
            // Returns here when the fragment has no context, because no view can be inflated.
            if (newGiftView == null) return;

            giftContainer.addView(newGiftView);
            // Once the slide-in ends, the count label gets one pulse.
            newGiftView.startAnimation(giftInAnim);

            final MagicTextView magicText = newGiftView.findViewById(R.id.mtv_giftNum);
            giftInAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    giftAnimator.pulseView(magicText);
                }
            });
        } else {
            ((ImageView) existingView.findViewById(R.id.iv_gift)).setTag(System.currentTimeMillis());
            MagicTextView magicText = existingView.findViewById(R.id.mtv_giftNum);

            // The count view's tag holds the running total as an int. For example, an entry at
            // x100 that receives 50 becomes x150.
            int currentText = (int) magicText.getTag();

            currentText += amount;
            magicText.setText("x" + currentText);
            magicText.setTag(currentText);
            giftAnimator.pulseView(magicText);

        }
    }

    public final void loadBuyers(String periodNumber) {
        // Clears leaderList here, while passengerQueue is replaced only when the buyer response
        // arrives.
        leaderList.clear();
        ApiRequest request = new ApiRequest();
        request.addParam("period_number", periodNumber);

        HttpUtils.post("https://api.game-server.example/xy.puk/getBuyer", request, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String response) {
                // Replaced as a whole, so bets from an earlier period are dropped. An empty or
                // unparsable response leaves the queue empty.
                passengerQueue.clear();
                ArrayList<PassengerVo> vosList = ApiResponseParser.getTravelPassengerVosList(response);
                if (vosList != null && vosList.size() > 0) {
                    passengerQueue.addAll(vosList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    public final void loadHistory() {
        ApiRequest request = new ApiRequest();
        // Asks for the first page of at most 15 past results.
        request.addParam("page", 1);
        request.addParam("limit", 15);

        HttpUtils.post("https://api.game-server.example/xy.puk/history", request, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String response) {
                ArrayList<CollectionItem> collectionVos = ApiResponseParser.getCollectionVosList(response);
                // The list is replaced only when the response parses, so a bad response keeps the
                // previous history on screen.
                if (collectionVos != null) {
                    historyList.clear();
                    historyList.addAll(collectionVos);
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Deactivates all five chips and sets each to a 50 dp square. onClick then enlarges and
     * activates the chosen one.
     */
    public final void resetChipSelection() {
        chip1Text.setActivated(false);
        chip2Text.setActivated(false);
        chip3Text.setActivated(false);
        chip4Text.setActivated(false);
        chip5Text.setActivated(false);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(chipsLayout);
        constraintSet.constrainWidth(R.id.tv_chip_1, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainHeight(R.id.tv_chip_1, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainWidth(R.id.tv_chip_2, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainHeight(R.id.tv_chip_2, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainWidth(R.id.tv_chip_3, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainHeight(R.id.tv_chip_3, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainWidth(R.id.tv_chip_4, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainHeight(R.id.tv_chip_4, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainWidth(R.id.tv_chip_5, DeviceInfo.dpToPx(50.0f));
        constraintSet.constrainHeight(R.id.tv_chip_5, DeviceInfo.dpToPx(50.0f));
        constraintSet.applyTo(chipsLayout);
    }

    
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View view) {
        // BaseFragment handles the click first. The switch below handles only the five chip ids
        // and ignores the rest.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_chip_1:
                resetChipSelection();
                chip1Text.setActivated(true);

                ConstraintSet chip1Set = new ConstraintSet();
                chip1Set.clone(chipsLayout);
                // The chosen chip grows to 62 dp, 12 dp larger than the others, and its activated
                // state shows the selection ring drawable.
                chip1Set.constrainWidth(R.id.tv_chip_1, DeviceInfo.dpToPx(62.0f));
                chip1Set.constrainHeight(R.id.tv_chip_1, DeviceInfo.dpToPx(62.0f));
                chip1Set.applyTo(chipsLayout);
                this.moneyIndex = 0;
                return;
            case R.id.tv_chip_2:
                resetChipSelection();
                chip2Text.setActivated(true);

                ConstraintSet chip2Set = new ConstraintSet();
                chip2Set.clone(chipsLayout);
                chip2Set.constrainWidth(R.id.tv_chip_2, DeviceInfo.dpToPx(62.0f));
                chip2Set.constrainHeight(R.id.tv_chip_2, DeviceInfo.dpToPx(62.0f));
                chip2Set.applyTo(chipsLayout);
                this.moneyIndex = 1;
                return;
            case R.id.tv_chip_3:
                resetChipSelection();
                chip3Text.setActivated(true);

                ConstraintSet chip3Set = new ConstraintSet();
                chip3Set.clone(chipsLayout);
                chip3Set.constrainWidth(R.id.tv_chip_3, DeviceInfo.dpToPx(62.0f));
                chip3Set.constrainHeight(R.id.tv_chip_3, DeviceInfo.dpToPx(62.0f));
                chip3Set.applyTo(chipsLayout);
                this.moneyIndex = 2;
                return;
            case R.id.tv_chip_4:
                resetChipSelection();
                chip4Text.setActivated(true);

                ConstraintSet chip4Set = new ConstraintSet();
                chip4Set.clone(chipsLayout);
                chip4Set.constrainWidth(R.id.tv_chip_4, DeviceInfo.dpToPx(62.0f));
                chip4Set.constrainHeight(R.id.tv_chip_4, DeviceInfo.dpToPx(62.0f));
                chip4Set.applyTo(chipsLayout);
                this.moneyIndex = 3;
                return;
            case R.id.tv_chip_5:
                resetChipSelection();
                chip5Text.setActivated(true);

                ConstraintSet chip5Set = new ConstraintSet();
                chip5Set.clone(chipsLayout);
                chip5Set.constrainWidth(R.id.tv_chip_5, DeviceInfo.dpToPx(62.0f));
                chip5Set.constrainHeight(R.id.tv_chip_5, DeviceInfo.dpToPx(62.0f));
                chip5Set.applyTo(chipsLayout);
                this.moneyIndex = 4;
                return;
            default:
                return;
        }
    }

    // Advances the round through its betting, opening and waiting phases
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // Puts in an empty round before requesting, so later ticks wait at the period check
        // instead of sending more start requests.
        if (round == null) {
            round = new ComputerVo();
            resetRound();
            return;
        }
        if (round.getPeriod_number() == null) {
            return;
        }

        // Shows the current value and then lowers it, so a 30-second phase displays 30s down to 0s
        // over 31 ticks.
        if (betSeconds >= 0) {
            secondText.setText(String.format(Locale.getDefault(), "%ds", betSeconds));

            betSeconds--;

            // Polls the server pot totals once per betting tick.
            refreshTravelTickets();

            // nextInt(2) gives 0 or 1, so each tick shows at most one queued bet and sometimes
            // none.
            int x = new Random().nextInt(2);

            for (int i = 0; i < x; i++) {
                if (passengerQueue != null && passengerQueue.size() > 0) {
                    PassengerVo passengerVo = passengerQueue.remove(0);
                    showGiftEntry(passengerVo.getNickname(), passengerVo.getAmount(), passengerVo.getAvatar(), true);
                }
            }

            tipText.setText(R.string.let_s_go_);
            if (blinkCounter > 0) {
                blinkCounter--;
                tipText.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.INVISIBLE);
            }

            // After the 0s tick the tip switches to the showing-cards text for two ticks and
            // betting is disabled.
            if (betSeconds < 0) {
                tipText.setText(R.string.showing_cards);
                blinkCounter = 2;

                chipAdapter.setEnabled(false);
            }
        } else if (openSeconds >= 0) {
            chipAdapter.setEnabled(false);
            secondText.setText(String.format(Locale.getDefault(), "%ds", openSeconds));
            openSeconds -= 1;

            // Requests the result when the counter drops to 3. For example, starting from 10 the
            // request goes out on the tick that displays 4s.
            if (openSeconds == 3) {
                openRound();
            }

            tipText.setText(R.string.showing_cards);
            if (blinkCounter > 0) {
                blinkCounter--;
                tipText.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.INVISIBLE);
            }

            // The opening phase is over, so the loading tip stays visible for the whole wait.
            if (openSeconds < 0) {
                tipText.setText(R.string.loading___please_wait);
                blinkCounter = startSeconds;

                chipAdapter.setEnabled(false);
            }
        } else if (startSeconds >= 0) {
            chipAdapter.setEnabled(false);
            secondText.setText(String.format(Locale.getDefault(), "%ds", startSeconds));
            startSeconds -= 1;

            tipText.setText(R.string.loading___please_wait);
            if (blinkCounter > 0) {
                blinkCounter--;
                tipText.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.INVISIBLE);
            }

            // The wait is over, so the tip shows the start text for two ticks. The next tick finds
            // every counter negative.
            if (startSeconds < 0) {
                tipText.setText(R.string.let_s_go_);
                blinkCounter = 2;
            }
        } else {
            // All phases are done, so the feed and pots are reset and a new round is requested.
            tipText.setVisibility(View.INVISIBLE);
            round = new ComputerVo();
            resetRound();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so ticks and user events arrive for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepartmentEvent(DepartmentEvent event) {
        // The event amount is parsed as an int and shown as the player's own win entry (isBet
        // false).
        showGiftEntry(UserCache.getInstance().getUser().getNickname(), Integer.parseInt(event.getAmount()), UserCache.getInstance().getUser().getAvatar(), false);

        // Held in an array so the listener can drop the reference when the animation ends
        final TextView[] feedbackText = {new TextView(getContext())};
        feedbackText[0].setText(String.format(Locale.getDefault(), "+%s", event.getAmount()));
        feedbackText[0].setTextColor(Color.parseColor("#f8ff43"));
        feedbackText[0].setTextSize(18.0f);
        feedbackText[0].setTypeface(Typeface.DEFAULT_BOLD);
        feedbackText[0].setGravity(Gravity.CENTER);
        feedbackText[0].setBackground(getResources().getDrawable(R.drawable.travel_txt_bg));

        feedbackText[0].setPadding(DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(2.0f), DeviceInfo.dpToPx(5.0f), DeviceInfo.dpToPx(2.0f));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the label near the diamond count, 15 dp below the top of the travel layout.
        params.addRule(14, diamondText.getId());
        params.addRule(6, travelLayout.getId());
        params.topMargin = DeviceInfo.dpToPx(15.0f);
        feedbackText[0].setLayoutParams(params);
        ((RelativeLayout)rootView).addView(feedbackText[0]);

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(feedbackText[0], "alpha", new float[]{1.0f, 0.8f, 0.5f, 0.0f});
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(feedbackText[0], "translationY", new float[]{-50.0f});
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(new Animator[]{fadeAnim, moveAnim});
        // Lasts twice as long as the bet label, then the end callback removes it from the root
        // layout.
        animSet.setDuration(2000);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                ((RelativeLayout)rootView).removeView(feedbackText[0]);
                feedbackText[0] = null;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the expiry loop from posting work to the view after
        // destruction.
        EventBus.getDefault().unregister(this);
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music never outlives a paused screen.
        stopMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        // Refreshes the diamond label from the cached user when a Marker2 event arrives.
        updateDiamonds(UserCache.getInstance().getUser());
    }

    public final void loadLeaders() {
        leaderList.clear();

        HttpUtils.post("https://api.game-server.example/xy.puk/buyer", new ApiRequest(), new BaseCallback() {
            @Override
            public void success(String response) {
                ArrayList<TravelLeader> travelLeaders = ApiResponseParser.getTravelLeaderList(response);
                // An empty or failed leader list leaves the current feed as it is.
                if (travelLeaders != null && travelLeaders.size() > 0) {
                    leaderList.addAll(travelLeaders);
                    // Starts exit animations on every entry and then clears the container at once.
                    // The leaders appear three seconds later.
                    removeExpiredGifts();
                    giftContainer.removeAllViews();
                    giftContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads leaderList when the delayed task runs, so a clear by
                            // loadBuyers within those three seconds changes what is shown.
                            for (TravelLeader leader : leaderList) {
                                showGiftEntry(leader.getNickname(), leader.getBuy_amount(), leader.getAvatar(), false);
                            }
                        }
                    }, 3000);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
            }
        });
    }

    public final View createGiftView(String name, int initialCount, String avatarUrl, boolean isBet) {
        if (getContext() == null) return null;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_travel_suprise, null);
        // The avatar-plus-name tag is the key showGiftEntry uses to find and merge entries.
        view.setTag(avatarUrl + name);
        // Win entries are marked activated and bet entries are not, so the layout can style the
        // two kinds differently.
        view.setActivated(!isBet);

        ImageView imgView = view.findViewById(R.id.iv_gift);
        // Stamps the creation time that the expiry timer and the four-entry limit compare.
        imgView.setTag(System.currentTimeMillis());

        TextView txtView = view.findViewById(R.id.tv_des);
        txtView.setText(isBet ? String.format(getResources().getString(R.string.__s_nbet_), name) : String.format(getResources().getString(R.string.__s_nwin_), name));

        TextView countTextView = view.findViewById(R.id.mtv_giftNum);
        // Stores the starting count as an int so later merges can add to it.
        countTextView.setTag(initialCount);
        countTextView.setText(String.format(Locale.getDefault(), "x%d", initialCount));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sets a 10 px top margin, in pixels rather than dp, to space the entries apart.
        lp.topMargin = 10;
        view.setLayoutParams(lp);
        return view;
    }

   
}
