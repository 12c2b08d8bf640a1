/*
 * Shows the signed-in user's level. initView binds the views and wires the back and top-up taps,
 * then initData fetches the user asynchronously from UserCache and fills the badge image and the
 * current and next level numbers in the success callback. That callback writes to fields set in
 * initView, so initView must have run first. Tapping the top-up frame opens a gray pop-up of the
 * recharge type.
 */
package com.velrodor.lulupro.main.mine;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import app.activity.stack.BaseActivity;
import app.data.cache.UserCache;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.Locale;

public class MyLevelActivity extends BaseActivity {
   private Navigationbar  navigationBar;
   private ImageView levelImage;
   private FrameLayout topupLayout;
   private TextView currentLevelText;
   private TextView nextLevelText;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initData() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {

            @Override
            public void onSuccess(User user) {

                // The level picks one of three badges: below 4 uses icon_level_0, 4 to 6 uses
                // icon_level_1, and 7 and up uses icon_level_2. For example, level 5 gets
                // icon_level_1.
                if (user.getTycoon_level_int() < 4) {
                    levelImage.setImageResource(R.drawable.icon_level_0);
                } else if (user.getTycoon_level_int() < 7) {
                    levelImage.setImageResource(R.drawable.icon_level_1);
                } else {
                    levelImage.setImageResource(R.drawable.icon_level_2);
                }

                // Locale.US keeps the digits ASCII whatever the device locale; level 5 shows "5"
                // here and "6" as the next level below.
                currentLevelText.setText(String.format(Locale.US,"%d",user.getTycoon_level_int()));
                int nextLevel = user.getTycoon_level_int() + 1;
                nextLevelText.setText(String.format(Locale.US,"%d",nextLevel));
            }

            // A failed lookup leaves the views as the layout defines them.
            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        navigationBar = (Navigationbar) findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        levelImage = (ImageView) findViewById(R.id.img_level);
        topupLayout = (FrameLayout) findViewById(R.id.fl_topup);
        currentLevelText = (TextView) findViewById(R.id.tv_cur_level);
        nextLevelText = (TextView) findViewById(R.id.tv_next_level);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        TextView leftText = (TextView) findViewById(R.id.tv_left);
        // The activity itself is the listener, so the tap arrives in widgetClick.
        topupLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        int vid = v.getId();
        if (vid == R.id.fl_topup) {
            Bundle data = new Bundle();
            // The pop-up receives an empty string under this key along with the recharge type.
            data.putString("start_act_data_one", "");
            PopActivityGray.startPopActivityWithBundle(MyLevelActivity.this, PopActivityGray.PopType.RechargeDimond,data);
        }
    }
}
