package com.velrodor.lulupro.app.bussiness.module.channel;

import app.activity.stack.BaseActivity2;
import app.adjust.tracking.EventTracker;
import app.chat.message.adapter.EmojiAdapter;
import app.data.cache.UserCache;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelItem;
import app.data.model2.ChatMessage;
import app.data.model2.Friend;
import app.data.model2.GiftInfo;
import app.data.model2.MenuItem2;
import app.data.model2.RtcRtmManager;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile;
import app.data.store.FreeTimeManager;
import app.device.DeviceInfo;
import app.live.anchor.ChannelAdapter;
import app.live.anchor.FansAdapter;
import app.live.anchor.MessageListAdapter;
import app.media.player.AudioPlayer;
import app.audio.mp3.Mp3Recorder;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.popup2.GiftAdapter;
import app.ui.binding.MessageChannelBinding;
import app.ui.rounded.InputPanel;
import app.util.PlayerUtil;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements InputPanel.Callback {

    public static int activeVideoCounter;

    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0,
            com.velrodor.lulupro.R.drawable.icon_anchor_category_fire);
    /**
     * These are static, so they are shared by every instance of this activity and keep their
     * contents when the activity is recreated.
     */
    public static List<String> cachedList = new ArrayList<>();
    public static ArrayList<String> categoryLabels = new ArrayList<>();

    /**
     * 48 code points, all above U+FFFF, so each one becomes a surrogate pair (two chars) when it
     * is put into a Java String.
     */
    public static int[] emojiCodePoints = {
            0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A,
            0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614,
            0x1F616, 0x1F618, 0x1F61A, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620, 0x1F621,
            0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F628, 0x1F629, 0x1F62A, 0x1F62B,
            0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F634, 0x1F635, 0x1F637,
            0x1F638, 0x1F639, 0x1F63A, 0x1F63B, 0x1F63C, 0x1F63D, 0x1F63E, 0x1F63F
    };

    public LinearLayoutManager layoutManager;
    public RtmClient rtmClient;
    public RtcRtmManager rtcRtmManager;
    public RtmChannel rtmChannel;
    public MessageListAdapter messageAdapter;
    public boolean hasJoinedChannel;
    public int followFlag;
    public String channelId;
    public AudioPlayer audioPlayer;
    public LottieAnimationView animationView;
    public ProgressBar progressBar;
    public String channelName;
    public boolean isMuted;
    public boolean isChatEnabled;
    public int retryCount;
    public EmojiAdapter emojiAdapter;
    public String anchorUserId;
    public String roomId;
    public int pendingCount;
    public ChatMessage currentMessage;
    public String avatarUrl;
    public long lastMessageTime;
    public int giftCount;
    public int userId;
    public String audioUrl;
    public AudioPlayer streamPlayer;
    public int countdownTotal;
    public ChannelAdapter channelAdapter;
    public int memberCount;
    public boolean isPanelOpen;
    public boolean isKeyboardShown;
    public int onlineCount;
    public GiftAdapter giftAdapter;
    public FansAdapter fansAdapter;
    public String hostChannel;
    public CategoryItem categoryItem;
    public UserInfo anchorInfo;
    public int pageIndex;
    public int scrollOffset;
    public int lastVisiblePosition;
    public ScollLinearLayoutManager scrollLayoutManager;
    public final ArrayList<MenuItem2> listeners = new ArrayList<>();
    public final String[] requiredPermissions = {"android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public ArrayList<String> localPaths = new ArrayList<>();
    public String inputText = "";
    public final List<ChatMessage> messageList = new ArrayList<>();
    public Mp3Recorder recorder = null;
    public String audioFileName = null;
    public Boolean isMetaEnabled;
    public boolean isCountingDown;
    public int messageCount;
    public long lastSendTime;
    public String quoteText;
    public int conversationState;
    public int chatRoomId;
    public String lastMessageId;
    public Boolean hasLoaded;
    public ArrayList<ChannelItem> channelItems;
    public ArrayList<UserProfile> anchorList;
    public int anchorStartIndex;
    public int countdown;
    public int connectingTicks;
    public boolean isLoadingMore;
    public boolean hasMorePages;
    public List<Friend> friendList;
    public ArrayList<GiftInfo> giftItems;
    public final AudioPlayer.Listener channelListener;
    public AudioPlayer.Listener secondaryListener;

    public MessageChannelActivity() {
        isMetaEnabled = Boolean.FALSE;
        isCountingDown = false;
        messageCount = 0;
        lastSendTime = 0L;
        quoteText = "";
        conversationState = 1;
        chatRoomId = -2;
        lastMessageId = "";
        hasLoaded = Boolean.FALSE;
        channelItems = new ArrayList<>();
        anchorList = new ArrayList<>();
        anchorStartIndex = 0;
        countdown = 120;
        connectingTicks = 60;
        isLoadingMore = false;
        hasMorePages = true;
        friendList = new ArrayList<>();
        giftItems = new ArrayList<>();

        // channelListener is final, so it has to be assigned here in the constructor; it reacts
        // only to states 2 and 5 and ignores the others.
        channelListener = new AudioPlayer.ListenerAdapter() {

            @Override
            public void onStateChanged(int newState) {
                switch (newState) {
                    case 2:
                        // prepared
                        getProgressBar(MessageChannelActivity.this).setVisibility(View.GONE);
                        getLoadingAnimation(MessageChannelActivity.this).OooOOOo();
                        break;
                    case 5:
                        // playback completed
                        getHelper(MessageChannelActivity.this).selectedPosition = -1;
                        getLoadingAnimation(MessageChannelActivity.this).OooOOOO();
                        break;
                }
            }
        };

        secondaryListener = new AudioPlayer.ListenerAdapter() {

            @Override
            public void onProgress(int percent) {
            }

            // Every state that does not return early falls through to the single log line at the
            // end with its name; the states that return early log for themselves or not at all.
            @Override
            public void onStateChanged(int newState) {
                String state;
                switch (newState) {
                    // The error event and the failure overlay are skipped when the RTM helper is
                    // null, but "STATE_ERROR" is still logged.
                    case -1:
                        if (getRtmHelper(MessageChannelActivity.this) != null) {
                            EventTracker.getInstance().logEvent("m3u8_error_",
                                    getRtmHelper(MessageChannelActivity.this).getM3u8(), null);
                            syncMessages(MessageChannelActivity.this);
                            mViewBinding.flConnect0.setVisibility(View.INVISIBLE);
                            mViewBinding.connecting0.OooO0oo();
                            mViewBinding.flFail.setVisibility(View.VISIBLE);
                            mViewBinding.hallPhone.setVisibility(View.VISIBLE);
                            mViewBinding.hallGame.setVisibility(View.GONE);
                            // Runs 30 s later and is skipped if the activity is finishing or a
                            // recording is in progress by then, so a pending reset never
                            // interrupts either.
                            mViewBinding.flFail.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MessageChannelActivity.this.isFinishing()
                                            && !isRecording(MessageChannelActivity.this)) {
                                        resetState(MessageChannelActivity.this);
                                    }
                                }
                            }, 30000L);
                        }
                        state = "STATE_ERROR";
                        break;
                    case 0:
                        state = "STATE_IDLE";
                        break;
                    case 1:
                        mViewBinding.flFail.setVisibility(View.GONE);
                        mViewBinding.flConnect0.setVisibility(View.VISIBLE);
                        mViewBinding.connecting0.OooOOOo();
                        state = "STATE_PREPARING";
                        break;
                    // Returns early, so the shared log at the end is bypassed and "STATE_PREPARED"
                    // is logged above instead.
                    case 2:
                        Log.v("msm3u8：", "STATE_PREPARED");
                        mViewBinding.flFail.setVisibility(View.GONE);
                        mViewBinding.hallGame.setVisibility(View.VISIBLE);
                        mViewBinding.hallPhone.setVisibility(View.GONE);
                        refreshRoomState(MessageChannelActivity.this);
                        EventTracker.getInstance().logEvent("m3u8_suc_",
                                getRtmHelper(MessageChannelActivity.this).getM3u8(), null);
                        return;
                    case 3:
                        mViewBinding.flConnect0.setVisibility(View.INVISIBLE);
                        mViewBinding.connecting0.OooO0oo();
                        state = "STATE_PLAYING";
                        break;
                    case 4:
                        state = "STATE_PAUSED";
                        break;
                    // When the RTM helper exists, a completed stream is handled like an error:
                    // failure overlay, then a reset after 30 s.
                    case 5:
                        Log.v("msm3u8：", "STATE_PLAYBACK_COMPLETED");
                        if (getRtmHelper(MessageChannelActivity.this) != null) {
                            syncMessages(MessageChannelActivity.this);
                            mViewBinding.flConnect0.setVisibility(View.INVISIBLE);
                            mViewBinding.connecting0.OooO0oo();
                            mViewBinding.flFail.setVisibility(View.VISIBLE);
                            mViewBinding.hallPhone.setVisibility(View.VISIBLE);
                            mViewBinding.hallGame.setVisibility(View.GONE);
                            mViewBinding.flFail.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MessageChannelActivity.this.isFinishing()
                                            && !isRecording(MessageChannelActivity.this)) {
                                        resetState(MessageChannelActivity.this);
                                    }
                                }
                            }, 30000L);
                            return;
                        }
                        // Reached only when there is no RTM helper; the player view is reset and
                        // the counters are updated instead of showing the failure overlay.
                        mViewBinding.flConnect0.setVisibility(View.INVISIBLE);
                        mViewBinding.connecting0.OooO0oo();
                        PlayerUtil.reset(getMessageView(MessageChannelActivity.this));
                        addStreamCount(MessageChannelActivity.this, 1);
                        setSelectedIndex(MessageChannelActivity.this, 120);
                        return;
                    // Buffering start and end only toggle the connecting indicator; the failure
                    // overlay is left as it is.
                    case 6:
                        Log.v("msm3u8：", "STATE_BUFFERING");
                        mViewBinding.flConnect0.setVisibility(View.VISIBLE);
                        mViewBinding.connecting0.OooOOOo();
                        return;
                    case 7:
                        Log.v("msm3u8：", "STATE_BUFFERED");
                        mViewBinding.flConnect0.setVisibility(View.INVISIBLE);
                        mViewBinding.connecting0.OooO0oo();
                        return;
                    default:
                        return;
                }
                Log.v("msm3u8：", state);
            }
        };
    }

    /**
     * Height in px: 64 dp for the input bar, plus the quote bar's measured height when it is
     * visible, plus 252 dp when either panel is visible. At 2 px per dp with a 40 px quote bar and
     * the emoji panel open, that is 128 + 40 + 504 = 672.
     */
    private int getInputContainerHeight() {
        int height = DeviceInfo.dpToPx(64.0F);
        if (mViewBinding.llQuote.getVisibility() == View.VISIBLE) {
            height += mViewBinding.llQuote.getHeight();
        }
        if (mViewBinding.rcEmoji.getVisibility() == View.VISIBLE || mViewBinding.rcPanel.getVisibility() == View.VISIBLE) {
            height += DeviceInfo.dpToPx(252.0F); // 表情面板或插件面板高度
        }
        return height;
    }

    /**
     * Returns the remaining free watch time as "mm:ss", or "" when no anchor is loaded. When the
     * time is used up it also calls finishChannel, but only after the async user fetch succeeds;
     * if that fetch fails nothing happens and the channel stays open.
     */
    private String getleftTime() {
        if (anchorInfo == null) {
            return "";
        }

        int freetimeKey = FreeTimeManager.getInstance().getRoomKeyCount(anchorInfo.getRoom_id());
        // Remaining seconds are the total minus the count stored for this room; a stored count of
        // -1 is treated the same as a negative remainder.
        int leftTime = getTotalTime() - FreeTimeManager.getInstance().getRoomKeyCount(anchorInfo.getRoom_id());

        // Both branches that end the channel go through getUserAsync, so finishChannel runs later
        // on its callback and this method still returns a string right away.
        if (leftTime < 0 || freetimeKey == -1) {
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    mViewBinding.tvWatchPrice.setText("No free time");
                    finishChannel();
                }

                @Override
                public void onFailure(RtmError error) {
                }
            });
            // Clamped so the text below never shows a negative value; a remainder of -5 is
            // displayed as "00:00".
            leftTime = 0;
        } else {
            // A remainder of exactly zero gets the same ending as a negative one, plus a
            // "live_no_free" event when the RTM helper exists.
            if (leftTime == 0) {
                // free watching time is used up
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User result) {
                        if (getRtmHelper(MessageChannelActivity.this) != null) {
                            EventTracker.getInstance().logEvent("live_no_free",
                                    getRtmHelper(MessageChannelActivity.this).getUser_id(), null);
                        }
                        mViewBinding.tvWatchPrice.setText("No free time");
                        finishChannel();
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            } else if (leftTime > 0) {
                mViewBinding.tvWatchPrice.setText("watch for free");
            }
        }

        // Locale.US keeps ASCII digits whatever the device language is; 125 seconds formats as
        // "02:05" and 3600 as "60:00", because minutes are not capped at 59.
        return String.format(Locale.US, "%02d:%02d", leftTime / 60, leftTime % 60);
    }
}
