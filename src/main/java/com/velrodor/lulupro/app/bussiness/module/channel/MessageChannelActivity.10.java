package com.velrodor.lulupro.app.bussiness.module.channel;

import app.audio.mp3.Mp3Recorder;
import app.ui.binding.MessageChannelBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.core.main.data.net.model.ActionItem;
import app.data.model2.ChannelItem;
import app.core.main.data.net.model.ChatMessage;
import app.core.main.data.net.model.ChatMessage2;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.data.model2.RoomChannel;
import app.data.model2.StoreItem;
import app.data.model2.UserInfo;
import app.popup2.GiftFragment;
import app.core.main.dialog.MenuFragment;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import com.base.common.module.app.image.PictureImageEngine;
import app.adjust.tracking.EventTracker;
import app.core.main.ui.list.chat.adapter.MemberAdapter;
import app.live.anchor.MessageListAdapter;
import app.crypto.KeyboardUtils;
import app.core.main.util.PlayerUtil;
import app.crypto.RtmImageUtils;
import app.core.main.util.ToastUtil;
import app.core.main.widget.popup.ChannelPopup;
import app.crop.image.util.CropResultParser;
import app.gif.sdk.ui.picker.GifPickerDialog;
import ocs.net.http.HttpUtils;
import permission.easy.core.PermissionHelper;
import video.player.core.view.Presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.lib.hiyourtm.client.ErrorInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * Channel screen that combines an RTM chat list with the anchor's live video, gift sending, image
 * and GIF messages, and emoji and topic panels.
 */
public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements GifPickerDialog.OnGifSelectedListener {
    public static int activityCount;
    public RtmClient rtmClient;
    public RtmChannel rtmChannel;
    public MessageListAdapter messageAdapter;
    public boolean hasMorePages;
    public ChannelPopup channelPopup;
    public int countdown;
    public String channelId;
    public Presenter videoPlayer;
    public int channelMode;
    public boolean channelJoined;
    public int pageIndex;
    public MenuFragment menuFragment;
    public MemberAdapter memberAdapter;
    public UserInfo anchorInfo;
    public int unreadMessages;
    public int messageStatus;
    public int boxProgress;

    public final String[] requiredPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public String myUserId = "";

    public final List<ChatMessage> messageList = new ArrayList<>();

    public Mp3Recorder audioPlayer = null;
    public String audioFileName = null;
    public boolean recording;
    public ArrayList<ChannelItem> giftItems;
    public ArrayList<RoomChannel> roomChannels;
    public int selectedPosition;
    public int scrollPosition;
    public List<ActionItem> actionItems;

    public final Presenter.ChannelListener channelListener;

    /**
     * Reports to the server that the anchor's live stream started playing.
     */
    public final void reportPlayLiveSuccess() {
        // With no anchor there is no target user, so nothing is reported.
        if (anchorInfo == null)
            return;
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", anchorInfo.getUser_id());
        // The response body is ignored, and errors go only to the base callback, so a failed
        // report never reaches the viewer.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_PLAYLIVESUCCESS), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String response) {
            }

            @Override
            public void onFinshed() {
            }
        });
    }

    public final void startLivePlayback() {
        // In channel mode 1 no video is played and no viewing-time check runs.
        if (channelMode == 1) {
            return;
        }

        // The player is released and detached before being added again, so repeated calls reuse
        // one view without it being attached twice.
        videoPlayer.release();
        PlayerUtil.removeFromParent(videoPlayer);
        // Add video view
        Log.v("msvideo", "go");

        // Needs anchorInfo to be set whenever channelMode is not 1.
        String url = anchorInfo.getM3u8();
        Log.v("msvideo", url);
        videoPlayer.setUrl(url);
        // Index 0 puts the video below the other children of the preview layout.
        binding.remotePreviewLayout.addView(videoPlayer, 0);
        videoPlayer.start();
        // A missing cached user or a diamond balance of at least 10 takes the VIP path; a lower
        // balance always falls back to the free daily time.
        if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().getDiamond() >= 10) {
            if (isPopAccessible()) {
                // Access is granted only when the server check succeeds; on failure the channel is
                // closed.
                checkVipPrivilege(anchorInfo.getUser_id(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        hideBottomButtons();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        HiyouApplication.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                finishChannel();
                            }
                        });
                        // Error code 420 still closes the channel, but without a toast.
                        if (errorInfo.getErrorCode() != 420) {
                            ToastUtil.show(errorInfo.getErrorDescription(), 4);
                        }

                    }
                });
            } else {
                // With the privilege check unavailable, local remaining time decides, and the
                // VIP-specific message is shown when it has run out.
                if (hasRemainingTime()) {
                    hideBottomButtons();
                } else {
                    if (anchorInfo != null) {
                        EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                    }
                    binding.tvVip.setText("VIP has run out of privilege time");
                    finishChannel();
                }
            }
        } else {
            if (hasRemainingTime()) {
                hideBottomButtons();
            } else {
                if (anchorInfo != null) {
                    EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                }
                binding.tvVip.setText("Today's free viewing time has run out");
                finishChannel();
            }
        }
    }

    @Override
    public void onActivityResult(int i10, int i, Intent intent) {
        super.onActivityResult(i10, i, intent);
        if (i10 == 203) {
            // The crop result is parsed before the result code is checked, because both the
            // success and error branches use it.
            CropImageView.CropResult cropResult = CropResultParser.getActivityResult(intent);
            if (i == RESULT_OK) {
                Uri uri = cropResult.getUri();
                String mediaPath = uri.getPath();
                // Without an RTM client the cropped image is dropped and no message is created.
                if (rtmClient == null)
                    return;

                RtmImageUtils.createImageMessage(HiyouApplication.getAppContext(), rtmClient, mediaPath, new ResultCallback<RtmImageMessage>() {
                    @Override
                    public void onSuccess(RtmImageMessage imageMessage) {
                        // The message list and adapter are touched only on the UI thread, because
                        // this callback does not promise which thread it runs on.
                        MessageChannelActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChatMessage imgMsgItem = new ChatMessage(MessageChannelActivity.getSenderUserId(MessageChannelActivity.this), imageMessage, true);
                                imgMsgItem.setCacheFile(mediaPath);
                                MessageChannelActivity.getMessages(MessageChannelActivity.this).add(imgMsgItem);
                                MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this)
                                        .notifyItemRangeChanged(MessageChannelActivity.getMessages(MessageChannelActivity.this).size(), 1);
                                MessageChannelActivity.refreshMessageList(MessageChannelActivity.this);
                                MessageChannelActivity.handleRtmMessage(MessageChannelActivity.this, imageMessage);
                            }
                        });
                    }

                    @Override
                    public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {
                    }
                });
            } else if (i == 204) {
                // Result code 204 carries the crop error, which is only printed.
                Exception error = cropResult.getError();
                error.printStackTrace();
            }
        } else if (i10 == 2048) {
            // Request 2048 is the gift picker opened from the gift buttons; only result 4097
            // carries a gift to send.
            if (i == 4097) {
                GiftInfo gift = (GiftInfo) intent.getSerializableExtra("gift");
                String name = intent.getStringExtra("target");
                // A missing count becomes 0 and is still sent to the server.
                int num = intent.getIntExtra("num", 0);
                if (gift != null) {
                    ApiRequest request = new ApiRequest();
                    request.addParam("from_user", myUserId);
                    request.addParam("to_user", name);
                    request.addParam("gift_id", gift.getGift_id());
                    request.addParam("send_type", "2");
                    request.addParam("number", num);
                    request.addParam("source", "1");
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), request, new BaseCallback() {
                        @Override
                        public void success(String response) {
                            GiftSendResult data = ResponseParser.getSendGiftRecordVos(response);
                            // Only status 1 counts as success; a response that cannot be parsed
                            // into a result takes the same path as a rejected send.
                            if (data != null && data.getStatus() == 1) {
                                ChatMessage2 giftInfo = new ChatMessage2();
                                giftInfo.setMessageType(ChatMessage2.MessageType.gift);
                                giftInfo.setSecondType(ChatMessage2.MessageState.sending);
                                giftInfo.setMessageSource(ChatMessage2.MessageSource.message);
                                // The whole gift description goes out as the RTM text, so
                                // receivers must read the format produced by
                                // ChatMessage2.toString.
                                giftInfo.sourceUserId = MessageChannelActivity.getSourceUserId(MessageChannelActivity.this);
                                //Target user
                                giftInfo.targetUserId = name;
                                giftInfo.messageResouce = gift.getUrl();
                                giftInfo.messageResouce2 = gift.getUrl_file();
                                //gift name
                                giftInfo.extra = gift.getName();
                                //Gift record id
                                giftInfo.messageId = data.getSend_gift_id();
                                //Number
                                giftInfo.setMessageDes(String.valueOf(num));
                                RtmMessage rtmMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                                rtmMessage.setText(giftInfo.toString());
                                ChatMessage messgeItem = new ChatMessage(MessageChannelActivity.getSourceUserId(MessageChannelActivity.this), rtmMessage, true);
                                MessageChannelActivity.getMessages(MessageChannelActivity.this).add(messgeItem);
                                MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this)
                                        .notifyItemRangeChanged(MessageChannelActivity.getMessages(MessageChannelActivity.this).size(), 1);
                                ((MessageChannelBinding) MessageChannelActivity.getGiftBinding(MessageChannelActivity.this)).messageList
                                        .scrollToPosition(MessageChannelActivity.getMessages(MessageChannelActivity.this).size() - 1);

                                MessageChannelActivity.handleRtmMessage(MessageChannelActivity.this, rtmMessage);
                                // User info is refreshed only after a successful send.
                                UserCache.getInstance().refreshUserInfo();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("_pk_tip", "Bad network, try again later");
                                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                            }
                        }

                        @Override
                        public void onError(int resp, String msg) {
                            super.onError(resp, msg);
                            Bundle bundle = new Bundle();
                            bundle.putString("_pk_tip", msg);
                            PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                        }

                        @Override
                        public void onFinshed() {
                        }
                    });
                }
            }
        } else if (i10 == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            if (i == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                // maxSelectNum(1) in the picker means at most one upload per pick.
                for (LocalMedia localMedia : selectList) {
                    StoreItem item = new StoreItem();
                    item.setUrl(localMedia.getPath());
                    String path = getMediaPath(localMedia);
                    uploadPhoto(path);
                }
            }
        }

    }

    public void onClickFinish(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_add: {
                int visibility = binding.llMore.getVisibility();
                // hasMorePages is false while the more panel is used and true when the emoji or
                // topic panel opens.
                hasMorePages = false;
                hideSoftInput();
                updateInputPanel(0);
                // Toggle the "more" panel
                if (visibility == View.GONE) {
                    binding.llMore.setVisibility(View.VISIBLE);
                } else {
                    binding.llMore.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.img_picture:
                // Picking images needs all three permissions, recording included; otherwise they
                // are requested with code 100.
                if (PermissionHelper.hasPermissions(this, requiredPermissions)) {
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(PictureImageEngine.getInstance())
                            .isCompress(true)
                            .compressQuality(30)
                            .minimumCompressSize(100)//小于 100kb 的图片不压缩
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    // Portrait orientation is set on the shared selection config after the picker
                    // has been started.
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    PermissionHelper.requestPermissions(this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                }
                break;
            case R.id.img_gift:
            case R.id.img_gift_switch:
                fetchMemberIds(new ResultCallback<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> data) {
                        // The anchor's id is put first in the target list only when getSourceCount
                        // returns 2 and an anchor exists.
                        if (MessageChannelActivity.getAnchorInfo(MessageChannelActivity.this) != null
                                && MessageChannelActivity.getSourceCount(MessageChannelActivity.this) == 2) {
                            data.add(0, MessageChannelActivity.getAnchorInfo(MessageChannelActivity.this).getUser_id());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("start_act_data_one", data);
                        // Request code 2048 routes the picked gift back to onActivityResult.
                        PopActivityGray.startPopActivityForResult(MessageChannelActivity.this, null, GiftFragment.class, bundle, 2048, 0, 0);
                    }

                    @Override
                    public void onFailure(io.agora.rtm.ErrorInfo msg) {

                    }
                });
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_silence:
                // The activated state of the button means muted, and all remote audio follows it.
                binding.imgSilence.setActivated(!binding.imgSilence.isActivated());
                getRtcEngine().muteAllRemoteAudioStreams(binding.imgSilence.isActivated());
                break;
            case R.id.img_emoji:
                // With text present the send button replaces the action row; when empty it is made
                // INVISIBLE so it keeps its space.
                if (binding.messageEditText.getText().toString().length() > 0) {
                    binding.sendBtn.setVisibility(View.VISIBLE);
                    binding.llActions.setVisibility(View.GONE);
                } else {
                    binding.llActions.setVisibility(View.VISIBLE);
                    binding.sendBtn.setVisibility(View.INVISIBLE);
                }
                // A second tap while the emoji panel is open returns focus to the input and asks
                // for the keyboard 100 ms later; the panel itself is not hidden here.
                if (binding.rcEmoji.getVisibility() == View.VISIBLE) {
                    binding.messageEditText.setFocusable(true);
                    binding.messageEditText.setFocusableInTouchMode(true);
                    binding.messageEditText.requestFocus();
                    binding.messageEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(((MessageChannelBinding) MessageChannelActivity.getEmojiBinding(MessageChannelActivity.this)).messageEditText, 1);
                        }
                    }, 100);
                } else {

                    hasMorePages = true;
                    // The topic and emoji panels never show together, and the keyboard is hidden
                    // while either is opened.
                    binding.llTopic.setVisibility(View.GONE);
                    binding.rcEmoji.setVisibility(View.VISIBLE);
                    hideSoftInput();
                }
                // The list scrolls to the last message only when it has one, since position -1 is
                // not valid.
                if (messageList.size() > 0) {
                    binding.messageList.smoothScrollToPosition(messageList.size() - 1);
                }
                break;
            case R.id.img_gif:
                GifPickerDialog.Companion.newInstance().show(getSupportFragmentManager(), "giphy_dialog");
                break;
            case R.id.img_topic:
                // Same send button and action row rule as the emoji button.
                if (binding.messageEditText.getText().toString().length() > 0) {
                    binding.sendBtn.setVisibility(View.VISIBLE);
                    binding.llActions.setVisibility(View.GONE);
                } else {
                    binding.llActions.setVisibility(View.VISIBLE);
                    binding.sendBtn.setVisibility(View.INVISIBLE);
                }
                // A second tap while the topic panel is open only brings back focus and the
                // keyboard, the same as for the emoji panel.
                if (binding.llTopic.getVisibility() == View.VISIBLE) {

                    binding.messageEditText.setFocusable(true);
                    binding.messageEditText.setFocusableInTouchMode(true);
                    binding.messageEditText.requestFocus();
                    binding.messageEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(((MessageChannelBinding) MessageChannelActivity.getTopicBinding(MessageChannelActivity.this)).messageEditText, 1);
                        }
                    }, 100);
                } else {
                    hasMorePages = true;
                    binding.rcEmoji.setVisibility(View.GONE);
                    binding.llTopic.setVisibility(View.VISIBLE);
                    hideSoftInput();
                }
                if (messageList.size() > 0) {
                    binding.messageList.smoothScrollToPosition(messageList.size() - 1);
                }
                break;
        }
    }
}
