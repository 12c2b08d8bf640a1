package com.velrodor.lulupro.app.bussiness.module.channel;

import OooO0o.OooO0Oo.OooO00o.OooOOO_2;
import OooO0o.OooO0oO.OooO00o.oo000o;
import OooO0o.OooOO0.OooO00o.OooO0Oo.o00000oO.oo0o0Oo;
import OooOOo0.OooO00o.OooO00o.OooOoOO.OooOO0O_2;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.popup2.GiftAdapter;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import com.live.core.common.framework.data.GiftRepository;
import app.activity.stack.BaseActivity;
import com.live.core.common.framework.user.UserCache;
import com.live.core.common.framework.user.UserSession;
import app.device.DeviceInfo;
import app.live.anchor.MessageListAdapter;
import app.ui.binding.MessageChannelBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import com.live.core.net.api.model.ChatMessage;
import app.data.model2.GiftInfo;
import com.live.core.net.api.model.MessageContent;
import app.data.model2.RtcToken;
import com.live.core.net.api.model.SignalMessage;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile;
import app.crypto.DateUtils;
import ocs.net.http.HttpUtils;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class MessageChannelActivity extends BaseActivity<MessageChannelBinding> implements oo0o0Oo.OooO0O0 {

    public LinearLayoutManager layoutManager;
    public MessageListAdapter messageAdapter;
    public final List<ChatMessage> messageList = new ArrayList<>();

    public String roomId;
    public Boolean followFlag;

    public Boolean isLoadingVideos;

    public UserInfo anchorInfo;

    public final String[] requiredPermissions = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public oo000o audioPlayer = null;
    public String audioFileName = null;

    public ChatMessage quotedMessage;

    public OooOO0O_2 voicePlayer;

    public OooOO0O_2 videoPlayer;

    public String audioUrl;

    public boolean isMuted = false;

    public int currentPage;

    public RtmClient rtmClient;
    public GiftAdapter giftAdapter;

    public ArrayList<GiftInfo> historyItems;

    public long startTime;
    public boolean isActive;
    public int selectedPosition;

    public final void loadLiveProfile() {
        if (anchorInfo == null) return;

        ApiRequest params = new ApiRequest();
        params.addParam("user_id", UserSession.getInstance().getUserId());
        params.addParam("to_user", "1530006");

        HttpUtils.request(ApiPaths.getRequestUrl(ApiPaths.POST_LIVE_PROFILE), params, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String responseInfo) {
                UserInfo newAnchorInfo = ResponseParser.getLiveAnchorProfile(responseInfo);
                // last_online is in seconds and is used only when positive; times 1000 gives
                // milliseconds, e.g. 1000 s becomes 1,000,000 ms.
                if (newAnchorInfo != null && newAnchorInfo.getLast_online() > 0) {
                    getAnchorInfo(MessageChannelActivity.this).setLast_online(newAnchorInfo.getLast_online());
                    ((MessageChannelBinding) getLastOnlineBinding(MessageChannelActivity.this)).tvLastOnline.setText(String.format(Locale.US, "Last online time: %s", DateUtils.format(newAnchorInfo.getLast_online() * 1000L, "yyyy-MM-dd HH:mm:ss")));
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
            }
        });
    }

    public void loadRecommendedUsers() {
        // Gifts are fetched only once the adapter exists. They are appended without clearing, and
        // a failure leaves the list as it was.
        if (giftAdapter == null) return;
        GiftRepository.getInstance().fetchGifts(new RtmCallback<ArrayList<GiftInfo>>() {
            @Override
            public void onSuccess(final ArrayList<GiftInfo> list) {
                getGiftItems(MessageChannelActivity.this).addAll(list);
                getGiftAdapter(MessageChannelActivity.this).notifyDataSetChanged();
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    /**
     * A refresh resets the page to 1 but clears the old items only when a parsed response arrives,
     * so they stay visible until then. isLoadingVideos goes back to FALSE in onFinshed.
     */
    public final void loadUserVideos(final boolean refresh) {
        isLoadingVideos = Boolean.TRUE;

        if (refresh) {
            currentPage = 1;
        }
        ApiRequest params = new ApiRequest();
        params.addParam("page", currentPage);

        HttpUtils.request(ApiPaths.getRequestUrl(ApiPaths.GET_USER_USERVIDEO), params, new BaseCallback() {
            @Override
            public void onFinshed() {
                setLoadingVideos(MessageChannelActivity.this, Boolean.FALSE);
            }

            @Override
            public void success(String responseInfo) {
                if (responseInfo != null) {
                    final ArrayList<UserProfile> list = ResponseParser.get(responseInfo);
                    if (list != null) {
                        if (refresh) {
                            getVideoItems(MessageChannelActivity.this).clear();
                        }
                        getVideoItems(MessageChannelActivity.this).addAll(list);

                        // Preload the avatars of the first entries after a refresh
                        if (refresh) {
                            // The checks are strictly greater, so a page of one item preloads no
                            // avatar and a page of three preloads two, each requested at 200x200.
                            if (list.size() > 1) {
                                UserProfile item = (UserProfile) getVideoItems(MessageChannelActivity.this).get(0);
                                OooOOO_2.OooOo0O(MessageChannelActivity.this).OooOOo(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).OooO(OooO0o.OooO0Oo.OooO00o.oo000o.Oooo00o.o0Oo0oo.OooO0OO).o00000O0();
                            }
                            if (list.size() > 2) {
                                UserProfile item = (UserProfile) getVideoItems(MessageChannelActivity.this).get(1);
                                OooOOO_2.OooOo0O(MessageChannelActivity.this).OooOOo(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).OooO(OooO0o.OooO0Oo.OooO00o.oo000o.Oooo00o.o0Oo0oo.OooO0OO).o00000O0();
                            }
                            if (list.size() > 3) {
                                UserProfile item = (UserProfile) getVideoItems(MessageChannelActivity.this).get(2);
                                OooOOO_2.OooOo0O(MessageChannelActivity.this).OooOOo(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).OooO(OooO0o.OooO0Oo.OooO00o.oo000o.Oooo00o.o0Oo0oo.OooO0OO).o00000O0();
                            }
                        }

                        // An empty page resets the page to 1 and marks that there are no more
                        // videos; any other page advances to the next one.
                        if (list.size() == 0) {
                            setVideoPage(MessageChannelActivity.this, 1);
                            setHasMoreVideos(MessageChannelActivity.this, false);
                        } else {
                            increaseVideoPage(MessageChannelActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
            }
        });
    }

    public final void loadFriends() {
        if (anchorInfo == null) return;

        ApiRequest params = new ApiRequest();
        params.addParam("page", 1);
        params.addParam("tab", "intimacy");
        params.addParam("user_id", anchorInfo.getUser_id());

        HttpUtils.request(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), params, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String responseInfo) {
                ArrayList list = ResponseParser.getFriendList(responseInfo);
                if (list != null) {
                    // Keeps at most the first four friends, copied out of the subList. Items are
                    // appended, so repeated calls add to earlier results.
                    ArrayList topList = list.size() > 4 ? new ArrayList<>(list.subList(0, 4)) : list;
                    getFriendItems(MessageChannelActivity.this).addAll(topList);
                    getFriendAdapter(MessageChannelActivity.this).notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
            }
        });
    }

    /**
     * The callback gets the token only when parsing gives a non-null token; on errors or a null
     * token it is not called.
     */
    public final void fetchRtcToken(String userId, String channelName, final BaseCallback callback) {
        ApiRequest params = new ApiRequest();
        params.addParam("from_user", userId);
        params.addParam("channel_name", channelName);
        HttpUtils.request(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_RTC_TOKEN), params, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String responseInfo) {
                RtcToken rtcToken = ResponseParser.getRTCToken(responseInfo);
                if (rtcToken != null && callback != null) {
                    callback.success(rtcToken.getToken());
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
            }
        });
    }

    /**
     * Auto-scrolls only when all hold: at least 1000 ms since joinTime, the new-message badge
     * hidden, and at most 150 dp left below the visible part. Example: range 5000 px, extent 1800
     * px, offset 3000 px leaves 200 px, which scrolls at density 2 (150 dp = 300 px). Once the
     * badge shows, every later message adds to unreadCount.
     */
    public final void checkScrollToBottom() {
        // Follow new messages only when the list is already near its bottom; otherwise count them as unread
        if (DateUtils.currentTimeMillis() - joinTime >= 1000L && viewBinding.tvMoreMessage.getVisibility() != View.VISIBLE
                && viewBinding.messageList.computeVerticalScrollRange() - viewBinding.messageList.computeVerticalScrollExtent()
                - viewBinding.messageList.computeVerticalScrollOffset() <= DeviceInfo.dpToPx(150.0F)) {
            viewBinding.messageList.scrollToPosition(messageList.size() - 1);
        } else {
            unreadCount++;
            viewBinding.tvMoreMessage.setText(String.format(Locale.US, getResources().getString(R.string.__d_new_message_), unreadCount));
            viewBinding.tvMoreMessage.setVisibility(View.VISIBLE);
        }
    }

    public int unreadCount;
    public long joinTime;
    public boolean hasJoinedChannel;
    /**
     * The head view and the video player call run at once, before the user fetch returns. When
     * pop_pay_type is 1, a user whose is_vip2 is not 1 sees the VIP entry and no recharge. In
     * every other case recharge is shown and VIP is hidden.
     */
    public void finishChannel() {
        UserCache.getInstance().fetchUser(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
                    if (result.getIs_vip2() != 1) {
                        ((MessageChannelBinding) getRechargeHideBinding(MessageChannelActivity.this)).flRecharge.setVisibility(View.GONE);
                        ((MessageChannelBinding) getVipShowBinding(MessageChannelActivity.this)).flVip.setVisibility(View.VISIBLE);
                    } else {
                        ((MessageChannelBinding) getVipHideBinding(MessageChannelActivity.this)).flVip.setVisibility(View.GONE);
                        ((MessageChannelBinding) getRechargeShowBinding(MessageChannelActivity.this)).flRecharge.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MessageChannelBinding) getDefaultVipHideBinding(MessageChannelActivity.this)).flVip.setVisibility(View.GONE);
                    ((MessageChannelBinding) getDefaultRechargeShowBinding(MessageChannelActivity.this)).flRecharge.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
        viewBinding.flHead.setVisibility(View.VISIBLE);

        if (videoPlayer != null)
            videoPlayer.OooOo0o();
    }

    public String userId = "";
    public final void sendMessage(String message) {
        // Without a client the message is dropped silently and the input is left unchanged.
        if (rtmClient == null) return;

        //对文本检测
        if(Pattern.compile("^(\\d{8}|\\d{10})$").matcher(message).matches()){
            Bundle data = new Bundle();
            data.putString("_pk_tip", "Please don't add the third party contact information such as WhatsApp in the chat process, so as to avoid being cheated, so as to avoid money loss. Chat on the platform is safe.");
            PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, data);
            return;
        }

        try {
            // Block words are regex patterns, not literals, and any match becomes a fixed "***". A
            // bad pattern throws out of the loop, so the message keeps only the replacements made
            // before it and is still sent.
            if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getBlock_word() != null && AppConfigManager.getInstance().getConfig().getBlock_word().size() > 0) {
                for (String item : AppConfigManager.getInstance().getConfig().getBlock_word()) {
                    message = message.replaceAll(item, "***");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final MessageContent msg = new MessageContent();
        msg.setMessageDes(message);
        msg.setMessageType(MessageContent.MessageType.normal);
        msg.setSecondType(MessageContent.MessageState.none);
        msg.setMessageSource(MessageContent.MessageSource.message);
        msg.sourceUserId = userId;
        // The quote is attached as it is now; this method does not clear it.
        msg.quoteMessageBean = quotedMessage;
        msg.localTs = DateUtils.currentTimeMillis();

        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(msg.toString());

        // The message is added to the local list before it is handed to sendChannelMessage, so it
        // shows before the send completes.
        ChatMessage chatMessage = new ChatMessage(roomId, rtmMessage, true);
        messageList.add(chatMessage);
        messageAdapter.notifyItemRangeChanged(messageList.size(), 1);
        viewBinding.messageList.scrollToPosition(messageList.size() - 1);

        sendChannelMessage(rtmMessage);
    }

    /**
     * A null message clears the quote bar and shrinks the input container by the bar's height.
     * getHeight still returns the last laid-out height after GONE, so the amount subtracted is the
     * height it had while visible.
     */
    public void showQuoteMessage(String value, ChatMessage cMessage) {
        quotedMessage = cMessage;

        if (quotedMessage != null) {
            MessageContent message = ResponseParser.getMessage(cMessage.getMessage().getText());
            if (message == null) return;
            // Only normal messages fill the quote bar. For other types, or text that does not
            // parse, quotedMessage stays set but the bar is left as it was.
            switch (message.getMessageType()) {
                case normal:
                    viewBinding.tvQuote.setText(message.getMessageDes());
                    viewBinding.llQuote.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            viewBinding.tvQuote.setText("");
            viewBinding.llQuote.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
            params.height -= viewBinding.llQuote.getHeight();
            viewBinding.inputContainer.setLayoutParams(params);
        }
    }

    public final void showEnterAnimation(SignalMessage signalMessage) {
        final View animationView;
        // A vip_int above 0 picks the VIP entrance view.
        if (signalMessage.getUser_info().getVip_int() > 0) {
            animationView = createEnterView(signalMessage);
        } else {
            animationView = createNormalEnterView(signalMessage);
        }
        viewBinding.getRoot().addView(animationView);

        final AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.enter_inout);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((MessageChannelBinding) getEnterAnimationBinding(MessageChannelActivity.this)).getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        ((MessageChannelBinding) getEnterViewRemovalBinding(MessageChannelActivity.this)).getRoot().removeView(animationView);
                    }
                });
            }
        });

        animationView.startAnimation(animationSet);
    }

    public final void playAudio() {
        // A null or empty audioUrl leaves the player untouched.
        if (audioUrl != null && audioUrl.length() > 0) {
            voicePlayer.OooOo0o();
            voicePlayer.setUrl(audioUrl);
            voicePlayer.start();
        }
    }

}
