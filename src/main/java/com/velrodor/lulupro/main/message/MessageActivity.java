package com.velrodor.lulupro.main.message;

import android.content.Intent;
import android.os.Bundle;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.ChatMessage2;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.live.anchor.PeerMessageFragment;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

/**
 * The one-to-one chat screen: it hosts PeerMessageFragment and hands it the extras it was opened
 * with (chatMode, targetName, userId, messagecontent) as the fragment's arguments. A non-empty
 * "messagecontent" (a serialized ChatMessage2 an opener hands over) is sent to the peer once.
 */
public class MessageActivity extends BaseActivity2 {
    private String messageContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        super.initView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, PeerMessageFragment.newInstance(args))
                    .commit();
            messageContent = getIntent().getStringExtra("messagecontent");
        }
    }

    @Override
    public void initData() {
    }

    /** The fragment's views and RTM client are set up by now. */
    @Override
    public void onStart() {
        super.onStart();
        if (messageContent != null && messageContent.length() > 0) {
            sendToPeer(messageContent);
            messageContent = null;
        }
    }

    /**
     * Request 2048 is the gift popup the chat panel opens with this activity; result 4097 carries
     * the "gift", sent from the user to the peer as the profile page sends it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 2048 || resultCode != 4097 || data.getSerializableExtra("gift") == null) {
            return;
        }
        GiftInfo giftInfo = (GiftInfo) data.getSerializableExtra("gift");
        String peer = getIntent().getStringExtra("targetName");
        ApiRequest sendGiftRequest = new ApiRequest();
        sendGiftRequest.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        sendGiftRequest.addParam("to_user", peer);
        sendGiftRequest.addParam("gift_id", giftInfo.getGift_id());
        sendGiftRequest.addParam("source", "1");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), sendGiftRequest, new BaseCallback() {
            @Override
            public void success(String result) {
                GiftSendResult sendGiftRecordVos = ResponseParser.getSendGiftRecordVos(result);
                if (sendGiftRecordVos != null && sendGiftRecordVos.getStatus() == 1) {
                    ChatMessage2 message = new ChatMessage2();
                    message.setMessageType(ChatMessage2.MessageType.gift);
                    message.setSecondType(ChatMessage2.MessageState.sending);
                    message.setMessageSource(ChatMessage2.MessageSource.message);
                    message.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                    message.targetUserId = peer;
                    message.messageResouce = giftInfo.getUrl();
                    message.extra = giftInfo.getName();
                    message.messageId = sendGiftRecordVos.getSend_gift_id();
                    sendToPeer(message.toString());
                    UserCache.getInstance().refreshUserInfo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "Bad network, try again later");
                    PopActivityGray.startPopActivityWithBundle(MessageActivity.this, PopActivityGray.PopType.Tip, bundle);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", message);
                PopActivityGray.startPopActivityWithBundle(MessageActivity.this, PopActivityGray.PopType.Tip, bundle);
            }
        });
    }

    /** Into the chat panel's list and over RTM to the peer (the gift above, the handed content). */
    private void sendToPeer(String content) {
        PeerMessageFragment chat = (PeerMessageFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (chat != null) {
            chat.sendToChat(content);
        }
    }
}
