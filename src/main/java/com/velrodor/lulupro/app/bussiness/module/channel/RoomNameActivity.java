/*
 * Lets the user rename a room whose id and current name arrive in the launch bundle. On confirm it
 * closes unchanged if the text equals the current name, shows a tip if the text is empty, or posts
 * the new name to the room-update endpoint. On success it hands the new name back to the caller
 * under "RESULT_DATA" with result code 10011 and finishes. The progress bar is shown when the
 * request starts and hidden in onFinshed.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.api.net.BaseCallback;
import app.ui.binding.InputRoomNameBinding;
import app.activity.stack.BaseActivity;
import app.data.cache.DeviceRegistrar;
import app.api.net.ApiPaths;
import ocs.net.http.HttpCallback;
import app.api.net.ApiRequest;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

public class RoomNameActivity extends BaseActivity<InputRoomNameBinding> {

    public String roomId;
    public String roomName;

    @Override
    public void initData() {

    }

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
        // The launcher must supply both keys: roomName is compared with the edited text on
        // confirm, and a missing or empty roomId makes updateRoomName show the error toast instead
        // of posting.
        roomId = bundle.getString("ROOMID");
        roomName = bundle.getString("ROOMNAME");
    }

    @Override
    public void initView() {
        super.initView();
        binding.navigationHeader.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirm clicks are routed to widgetClick through the activity itself as the listener.
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public InputRoomNameBinding getViewBinding() {
        return InputRoomNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void widgetClick(View view) {
        // The unchanged-name test runs before the empty test. For example, with original "Lobby"
        // and text "Lobby", the screen closes without a request and without setting a result. With
        // text "", a tip appears and the screen stays open.
        if (view == binding.tvConfirm) {
            String name = binding.etRoomName.getText().toString();
            if (name.equals(roomName)) {
                finish();
            } else if (name.length() == 0) {
                binding.tvTip.setText(R.string.you_need_to_set_a_room_name);
            } else {
                updateRoomName(DeviceRegistrar.getInstance().getUserId(), roomId, name);
            }
        }
    }

    /**
     * Each argument is checked in turn, and a missing user id, room id or name shows the same
     * error toast. Only when all three are present is a request sent.
     */
    public final void updateRoomName(String userId, String roomId, String name) {

        if (userId != null && userId.length() > 0) {
            if (roomId != null && roomId.length() > 0) {
                if (name == null || name.length() <= 0) {
                    ToastUtils.show("data error, please try later", 2);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    ApiRequest params = new ApiRequest();
                    params.addParam("user_id", userId);
                    params.addParam("room_id", roomId);
                    params.addParam("room_name", name);
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_UPDATEROOM),
                            params, new BaseCallback() {

                                @Override
                                public void onError(int errorId, String message) {
                                    super.onError(errorId, message);
                                    ToastUtils.show(message, 5);
                                }

                                @Override
                                public void onFinshed() {
                                    binding.progressBar.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void success(String body) {
                                    // The result is set and the activity finished on the UI
                                    // thread, posted through the application instance.
                                    HiyouApplication.getInstance().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            intent.putExtra("RESULT_DATA", name);
                                            // The caller reads the new name under "RESULT_DATA"
                                            // with result code 10011. The name is the value
                                            // captured from the confirm click.
                                            setResult(10011, intent);
                                            finish();
                                        }
                                    });
                                }
                            });
                }
            } else {
                ToastUtils.show("data error, please try later", 2);
            }
        } else {
            ToastUtils.show("data error, please try later", 2);
        }
    }
}
