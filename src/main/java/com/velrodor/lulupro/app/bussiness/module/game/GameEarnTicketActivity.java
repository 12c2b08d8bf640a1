/*
 * Shows the current user's avatar and two balances, and offers three buttons: close and play both
 * finish the screen, and invite opens a gray pop-up of type GetMoreCard. The activity stays
 * registered on the default EventBus for its whole lifetime. Each Marker2 event reads the user
 * from UserCache asynchronously and binds it into the views found in initView, so initView must
 * run before any event is delivered.
 */
package com.velrodor.lulupro.app.bussiness.module.game;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.chat.message.adapter.Marker2;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class GameEarnTicketActivity extends BaseActivity2 {


    public ImageView closeButton;
    public TextView cashText;
    public TextView gbText;
    public CircleImageView avatarView;

    public LinearLayout inviteLayout;
    public LinearLayout playLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_game_earn_ticket;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        closeButton = (ImageView) findViewById(R.id.img_close);
        cashText = (TextView) findViewById(R.id.tv_cash);
        gbText = (TextView) findViewById(R.id.tv_gb);
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);

        inviteLayout = (LinearLayout) findViewById(R.id.ll_invite);
        playLayout = (LinearLayout) findViewById(R.id.ll_play);

        // The activity itself listens to these three views, and they are the only ids widgetClick
        // acts on.
        inviteLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * A null user leaves every view unchanged. The avatar URL is the user's avatar string followed
     * by the resize part from DeviceInfo for 100 by 100. Both balances are shown as returned, with
     * no parsing, so "12.5" becomes "$ 12.5".
     */
    public final void bindUserInfo(User user) {
        if (user==null)return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.c_bg_8);
        String url = user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100);
        Glide.with(this).load(url).apply(options).into(avatarView);
        cashText.setText(String.format(Locale.getDefault(),"$ %s",user.getGold_bean_usd()));
        gbText.setText(String.format(Locale.getDefault(),"%s",user.getBalance_inr()));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy, or the default bus keeps a reference to
        // the finished activity and keeps calling onUserInfoEvent on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any Marker2 event (posted once the user info was fetched) shows the cached user; fetching
     * here again would post another Marker2, and so on without end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 mark){
        // On failure nothing is shown or retried, so the views keep the last bound user.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {

            @Override
            public void onSuccess(User responseInfo) {
                refreshUser(responseInfo);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });

    }

    public void refreshUser(User user) {
        bindUserInfo(user);
    }

    @Override
    public void widgetClick(View view) {

        int viewId = view.getId();
        switch (viewId) {
            // There is no break here, so a close click falls through to the play case and both
            // finish the activity.
            case R.id.img_close:

            case R.id.ll_play:
                finish();

                break;
            case R.id.ll_invite:
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one", "");
                // Unlike the close and play cases, this one does not finish the current screen.
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.GetMoreCard, bundle);

                break;
            default:
                break;
        }
    }
}
