package com.velrodor.lulupro.app.bussiness.module.channel;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.FileUrlInfo;
import app.data.model2.GiftInfo;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile;
import app.device.DeviceInfo;
import app.heartbeat.UserCache;
import app.live.anchor.MessageListAdapter;
import app.ui.binding.MessageChannelBinding;
import app.ui.rounded.RoundedListener;
import live.rtc.core.presenter.Presenter;
import ocs.net.http.HttpUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements
        RoundedListener.Callback {
    /**
     * Static, so the count is shared by every instance of this activity.
     */
    public static int activeVideoCounter;
    public RtmClient rtmClient;
    public MessageListAdapter messageAdapter;
    public boolean hasJoinedChannel;
    public boolean showSendMsg;
    public int callStatus;
    public boolean isConnected;
    public UserInfo userInfo;
    public int sendMsgTime;
    public int giftSendCount;
    public int messageCount;
    public String inputText = "";
    public Boolean followFlag;
    public Boolean hasMoreData;
    public ArrayList<UserProfile> anchorList;
    public int anchorStartIndex;
    public int oppositeCoin;
    public ArrayList<GiftInfo> giftInfos;
    public final Presenter.Listener channelListener;

    public final void playVideoAt(int i) {
        Log.v("msvideo", "startPlayVideo");
        // Returns when i is past the end (i >= size) or a call is already connected; negative i is
        // not checked.
        if (anchorList == null || anchorList.size() < i + 1 || isConnected) {
            Log.v("msvideo", "return");
            return;
        }
        // Remember the index of the anchor now being previewed.
        anchorStartIndex = i;

        UserProfile userInfo = anchorList.get(i);
        // near the end of the list: load the next page
        if (i > anchorList.size() - 8 && hasMoreData == false) {
            loadUserVideos(false);
        }

        if (isConnected == false) {
            //预加载
            Log.v("msvideo", "invideo");
            // Each preview slot shows a spinner overlay that its own onResourceReady hides. On
            // failure the overlay stays visible.
            binding.flConnect.setVisibility(View.VISIBLE);
            binding.connecting.start();
            binding.flConnect1.setVisibility(View.VISIBLE);
            binding.connecting1.start();
            binding.flConnect2.setVisibility(View.VISIBLE);
            binding.connecting2.start();

            // Clear the slot first so repeated calls do not stack image views.
            binding.remotePreviewLayout1.removeAllViews();
            RoundedImageView roundedImageView = new RoundedImageView(this);
            roundedImageView.setCornerRadius(DeviceInfo.dpToPx(4.0F));
            roundedImageView.setRoundedCorners(1001);
            roundedImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.remotePreviewLayout1.addView(roundedImageView);
            Glide.with(this).load(userInfo.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.OooO0OO).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Returning false lets Glide run its normal failure handling on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    ((MessageChannelBinding) MessageChannelActivity.bindingForAnchorPreview(MessageChannelActivity.this)).flConnect.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(roundedImageView);

            //预加载后面的2个头像
            try {
                UserProfile userInfo1 = anchorList.get(i + 1);
                Glide.with(this).load(userInfo1.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.OooO0OO).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((MessageChannelBinding) MessageChannelActivity.bindingForNextPreview(MessageChannelActivity.this)).flConnect1.setVisibility(View.INVISIBLE);
                        return false;
                    }
                }).into(binding.remotePreviewLayout2);
            } catch (Exception e) {
            }

            // Same as above for the slot two ahead; an index past the end is swallowed.
            try {
                UserProfile userInfo2 = anchorList.get(i + 2);
                Glide.with(this).load(userInfo2.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.OooO0OO).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        ((MessageChannelBinding) MessageChannelActivity.bindingForThirdPreview(MessageChannelActivity.this)).flConnect2.setVisibility(View.INVISIBLE);
                        return false;
                    }
                }).into(binding.rivAnchor);
            } catch (Exception e) {
            }
        }

        //预加载后面3个主播的头像
        if (i + 1 < anchorList.size()) {
            UserProfile userInfo1 = anchorList.get(i + 1);
            Glide.with(this).load(userInfo1.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.OooO0OO).preload();
        }
        if (i + 2 < anchorList.size()) {
            UserProfile userInfo1 = anchorList.get(i + 2);
            Glide.with(this).load(userInfo1.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.OooO0OO).preload();
        }
        if (i + 3 < anchorList.size()) {
            UserProfile userInfo1 = anchorList.get(i + 3);
            Glide.with(this).load(userInfo1.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.OooO0OO).preload();
        }
    }

    public final void uploadPhoto(String photoPath) {
        File photo = new File(photoPath);
        ApiRequest request = new ApiRequest();
        request.addParam("file", photo);
        request.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "upload pic fail ," + errorMsg);
                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void success(String msg) {
                FileUrlInfo fileUrlInfo = ResponseParser.getUploadImageResultVos(msg);
                // Both base URL and origin must be non-empty, since the message resource is their
                // concatenation.
                if (fileUrlInfo == null || fileUrlInfo.getBase_url() == null || fileUrlInfo.getBase_url().length() <= 0 || fileUrlInfo.getOrigin() == null || fileUrlInfo.getOrigin().length() <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "upload pic fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);

                } else {
                    final ChatMessage2 chatMessage = new ChatMessage2();
                    chatMessage.setMessageType(ChatMessage2.MessageType.picture);
                    chatMessage.setSecondType(ChatMessage2.MessageState.sending);

                    chatMessage.setMessageSource(ChatMessage2.MessageSource.message);
                    chatMessage.sourceUserId = MessageChannelActivity.getSelfUserId(MessageChannelActivity.this);
                    chatMessage.messageResouce = fileUrlInfo.getBase_url() + fileUrlInfo.getOrigin();
                    chatMessage.quoteMessageBean = MessageChannelActivity.getQuoteMessage(MessageChannelActivity.this);
                    chatMessage.localTs = DateUtils.now();
                    // One-element array so the anonymous callback below can replace the serialized
                    // text; a captured local must stay effectively final.
                    String[] content = new String[1];
                    content[0] = chatMessage.toString();

                    UserCache.getInstance().sendChatLog(MessageChannelActivity.getChannelId(MessageChannelActivity.this), 1, content[0], new BaseCallback() {
                        @Override
                        public void success(String msg) {
                            int cost = ResponseParser.getReplyType(msg);
                            // A reply type above 1 marks the message as a gift.
                            chatMessage.isGift = cost > 1;
                            String reward = ResponseParser.getReplyResource(msg);
                            // A non-empty resource from the reply replaces the uploaded URL.
                            if (reward != null && reward.length() > 0) {
                                chatMessage.messageResouce = reward;
                            }
                            double replyReward = ResponseParser.getReplyReward(msg);
                            if (replyReward > 0.0) {
                                // Reward times the configured rate, or times 1.0 when no config is
                                // loaded. Example: reward 50 at rate 0.012 gives earned 0.6.
                                chatMessage.earned = replyReward * (AppConfigManager.getInstance().getConfig() != null ? AppConfigManager.getInstance().getConfig().getRate_inr_to_usd() : 1.0);
                            }
                        }

                        @Override
                        public void onFinshed() {
                            super.onFinshed();
                            // Without an RTM client the message is neither shown locally nor
                            // handled.
                            if (MessageChannelActivity.getRtmClient(MessageChannelActivity.this) == null) {
                                return;
                            }
                            // Serialize again here so the gift flag, resource and earned value set
                            // in success() go into the sent text.
                            content[0] = chatMessage.toString();
                            RtmMessage rtmMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                            rtmMessage.setText(content[0]);
                            ChatMessage message = new ChatMessage(MessageChannelActivity.getChannelId(MessageChannelActivity.this), rtmMessage, true);
                            MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(message);

                            MessageChannelActivity.getHelper(MessageChannelActivity.this).notifyItemRangeChanged(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size(), 1);
                            ((MessageChannelBinding) MessageChannelActivity.bindingForPhotoMessage(MessageChannelActivity.this)).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                            MessageChannelActivity.handleRtmMessage(MessageChannelActivity.this, rtmMessage);
                        }
                    });
                }
            }
        });
    }

    public final void uploadVoice(File voice, int duration) {
        ApiRequest request = new ApiRequest();
        request.addParam("file", voice);
        request.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void success(String msg) {
                ((MessageChannelBinding) MessageChannelActivity.bindingForVoiceUpload(MessageChannelActivity.this)).tvHold.setVisibility(View.GONE);
                FileUrlInfo fileUrlInfo = ResponseParser.getUploadImageResultVos(msg);
                if (fileUrlInfo == null || fileUrlInfo.getBase_url() == null || fileUrlInfo.getBase_url().length() <= 0 || fileUrlInfo.getOrigin() == null || fileUrlInfo.getOrigin().length() <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "send voice fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                } else {
                    final ChatMessage2 chatMessage = new ChatMessage2();
                    chatMessage.setMessageType(ChatMessage2.MessageType.mp3);
                    chatMessage.setSecondType(ChatMessage2.MessageState.sending);
                    chatMessage.setMessageSource(ChatMessage2.MessageSource.message);
                    // Duration travels as a decimal string in the message description.
                    chatMessage.setMessageDes("" + duration);
                    chatMessage.sourceUserId = MessageChannelActivity.getSelfUserId(MessageChannelActivity.this);
                    chatMessage.messageResouce = fileUrlInfo.getBase_url() + fileUrlInfo.getOrigin();
                    chatMessage.quoteMessageBean = MessageChannelActivity.getQuoteMessage(MessageChannelActivity.this);
                    chatMessage.localTs = DateUtils.now();
                    RtmMessage rtmMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                    rtmMessage.setText(chatMessage.toString());
                    ChatMessage message = new ChatMessage(MessageChannelActivity.getChannelId(MessageChannelActivity.this), rtmMessage, true);
                    MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(message);

                    MessageChannelActivity.getHelper(MessageChannelActivity.this).notifyItemRangeChanged(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size(), 1);
                    ((MessageChannelBinding) MessageChannelActivity.bindingForVoiceMessage(MessageChannelActivity.this)).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                    MessageChannelActivity.handleRtmMessage(MessageChannelActivity.this, rtmMessage);
                }
            }
        });
    }

    public final String showWatchCost(User user, int cost) {
        // Remaining seconds = giftSendCount * 60 - messageCount. Example: 3 and 45 give 135
        // seconds, shown as 00:02:15.
        int watchSecond = giftSendCount * 60;
        int diff = (watchSecond - messageCount);
        // Zero or negative remaining time shows the insufficient text and all zeros.
        if (diff > 0) {
            int hour = diff / 3600;
            diff %= 3600;
            int minite = diff / 60;
            diff = diff % 60;
            // Locale.US keeps the digits ASCII. The img tag is swapped for the diamond drawable by
            // the getter below.
            binding.tvWatchPrice.setText(Html.fromHtml(String.format(Locale.US, "watch for <img src=\"diamond\">%s/min", cost), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    if (source.equals("diamond")) {
                        try {
                            drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_diamond_20);
                            // A drawable with empty bounds draws nothing, so use its intrinsic
                            // size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Null for any other source, or when loading fails; Html then uses its default
                    // placeholder.
                    return drawable;
                }
            }, null));
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minite, +diff);
        } else {
            binding.tvWatchPrice.setText("Insufficient diamond");
            return "00:00:00";
        }
    }
}
