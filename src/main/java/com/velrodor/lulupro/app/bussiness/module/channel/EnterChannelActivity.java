/*
 * Follows room creation. It shows the room's local header picture and name from the launch bundle
 * and lets the user enter a topic. A non-empty topic is sent as the room name, along with the
 * current user id and the bundle's room id, to the update-room endpoint, and the screen closes on
 * success. Skip closes the screen without a request.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import app.activity.stack.BaseActivity;
import app.data.cache.DeviceRegistrar;
import app.ui.binding.EnterRoomBinding;
import app.api.net.ApiPaths;
import ocs.net.http.HttpCallback;
import app.api.net.ApiRequest;
import app.crypto.ToastUtils;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.app.application.HiyouApplication;

public class EnterChannelActivity extends BaseActivity<EnterRoomBinding> {
    /**
     * Filled from the launch bundle in initParams and read by initData and widgetClick; each is
     * null when its extra is absent.
     */
    public String headerPath;
    public String roomId;
    public String roomName;

    @Override
    public void initData() {
        // A null path or name leaves the matching view as laid out, so either extra may be left
        // out.
        String path = headerPath;
        if (path != null) {
            binding.imgHeader.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        String name = roomName;
        if (name != null) {
            binding.tvRoomName.setText(name);
        }
    }

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
        headerPath = bundle.getString("header");
        roomName = bundle.getString("name");
        bundle.getString("channelId");
        roomId = bundle.getString("roomId");
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvEnterRoom.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
    }

    /**
     * Checks the user id, room id and name in that order. A null or empty value shows the same
     * toast and sends nothing, so when the roomId extra is missing a tap only shows the toast.
     */
    public final void updateRoom(String userId, String roomId, String roomName) {
        if (userId != null && userId.length() > 0) {
            if (roomId != null && roomId.length() > 0) {
                if (roomName != null && roomName.length() > 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    ApiRequest params = new ApiRequest();
                    params.addParam("user_id", userId);
                    params.addParam("room_id", roomId);
                    params.addParam("room_name", roomName);
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_UPDATEROOM), params, new BaseCallback() {
                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            // The screen stays open on error, so the user can edit the topic and
                            // tap again.
                            ToastUtils.show(message, 5);
                        }

                        @Override
                        public void onFinshed() {
                            // Hides the spinner shown before the request was sent.
                            binding.progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void success(String response) {
                            HiyouApplication.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EnterChannelActivity.this.finish();
                                }
                            });
                        }
                    });
                    return;
                }
                ToastUtils.show("data error, please try later", 2);
                return;
            }
            ToastUtils.show("data error, please try later", 2);
            return;
        }
        ToastUtils.show("data error, please try later", 2);
    }

    @Override
    public EnterRoomBinding getViewBinding() {
        return EnterRoomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void widgetClick(View view) {
        if (view == binding.tvEnterRoom) {
            // An empty topic is ignored without any message; the text is read again when the
            // request is built.
            if (binding.etTopic.getText().toString().length() > 0) {
                updateRoom(DeviceRegistrar.getInstance().getUserId(), roomId, binding.etTopic.getText().toString());
            }
        } else if (view == binding.tvSkip) {
            finish();
        }
    }
}
