package com.velrodor.lulupro.app.bussiness.module.channel;
import core.widget.common.input.panel.InputPanel;
import app.activity.stack.BaseActivity2;
import core.live.app.base.common.account.UserCache;
import app.data.cache.DeviceRegistrar;
import app.live.anchor.ChannelAdapter;
import core.live.app.base.ui.module.channel.MessageAdapter;
import app.live.model.LiveStat;
import app.ui.binding.MessageChannelBinding;
import core.live.app.data.api.model.AnchorInfo;
import app.data.model2.AppConfig;
import app.data.model2.Friend;
import app.data.model2.ChannelItem;
import app.data.model2.ChatConversation;
import app.data.model2.HourlyOffer;
import core.live.app.data.api.model.EnterMessage;
import app.crypto.MessageCache;
import app.crypto.ToastUtils;
import app.crypto.DateUtils;

import ocs.net.http.HttpUtils;
import app.call.util.ScreenUtil;
import app.config.AppConfigManager;
import core.live.app.base.common.reward.RewardManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.api.net.ApiPaths;
import app.api.net.BaseCallback;
import app.api.net.ApiRequest;
import app.api.net.ResponseParser;
import app.popup2.EmailFragment;
import app.crypto.preload.PreloadScheduler;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements InputPanel.Listener {

    public static ArrayList<String> categoryLabels = new ArrayList<>();

    public RtmClient rtmClient;
    public RtmChannel rtmChannel;

    public AnchorInfo anchorInfo;
    public int pendingCount;
    public int retryCount;

    public Boolean followFlag;
    public boolean isMuted;
    public boolean isCountingDown;
    public int chatRoomId;
    public String roomId;

    public List<Friend> memberList;
    public MessageAdapter messageAdapter;
    public ChannelAdapter channelAdapter;
    public ArrayList<ChannelItem> channelItems;

    public boolean followInProgress;
    public String audioFileName = null;

    /**
     * Returns seconds, not minutes. The limit is looked up in level_times by the anchor level as a
     * string, e.g. level 3 uses key "3". A configured time of 10 minutes gives 600. A missing
     * config, anchor or level entry gives the 300-second default.
     */
    public int getTotalTime() {
        int totalSeconds = 5 * 60; // Default to 5 minutes
        if (anchorInfo != null && AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null) {
            AppConfig.LiveConfig.LevelTime levelConfig = (AppConfig.LiveConfig.LevelTime) AppConfigManager.getInstance().getConfig().getLiveConfigBean().getLevel_times().get(anchorInfo.getAnchor_level() + "");
            if (levelConfig != null) {
                totalSeconds = levelConfig.getTime() * 60; // Convert minutes to seconds
            }
        }
        return totalSeconds;
    }

    @Override
    public MessageChannelBinding getViewBinding() {
        return MessageChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        ignoreTouch = true;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.vStatus.getLayoutParams();
        // The spacer takes the status bar's height so the content starts below it.
        layoutParams.height = ScreenUtil.getStatusBarHeight(this);
        viewBinding.vStatus.setLayoutParams(layoutParams);
        PreloadScheduler.getInstance(this);

        // The reversed layout stacks items from the bottom, so adapter position 0 sits at the
        // bottom.
        viewBinding.rcChannelList.setLayoutManager(new LinearLayoutManager(MessageChannelActivity.this, LinearLayoutManager.VERTICAL, true));
        channelAdapter = new ChannelAdapter(channelItems, this);
        channelAdapter.setItemClickListener(new ChannelAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position, int count) {
                ChannelItem item = (ChannelItem) getUserList(MessageChannelActivity.this).get(position);
                updateProgress(MessageChannelActivity.this, -item.getChannelId(), count);
            }
        });
        viewBinding.rcChannelList.setAdapter(channelAdapter);
        viewBinding.imgRecharge.setOnClickListener(this);
        viewBinding.imgRechargeVip.setOnClickListener(this);
        setupViews();
    }

    /**
     * The conversation is marked as a group and its time is refreshed before sending, whatever the
     * send result. The pending quote is cleared on the UI thread.
     */
    public final void sendChannelMessage(RtmMessage rtmMessage) {
        ChatConversation conversation = MessageCache.getConversation(roomId);
        if (conversation != null) {
            conversation.isGroup = true;
            conversation.lastTime = DateUtils.currentTime();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showQuoteMessage(null, null);
            }
        });

        SendMessageOptions options = new SendMessageOptions();
        // Offline and historical delivery are enabled so members who join later or reconnect can
        // still receive the message.
        options.enableOfflineMessaging = true;
        options.enableHistoricalMessaging = true;

        rtmChannel.sendMessage(rtmMessage, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The message is cached only after the channel confirms delivery.
                MessageCache.saveMessage(getRoomId2(MessageChannelActivity.this), getDraftText(MessageChannelActivity.this), rtmMessage, true);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int errorCode = errorInfo.getErrorCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Access is allowed while the config is not loaded, when pop_pay_type is anything but 1, or
     * when the user's vip2 flag is non-zero. Short-circuiting means the cached user is only read
     * when pop_pay_type is 1.
     */
    public final boolean isPopAccessible() {
        AppConfigManager configManager = AppConfigManager.getInstance();
        // The user from UserCache is dereferenced without a null check in this branch.
        return configManager.getConfig() == null || configManager.getConfig().getPop_pay_type() != 1 || UserCache.getInstance().getUser().getIs_vip2() != 0;
    }

    public final void loadPopConfig() {
        RewardManager.getInstance().fetchOnlineVideoCard(new RtmCallback<ArrayList<HourlyOffer>>() {
            @Override
            public void onSuccess(ArrayList<HourlyOffer> response) {
                // flCheck is shown whenever an online reward exists and hidden when it is null. A
                // getAble() value of 1 fetches the online time; any other value shows imgGet
                // instead.
                if (RewardManager.getInstance().onlineReward != null) {
                    if (RewardManager.getInstance().onlineReward.getAble() == 1) {
                        RewardManager.getInstance().fetchTotalOnlineTime(new RtmCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                setTimeSeconds(MessageChannelActivity.this, integer);
                                // A reported time of 0 is stored as 1.
                                if (getTimeSeconds(MessageChannelActivity.this) == 0) setTimeSeconds(MessageChannelActivity.this, 1);
                                applyTime(MessageChannelActivity.this, integer);
                            }
                            @Override
                            public void onFailure(RtmError error) {}
                        });
                    } else {
                        ((MessageChannelBinding) getPresenter(MessageChannelActivity.this)).imgGet.setVisibility(View.VISIBLE);
                    }
                    ((MessageChannelBinding) fetchBinding(MessageChannelActivity.this)).flCheck.setVisibility(View.VISIBLE);
                } else {
                    ((MessageChannelBinding) obtainBinding(MessageChannelActivity.this)).flCheck.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(RtmError rtmError) {}
        });
    }

    public final void joinChannel3() {
        try {
            // A null channel closes the screen, because every later step uses rtmChannel.
            rtmChannel = rtmClient.createChannel(roomId, new MessageChannelListener());
            if (rtmChannel == null) {
                finish();
                return;
            }
            rtmChannel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Users are fetched only after the join succeeds.
                    fetchUsers(MessageChannelActivity.this, null);
                }
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    public final void requestDeliverAnchor() {
        // Does nothing until anchorInfo is set.
        if (anchorInfo == null) return;
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", anchorInfo.getUser_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_DELLIVEANCHOR), request, new BaseCallback() {
            @Override
            public void success(String response) {}
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
            @Override
            public void onFinshed() {}
        });
    }

    public void hideBottomButtons() {
        viewBinding.flHead.setVisibility(View.GONE);
        viewBinding.flRecharge.setVisibility(View.GONE);
        viewBinding.flVip.setVisibility(View.GONE);
    }

    /**
     * With a null userId or roomId no request is sent and the callback is never called.
     */
    public void enterRoom(String userId, String roomId, BaseCallback callback) {
        if (userId == null || roomId == null) return;
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        request.addParam("room_id", roomId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_ENTERROOM), request, new BaseCallback() {
            @Override
            public void success(String response) {
                // The mute-until value is stored before the caller's success runs, so the caller
                // sees it already applied.
                setSeatIndex(MessageChannelActivity.this, ResponseParser.getMuteUntil(response));
                if (callback != null) {
                    callback.success(response);
                }
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
            @Override
            public void onFinshed() {
                super.onFinshed();
                if (callback != null) {
                    callback.onFinshed();
                }
            }
        });
    }

    /**
     * Returns false for null, a directory or a missing file, without attempting a delete.
     */
    public boolean deleteFile(File file) {
        if (file != null && file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The callback runs on the UI thread. The member count is stored and leaveChannel2 runs before
     * the callback. On failure the callback is never called.
     */
    public final void fetchMemberIds(ResultCallback<ArrayList<String>> callback) {
        rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> members) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRetryCount(MessageChannelActivity.this, members.size());
                        leaveChannel2(MessageChannelActivity.this);
                        if (callback != null) {
                            ArrayList<String> userIds = new ArrayList<>();
                            for (RtmChannelMember member : members) {
                                userIds.add(member.getUserId());
                            }
                            callback.onSuccess(userIds);
                        }
                    }
                });
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {}
        });
    }

    public final void followAnchor() {
        if (this.anchorInfo == null) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", this.anchorInfo.getUser_id());
        // start_time is in seconds, from DateUtils.nowSeconds().
        request.addParam("start_time", DateUtils.nowSeconds());
        String url = ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW);
        BaseCallback callback = new BaseCallback() {
            @Override
            public void success(String data) {
                UserCache.getInstance().requestPersonCenterItem(getRtmHelper(MessageChannelActivity.this).getUser_id(), null);
                // The email prompt opens when the cached user has a null or empty email. The ||
                // splits into two &&-groups, so both need a non-null user.
                if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail() == null
                        || UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail().length() == 0) {
                    PopActivityGray.startPopActivity(MessageChannelActivity.this, null, EmailFragment.class, null, 0, 0);
                }
                ((MessageChannelBinding) accessBinding(MessageChannelActivity.this)).imgFollow.setActivated(true);
                ToastUtils.show("Follow Success!", Toast.LENGTH_SHORT);
                OooOO0o.OooO0OO.OooO00o.OooO0OO_2.OooO0OO().OooOO0O(new LiveStat(getRtmHelper(MessageChannelActivity.this).getUser_id(), true, -1));
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // 420 opens the VIP recharge popup with request code 2048, so its result comes
                // back under that code.
                if (code == 420) {
                    Bundle sgb = new Bundle();
                    sgb.putString("start_act_data_two", "More Follow Chance Need Become VIP");
                    PopActivityGray.startPopActivityForResultWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.RechargeVIP, sgb, 2048);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                // This runs after both success and error, so the flag is reset whatever the
                // outcome.
                setMuted2(MessageChannelActivity.this, false);
            }
        };

        HttpUtils.post(url, request, callback);
    }

    /**
     * Paths are tried in a fixed priority: compressed, then cropped, then the Android Q copy, then
     * real, original and finally plain path. The result is never null; it is "" when none is set.
     */
    public final String getMediaPath(LocalMedia localMedia) {
        String path = "";
        if (localMedia.getCompressPath() != null) {
            path = (localMedia.getCompressPath());
        } else if (localMedia.getCutPath() != null) {
            path = (localMedia.getCutPath());
        } else if (localMedia.getAndroidQToPath() != null) {
            path = (localMedia.getAndroidQToPath());
        } else if (localMedia.getRealPath() != null) {
            path = (localMedia.getRealPath());
        } else if (localMedia.getOriginalPath() != null) {
            path = (localMedia.getOriginalPath());
        } else if (localMedia.getPath() != null) {
            path = (localMedia.getPath());
        }
        return path;
    }

    /**
     * The background drawable is found by name from the VIP level, e.g. level 2 looks up
     * "icon_member_in_2". A level with no such drawable makes getIdentifier return 0.
     */
    public final View createEnterView(EnterMessage enterMessage) {
        // Inflating with a null parent drops the root's layout attributes, so the params below
        // must be set by hand. This banner sits at 150dp, lower than the normal banner's 80dp.
        View enterView = LayoutInflater.from(MessageChannelActivity.this).inflate(R.layout.item_message_channel_enter, null);
        ImageView imageView = enterView.findViewById(R.id.img_bg);
        int vipInt = enterMessage.getUser_info().getVip_int();
        imageView.setImageResource(getResources().getIdentifier("icon_member_in_" + vipInt, "drawable", getPackageName()));
        TextView nicknameTextView = enterView.findViewById(R.id.tv_name);
        nicknameTextView.setText(enterMessage.getUser_info().getNickname());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = DeviceInfo.dpToPx(150);
        enterView.setLayoutParams(layoutParams);
        return enterView;
    }

    public final View createNormalEnterView(EnterMessage enterMessage) {
        View normalEnterView = LayoutInflater.from(MessageChannelActivity.this).inflate(R.layout.item_message_channel_enter_normal, null);
        TextView nicknameTextView = normalEnterView.findViewById(R.id.tv_name);
        nicknameTextView.setText(enterMessage.getUser_info().getNickname());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = DeviceInfo.dpToPx(80);
        normalEnterView.setLayoutParams(layoutParams);
        return normalEnterView;
    }

    /**
     * True only when a key count exists (not -1) and does not exceed getTotalTime(). With a
     * 300-second total, a count of 120 or 300 passes and 301 fails. A null anchorInfo always gives
     * false.
     */
    public final boolean hasRemainingTime() {
        if (anchorInfo != null) {
            int levelConfigTime = RewardManager.getInstance().getRoomKeyCount(anchorInfo.getRoom_id());
            if (getTotalTime() - levelConfigTime >= 0 && levelConfigTime != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also sets the price label as a side effect. vip_end_time and nowSeconds() must both be in
     * seconds. For example, 3725 seconds left formats as "01:02:05". %02d is only a minimum width,
     * so 100 hours shows as "100:00:00".
     */
    public final String formatVipCountdown(User user) {
        if (isPopPayEnabled()) {
            int vipTime = user.getVip_end_time() - DateUtils.nowSeconds();
            if (vipTime > 0) {
                viewBinding.tvWatchPrice.setText("VIP watch");
                return String.format(Locale.US, "%02d:%02d:%02d", vipTime / 3600, vipTime % 3600 / 60, vipTime % 60);
            } else {
                viewBinding.tvWatchPrice.setText("VIP time is over");
                return "00:00:00";
            }
        } else {
            viewBinding.tvWatchPrice.setText("Free");
            return "Forever";
        }
    }

    /**
     * Appends without clearing, so each call adds every label again. The list is static and shared
     * by all instances.
     */
    public final void fillUserLabels() {
        for (int i = 0; i < emojiCodePoints.length; i++) {
            categoryLabels.add(codePointToString(emojiCodePoints[i]));
        }
    }

}
