/*
 * Shows a fixed list of feedback categories in a vertical RecyclerView and forwards the chosen one
 * to FeedBackActivity. Tapping a row looks up its label by position in the same list that was
 * given to the adapter, puts it under "start_act_data_one", and opens the feedback screen.
 */
package com.velrodor.lulupro.app.bussiness.widget.feedback;

import app.activity.stack.BaseActivity2;
import app.ui.feedback.category.FeedbackCategoryAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedBackCategoryActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    public RecyclerView recyclerView;
    /**
     * The adapter's rows and the click lookup share this list, so its order sets which label each
     * position sends; reordering or editing it changes both at once.
     */
    public ArrayList<String> categories = new ArrayList<>(Arrays.asList("Recharge", "Withdrawal","Punish","Connecting","Aget","Business cooperation","Other"));
    public FeedbackCategoryAdapter categoryAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_category;
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar=findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                FeedBackCategoryActivity.this.finish();
            }
        });
        recyclerView=findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new FeedbackCategoryAdapter(categories);
        categoryAdapter.setOnItemClickListener(new FeedbackCategoryAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // The position comes from the adapter built on this same list, so it indexes the
                // label that row shows.
                String category = categories.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one",category);
                navigateTo(FeedBackActivity.class,bundle);
                // Finishing here drops the picker from the back stack, so backing out of the
                // feedback form does not return to this list.
                FeedBackCategoryActivity.this.finish();
            }
        });
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void widgetClick(View v) {
    }
}
