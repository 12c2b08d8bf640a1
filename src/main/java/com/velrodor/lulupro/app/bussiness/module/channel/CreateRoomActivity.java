/*
 * Screen for creating a room: the user names it, picks one tag and submits it as a new channel.
 * readArguments must run before initData, because header and channelId decide whether the header
 * image comes from a local file or from the server. initData also loads the tag list from room
 * config. The next button calls createChannel, which posts the create request and broadcasts the
 * parsed room info on EventBus. It then loads the room details and either opens
 * MessageChannelActivity or shows a VIP recharge popup. tagId is shared by the config load, tag
 * clicks and the create request.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.ChannelInfo;
import app.data.model2.RoomChannel;
import app.data.model2.RoomSettings;
import app.ui.binding.CreateRoomBinding;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.live.anchor.ChannelRoomInfo;
import app.popup2.VipRechargeCountdownFragment;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.FlowLayout;

import java.util.ArrayList;

public class CreateRoomActivity extends BaseActivity2<CreateRoomBinding> {

  /**
   * Local image path; when it is non-null the file is decoded directly and no channel icon request
   * is made.
   */
  public String header;
  public String channelId;
  /**
   * Kept in the same order as the titles given to tagLayout, so a clicked index i maps straight to
   * roomTags.get(i).
   */
  public ArrayList<RoomSettings.RoomTag> roomTags = new ArrayList<>();
  /**
   * Sent as "0" if the config never loads or has no tags; otherwise it is replaced by the first
   * tag's id on load.
   */
  public String tagId = "0";

  @Override
  public void initData() {
    if (header != null) {
      viewBinding.headerImage.setImageBitmap(BitmapFactory.decodeFile(header));
    } else {
      // Runs only when no local header was passed. If the user id or channelId is null,
      // fetchRoomChannel shows a toast and returns, so neither callback fires and the image stays
      // unset.
      fetchRoomChannel(DeviceRegistrar.getInstance().getUserId(), channelId,
              new RtmCallback<RoomChannel>() {
                @Override
                public void onSuccess(RoomChannel roomChannel) {
                  // The icon URL gets the suffix from getResizedImageUrl(100, 100) appended before
                  // loading.
                  Glide.with(CreateRoomActivity.this)
                          .load(roomChannel.getIcon()
                                  + DeviceInfo.getResizedImageUrl(100, 100))
                          .into(viewBinding.headerImage);
                }

                @Override
                public void onFailure(RtmError error) {

                }
              });
    }
    // This is the fully qualified UserCache from app.core, not the imported
    // app.data.cache.UserCache used later for the VIP check.
    app.core.base.logic.service.cache.UserCache.getInstance().fetchRoomConfig(new RtmCallback<RoomSettings>() {

      @Override
      public void onSuccess(RoomSettings roomSettings) {
        // An empty tag list leaves roomTags, tagId and the layout exactly as they were.
        if (roomSettings.roomTags.size() > 0) {
          roomTags.clear();
          roomTags.addAll(roomSettings.roomTags);
          ArrayList<String> items = new ArrayList<>();
          for (RoomSettings.RoomTag tag : roomSettings.roomTags) {
            // items is empty only on the first pass, so tagId becomes the first tag's id, making
            // it the default choice.
            if (items.size() == 0) {
              tagId = tag.tagId;
            }
            items.add(tag.title);
          }
          viewBinding.tagLayout.setItems(items);
        }
      }

      @Override
      public void onFailure(RtmError error) {

      }
    });
  }

  @Override
  public void readArguments(Bundle bundle) {
    super.readArguments(bundle);
    // A missing key yields null, which sends initData down the server-fetch branch; channelId is
    // also sent with the create request.
    header = bundle.getString("header");
    channelId = bundle.getString("channelId");
    bundle.getString("roomId");
  }

  @Override
  public void initView() {
    super.initView();
    viewBinding.cancelText.setOnClickListener(this);
    viewBinding.nextLayout.setOnClickListener(this);

    // Colors pair with states by index: activated text is #333333, anything else #999999. The
    // empty state set must stay last, because ColorStateList uses the first entry that matches and
    // an empty set matches every state.
    int[] colors = new int[]{
            Color.parseColor("#333333"),
            Color.parseColor("#999999")};
    int[][] states = new int[2][];
    states[0] = new int[]{android.R.attr.state_activated};
    states[1] = new int[]{};
    ColorStateList colorStateList = new ColorStateList(states, colors);


    viewBinding.tagLayout.setItemTextColor(colorStateList);
    viewBinding.tagLayout.setSingle(true);
    viewBinding.tagLayout.setItemBackground(R.drawable.room_tag_bg_selector);
    viewBinding.tagLayout.setTextClickListener(new FlowLayout.TextClickListener() {
      @Override
      public void onTextClick(int i) {
        // Valid because setItems received the titles in the same order as roomTags.
        RoomSettings.RoomTag tag = roomTags.get(i);
        tagId = tag.tagId;
      }
    });

    viewBinding.closeImage.setOnClickListener(this);
    viewBinding.roomNameLayout.setOnClickListener(this);
    viewBinding.roomNameClearImage.setOnClickListener(this);
    viewBinding.roomNameEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        // Caps the name at 50 characters; pasting 60 keeps the first 50. setText triggers
        // afterTextChanged again, but that pass sees length 50 and does not reset the text, so it
        // does not loop.
        if (str.length() > 50) {
          str = str.substring(0, 50);
          viewBinding.roomNameEdit.setText(str);
        }
        if (str.length() > 0) {
          // The clear button shows only while there is text; INVISIBLE keeps its layout space so
          // the row does not shift.
          viewBinding.roomNameClearImage.setVisibility(View.VISIBLE);
        } else {
          viewBinding.roomNameClearImage.setVisibility(View.INVISIBLE);
        }
      }
    });
  }

  /**
   * Posts user_id and channel_id to the channel-detail endpoint and parses the reply with
   * getChannelDetail. A null parse result is reported as a failure with code -1. A null callback
   * is allowed, and every callback call checks for it.
   */
  public final void fetchRoomChannel(String userId, String channelId, RtmCallback<RoomChannel> callback) {

    // With missing ids no request is sent and the callback is never invoked, so callers get no
    // onFailure for this case.
    if (userId == null || channelId == null) {
      ToastUtils.show("data error", 3);
      return;
    }

    ApiRequest request = new ApiRequest();
    request.addParam("user_id", userId);
    request.addParam("channel_id", channelId);

    String url = ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETCHANNELDETAIL);
    HttpUtils.post(url, request, new BaseCallback() {
      @Override
      public void onFinshed() {

      }

      @Override
      public void onError(int code, String res) {
        super.onError(code, res);
        if (callback != null) {
          callback.onFailure(new RtmError(code, res));
        }
      }

      @Override
      public void success(String data) {

        RoomChannel roomChannel = ResponseParser.getChannelDetail(data);

        if (roomChannel != null) {
          if (callback != null) {
            callback.onSuccess(roomChannel);
          }
        } else {
          if (callback != null) {
            callback.onFailure(new RtmError(-1));
          }
        }
      }
    });
  }

  /**
   * An empty or null name only shows the naming tip and sends nothing. Otherwise the progress bar
   * is shown, and each outcome below hides it again: request error, unparseable reply, and room
   * lookup success or failure.
   */
  public final void createChannel(String channelName) {

    if (channelName == null || channelName.length() <= 0) {
      viewBinding.tipText.setText(R.string.you_need_to_name_your_room);
      return;
    }

    viewBinding.progressBar.setVisibility(View.VISIBLE);

    ApiRequest request = new ApiRequest();
    request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
    request.addParam("channel_name", channelName);
    // Either the last tag the user clicked, the first tag from config, or the default "0".
    request.addParam("tag_id", tagId);
    // Comes from the arguments and may be null if none was passed.
    request.addParam("channel_id", channelId);
    String url = ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_CREATECHANNEL);
    HttpUtils.post(url, request, new BaseCallback() {
      @Override
      public void onFinshed() {

      }

      @Override
      public void onError(int code, String res) {
        super.onError(code, res);
        // Shows the server's error text to the user in the tip line.
        viewBinding.tipText.setText(res);
        viewBinding.progressBar.setVisibility(View.INVISIBLE);
      }

      @Override
      public void success(String data) {
        final ChannelRoomInfo roomInfo = ResponseParser.getChannelEvent(data);
        if (roomInfo != null) {
          // Posted before the room details are looked up, so subscribers get it even if the later
          // lookup fails.
          EventBus.getDefault().post(roomInfo);
        }
        // With nothing parsed there is no room id to look up, so the flow stops here with only the
        // spinner cleared.
        if (roomInfo == null) {
          viewBinding.progressBar.setVisibility(View.INVISIBLE);
          return;
        }
        HiyouApplication.getInstance().post(new Runnable() {
          @Override
          public void run() {
            RoomInfoCache.getInstance().getRoomInfoAsync(roomInfo.getRoomId(),
                    new RtmCallback<ChannelInfo>() {
                      @Override
                      public void onSuccess(ChannelInfo roomData) {
                        viewBinding.progressBar.setVisibility(View.INVISIBLE);
                        // Charge type 1 opens the channel at once. Any other value first checks
                        // the current user's pay status.
                        if (roomData.getRoom_charge_type() == 1) {
                          Intent intent = new Intent(CreateRoomActivity.this, MessageChannelActivity.class);
                          intent.putExtra("chatMode", false);
                          intent.putExtra("targetName", roomData.getRoom_channel());
                          intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                          intent.putExtra("channelID", roomInfo.getChannelId());
                          intent.putExtra("channelName", roomInfo.getRoomId());
                          intent.putExtra("roomID", roomData.getRoom_id()); // roomId，房间id
                          intent.putExtra("roomName", roomData.getName());
                          intent.putExtra("channelImage",roomData.getIcon());
                          startActivity(intent);
                          finish();
                        } else {
                          //查询是否是vip
                          UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User user) {
                              // A pay status of 2 opens the same channel screen as the
                              // charge-type-1 branch. Any other value shows the VIP recharge
                              // popup, and this activity stays open so the user can retry.
                              if (user.getIs_pay_user() == 2){
                                Intent intent = new Intent(CreateRoomActivity.this, MessageChannelActivity.class);
                                intent.putExtra("chatMode", false);
                                intent.putExtra("targetName", roomData.getRoom_channel());
                                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                intent.putExtra("channelID", roomInfo.getChannelId());
                                intent.putExtra("channelName", roomInfo.getRoomId());
                                intent.putExtra("roomID", roomData.getRoom_id()); // roomId，房间id
                                intent.putExtra("roomName", roomData.getName());
                                intent.putExtra("channelImage",roomData.getIcon());
                                startActivity(intent);
                                finish();
                              }else {
                                PopActivityGray.startPopActivity(CreateRoomActivity.this, null, VipRechargeCountdownFragment.class,
                                        null, R.anim.alpha_in, R.anim.alpha_out);
                              }
                            }

                            @Override
                            public void onFailure(RtmError error) {
                              // If the user lookup fails, the user is treated as not paid and gets
                              // the same recharge popup.
                              PopActivityGray.startPopActivity(CreateRoomActivity.this, null, VipRechargeCountdownFragment.class,
                                      null, R.anim.alpha_in, R.anim.alpha_out);
                            }
                          });
                        }
                      }

                      @Override
                      public void onFailure(RtmError rtmError) {
                        viewBinding.progressBar.setVisibility(View.INVISIBLE);
                        // The spinner is hidden and the lookup error message is shown, but the
                        // channel itself was already created.
                        viewBinding.tipText.setText(rtmError.getMessage());
                      }
                    });
          }
        });
      }
    });
  }

  @Override
  public CreateRoomBinding getViewBinding() {
    return CreateRoomBinding.inflate(getLayoutInflater());
  }

  /**
   * Each clickable view was registered in initView with this activity as its listener, so dispatch
   * is by view identity.
   */
  @Override
  public void widgetClick(View view) {
    if (view == viewBinding.roomNameClearImage) {
      viewBinding.roomNameEdit.setText("");
    } else if (view == viewBinding.closeImage || view == viewBinding.cancelText) {
      finish();
    } else if (view == viewBinding.nextLayout) {  // 下一步
      // The text is not trimmed, so a name of only spaces passes createChannel's empty check.
      String str = viewBinding.roomNameEdit.getEditableText().toString();
      createChannel(str);
    }
  }
}
