/*
 * Drives a games home screen with three parts: a header showing the user's avatar, id and
 * balances, a two-column grid of games, and a winners ticker that scrolls itself. loadUserData
 * starts the first round of loads (user, game config, winners, game list). Later resumes refresh
 * everything except the winners, and Marker2 events posted on EventBus redraw the header from
 * UserCache. Network results go into the games and wins lists, which the two adapters share by
 * reference, so each load changes them in place and then notifies. Header taps go through
 * onViewClick, and grid taps go through onItemClick, which opens a native or a web screen
 * depending on the game.
 */
package app.game.list.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import ocs.net.http.HttpUtils;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.GameInfo;
import app.data.model2.GameWinnerInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.call.util.ScreenUtil;
import app.chat.message.adapter.Marker2;
import app.nearby.GameConfigManager;
import app.nearby.GameWinAdapter;
import app.crypto.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.game.GameWinCashActivity;
import com.velrodor.lulupro.app.bussiness.widget.task.TaskActivity;
import com.velrodor.lulupro.main.MyWebActivity2;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.main.nearby.OrderActivity;
import com.velrodor.lulupro.main.nearby.RechargeActivity;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.main.nearby.WithdrawalActivity;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends BaseFragment {

    public TextView tvTask;
    public TextView tvPrize;
    public TextView tvOrder;
    public TextView tvBalance;
    public TextView tvDiamond;
    public FrameLayout gbLayout;
    public TextView tvRecharge;
    public TextView tvWithdraw;
    public TextView tvInvite;

    public FrameLayout flContent;
    public RecyclerView rcView;
    public ProgressBar progressbar;
    public LinearLayout llNoData;
    public GameAdapter gameAdapter;
    public NoFingerRecyclerView rcWin;
    public GameWinAdapter winAdapter;
    public FrameLayout cashLayout;

    /**
     * Sent as the page parameter of the winners request; loadWinList resets it to 1 when called
     * with isRefresh.
     */
    public int page = 1;
    /**
     * Same object as gameAdapter's list, so loadGameList clears and refills it rather than
     * replacing it.
     */
    public ArrayList<GameInfo> games = new ArrayList<>();
    /**
     * Same object as winAdapter's list, and its size bounds the ticker's positions in
     * scheduleAutoScroll.
     */
    public ArrayList<GameWinnerInfo> wins = new ArrayList<>();
    public FrameLayout zbLayout;
    public TextView tvCash;
    public TextView tvGb;
    /**
     * Lets onResume skip its refresh on the first resume, because loadUserData already requests
     * the same data.
     */
    public boolean isFirstLoad = true;
    public TextView tvId;
    public CircleImageView imgAvatar;

    public int currentPosition = 0; // 当前滚动位置
    /**
     * Stays null until scheduleAutoScroll first runs; onResume relies on that null to tell that
     * the ticker was never started.
     */
    public Runnable autoScrollTask;
    public FrameLayout buildingLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        flContent = findView(R.id.fl_content);
        // The cast needs flContent's parent to be a LinearLayout; the top margin equal to the
        // status bar height moves the content below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mContext);
        flContent.setLayoutParams(layoutParams);
        imgAvatar = findView(R.id.img_avatar);
        buildingLayout = findView(R.id.fl_building);
        tvBalance = findView(R.id.tv_balance);
        tvId = findView(R.id.tv_id);
        tvRecharge = findView(R.id.tv_recharge);
        tvWithdraw = findView(R.id.tv_withdraw);
        tvInvite = findView(R.id.tv_invite);
        tvTask = findView(R.id.tv_task);
        tvPrize = findView(R.id.tv_prize);
        tvOrder = findView(R.id.tv_order);
        rcView = findView(R.id.rc_view);
        rcView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        progressbar = findView(R.id.progressbar);
        llNoData = findView(R.id.ll_no_data);


        rcWin = findView(R.id.rc_win);
        // The ticker gets its own layout manager and adapter, separate from the game grid.
        rcWin.setLayoutManager(new ScollLinearLayoutManager(getContext()));
        winAdapter = new GameWinAdapter(wins);
        winAdapter.setOnWinClickListener(position -> {
        });
        rcWin.setAdapter(winAdapter);


        rcView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter holds games itself, so loadGameList only has to refill that list and notify.
        gameAdapter = new GameAdapter(games);
        // Grid taps arrive here as positions into games and are handled by onItemClick.
        gameAdapter.setOnItemClickListener(this::onItemClick);
        rcView.setAdapter(gameAdapter);

        cashLayout = findView(R.id.fl_cash);
        gbLayout = findView(R.id.fl_gb);
        zbLayout = findView(R.id.fl_zb);
        tvCash = findView(R.id.tv_cash);
        tvGb = findView(R.id.tv_gb);
        tvDiamond = findView(R.id.tv_diamond);
        // This fragment is the click listener for every view below; the ids that do something are
        // the cases in onViewClick.
        gbLayout.setOnClickListener(this);
        zbLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvInvite.setOnClickListener(this);
        tvTask.setOnClickListener(this);
        tvPrize.setOnClickListener(this);
        tvOrder.setOnClickListener(this);

    }

    @Override
    public void onViewClick(View view) {
        // Ids without a case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_order:
                openActivity(getContext(), OrderActivity.class);
                break;
            case R.id.tv_recharge:
                openActivity(getContext(), RechargeActivity.class);
                break;
            case R.id.tv_withdraw:
                openActivity(getContext(), WithdrawalActivity.class);
                break;
            case R.id.fl_cash:
                // Opening cash takes two async steps: read the user for the USD cash value, then,
                // only if it is positive, fetch the app config to choose the screen. For example
                // "0.50" parses to 0.5 and goes on to the config, while "0" shows the toast.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {

                        float v = Float.parseFloat(user.getGold_bean_usd());
                        if (v > 0){
                            AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                                @Override
                                public void onSuccess(AppConfig appConfig) {
                                    // A wallet_page of 1 opens GameWinCashActivity; any other
                                    // value opens WithdrawalActivity.
                                    if(appConfig.getWallet_page() == 1){
                                        GameFragment.this.openActivity(getContext(), GameWinCashActivity.class);
                                    } else {
                                        GameFragment.this.openActivity(getContext(), WithdrawalActivity.class);
                                    }

                                }

                                @Override
                                public void onFailure(RtmError error) {

                                }
                            });


                        } else {
                            ToastUtils.show("Not enough cash", 4);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
            case R.id.fl_gb:
                openActivity(getContext(), TaskActivity.class);
                break;
            case R.id.fl_zb:
                openActivity(getContext(), RechargeDiamondActivity.class);
                break;
        }
    }

    /**
     * A null user leaves every view as it is.
     */
    public final void showUserInfo(User user) {
        if (user != null) {
            // The placeholder colour shows while the avatar loads.
            RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8);
            // The avatar URL is the user's avatar plus the suffix DeviceInfo builds for a 100 by
            // 100 size.
            Glide.with(this)
                    .load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                    .apply(options)
                    .into(imgAvatar);

            // Values go in through %s as returned by the getters, so the locale does not reformat
            // them.
            tvCash.setText(String.format(Locale.getDefault(), "$ %s", user.getGold_bean_usd()));
            tvGb.setText(String.format(Locale.getDefault(), "%s", user.getBalance_inr()));
            tvDiamond.setText(String.format(Locale.getDefault(), "%s", user.getDiamond()));

            // Shows the same balance_inr value as tvGb, but with a rupee sign.
            tvBalance.setText(String.format(Locale.getDefault(), "₹ %s", user.getBalance_inr()));
            // The id line comes from a string resource that is given the user id as its argument.
            tvId.setText(String.format(Locale.getDefault(), getResources().getString(R.string._id___s_), user.getUser_id()));
        }
    }

    /**
     * Shows the spinner, posts the current user id, and replaces games only when parsing returns a
     * list; a null result keeps the previous games.
     */
    public final void loadGameList() {
        progressbar.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_LIST), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String response) {
                ArrayList<GameInfo> list = ResponseParser.getGameList(response);
                if (list != null) {
                    games.clear();
                    games.addAll(list);
                    gameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinshed() {
                progressbar.setVisibility(View.GONE);
                // The empty-state view depends on games after the request, so a failed request
                // over an earlier list still leaves that list shown. INVISIBLE keeps the view's
                // space in the layout, which GONE would not.
                llNoData.setVisibility(games.size() > 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }


    /**
     * Requests the winner orders of type 2, 10 per page, and appends the parsed entries to wins.
     */
    public final void loadWinList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("types", "2");
        request.addParam("page", page);
        request.addParam("limit", "10");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_ORDER), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String response) {
                ArrayList<GameWinnerInfo> list = ResponseParser.getWinList(response);
                if (list != null) {
                    // Entries are appended; wins is not cleared here, even when isRefresh is true.
                    wins.addAll(list);
                    // Repeat the first entry at the end so the auto scroll can wrap around
                    if (list.size() > 0) {
                        wins.add(list.get(0));
                    }
                    // The whole ticker is rebound because the wrap entry at the end changes as
                    // well.
                    winAdapter.notifyDataSetChanged();
                    // Each successful load restarts the scroll loop.
                    scheduleAutoScroll();
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so Marker2 events reach onUserInfoEvent
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // rcWin is assigned only in initViews; the check covers a destroy that happens before
        // views were set up. Removing the task stops the loop from reposting itself after destroy.
        if (rcWin != null) {
            rcWin.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * Delivered on the main thread, where the header views can be updated; the event's contents
     * are not read, and any Marker2 triggers a reload of the cached user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                showUserInfo(user);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    /**
     * The first resume is skipped and only clears the flag. Every later resume refreshes the user,
     * the game config and the game list, but not the winners ticker. Any resume restarts the
     * ticker that onPause stopped, once a load has started it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!isFirstLoad){
            UserCache.getInstance().refreshUserInfo();
            GameConfigManager.getInstance().fetchGameConfig(null);
            loadGameList();
        }
        isFirstLoad = false;
        if (autoScrollTask != null) {
            scheduleAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed while rcWin is still attached, so the run pending on the main thread goes too.
        rcWin.removeCallbacks(autoScrollTask);
    }

    @Override
    public void loadUserData() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                showUserInfo(user);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

        // The building layout is hidden on every call.
        buildingLayout.setVisibility(View.GONE);

        // The result is not used here, so a null callback is passed.
        GameConfigManager.getInstance().fetchGameConfig(null);

        // The winners load resets to page 1; its success callback starts the ticker.
        loadWinList(true);
        loadGameList();
    }

    /**
     * Reposts itself every 5000 ms until onPause or onDestroy; a new call replaces the pending
     * run. Example with wins A, B, C, A: it
     * smooth-scrolls 0 to 1 to 2 to 3. On the next tick it jumps to 0 without animation, and since
     * position 3 repeats A, the jump is not visible. With an empty list neither branch moves
     * anything, and it keeps polling.
     */
    public final void scheduleAutoScroll() {
        // Taking out the earlier task first keeps a single loop pending.
        rcWin.removeCallbacks(autoScrollTask);
        // The new lambda is stored in autoScrollTask as it is posted, so later removeCallbacks
        // calls target the run that is actually queued.
        rcWin.postDelayed(autoScrollTask = () -> {
            // Check if there are more items to scroll to
            if (currentPosition + 1 < wins.size()) {
                currentPosition++;
                rcWin.smoothScrollToPosition(currentPosition);
            } else {
                // Only the last index wraps; scrollToPosition jumps without animation.
                if (currentPosition + 1 == wins.size()) {
                    rcWin.scrollToPosition(0);
                    currentPosition = 0;
                }
            }
            // Reposting from inside the task keeps the loop going; the removeCallbacks at the top
            // finds nothing queued at this point, because this run has already started.
            scheduleAutoScroll();

        }, 5000);
    }


    /**
     * position is the one the adapter had at bind time, used as an index into games.
     */
    private void onItemClick(int position) {
        GameInfo gameInfo = games.get(position);
        // Type 2 games open AppActivity with game_id2 and loginType 1; all other types need a
        // non-empty url and open the web screen instead.
        if(gameInfo.getGame_type() == 2){
            Intent intent = new Intent(mContext,
                    AppActivity.class);
            // setFlags replaces any flags the intent had, leaving only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("gameId", gameInfo.getGame_id2());
            intent.putExtra("loginType", 1);
            GameFragment.this.startActivity(intent);
        } else {
            // A game that is not type 2 and has a null or empty url does nothing when tapped.
            if (gameInfo.getUrl() != null && gameInfo.getUrl().length() > 0) {
                // The web screen gets the game id, background image, url and type under the
                // start_act_data keys.
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one", gameInfo.getGame_id());

                bundle.putString("start_act_data_two", gameInfo.getBackground_img());

                bundle.putString("start_act_data", gameInfo.getUrl());
                bundle.putInt("start_act_data_four", gameInfo.getGame_type());
                openActivityWithExtras(getActivity(), MyWebActivity2.class, bundle);
            }
        }
    }
}
