/*
 * Lists the rooms of one channel, filtered by name text and tag, by posting a search on load, on
 * every text change, on every tag tap and on cancel. The tag strip is filled from the room config
 * with an "All" tag of id "0" prepended, so strip positions match roomTags indexes. The rooms list
 * is shared with the adapter, and a search reply replaces it only if its tag and text still match
 * the current selection. Tapping a room opens MessageChannelActivity, either directly or after a
 * pay-user check, and the add button opens CreateRoomActivity for this channel.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.api.net.BaseCallback;
import app.ui.binding.ActivityRoomSearchBinding;
import app.popup2.VipRechargeCountdownFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.activity.stack.BaseActivity;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.live.anchor.RoomSearchAdapter;
import app.api.net.ApiPaths;
import ocs.net.http.HttpCallback;
import app.api.net.ResponseParser;
import app.api.net.ApiRequest;
import app.data.model2.RoomSettings;
import app.data.model2.RoomInfo;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.FlowLayout;

import java.util.ArrayList;

public class RoomSearchActivity extends BaseActivity<ActivityRoomSearchBinding> {

    public String channelId;

    /**
     * "0" is the id of the prepended "All" tag. It is the starting value and the value cancel
     * resets to.
     */
    public String selectedTagId = "0";

    /**
     * Index-aligned with the labels handed to flTag, so a tapped position maps straight to its tag
     * here.
     */
    public ArrayList<RoomSettings.RoomTag> roomTags = new ArrayList<>();
    /**
     * The same list instance is given to RoomSearchAdapter. Results are therefore copied into it
     * in place and followed by notifyDataSetChanged, rather than replacing the reference.
     */
    public ArrayList<RoomInfo> rooms = new ArrayList<>();
    public RoomSearchAdapter roomAdapter;

    @Override
    public void initData() {
        // Sends an unfiltered name search with the current tag. Cancel reaches this again by
        // calling initData.
        searchRooms("", selectedTagId);
        // This fully qualified UserCache is a different class from the imported
        // app.data.cache.UserCache used for getUserAsync.
        app.core.base.logic.service.cache.UserCache.getInstance().fetchRoomConfig(new RtmCallback<RoomSettings>() {
            @Override
            public void onSuccess(RoomSettings config) {
                // With no tags in the config, roomTags and the strip are left as they were.
                // Otherwise tags [Music, Games] become [All, Music, Games], with All at position
                // 0.
                if (config.roomTags.size() > 0) {
                    roomTags.clear();
                    roomTags.addAll(config.roomTags);
                    RoomSettings.RoomTag roomTagBean = new RoomSettings.RoomTag("0", "All");
                    roomTags.add(0, roomTagBean);

                    ArrayList<String> tagsName = new ArrayList<>();
                    for (RoomSettings.RoomTag roomTag : roomTags) {
                        tagsName.add(roomTag.title);
                    }

                    binding.flTag.setItems(tagsName);
                }
            }

            // A failed config fetch leaves the tag strip unchanged.
            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
    }

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
        // channelId is sent with every search and passed on to CreateRoomActivity under
        // "channelId".
        channelId = bundle.getString("CHANNEL_ID");
    }

    @Override
    public void initView() {
        super.initView();

        // ColorStateList uses the first state set that matches, so the activated color must come
        // first. The empty set at index 1 matches any state and acts as the default.
        int[] colors = new int[]{
                Color.parseColor("#333333"),
                Color.parseColor("#999999")};

        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_activated};
        states[1] = new int[]{};

        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.flTag.setItemTextColor(colorStateList);
        binding.flTag.setSingle(true);
        binding.flTag.setItemBackground(R.drawable.room_tag_bg_selector);
        binding.flTag.setTextClickListener(new FlowLayout.TextClickListener() {
            @Override
            public void onTextClick(int position) {
                // The tapped position indexes roomTags, and the new search keeps whatever text is
                // currently typed.
                RoomSettings.RoomTag selectTag = roomTags.get(position);
                selectedTagId = selectTag.tagId;
                searchRooms(binding.etView.getText().toString(), selectedTagId);
            }
        });

        binding.navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, whose search still carries the
                // previous tag id. Once selectedTagId becomes "0", that reply fails the tag check
                // in success and is dropped, unless the previous tag was already "0".
                binding.etView.setText("");
                selectedTagId = "0";
                // Reruns the "All" search and refetches the tag list.
                initData();
            }
        });
        binding.imgAdd.setOnClickListener(this);
        binding.rcView.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new RoomSearchAdapter(rooms);
        roomAdapter.setOnRoomClickListener(new RoomSearchAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(int position) {
                // position indexes the same rooms list the adapter displays.
                RoomInfo room = rooms.get(position);

                // Charge type 1 opens directly; other rooms need a paying user
                if (room.getRoom_charge_type() == 1) {
                    // The paid branch below builds the same extras. chatMode is false and
                    // messagecontent is empty in both.
                    Intent intent = new Intent(RoomSearchActivity.this, MessageChannelActivity.class);
                    intent.putExtra("chatMode", false);
                    intent.putExtra("targetName", room.getRoom_channel());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("channelID", room.getChannel_id());
                    intent.putExtra("channelName", room.getChannel_name());
                    intent.putExtra("roomID", room.getRoom_id());
                    intent.putExtra("roomName", room.getRoom_name());
                    intent.putExtra("channelImage", room.getIcon());
                    intent.putExtra("messagecontent", "");
                    startActivity(intent);
                } else {
                    // Rooms with any other charge type need user info. Only is_pay_user == 2 opens
                    // the room. Any other value, or a failed fetch, shows VipRechargeCountdownFragment.
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {

                        @Override
                        public void onSuccess(User user) {
                            if (user.getIs_pay_user() == 2) {
                                Intent intent = new Intent(RoomSearchActivity.this, MessageChannelActivity.class);
                                intent.putExtra("chatMode", false);
                                intent.putExtra("targetName", room.getRoom_channel());
                                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                intent.putExtra("channelID", room.getChannel_id());
                                intent.putExtra("channelName", room.getChannel_name());
                                intent.putExtra("roomID", room.getRoom_id());
                                intent.putExtra("roomName", room.getRoom_name());
                                intent.putExtra("channelImage", room.getIcon());
                                intent.putExtra("messagecontent", "");
                                startActivity(intent);

                            } else {
                                PopActivityGray.start(RoomSearchActivity.this,
                                        null,
                                        VipRechargeCountdownFragment.class, null,
                                        R.anim.alpha_in, R.anim.alpha_out);
                            }
                        }

                        @Override
                        public void onFailure(RtmError errorInfo) {
                            PopActivityGray.start(RoomSearchActivity.this,
                                    null,
                                    VipRechargeCountdownFragment.class, null,
                                    R.anim.alpha_in, R.anim.alpha_out);
                        }
                    });
                }

            }
        });
        // The adapter is attached only after its click listener is set.
        binding.rcView.setAdapter(roomAdapter);

        binding.etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request, so replies can arrive out of order. The checks
                // in success keep an older reply from overwriting a newer one.
                searchRooms(s.toString(), selectedTagId);
            }
        });
    }

    @Override
    public ActivityRoomSearchBinding getViewBinding() {
        return ActivityRoomSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void widgetClick(View view) {
        // The add button is the only view this handler acts on.
        if (view == binding.imgAdd) {
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channelId);
            navigateTo(CreateRoomActivity.class, bundle);
        }
    }

    /**
     * Posts the user id, name filter, channel id and tag id. An empty content string requests the
     * unfiltered list. The result only changes the screen through success and onFinshed.
     */
    public final void searchRooms(String content, String tagId) {
        ApiRequest params = new ApiRequest();
        params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        params.addParam("room_name", content);
        params.addParam("channel_id", channelId);
        params.addParam("tag_id", tagId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_SEARCH),
                params, new BaseCallback() {
                    @Override
                    public void onError(int errorId, String message) {
                        super.onError(errorId, message);
                    }

                    @Override
                    public void onFinshed() {
                        // onFinshed reads rooms as it currently stands. After an error or a
                        // dropped reply, the no-data view therefore reflects the previous list.
                        if (rooms.size() > 0) {
                            binding.llNoData.setVisibility(View.GONE);
                        } else {
                            binding.llNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void success(String body) {
                        // Ignore results for a tag that is no longer selected
                        if (tagId.equals(selectedTagId)
                                && content.equals(binding.etView.getText().toString())) {
                            // content and tagId are the values captured when this request was
                            // sent. If the user has since typed "ab", a late reply for "a" fails
                            // the text check and is ignored.
                            ArrayList<RoomInfo> exploreRooms = ResponseParser.getRooms(body);
                            // A response that can't be parsed leaves the current list
                            // and adapter unchanged.
                            if (exploreRooms != null) {
                                // The list is cleared and refilled in place, which keeps the
                                // adapter's reference valid.
                                rooms.clear();
                                rooms.addAll(exploreRooms);
                                roomAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

}
