/*
 * Shows a check-in bonus popup as a four-column grid of seven placeholder reward cells, and lets
 * the user check in by tapping the bottom container. initView builds the grid and wires the
 * clicks, and onViewClicked either closes the host activity or calls requestCheckIn.
 * requestCheckIn posts the user id to the check-in endpoint and shows a progress bar until the
 * request ends. On success it bumps a stored check-in counter and, when the response parses, opens
 * a reward popup with four card counts before leaving this screen.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.CardBalance;
import app.data.model2.RechargeConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;

import ocs.net.http.HttpUtils;

public class CheckInBonusFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * The adapter and the span lookup share this list, so its size decides which cell is last.
     */
    private ArrayList<RechargeConfig.RechargeItem> items = new ArrayList<>();
    private ProgressBar progressBar;
    private CheckInAdapter adapter;

    public static CheckInBonusFragment newInstance(){
        return new CheckInBonusFragment();
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_checkin_bonus;
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.rc_view);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // The last item spans two columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With seven items, positions 0 to 3 fill the first row. Positions 4 and 5 take
                // one column each and position 6 takes two, so the second row also adds up to four
                // columns.
                return position==items.size()-1?2:1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Seven empty items let the grid draw its cells before any reward data exists.
        items.add(new RechargeConfig.RechargeItem());
        items.add(new RechargeConfig.RechargeItem());
        items.add(new RechargeConfig.RechargeItem());
        items.add(new RechargeConfig.RechargeItem());
        items.add(new RechargeConfig.RechargeItem());
        items.add(new RechargeConfig.RechargeItem());
        items.add(new RechargeConfig.RechargeItem());

        adapter = new CheckInAdapter(items);
        adapter.setItemListener(new CheckInAdapter.CheckInCallback() {
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.ll_bottom_container).setOnClickListener(this);
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // getActivity returns null once the fragment is detached, so both calls are
                // guarded.
                if (getActivity()!=null) {
                    getActivity().onBackPressed();
                    getActivity().setResult(Activity.RESULT_CANCELED);
                }
                break;
            case R.id.ll_bottom_container:
                requestCheckIn();
                break;
        }
    }

    private void requestCheckIn() {
        // Shown before the post. onFinshed hides it again on both success and error, and INVISIBLE
        // keeps its layout space.
        progressBar.setVisibility(View.VISIBLE);

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_CHECKIN), request, new BaseCallback(){

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.show(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void success(String json){
                CardBalance itemBeans = ResponseParser.getCheckInRewardVos(json);

                // The counter defaults to 0 when absent, so a first success stores 1 and a stored
                // 2 becomes 3. It rises on every successful response, even when parsing below
                // yields null.
                int i = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getInt("sp_hiyou_user_check_in", 0);
                i++;
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("sp_hiyou_user_check_in", i).apply();
                adapter.notifyDataSetChanged();

                // Only a parsed balance opens the reward popup and closes this screen; otherwise
                // the popup stays open.
                if (itemBeans != null){

                    Bundle bundle = new Bundle();
                    bundle.putInt("start_act_data_one", itemBeans.getDiamond());
                    bundle.putInt("start_act_data_two", itemBeans.getVideo_card());
                    // The match card count goes under the unsuffixed key, while the other three
                    // counts use suffixed keys.
                    bundle.putInt("start_act_data", itemBeans.getMatch_card());
                    bundle.putInt("start_act_data_four", itemBeans.getChat_card());

                    PopActivityGray.startPopActivityWithBundle(CheckInBonusFragment.this.getContext(), PopActivityGray.PopType.CheckInReward, bundle);

                    // The request may finish after the fragment has detached, so the activity is
                    // checked again here.
                    if (getActivity()!=null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
