/*
 * Opens the reward ranking layout and wires its navigation bar so the back button finishes the
 * activity; initData does nothing.
 */
package com.velrodor.lulupro.app.bussiness.module.me;

import app.activity.stack.BaseActivity2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RewardRankingActivity extends BaseActivity2 {
    public Navigationbar navigationBar;


    private ArrayList<String> rankingList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_rewards;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever screen started this one, such as the invite page
                // through its ranking tile.
                RewardRankingActivity.this.finish();
            }
        });
        TextView tv_h_1 = findViewById(R.id.tv_h_1);
        TextView tv_h_2 = findViewById(R.id.tv_h_2);
        TextView tv_m_1 = findViewById(R.id.tv_m_1);
        TextView tv_m_2 = findViewById(R.id.tv_m_2);
        TextView tv_s_1 = findViewById(R.id.tv_s_1);
        TextView tv_s_2 = findViewById(R.id.tv_s_2);
        CircleImageView civ_1 = findViewById(R.id.civ_1);
        CircleImageView civ_2 = findViewById(R.id.civ_2);
        CircleImageView civ_3 = findViewById(R.id.civ_3);
        TextView tv_name_1 = findViewById(R.id.tv_name_1);
        TextView tv_name_2 = findViewById(R.id.tv_name_2);
        TextView tv_name_3 = findViewById(R.id.tv_name_3);
        TextView tv_money_1 = findViewById(R.id.tv_money_1);
        TextView tv_money_2 = findViewById(R.id.tv_money_2);
        TextView tv_money_3 = findViewById(R.id.tv_money_3);
        RecyclerView rc_view = findViewById(R.id.rc_view);

    }

    @Override
    public void widgetClick(View v) {

    }
}
