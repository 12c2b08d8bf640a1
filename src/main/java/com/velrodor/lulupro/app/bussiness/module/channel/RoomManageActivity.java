/*
 * Shows room settings for a room passed in by id and name, and lets the user rename it. Four cells
 * send clicks to the activity, but widgetClick acts only on the room-name cell, which opens
 * RoomNameActivity for a result; onActivityResult shows the returned name as that cell's subtitle.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.activity.stack.BaseActivity2;
import app.ui.binding.ActivityRoomManageBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class RoomManageActivity extends BaseActivity2<ActivityRoomManageBinding> {
    public String roomId;
    public String roomName;
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Missing keys leave these null, and the room-name cell then does nothing.
        roomId = bundle.getString("ROOMID");
        roomName = bundle.getString("ROOMNAME");
    }
    @Override
    public void initView() {
        super.initView();
        binding.navigationBar.setOnBackClickListener(v->{
            finish();
        });
        binding.cellRoomName.setOnClickListener(this);
        binding.cellRoomRight.setOnClickListener(this);
        binding.cellDoNotDisturb.setOnClickListener(this);
        binding.cellRoomMode.setOnClickListener(this);
    }



    @Override
    public void initData() {

    }


    @Override
    public ActivityRoomManageBinding getViewBinding() {
        return ActivityRoomManageBinding.inflate(getLayoutInflater());
    }


    @Override
    public void widgetClick(View v) {
        if (v == binding.cellRoomName){
            // Both values must be present, since the rename screen is given both.
            if (roomId != null && roomName != null){
                Bundle bundle = new Bundle();
                bundle.putString("ROOMNAME" , roomName);
                bundle.putString("ROOMID" , roomId);
                // Request code 10010 must match the check in onActivityResult; change both
                // together.
                navigateForResult(RoomNameActivity.class , bundle , 10010);
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10010){
            if (data != null){
                // The subtitle changes only when the returned intent carries a RESULT_DATA string;
                // with no data or no name it stays as it was.
                String name = data.getStringExtra("RESULT_DATA");
                if (name != null){
                    binding.cellRoomName.setSubTitle(name);
                }
            }
        }
    }
}
