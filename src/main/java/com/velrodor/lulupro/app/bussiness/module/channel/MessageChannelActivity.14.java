package com.velrodor.lulupro.app.bussiness.module.channel;

import android.text.Html;
import android.util.Log;
import android.view.View;
import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.chat.lib.common.core.manager.UserSession;
import app.device.DeviceInfo;
import app.live.anchor.MessageListAdapter;
import app.api.net.ResponseParser;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.chat.lib.data.api.model.ChatMessage;
import app.chat.lib.data.api.model.ChatMessage2;
import app.data.model2.MuteRecord;
import app.data.model2.UserProfile2;
import app.ui.binding.MessageChannelBinding;
import app.crypto.DateUtils;
import app.crypto.MessageCache;
import app.ui.kit.widget.permission.PermissionRequester;
import com.velrodor.lulupro.R;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import mvp.framework.base.presenter.Presenter;

public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements PermissionRequester.Callback {
    public int giftSendCount;
    public MessageListAdapter messageAdapter;
    public static int activeVideoCounter = 0;
    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
    public int messageCount;
    public static  List< String > cachedList = new ArrayList<>();
    public int countdown;
    public final Presenter.Listener channelListener;

    public class MessageChannelListener implements RtmChannelListener{

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onImageMessageReceived(final RtmImageMessage rtmImageMessage, final RtmChannelMember rtmChannelMember) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatMessage chatMessage = new ChatMessage(rtmChannelMember.getChannelId(), rtmImageMessage, false);
                    MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                    MessageChannelActivity.getHelper(MessageChannelActivity.this).notifyItemRangeChanged(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size(), 1);
                    ((MessageChannelBinding) MessageChannelActivity.getPresenter38(MessageChannelActivity.this)).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                }
            });
        }

        @Override
        public void onMemberCountUpdated(int i) {

        }

        @Override
        public void onMemberJoined(final RtmChannelMember rtmChannelMember) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageChannelActivity.incrementRetryCount(MessageChannelActivity.this);
                    MessageChannelActivity.leaveChannel2(MessageChannelActivity.this);
                    UserSession.getInstance().getPersonCenterItemAsync(rtmChannelMember.getUserId(), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onFailure(RtmError rtmError) {
                        }

                        @Override
                        public void onSuccess(UserProfile2 response) {
                            if (response.getUser_info().getVip_int() > 0 && !MessageChannelActivity.getLocalPaths(MessageChannelActivity.this).contains(response.getUser_info().getUser_id())) {
                                MessageChannelActivity.getLocalPaths(MessageChannelActivity.this).add(response.getUser_info().getUser_id());
                                ChatMessage2 chatMessage2 = new ChatMessage2();
                                chatMessage2.setMessageType(ChatMessage2.MessageType.join);
                                chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                                chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                                chatMessage2.sourceUserId = response.getUser_info().getUser_id();
                                RtmMessage createMessage = MessageChannelActivity.getRtmClient5(MessageChannelActivity.this).createMessage();
                                createMessage.setText(chatMessage2.toString());
                                ChatMessage chatMessage = new ChatMessage(rtmChannelMember.getChannelId(), createMessage, false);
                                MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                                MessageChannelActivity.getHelper(MessageChannelActivity.this).notifyItemRangeChanged(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size(), 1);
                                MessageChannelActivity.refreshState(MessageChannelActivity.this);
                            }
                            if (response.getUser_info().getVip_int() > 0) {
                                MessageChannelActivity.sendEmoji(MessageChannelActivity.this, response);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onMemberLeft(final RtmChannelMember rtmChannelMember) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageChannelActivity.decrementRetryCount(MessageChannelActivity.this);
                    MessageChannelActivity.leaveChannel2(MessageChannelActivity.this);
                }
            });
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            ChatConversation conversation = MessageCache.getConversation(MessageChannelActivity.getRoomId2(MessageChannelActivity.this));
            if (conversation != null) {
                conversation.lastTime = DateUtils.nowMillis();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatMessage chatMessage;
                    String channelId = fromMember.getChannelId();
                    if (message.getMessageType() == 1) {
                        final String text = message.getText();
                        final ChatMessage2 message2 = ResponseParser.getMessage(text);
                        if (message2 != null && message2.getMessageSource() == ChatMessage2.MessageSource.message) {
                            if (message2.getMessageType() == ChatMessage2.MessageType.enterRtc) {
                                RoomInfoCache.getInstance().requestRoomInfo(MessageChannelActivity.getRoomId2(MessageChannelActivity.this), new RtmCallback<ChannelInfo>() {
                                    @Override
                                    public void onFailure(RtmError rtmError) {

                                    }

                                    @Override
                                    public void onSuccess(ChannelInfo channelInfo) {
                                        MessageChannelActivity.applyValue(MessageChannelActivity.this, channelInfo.getRoom_channel_rtc());
                                    }

                                });
                            } else if (message2.getMessageType() == ChatMessage2.MessageType.bang) {
                                Log.v("bang", text);
                                final MuteRecord ban = ResponseParser.getBan(message2.getMessageDes());
                                if (ban != null) {
                                    if (ban.getTo_user().equals(DeviceRegistrar.getInstance().getUserId())) {
                                        MessageChannelActivity.setSeatIndex(MessageChannelActivity.this, ban.getMute_until());
                                        if (MessageChannelActivity.getSeatIndex(MessageChannelActivity.this) == -2 || MessageChannelActivity.getSeatIndex(MessageChannelActivity.this) == 0 || MessageChannelActivity.getSeatIndex(MessageChannelActivity.this) <= DateUtils.nowSeconds()) {
                                            ((MessageChannelBinding) MessageChannelActivity.getPresenter56(MessageChannelActivity.this)).flBan.setVisibility(8);
                                        } else if (MessageChannelActivity.getSeatIndex(MessageChannelActivity.this) == -1) {
                                            ((MessageChannelBinding) MessageChannelActivity.getPresenter55(MessageChannelActivity.this)).flBan.setVisibility(0);
                                            ((MessageChannelBinding) MessageChannelActivity.getBinding47(MessageChannelActivity.this)).tvBan.setText((int) R.string.your_rights_to_message_in_channel_has_been_forbidden);
                                        } else {
                                            ((MessageChannelBinding) MessageChannelActivity.getPresenter53(MessageChannelActivity.this)).flBan.setVisibility(0);
                                            ((MessageChannelBinding) MessageChannelActivity.getPresenter57(MessageChannelActivity.this)).tvBan.setText(Html.fromHtml(String.format(Locale.US, MessageChannelActivity.this.getResources().getString(R.string._your_rights_to_message_in_channel_need__span_style___color__df2548____ds__span__later__), new Object[]{Integer.valueOf(MessageChannelActivity.getSeatIndex(MessageChannelActivity.this) - DateUtils.nowSeconds())})));
                                        }
                                    }
                                    UserSession.getInstance().getPersonCenterItemAsync(ban.getFrom_user(), new RtmCallback<UserProfile2>() {
                                        @Override
                                        public void onFailure(RtmError rtmError) {

                                        }

                                        @Override
                                        public void onSuccess(UserProfile2 response) {
                                            if (response != null) {

                                                UserSession.getInstance().getPersonCenterItemAsync(ban.getTo_user(), new RtmCallback<UserProfile2>() {
                                                    @Override
                                                    public void onFailure(RtmError rtmError) {

                                                    }

                                                    @Override
                                                    public void onSuccess(UserProfile2 response2) {
                                                        if (response2 != null) {
                                                            ChatMessage2 chatMessage2 = new ChatMessage2();
                                                            chatMessage2.setMessageType(ChatMessage2.MessageType.official);
                                                            chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                                                            chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                                                            chatMessage2.setMessageDes(String.format(Locale.US, MessageChannelActivity.this.getResources().getString(R.string.__s_ban__s_send_message_), new Object[]{response.getUser_info().getNickname(), response2.getUser_info().getNickname()}));
                                                            RtmMessage createMessage = MessageChannelActivity.getRtmClient5(MessageChannelActivity.this).createMessage();
                                                            createMessage.setText(chatMessage2.toString());
                                                            ChatMessage chatMessage = new ChatMessage(channelId, createMessage, false);
                                                            MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                                                            MessageChannelActivity.getHelper(MessageChannelActivity.this).notifyItemRangeChanged(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size(), 1);
                                                            MessageChannelActivity.refreshState(MessageChannelActivity.this);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else {
                                chatMessage = new ChatMessage(channelId, message, false);
                                MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                                MessageChannelActivity.getHelper(MessageChannelActivity.this).notifyItemRangeChanged(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size(), 1);
                                // Follow the list only when it is already near the bottom; otherwise count the unseen messages.
                                if (DateUtils.nowMillis() - MessageChannelActivity.getLastTickMillis(MessageChannelActivity.this) >= 1000 && ((MessageChannelBinding) MessageChannelActivity.getPresenter58(MessageChannelActivity.this)).tvMoreMessage.getVisibility() != View.VISIBLE && ((MessageChannelBinding) MessageChannelActivity.getPresenter59(MessageChannelActivity.this)).messageList.computeVerticalScrollRange() - ((MessageChannelBinding) MessageChannelActivity.getPresenter60(MessageChannelActivity.this)).messageList.computeVerticalScrollExtent() - ((MessageChannelBinding) MessageChannelActivity.getPresenter61(MessageChannelActivity.this)).messageList.computeVerticalScrollOffset() <= DeviceInfo.dpToPx(150.0f)) {
                                    ((MessageChannelBinding) MessageChannelActivity.getPresenter64(MessageChannelActivity.this)).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                                } else {
                                    MessageChannelActivity.nextMessageSeq(MessageChannelActivity.this);
                                    ((MessageChannelBinding) MessageChannelActivity.getPresenter63(MessageChannelActivity.this)).tvMoreMessage.setText(String.format(Locale.US, MessageChannelActivity.this.getResources().getString(R.string.__d_new_message_), new Object[]{Integer.valueOf(MessageChannelActivity.getMessageSeq(MessageChannelActivity.this))}));
                                    ((MessageChannelBinding) MessageChannelActivity.getPresenter62(MessageChannelActivity.this)).tvMoreMessage.setVisibility(View.VISIBLE);
                                }
                                MessageCache.saveMessage(MessageChannelActivity.getRoomId2(MessageChannelActivity.this), message, true);
                            }
                        }
                    }
                }
            });
        }
    }
}
