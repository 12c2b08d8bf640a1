/*
 * Hosts a NearbyFragment over the whole screen, giving it the user profiles and start position
 * from the launch bundle. readArguments fills the two fields that initView then passes on, so the
 * bundle only takes effect if it is read before initView; otherwise an empty list and index 0 are
 * used.
 */
package com.velrodor.lulupro.app.bussiness.module.home;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity2;
import app.game.list.base.NearbyFragment;
import app.ui.binding.HomeBinding;
import app.data.model2.UserProfile;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity2<HomeBinding> {
    public ArrayList<UserProfile> dataList = new ArrayList<>();
    public int dataIndex = 0;

    @Override
    public void initData() {

    }

    @Override
    public void readArguments(Bundle bundle) {
        if(bundle != null){
            ArrayList<UserProfile> list = (ArrayList<UserProfile>) bundle.getSerializable("start_act_data_one");
            if (list != null) {
                dataList = list;
            }
            // getInt yields 0 when the key is absent, so a bundle with a list but no index still
            // gives index 0.
            dataIndex = bundle.getInt("start_act_data_two");
        }

    }

    @Override
    public void initView() {
        super.initView();
        NearbyFragment fragment = NearbyFragment.newInstance("Online", dataList, dataIndex, true,false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(binding.getRoot().getId(), fragment);
        // Unlike commit, this does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
        // Opened without a list (the Message tab's "Online"), the page loads its cards itself.
        if (dataList.isEmpty()) {
            binding.getRoot().post(fragment::refreshCurrentPage);
        }
    }

    @Override
    public HomeBinding getViewBinding() {
        return HomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void widgetClick(View v) {

    }
}
