/*
 * Shows a popup with a five-column grid of games and a winners list that scrolls itself. loadData
 * sends two POST requests: one for a page of winners, one for the game list keyed by the user id.
 * Each success fills a shared list and notifies its adapter, so both callbacks depend on initViews
 * having created the adapters first. A winners success also starts autoScroll, a Runnable that
 * reposts itself on rcWin until onDestroyView removes it. Tapping a game opens a native game
 * screen or a web page by game type, and tapping the container hides the fragment.
 */
package app.popup2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.MyWebActivity2;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.GameInfo;
import app.data.model2.GameWinnerInfo;
import app.game.list.adapter.GameListAdapter;
import app.nearby.GameWinAdapter;
import app.ui.binding.PopG2Binding;
import ocs.net.http.HttpUtils;

import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;

public class GameListFragment extends BaseFragment {

    public ArrayList<GameInfo>games = new ArrayList<>();
    public GameListAdapter gameAdapter;

    public PopG2Binding binding;
    /**
     * Index of the winner row currently scrolled into view; only the autoScroll task advances or
     * resets it.
     */
    public int bannerIndex = 0;
    /**
     * Page sent with the winners request; loadWinList(true) resets it to 1.
     */
    public int page = 1;
    /**
     * Kept so later autoScroll calls and onDestroyView can remove the pending run from rcWin.
     */
    public Runnable autoScrollTask;

    public ArrayList<GameWinnerInfo>winList = new ArrayList<>();
    public GameWinAdapter winAdapter;

    @Override
    public void loadData() {
        super.loadData();
        loadWinList(true);
        loadGames();
    }

    @Override
    public void initViews() {
        super.initViews();

        binding.rcWin.setLayoutManager(new ScollLinearLayoutManager(getContext()));
        winAdapter = new GameWinAdapter(winList);
        winAdapter.setOnWinClickListener(new GameWinAdapter.OnWinClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        binding.rcWin.setAdapter(winAdapter);

        binding.rcView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        gameAdapter = new GameListAdapter(games, 1);
        binding.rcView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new GameListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored until the user has an id.
                if(!isReady()){

                    return;
                }
                GameInfo gameInfo = games.get(position);

                // Type 2 games start the cocos AppActivity with game_id2 and loginType 1; NEW_TASK
                // lets the start work from a non-activity context.
                if (gameInfo.getGame_type() == 2){
                    Intent intent = new Intent(context, AppActivity.class);
                    intent.putExtra("gameId", gameInfo.getGame_id2());
                    intent.putExtra("loginType", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else {
                    // Other types need a non-empty url, or the tap does nothing. The bundle keys
                    // are the ones MyWebActivity2 is opened with here.
                    if(gameInfo.getUrl() != null && gameInfo.getUrl().length() > 0){
                        Bundle bundle = new Bundle();
                        bundle.putString("start_act_data_one",gameInfo.getGame_id());
                        bundle.putString("start_act_data_two",gameInfo.getBackground_img());
                        bundle.putString("start_act_data",gameInfo.getUrl());
                        bundle.putInt("start_act_data_four",gameInfo.getGame_type());
                        openActivityWithExtras(getActivity(), MyWebActivity2.class,bundle);
                    }


                }
            }
        });

        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getFragmentManager can return null once the fragment is detached, so the hide is
                // skipped then.
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null){
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    // 8194: fragment close transition
                    fragmentTransaction.setTransition(8194);

                    fragmentTransaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);

                    // The fragment is hidden, not removed, so its lists and any scheduled scroll
                    // remain.
                    fragmentTransaction.hide(GameListFragment.this);
                    fragmentTransaction.commit();
                }

            }
        });
    }

    @Override
    public PopG2Binding createBinding(LayoutInflater inflater, ViewGroup container, boolean bindView) {
        // The inflated view is not attached to the container (false), and the binding is kept in a
        // field because every other method reaches views through it.
        binding = PopG2Binding.inflate(inflater, container, false);
        return binding;
    }


    public final void loadGames(){
        // The spinner stays visible until onFinshed hides it.
        binding.progressbar.setVisibility(View.VISIBLE);
        final ApiRequest request = new ApiRequest();
        String uid = DeviceRegistrar.getInstance().getUserId();
        request.addParam("user_id",uid);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_LIST), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinshed() {
                binding.progressbar.setVisibility(View.GONE);
                // The empty view shows whenever games is still empty at finish. Games are replaced
                // only when parsing returns a list, so an error keeps the previous items.
                if (games.size()<=0){
                    binding.llNoData.setVisibility(View.VISIBLE);
                }else {
                    binding.llNoData.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void success(String data) {
                ArrayList<GameInfo>list = ResponseParser.getGameList(data);
                if (list != null){
                    games.clear();
                    games.addAll(list);
                    gameAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    // Scrolls the winner list one item every five seconds, jumping back to the top at the end.
    public final void autoScroll(){
       // The task reschedules itself after every run, 5 s apart, until the view is destroyed. A
       // new call to autoScroll replaces the pending run rather than starting another chain.
       binding.rcWin.removeCallbacks(autoScrollTask);
       binding.rcWin.postDelayed(autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // Worked case: three results plus the repeated first give [A,B,C,A]. Runs move the
                // index 0→1→2→3 with smooth scrolls. At index 3, 3+1 equals the size 4, so the
                // list jumps to 0, which looks the same as row 3. With an empty list neither
                // branch matches and the task only reschedules.
                if (bannerIndex + 1 < winList.size()){
                    ++bannerIndex;
                    binding.rcWin.smoothScrollToPosition(bannerIndex);
                }
                else if((bannerIndex + 1) == winList.size()){
                    binding.rcWin.scrollToPosition(0);
                    bannerIndex = 0;
                }
                autoScroll();
            }
        }, 5 * 1000);
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Removing the task before the view is torn down stops a later run from touching a
            // dead binding.
            binding.rcWin.removeCallbacks(autoScrollTask);
        }
        super.onDestroyView();
    }

    public final void loadWinList(boolean refresh){
        if (refresh)
            page = 1;
        final ApiRequest request = new ApiRequest();
        // The request asks for 10 winners of order type "2" on the current page.
        request.addParam("types","2");
        request.addParam("page",page);
        request.addParam("limit","10");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_ORDER), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String data) {
                ArrayList<GameWinnerInfo> results = ResponseParser.getWinList(data);
                if (results != null){
                    // Results are appended to winList, not swapped in.
                    winList.addAll(results);
                    // the first entry is repeated at the end so the scroll loop ends where it starts
                    if (results.size() > 0){
                        winList.add(results.get(0));
                    }
                    winAdapter.notifyDataSetChanged();
                    autoScroll();
                }
            }
        });

    }


    /** True once the device is registered, that is, the user has an id. */
    public boolean isReady() {
        return DeviceRegistrar.getInstance().getUserId().length() > 0;
    }
}
