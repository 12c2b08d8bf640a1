/*
 * Shows the current user's invite page. initData starts two POST requests, each keyed by the
 * stored user id, and their replies are written into views found in initView. Income records go
 * into incomeList, the list given to the adapter, which each reply clears, refills and then
 * notifies. The bonus and invite code are filled only when a Marker2 event arrives over EventBus
 * and the cached user is fetched. Taps on five views open other screens, open a pop-up or copy the
 * user id.
 */
package com.velrodor.lulupro.app.bussiness.module.me;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.income.adapter.IncomeDetailAdapter;
import app.adjust.tracking.EventTracker;
import app.chat.message.adapter.Marker2;
import app.api.net.ApiPaths;
import app.api.net.BaseCallback;
import app.api.net.ApiRequest;
import app.data.model2.IncomeReport;
import app.api.net.ResponseParser;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;


import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;
import com.velrodor.lulupro.widget.ScaleFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class InviteActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    public LinearLayout noDataLayout;
    public TextView inviteCodeText;
    public TextView bonusText;
    public ScaleFrameLayout rankingLayout;
    public ScaleFrameLayout linkLayout;
    public TextView inviteTodayText;
    public TextView todayIncomeText;
    public TextView moreText;
    public RecyclerView incomeRecyclerView;
    public IncomeDetailAdapter incomeAdapter;
    public ImageView inviteImage;
    public TextView titleText;

    /**
     * The same instance is passed to the adapter in initView, and replies mutate it rather than
     * replacing it, so the reference the adapter holds is never swapped out.
     */
    public ArrayList<IncomeReport.IncomeRecord> incomeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    /**
     * Both requests run asynchronously. Their callbacks write to views assigned in initView, so
     * they rely on initView having run before a reply is delivered. Failures are ignored and leave
     * the views as they were.
     */
    @Override
    public void initData() {
        requestInviteInfo(new RtmCallback<String>() {
            @Override
            public void onSuccess(String inviteTitle) {
                // The title is parsed as HTML, so markup in the server text is rendered rather
                // than shown literally.
                titleText.setText(Html.fromHtml(inviteTitle));
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

        requestInviteIncome(new RtmCallback<IncomeReport>() {
            @Override
            public void onSuccess(IncomeReport data) {
                if(data != null){
                    inviteTodayText.setText(data.today.getInvite());
                    todayIncomeText.setText(data.today.getIncome());
                    incomeList.clear();
                    incomeList.addAll(data.getList());
                    incomeAdapter.notifyDataSetChanged();
                    // The empty placeholder shows only when the refilled list has no records: zero
                    // records make it visible, three records hide it.
                    noDataLayout.setVisibility(incomeList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // Logged each time initView runs, with no extra values.
        new EventTracker().logEvent("invite_open", null, null);
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActivity.this.finish();
            }
        });
        noDataLayout = findViewById(R.id.ll_no_data);
        inviteCodeText = findViewById(R.id.tv_invite_code);
        bonusText = findViewById(R.id.tv_bonus);
        rankingLayout = findViewById(R.id.fl_ranking);
        linkLayout = findViewById(R.id.fl_link);
        inviteTodayText = findViewById(R.id.tv_invite_today);
        todayIncomeText = findViewById(R.id.tv_today_income);
        moreText = findViewById(R.id.tv_more);
        incomeRecyclerView = findViewById(R.id.rc_income);
        incomeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        incomeAdapter = new IncomeDetailAdapter(incomeList);
        incomeRecyclerView.setAdapter(incomeAdapter);
        inviteImage = findViewById(R.id.img_invite);
        titleText = findViewById(R.id.tv_title);


        // These five views pass this activity as their click listener; widgetClick switches on the
        // same five ids.
        moreText.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        inviteImage.setOnClickListener(this);
        inviteCodeText.setOnClickListener(this);

    }

    /**
     * A null user returns early and leaves both texts unchanged. The invite code shown is the user
     * id itself, and the bonus is the value of getGold_bean_usd.
     */
    public final void showUserInfo(User user){
        if(user == null){
            return;
        }
        bonusText.setText(user.getGold_bean_usd());
        String userId = user.getUser_id();

        inviteCodeText.setText(userId);

    }
    /**
     * Posts the stored user id to the invite-info path and passes the title that ResponseParser
     * extracts to the callback. An error becomes an RtmError with the same code and message. A
     * null callback is allowed and simply drops the result.
     */
    public final void requestInviteInfo(final RtmCallback<String> callback){
        ApiRequest requestBean = new ApiRequest();
        requestBean.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_INVITEINFO),
                requestBean, new BaseCallback(){

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        if(callback != null){
                            callback.onFailure(new RtmError(errorCode,errorMsg));
                        }
                    }

                    @Override
                    public void success(String data) {
                        String inviteTitle = ResponseParser.getInviteTitle(data);
                        if(callback != null){
                            callback.onSuccess(inviteTitle);
                        }

                    }
                });
    }
    /**
     * Same request shape as requestInviteInfo, but it uses the invite income detail path that
     * InviteDetailActivity also calls. A reply that ResponseParser turns into null triggers
     * neither onSuccess nor onFailure, so the caller is never told about it.
     */
    public final void requestInviteIncome(final RtmCallback<IncomeReport> callback){
        ApiRequest requestBean = new ApiRequest();
        requestBean.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_INVITEINCOMEDETAIL),
                requestBean, new BaseCallback(){

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        if(callback != null){
                            callback.onFailure(new RtmError(errorCode,errorMsg));
                        }
                    }

                    @Override
                    public void onFinshed() {
                    }

                    @Override
                    public void success(String data) {
                        IncomeReport incomeReport = ResponseParser.getInviteIncome(data);
                        if(incomeReport != null){
                            if(callback != null){
                                callback.onSuccess(incomeReport);
                            }
                        }
                    }
                });




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister on this activity in onDestroy. The two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The event's contents are not read: any Marker2 post triggers a
     * fresh async fetch of the cached user. Within this file this is the only path that calls
     * showUserInfo, so the bonus and invite code keep their layout values until such an event
     * arrives after the register in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 message) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                showUserInfo(result);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    /**
     * tv_more and fl_ranking open activities through navigateTo. img_invite and fl_link share one
     * branch that opens the GetMoreCard pop-up. tv_invite_code copies the user id.
     */
    @Override
    public void widgetClick(View v) {
        Class<?> targetClass = null;
        switch (v.getId()){
            case R.id.tv_more:
                targetClass = InviteDetailActivity.class;
                navigateTo(targetClass);
                break;
            case R.id.img_invite:
            case R.id.fl_link:
                // Both entry points build the same bundle, so the pop-up cannot tell which of the
                // two was tapped.
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one", "");
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.GetMoreCard, bundle);
                break;
            case R.id.fl_ranking:
                targetClass = RewardRankingActivity.class;
                navigateTo(targetClass);
                break;
            case R.id.tv_invite_code:{
                // The catch covers only what runs synchronously here, which is getting the service
                // and starting the fetch. An exception inside onSuccess happens later and is not
                // caught by it.
                try {
                    final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    // The copied id comes from a fresh UserCache fetch, not from inviteCodeText,
                    // so a copy works even if the text was never filled.
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            ClipData clip = ClipData.newPlainText("Label", user.getUser_id());
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                // The toast appears only when a clipboard service was obtained;
                                // without one, the tap does nothing visible.
                                ToastUtils.show("copy success", 2);
                            }
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });
                } catch (Exception e){
                    break;
                }
            }
                break;
        }

    }
}
