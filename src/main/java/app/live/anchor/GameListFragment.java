/*
 * Shows a fragment with two lists: a ticker of recent game winners that scrolls itself, and a
 * two-column grid of games that opens each game when tapped. initData starts both network loads.
 * Each load's callback fills a shared list field and notifies the adapter that initView built over
 * that same list. After the first resume, each later resume refreshes the user info, the game
 * config and the game list. The winner load starts the ticker's self-rescheduling runnable on the
 * winner list view, and onDestroyView cancels it.
 */
package app.live.anchor;

import app.nearby.GameConfigManager;
import app.nearby.GameWinAdapter;
import app.game.list.adapter.GameListAdapter;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.ui.binding.ChannelGameBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.GameInfo;
import app.data.model2.GameWinnerInfo;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrodor.lulupro.app.bussiness.module.me.InviteActivity;
import com.velrodor.lulupro.main.MyWebActivity3;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;

import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;

public class GameListFragment extends BaseFragment {
    public ChannelGameBinding binding;

    public GameWinAdapter winAdapter;
    /**
     * Backs winAdapter by reference, so changes made here show after notifyDataSetChanged. After a
     * load it holds the fetched winners plus a copy of the first one at the end.
     */
    public ArrayList<GameWinnerInfo> wins = new ArrayList<>();

    public GameListAdapter gameAdapter;

    /**
     * The same list object is handed to gameAdapter in initView, so loadGameList refills it in
     * place rather than replacing it.
     */
    public ArrayList<GameInfo> games = new ArrayList<>();


    @Override
    public void onCreateFragment(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        loadWinList(true);
        loadGameList();
    }

    @Override
    public void initView() {
        ScollLinearLayoutManager scollLinearLayoutManager = new ScollLinearLayoutManager(getContext());
        binding.winList.setLayoutManager(scollLinearLayoutManager);
        winAdapter = new GameWinAdapter(wins);
        winAdapter.setOnWinClickListener(new GameWinAdapter.OnWinClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        binding.winList.setAdapter(winAdapter);

        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 2));

        gameAdapter = new GameListAdapter(games);
        gameAdapter.setOnItemClickListener(new GameListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps do nothing until a user id exists.
                if (!checkLogin()) return;
                GameInfo info = games.get(position);

                // Type 2 opens AppActivity with the second game id and login type 1; every other
                // type needs a non-empty url and opens it in MyWebActivity3.
                if (info.getGame_type() == 2) {
                    Log.v("msgg", "wh");
                    Intent intent = new Intent(context, AppActivity.class);
                    intent.putExtra("gameId", info.getGame_id2());
                    intent.putExtra("loginType", 1);
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work even when context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Returns when the url is null or empty, so web games without an address are
                    // ignored.
                    if (info.getUrl() == null || !(info.getUrl() != null && info.getUrl().length() > 0)) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data_one", info.getGame_id());
                    bundle.putString("start_act_data_two", info.getBackground_img());
                    bundle.putString("start_act_data", info.getUrl());
                    bundle.putInt("start_act_data_four", info.getGame_type());
                    launchPage(getActivity(), MyWebActivity3.class, bundle);
                }
            }
        });
        binding.list.setAdapter(gameAdapter);

        binding.inviteImage.setOnClickListener(this);
    }

    @Override
    public ChannelGameBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Kept in a field because every other method reaches its views through binding.
        binding = ChannelGameBinding.inflate(inflater, container, false);
        return binding;
    }

    public int page = 1;

    public final void loadGameList() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_LIST), request, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<GameInfo> gamelist = ResponseParser.getGameList(data);
                if (gamelist != null) {
                    // The list is replaced only on a non-null parse, so a failed parse keeps the
                    // games already shown.
                    games.clear();
                    games.addAll(gamelist);
                    gameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                binding.progressBar.setVisibility(View.GONE);
                // Runs after success or error, so the empty-state layout shows whenever no game is
                // held, for example on a first-load failure.
                binding.noDataLayout.setVisibility(games.size() > 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Index of the ticker row shown now; it runs from 0 up to wins.size() - 1.
     */
    public int scrollPosition = 0;
    public Runnable autoScrollTask;

    /**
     * Every 5000 ms it advances the ticker one row and then schedules itself again, even when the
     * list is empty, until the view is destroyed. A new call replaces the pending run.
     */
    public final void startAutoScroll() {
        binding.winList.removeCallbacks(autoScrollTask);
        binding.winList.postDelayed(autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (scrollPosition + 1 < wins.size()) {
                    ++scrollPosition;
                    binding.winList.smoothScrollToPosition(scrollPosition);
                } else if (scrollPosition + 1 == wins.size()) {
                    binding.winList.scrollToPosition(0);
                    scrollPosition = 0;
                }
                startAutoScroll();
            }
        }, 5000);
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Without this, the pending runnable would keep posting itself against a view that no
            // longer exists.
            binding.winList.removeCallbacks(autoScrollTask);
        }
        super.onDestroyView();
    }

    public final void loadWinList(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts the request at the first page; the page sent is 10 rows of type
            // 2.
            page = 1;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("types", "2");
        request.addParam("page", page);
        request.addParam("limit", "10");

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_ORDER), request, new BaseCallback() {
            @Override
            public void success(String data) {
                ArrayList<GameWinnerInfo> winlist = ResponseParser.getWinList(data);
                if (winlist != null) {
                    wins.addAll(winlist);
                    if(winlist.size()>0) {
                        // Appends the first winner again so the ticker can wrap back to row 0
                        // without a visible change.
                        wins.add(winlist.get(0));
                    }
                    winAdapter.notifyDataSetChanged();
                    // Restarted on every successful load; startAutoScroll first removes the
                    // pending run, so only one loop is active.
                    startAutoScroll();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);

            }

            @Override
            public void onFinshed() {
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        if (v == binding.inviteImage) {
            startPage(context, InviteActivity.class);
        }
    }

    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        Log.v("msgg", "onResume");
        checkLogin();
        // The first resume is skipped because initData has just loaded the same data.
        if (!firstResume) {
            UserCache.getInstance().refreshUserInfo();
            GameConfigManager.getInstance().fetchGameConfig(null);
            loadGameList();
        }
        firstResume = false;
    }


    /**
     * Logged in means the device registration has handed out a user id.
     */
    public boolean checkLogin() {
        return DeviceRegistrar.getInstance().getUserId().length() > 0;
    }
}
