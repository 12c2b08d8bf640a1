package com.velrodor.lulupro.app.bussiness.module.channel;

import app.activity.stack.BaseActivity2;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.audio.mp3.MediaEngine2;
import app.call.telecom.connection.CallActivityLauncher;
import app.call.util.ScreenUtil;
import com.base.common.event.timer.TickEvent;
import app.chat.message.adapter.ActionAdapter;
import app.chat.message.adapter.EmojiAdapter;
import app.chat.message.adapter.Marker2;
import app.chat.message.adapter.TabItem;
import app.chat.message.adapter.TextItem;
import app.client.core.ui.games.play.event.GameOpenEvent;
import app.config.AppConfigManager;
import app.contact.friends.SimpleTextWatcher;
import app.crypto.DateUtils;
import app.crypto.KeyboardUtils;
import app.crypto.MessageCache;
import app.crypto.RtmImageUtils;
import app.crypto.ToastUtils;
import app.crypto.preload.PreloadScheduler;
import app.data.cache.DeviceRegistrar;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.data.model2.AppConfig;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelInfo;
import app.data.model2.ChannelItem;
import app.data.model2.ChatConversation;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.FileUrlInfo;
import app.data.model2.Friend;
import app.data.model2.GameRecord;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.data.model2.HourlyOffer;
import app.data.model2.MenuItem2;
import app.data.model2.MuteRecord;
import app.data.model2.RoomChannel;
import app.data.model2.RtcRtmManager;
import app.data.model2.RtcToken;
import app.data.model2.StoreItem;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.live.anchor.ChannelAdapter;
import app.live.anchor.CountdownFragment;
import app.live.anchor.GiftPanel;
import app.live.anchor.IntBox;
import app.live.anchor.ItemBox;
import app.live.anchor.LiveCountFragment;
import app.live.anchor.LiveTipFragment;
import app.live.anchor.ModelShowEvent;
import app.live.anchor.TipPanelClickEvent;
import app.live.anchor.TravelCloseEvent;
import app.live.anchor.MessageListAdapter;
import app.live.anchor.MessageRequestManager;
import app.live.anchor.PeerMessageFragment;
import app.live.anchor.RewardFragment;
import app.live.anchor.RoomFragment;
import app.live.model.LiveStat;
import app.player.view.PlayerConfig;
import app.player.view.VideoTextureViewFactory;
import app.popup2.EmailFragment;
import app.popup2.GameListFragment;
import app.popup2.GiftAdapter;
import app.popup2.VipRechargeCountdownFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.travel.ImageRequest;
import app.travel.PopTravelFragment;
import app.travel.TravelResourceManager;
import app.ui.chat.binding.ChatLayout;
import shared.app.core.module.live.room.ui.AnchorEvent;
import app.util.PlayerUtil;
import ocs.net.http.HttpUtils;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import io.agora.rtc.Constants;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.common.module.app.image.PictureImageEngine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.gson.Gson;
import com.lib.hiyourtm.Vos.LiveVos;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.home.HomeActivity;
import com.velrodor.lulupro.app.bussiness.module.me.InviteActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.MyWebActivity3;
import com.velrodor.lulupro.main.message.MessageSettingActivity;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;
import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Hosts the room screen and receives Giphy picks through GifSelectionListener. The RTC callbacks
 * it overrides (onUserJoined, onUserOffline, onConnectionStateChanged, onLiveEnd,
 * showPlaybackLimit) and helpers such as getRtcEngine, joinRtcChannel, createVideoView and
 * startLiveSession are inherited from BaseActivity2. Most state is public and mutable so that
 * anonymous callbacks and the static accessors at the end of the class can read and write it.
 */
public class MessageChannelActivity extends BaseActivity2<ChatLayout> implements GiphyDialogFragment.GifSelectionListener {

    public static int activeVideoCounter;
    /**
     * Static, so it is shared by every instance of this screen; setupViews sets it back to 0
     * whenever the incoming category differs from defaultCategory.
     */
    public static int activityCount;
    /**
     * Position in the server's live-anchor list used by openLiveAnchor. It is static so the
     * rotation survives the switch to a new instance of this activity, which openLiveAnchor starts
     * before finishing the current one; getAnchorIndex, setAnchorIndex and nextAnchorIndex are its
     * only readers and writers.
     */
    public static int currentIndex;
    /**
     * Last category seen by setupViews. When the launching Intent carries a different one, or
     * none, as decided by CategoryItem.equals, it is replaced and activityCount resets.
     * openLiveAnchor builds an equal Hot item when the anchor rotation wraps past the end of the
     * list.
     */
    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0,
            com.velrodor.lulupro.R.drawable.icon_anchor_category_fire);
    /**
     * Static record of targetName values already greeted. setupViews sends its introduction
     * message only when the name is missing here, so a room entered again in the same process gets
     * no second introduction.
     */
    public static List<String> cachedList = new ArrayList<>();
    /**
     * Static emoji strings used as the EmojiAdapter's data and read by the emoji click handler;
     * fillUserLabels fills it from emojiCodePoints before the adapter is created.
     */
    public static ArrayList<String> categoryLabels = new ArrayList<>();

    /**
     * Forty-eight code points, one per emoji cell; the emoji grid has six columns, so they fill
     * eight rows. Every entry is above U+FFFF, so codePointToString turns each one into a
     * surrogate pair of two chars, and appending one adds two chars to the input text.
     */
    public static int[] emojiCodePoints = {
            0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A,
            0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614,
            0x1F616, 0x1F618, 0x1F61A, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620, 0x1F621,
            0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F628, 0x1F629, 0x1F62A, 0x1F62B,
            0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F634, 0x1F635, 0x1F637,
            0x1F638, 0x1F639, 0x1F63A, 0x1F63B, 0x1F63C, 0x1F63D, 0x1F63E, 0x1F63F
    };

    /**
     * Horizontal layout for the gift strip; created only when the Intent carries an anchor.
     */
    public LinearLayoutManager giftLayoutManager;
    /**
     * Layout manager of the message list; setupViews gives it a scroll factor of -0.5 and vertical
     * orientation before attaching it to the RecyclerView.
     */
    public ScollLinearLayoutManager messageLayoutManager;
    /**
     * Shared RTM client taken from the application config in setupViews. Outgoing messages are
     * created from it, so methods that build messages without a null check rely on setupViews
     * having run first.
     */
    public RtmClient rtmClient;
    public RtcRtmManager rtcRtmManager;
    /**
     * The joined RTM channel for roomId. joinChannel3 sets it and exitChannel leaves, releases and
     * nulls it; sendChannelMessage and fetchMemberIds call it without a null check, so they need
     * it set and must not run after exitChannel.
     */
    public RtmChannel rtmChannel;
    public MessageListAdapter messageAdapter;
    /**
     * True while setInputHeight last applied a positive height to the input container.
     * animateInputHeight skips its animation while it is set, and resetInputLayout clears it when
     * it restores the wrap-content height.
     */
    public boolean hasJoinedChannel;
    public boolean channelJoined;
    public boolean squareJoin;
    public Boolean followFlag;
    /**
     * animateInputHeight does nothing while this is true; the follow request in followAnchor
     * clears it when it finishes, whether it succeeded or failed.
     */
    public boolean followInProgress;
    /**
     * Intent extra channelID as a string, or null when absent. Photo and voice messages use it as
     * the ChatMessage key and for sendChatLog, and the member popup receives it as CHANNEL_ID.
     */
    public String channelId;
    public String categoryKey;
    public String channelName;
    /**
     * Intent extra roomID. It names the RTM channel, keys the room conversation in MessageCache,
     * and is sent with the enter, leave and history requests.
     */
    public String roomId;
    public String roomName;
    public String hostChannel;
    /**
     * Remote RTC uid as a decimal string while a user is joined, and empty after onUserOffline or
     * connection reason 3. The ll_anchor button opens that user's profile when it is non-empty.
     */
    public String anchorUserId;
    public String peerUserId;
    /**
     * Anchor passed as the Intent's anchor extra; null for plain chat rooms. Most live-stream,
     * billing, follow and gift code returns early or is skipped when it is null.
     */
    public UserInfo anchorInfo;
    public UserInfo userInfo;
    public UserProfile userProfile;
    public ChannelInfo channelInfo;
    public CategoryItem categoryItem;
    public List<CategoryItem> categoryItems;
    /**
     * The recorder of the current voice message; a new one is made for each press.
     */
    public MediaEngine2 recorder = null;
    /**
     * File name of the current voice note, built from the press time in milliseconds plus .mp3
     * under getFilesDir(); the release handler uploads or deletes that file.
     */
    public String audioFileName = null;
    /**
     * Plays voice messages (audioUrl); audioStateListener follows its states.
     */
    public VideoView audioPlayer;
    /**
     * URL of the voice message last tapped; playAudio plays it only when it is non-empty.
     */
    public String audioUrl;
    /**
     * Plays the anchor's live stream; liveStateListener follows its states.
     */
    public BaseVideoView videoPlayer;
    /**
     * Dismissed in finish when set, together with menuFragment.
     */
    public PopupWindow channelPopup;
    public DialogFragment menuFragment;
    /**
     * Lottie view of the voice message now playing, handed in by onVoicePlay; audioStateListener
     * plays it on prepare and pauses it on completion, and the next tap pauses it before replacing
     * it.
     */
    public LottieAnimationView animationView;
    /**
     * Progress bar of the voice message now loading; hidden when audioPlayer reports prepared or
     * when another voice message is tapped.
     */
    public ProgressBar progressBar;
    public boolean isMuted = false;
    /**
     * Set in onStop and cleared in onStart. While true the tick, TabItem and TextItem handlers
     * return at once, so ticks received in the background neither count viewing time nor change
     * the UI.
     */
    public boolean isChatEnabled;
    /**
     * True between onUserJoined and onUserOffline (or connection reason 3). While true,
     * playVideoAt does nothing and onCountEvent counts call time instead of running the preview
     * countdown.
     */
    public boolean isConnected;
    public boolean isInitialized;
    /**
     * When true, onStart leaves a paused live stream paused; onStart clears it at the end, so it
     * affects a single start.
     */
    public boolean isAutoScroll;
    public boolean isActive;
    public boolean pause;
    public boolean recording;
    public boolean showSendMsg;
    /**
     * Holds the channel member count: set from getMembers, then moved by one on each member join
     * and leave event.
     */
    public int retryCount;
    public EmojiAdapter emojiAdapter;
    public GiftAdapter giftAdapter;
    /**
     * Adapter over memberList. It exists only after the is_sh check in setupViews succeeds, which
     * can come after loadFriends returns, so loadFriends checks it for null.
     */
    public GiftPanel fansAdapter;
    /**
     * Adapter over channelItems; updateChannelMenu rebuilds the items and notifies it.
     */
    public ChannelAdapter channelAdapter;
    /**
     * Counted up on each tick while isCountingDown is true; resetPendingCount zeroes it and stops
     * the count.
     */
    public int pendingCount;
    public int pendingCount2;
    public ChatMessage quoteMessage;
    /**
     * Message the user is replying to. sendMessage copies it into the outgoing ChatMessage2, and
     * photo and voice uploads read it through getQuoteMessage; sendChannelMessage then clears it
     * through showQuoteMessage(null, null).
     */
    public ChatMessage quotedMessage;
    public ChatMessage chatMessage;
    public String avatarUrl;
    /**
     * Time of the cached conversation's last message, passed to MessageListAdapter when it is
     * created in setupViews.
     */
    public long lastMessageTime;
    /**
     * Set when a scroll ends with more content below; incoming channel text messages do not
     * auto-scroll until one second after it.
     */
    public long lastTickMillis;
    /**
     * Reset on every touch by dispatchTouchEvent; checkScrollToBottom does not auto-scroll within
     * one second of a touch, so a user reading the list is not pulled to the end.
     */
    public long joinTime;
    public long startTime;
    public int giftCount;
    /**
     * Whole minutes the user's diamonds pay for at getPrice(): initData stores diamonds divided by
     * price. Example: 250 diamonds at 20 per minute give 12. showWatchCost turns it into seconds.
     */
    public int affordableMinutes;
    /**
     * Local user's id from DeviceRegistrar, used as the sender of outgoing messages; empty until
     * setupViews runs.
     */
    public String userId = "";
    public String gifName;
    public String messageContent;
    /**
     * targetName from the Intent. It is the key for MessageCache conversation lookups, for caching
     * sent and received messages, and for the ROOMCHANNEL extra of the member popup.
     */
    public String currentTarget;
    /**
     * Seconds counted by onCountEvent while a remote user is connected and shown as mm:ss in
     * tvOntime; zeroed on join, leave and connection reason 3.
     */
    public int elapsedSeconds;
    /**
     * Seconds counted while nobody is connected, shown as mm:ss in tvWaitTime; zeroed together
     * with elapsedSeconds.
     */
    public int waitSeconds;
    public int sourceCount;
    public int messageStatus;
    public int unreadMessages;
    /**
     * New-message count shown by checkScrollToBottom; zeroed when the tv_more_message label is
     * tapped.
     */
    public int unreadCount;
    /**
     * Seconds of online time for the reward box. onCountEvent advances it only while it is
     * positive, which is why loadPopConfig turns a fetched 0 into 1 to start the count.
     */
    public int onlineSeconds;
    /**
     * Mute state from the enter-room response and from ban messages addressed to this user; read
     * by initData, onCountEvent and the channel listener to show or hide the ban panel.
     */
    public int muteUntil;
    /**
     * 0 until updateChannelMenu first runs, then 2 when the user's is_sh is 2 and 1 otherwise.
     * Mode 1 makes startLivePlayback return; mode 2 allows the live stream from initData, puts the
     * anchor first among gift targets and enables the anchor profile and settings buttons.
     */
    public int channelMode;
    /**
     * Ticks toward the reward box, from 0 to 60. onCountEvent raises it by one per tick and
     * redraws the box with more color, img_box opens the reward at 60, and an IntBox value of 0
     * resets it.
     */
    public int boxProgress;
    public int inputHeight;
    /**
     * Largest growth in the root view's hidden height seen by the global layout listener, in
     * pixels.
     */
    public int keyboardHeight;
    /**
     * Hidden height at the previous layout pass; each pass compares against it to tell growth from
     * shrink.
     */
    public int lastHeightDiff;
    /**
     * Hidden height before the last shrink; the panel-closing handlers in the message list
     * listener may set it to 0.
     */
    public int panelHeight;
    public int exitId;
    /**
     * Duration sent with the voice upload; set to 1 when a recording starts.
     */
    public int voiceDuration;
    /**
     * Count of new messages shown on tvMoreMessage by the history fetch and the channel listener;
     * the scroll listener zeroes it once the list can no longer scroll down.
     */
    public int messageSeq;
    public int chargeType;
    public int followCount;
    public int callStatus;
    public int sendMsgTime;
    public int oppositeCoin;
    /**
     * Next page of the anchor video list to request; 1 after a refresh or an empty page.
     */
    public int currentPage;
    public int pageIndex;
    public int selectedPosition;
    public int scrollPosition;
    /**
     * Entries of the plus-panel grid. onActionClick calls the entry's click listener with a null
     * view, so the listeners must not use their view argument.
     */
    public final ArrayList<MenuItem2> listeners = new ArrayList<>();
    /**
     * Checked before recording audio and before opening the gallery; EasyPermissions treats them
     * as granted only when all three are.
     */
    public final String[] requiredPermissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * User ids whose VIP join line is already in the list, so each user gets that line once per
     * activity; the enter banner itself plays on every VIP join.
     */
    public ArrayList<String> localPaths = new ArrayList<>();
    public String inputText = "";
    /**
     * Backing list of messageAdapter. Every insert after the adapter exists is followed by
     * notifyItemInserted or a range insert at the end of the list, which keeps the adapter's
     * positions in step with it.
     */
    public final List<ChatMessage> messageList = new ArrayList<>();
    // TRUE while the finger is moved onto the cancel area during voice recording
    public Boolean cancelRecord;
    /**
     * True from a press on imgInput until release or handleStop; the live-stream retry timers skip
     * restarting playback while it is set.
     */
    public boolean isRecording;
    public Boolean hasLiked;
    /**
     * Boolean.TRUE while a page request is in flight; playVideoAt asks for the next page only when
     * it is FALSE, and the request clears it when it finishes.
     */
    public Boolean isLoadingVideos;
    /**
     * Cleared when a page comes back empty.
     */
    public boolean hasMoreVideos;
    public boolean isCountingDown;
    /**
     * Seconds watched in this room, raised by each tick while an anchor is present; showWatchCost
     * subtracts it from the affordable time.
     */
    public int watchedSeconds;
    /**
     * Set to 1 in the constructor and again in setupViews; updateCountdownText shows seven times
     * it.
     */
    public int conversationState;
    /**
     * -2 until setupViews picks a random value from 3000 to 3999 for an anchor room; shown as the
     * online number and passed to LiveCountFragment by the ll_online button.
     */
    public int onlineNumber;
    /**
     * Items of the side channel list; each item's id negated is the action number passed to
     * dispatchMenuAction.
     */
    public ArrayList<ChannelItem> channelItems;
    /**
     * Paged anchor profiles from the user-video request that feed the preview panes; playVideoAt
     * and the anchor buttons index into it from anchorStartIndex.
     */
    public ArrayList<UserProfile> anchorList;
    /**
     * Index of the anchor in the main preview pane; the two side panes show the two entries after
     * it.
     */
    public int anchorStartIndex;
    /**
     * Seconds left before the preview rotation loads anchorStartIndex; onCountEvent counts it down
     * and playVideoAt runs when it reaches 0.
     */
    public int countdown;
    /**
     * Ticks spent with the countdown at or below zero; more than 60 moves the rotation on by three
     * anchors.
     */
    public int connectingTicks;
    /**
     * One-shot flag for resetInputLayout: when true, that call only clears it and returns. Opening
     * the emoji or topic panel sets it, and img_add clears it first so its own reset runs.
     */
    public boolean hasMorePages;
    /**
     * Friends of the anchor shown in the fans strip; loadFriends adds at most four per call.
     */
    public List<Friend> memberList;
    /**
     * Gifts for the gift strip; loadRecommendedUsers appends the fetched list to it.
     */
    public ArrayList<GiftInfo> giftItems;
    public ArrayList<RoomChannel> roomChannels;
    public ArrayList<MenuItem2> menuItems;
    public final VideoView.OnStateChangeListener audioStateListener;
    /**
     * Follows videoPlayer's live stream: it shows the connecting, failed and playing overlays,
     * reports a successful start, and schedules retries when the stream fails or ends.
     */
    public VideoView.OnStateChangeListener liveStateListener;
    public Boolean isMetaEnabled;
    public long lastSendTime;
    public String quoteText;
    public String lastMessageId;
    public boolean isLoadingMore;


    /**
     * Sets the starting counters and builds both player listeners. The listeners read viewBinding
     * and the accessors only when a player reports a state, which can happen only after setupViews
     * has created the players.
     */
    public MessageChannelActivity() {
        isMetaEnabled = Boolean.FALSE;
        isCountingDown = false;
        watchedSeconds = 0;
        lastSendTime = 0L;
        quoteText = "";
        conversationState = 1;
        // -2 marks a room without an anchor; setupViews replaces it for anchor rooms.
        onlineNumber = -2;
        lastMessageId = "";
        isLoadingVideos = Boolean.FALSE;
        channelItems = new ArrayList<>();
        anchorList = new ArrayList<>();
        anchorStartIndex = 0;
        // 120 ticks before the first preview load; onCountEvent explains the full cycle.
        countdown = 120;
        // Reset to 0 on the first tick, since the countdown is then still positive.
        connectingTicks = 60;
        isLoadingMore = false;
        // Starts true, so the first resetInputLayout call is skipped.
        hasMorePages = true;
        memberList = new ArrayList<>();
        giftItems = new ArrayList<>();

        // audioStateListener is final, so it has to be assigned here in the constructor; it reacts
        // only to states 2 and 5 and ignores the others.
        audioStateListener = new VideoView.SimpleOnStateChangeListener() {

            @Override
            public void onPlayStateChanged(int newState) {
                switch (newState) {
                    // Uses the progress bar and animation that onVoicePlay stored for the tapped
                    // message; the progress bar hides and the waveform animation starts once the
                    // clip is prepared.
                    case VideoView.STATE_PREPARED:
                        // prepared
                        getProgressBar(MessageChannelActivity.this).setVisibility(View.GONE);
                        getLoadingAnimation(MessageChannelActivity.this).playAnimation();
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        // playback completed
                        getMessageAdapter(MessageChannelActivity.this).playingPosition = -1;
                        getLoadingAnimation(MessageChannelActivity.this).pauseAnimation();
                        break;
                }
            }
        };

        // Unlike audioStateListener this one is not final; setupViews hands it to videoPlayer
        // through initVideoPlayer.
        liveStateListener = new VideoView.SimpleOnStateChangeListener() {

            public void onProgress(int percent) {
            }

            @Override
            public void onPlayStateChanged(int newState) {
                String state;
                switch (newState) {
                    // With an anchor: logs the failing URL, posts the anchor through
                    // requestDeliverAnchor, shows the failure panel with the call button in place
                    // of the game button, and retries after 30 s. Without an anchor only the state
                    // name is logged.
                    case VideoView.STATE_ERROR:
                        if (getAnchorInfo(MessageChannelActivity.this) != null) {
                            EventTracker.getInstance().logEvent("m3u8_error_",
                                    getAnchorInfo(MessageChannelActivity.this).getM3u8(), null);
                            requestDeliverAnchor(MessageChannelActivity.this);
                            viewBinding.flConnect0.setVisibility(View.INVISIBLE);
                            viewBinding.connecting0.cancelAnimation();
                            viewBinding.flFail.setVisibility(View.VISIBLE);
                            viewBinding.hallPhone.setVisibility(View.VISIBLE);
                            viewBinding.hallGame.setVisibility(View.GONE);
                            // The checks run when the delay fires: a finishing activity or a voice
                            // recording in progress drops this retry, and nothing schedules
                            // another one in that case.
                            viewBinding.flFail.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MessageChannelActivity.this.isFinishing()
                                            && !isRecording(MessageChannelActivity.this)) {
                                        startLivePlayback(MessageChannelActivity.this);
                                    }
                                }
                            }, 30000L);
                        }
                        state = "STATE_ERROR";
                        break;
                    case VideoView.STATE_IDLE:
                        state = "STATE_IDLE";
                        break;
                    // Swaps the failure panel for the connecting animation while the stream loads.
                    case VideoView.STATE_PREPARING:
                        viewBinding.flFail.setVisibility(View.GONE);
                        viewBinding.flConnect0.setVisibility(View.VISIBLE);
                        viewBinding.connecting0.playAnimation();
                        state = "STATE_PREPARING";
                        break;
                    // Returns before the log at the end of the switch; reportPlayLiveSuccess tells
                    // the server playback started, the game button comes back, and the event is
                    // logged with the anchor's URL.
                    case VideoView.STATE_PREPARED:
                        Log.v("msm3u8：", "STATE_PREPARED");
                        viewBinding.flFail.setVisibility(View.GONE);
                        viewBinding.hallGame.setVisibility(View.VISIBLE);
                        viewBinding.hallPhone.setVisibility(View.GONE);
                        reportPlayLiveSuccess(MessageChannelActivity.this);
                        EventTracker.getInstance().logEvent("m3u8_suc_",
                                getAnchorInfo(MessageChannelActivity.this).getM3u8(), null);
                        return;
                    // The stream is now rendering, so the connecting overlay goes away.
                    case VideoView.STATE_PLAYING:
                        viewBinding.flConnect0.setVisibility(View.INVISIBLE);
                        viewBinding.connecting0.cancelAnimation();
                        state = "STATE_PLAYING";
                        break;
                    case VideoView.STATE_PAUSED:
                        state = "STATE_PAUSED";
                        break;
                    // With an anchor, the end of the stream is handled like an error, without the
                    // error event. Without one, the player is detached, the preview rotation moves
                    // one anchor on and the countdown restarts at 120.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        Log.v("msm3u8：", "STATE_PLAYBACK_COMPLETED");
                        if (getAnchorInfo(MessageChannelActivity.this) != null) {
                            requestDeliverAnchor(MessageChannelActivity.this);
                            viewBinding.flConnect0.setVisibility(View.INVISIBLE);
                            viewBinding.connecting0.cancelAnimation();
                            viewBinding.flFail.setVisibility(View.VISIBLE);
                            viewBinding.hallPhone.setVisibility(View.VISIBLE);
                            viewBinding.hallGame.setVisibility(View.GONE);
                            viewBinding.flFail.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MessageChannelActivity.this.isFinishing()
                                            && !isRecording(MessageChannelActivity.this)) {
                                        startLivePlayback(MessageChannelActivity.this);
                                    }
                                }
                            }, 30000L);
                            return;
                        }
                        viewBinding.flConnect0.setVisibility(View.INVISIBLE);
                        viewBinding.connecting0.cancelAnimation();
                        PlayerUtil.removeFromParent(getMainPlayer(MessageChannelActivity.this));
                        addAnchorStartIndex(MessageChannelActivity.this, 1);
                        setCountdown(MessageChannelActivity.this, 120);
                        return;
                    // Buffering and buffered only toggle the connecting overlay and return before
                    // the log.
                    case VideoView.STATE_BUFFERING:
                        Log.v("msm3u8：", "STATE_BUFFERING");
                        viewBinding.flConnect0.setVisibility(View.VISIBLE);
                        viewBinding.connecting0.playAnimation();
                        return;
                    case VideoView.STATE_BUFFERED:
                        Log.v("msm3u8：", "STATE_BUFFERED");
                        viewBinding.flConnect0.setVisibility(View.INVISIBLE);
                        viewBinding.connecting0.cancelAnimation();
                        return;
                    default:
                        return;
                }
                Log.v("msm3u8：", state);
            }
        };
    }

    /**
     * Height the input container needs above the keyboard or panel: 64 dp, plus the quote bar's
     * laid-out height when it is shown, plus 252 dp when the emoji grid or the action panel is
     * shown, with dp converted by DeviceInfo.dpToPx. animateInputHeight adds the keyboard height
     * to this value.
     */
    private int getInputContainerHeight() {
        int height = DeviceInfo.dpToPx(64.0F);
        if (viewBinding.llQuote.getVisibility() == View.VISIBLE) {
            height += viewBinding.llQuote.getHeight();
        }
        if (viewBinding.rcEmoji.getVisibility() == View.VISIBLE || viewBinding.rcPanel.getVisibility() == View.VISIBLE) {
            height += DeviceInfo.dpToPx(252.0F); // 表情面板或插件面板高度
        }
        return height;
    }

    /**
     * Free viewing time left for the anchor's room as mm:ss: getTotalTime() minus the seconds
     * already used, as counted by the room key in UserCache. Example: 300 total and 125 used give
     * 175 s, shown as 02:55. It also sets tvWatchPrice, and when no time is left it runs
     * finishChannel; onCountEvent calls it twice per tick on the free-time paths, so finishChannel
     * runs again on each call while time is out.
     */
    private String getleftTime() {
        if (anchorInfo == null) {
            return "";
        }

        // getRoomKeyCount is read twice; -1 from it is treated as no free time at all.
        int freetimeKey = app.core.base.logic.service.cache.UserCache.getInstance().getRoomKeyCount(anchorInfo.getRoom_id());
        int leftTime = getTotalTime() - app.core.base.logic.service.cache.UserCache.getInstance().getRoomKeyCount(anchorInfo.getRoom_id());

        // A count of -1 makes leftTime equal to total plus 1, so the -1 test is needed besides the
        // negative test; both cases show 00:00.
        if (leftTime < 0 || freetimeKey == -1) {
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    viewBinding.tvWatchPrice.setText("No free time");
                    finishChannel();
                }

                @Override
                public void onFailure(RtmError error) {
                }
            });
            leftTime = 0;
        } else {
            // Exactly zero is the tick at which free time runs out; this branch also logs the
            // live_no_free event with the anchor's id.
            if (leftTime == 0) {
                // free watching time is used up
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User result) {
                        if (getAnchorInfo(MessageChannelActivity.this) != null) {
                            EventTracker.getInstance().logEvent("live_no_free",
                                    getAnchorInfo(MessageChannelActivity.this).getUser_id(), null);
                        }
                        viewBinding.tvWatchPrice.setText("No free time");
                        finishChannel();
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            } else if (leftTime > 0) {
                viewBinding.tvWatchPrice.setText("watch for free");
            }
        }

        // Minutes are not capped at 59: 3600 s left shows 60:00.
        return String.format(Locale.US, "%02d:%02d", leftTime / 60, leftTime % 60);
    }


    /**
     * Returns a new ARGB_8888 copy of bitmap drawn through a saturation color matrix, where 0
     * gives grayscale and 1 the original colors; the input bitmap is left as it is. onCountEvent
     * passes boxProgress divided by 60, so the box icon regains color as progress grows.
     */
    public static Bitmap adjustSaturation(Bitmap bitmap, float saturation) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        // Concatenating onto an identity matrix leaves the result equal to cm.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.postConcat(cm);

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return result;
    }

    /**
     * Converts a Unicode code point to a String; code points above U+FFFF, like every entry of
     * emojiCodePoints, become a surrogate pair of two chars.
     */
    public static String codePointToString(int i) {
        char[] charArray = Character.toChars(i);
        return new String(charArray);
    }

    // Updates the reward box progress; shows the claim icon once the required online time is reached.
    private void setTime(int second) {

        // Required online seconds from the cached reward's hours; the float product is truncated
        // to int. Example: 0.5 hours gives 1800.
        int time = (int) (app.core.base.logic.service.cache.UserCache.getInstance().onlineReward.getHour() * 3600.0f);
        // Once the required time is reached the claim icon shows and the countdown label keeps its
        // last text.
        if (second >= time) {
            viewBinding.imgGet.setVisibility(View.VISIBLE);
        } else {
            viewBinding.imgGet.setVisibility(View.GONE);
            int remaining = time - second;

            // Fields are not zero-padded: 100 s left shows 1:40, and 65 s shows 1:5.
            viewBinding.tvBoxTime.setText(String.format(Locale.US, "%d:%d", remaining / 60, remaining % 60));
        }
        // The bar uses seconds for both max and progress; onCountEvent calls this each tick while
        // onlineSeconds is positive.
        viewBinding.pbProgress.setMax(time);
        viewBinding.pbProgress.setProgress(second);
    }


    /**
     * RTC join of a remote user. Fields change on the calling thread and views on the UI thread.
     * Setting isConnected stops the preview rotation, because playVideoAt returns while it is set
     * and onCountEvent switches from the wait countdown to the call timer.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        isConnected = true;
        elapsedSeconds = 0;
        waitSeconds = 0;
        Log.v("onUserJoined:::", uid + "");
        // The uid is stored as a decimal string. onUserOffline() resets it to an empty string.
        anchorUserId = uid + "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindingForConnectHide(MessageChannelActivity.this).flConnect.setVisibility(View.INVISIBLE);
                bindingForPlayVideoHide(MessageChannelActivity.this).tvPlayvideo.setVisibility(View.GONE);
                bindingForSilenceShow(MessageChannelActivity.this).imgSilence.setVisibility(View.VISIBLE);
                bindingForAnchorOnlineShow(MessageChannelActivity.this).tvAnchoronline.setVisibility(View.VISIBLE);
                bindingForOnTimeShow(MessageChannelActivity.this).llOntime.setVisibility(View.VISIBLE);
                bindingForOnTimeStart(MessageChannelActivity.this).tvOntime.setText("00:00");

                // Show the remote user's video
                bindingForRemoteClear(MessageChannelActivity.this).remotePreviewLayout.removeAllViews();
                // Clearing the layout first keeps a single video surface when users join again.
                SurfaceView remoteSurfaceView = createVideoView(MessageChannelActivity.this, uid, false);
                bindingForRemoteAdd(MessageChannelActivity.this).remotePreviewLayout.addView(remoteSurfaceView);
            }
        });
    }

    /**
     * Closing the Giphy dialog without a pick needs no action.
     */
    @Override
    public void onDismissed(GPHContentType section) {

    }

    /**
     * Sends a Giphy pick: a giphy-type ChatMessage2 whose description is the media id, not a URL,
     * is added to the end of the list and sent to the channel. It uses rtmClient and rtmChannel
     * without null checks, so it needs setupViews to have run and the channel to be joined.
     */
    @Override
    public void onGifSelected(Media media, String text, GPHContentType section) {
        ChatMessage2  chatMessage2 = new ChatMessage2 ();
        chatMessage2.setMessageType(ChatMessage2.MessageType.giphy);
        chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
        chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
        // The sender id for the outgoing Giphy message is taken from userId.
        chatMessage2.sourceUserId = userId;

        chatMessage2 .setMessageDes(media.getId());

        RtmMessage message = rtmClient.createMessage();
        message.setText(chatMessage2.toString());
        ChatMessage chatMessage = new ChatMessage(userId, message, true);
        messageList.add(chatMessage);

        // Refresh the chat message list (add a new item and scroll to the end)
        messageAdapter.notifyItemInserted(messageList.size() - 1);
        viewBinding.messageList.scrollToPosition(messageList.size() - 1);

        // Send the message
        sendChannelMessage(message);
    }

    /**
     * When any requested permission was denied with don't-ask-again, the system settings are the
     * only place to grant it, so the settings dialog opens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List permissions) {
        super.onPermissionsDenied(requestCode, permissions);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permissions)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Reverse of onUserJoined: clears the call state on the calling thread, then on the UI thread
     * hides the call views, removes the video surface and restarts the preview at
     * anchorStartIndex, which playVideoAt accepts now that isConnected is false.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        isConnected = false;
        elapsedSeconds = 0;
        waitSeconds = 0;
        resetPendingCount();
        anchorUserId = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindingForSilenceHide(MessageChannelActivity.this).imgSilence.setVisibility(View.GONE);
                bindingForAnchorOnlineHide(MessageChannelActivity.this).tvAnchoronline.setVisibility(View.GONE);
                bindingForOnTimeHide(MessageChannelActivity.this).llOntime.setVisibility(View.GONE);
                bindingForOnTimeReset(MessageChannelActivity.this).tvOntime.setText("00:00");
                bindingForRemoteRemove(MessageChannelActivity.this).remotePreviewLayout.removeAllViews();
                playVideoAt(MessageChannelActivity.this, getAnchorStartIndex(MessageChannelActivity.this));
            }
        });
    }

    @Override
    public void didSearchTerm(String token) {

    }

    /**
     * Called when BaseActivity2 reports a playback limit. Users with fewer than 10 diamonds keep
     * watching while free time remains; others start a paid live session when isPopAccessible
     * allows it and otherwise fall back to free time. With no time left the reason goes into tvVip
     * and finishChannel shows the recharge or VIP panel.
     */
    @Override
    public void showPlaybackLimit() {
        super.showPlaybackLimit();
        if (anchorInfo == null) {
            return;
        }
        // A missing cached user takes the else branch, the same way startLivePlayback treats it.
        if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getDiamond() < 10) {
            if (hasRemainingTime()) {
                hideBottomButtons();
                return;
            }
            if (anchorInfo != null) {
                EventTracker.getInstance().logEvent("live_no_free",anchorInfo.getUser_id(), null);
            }
            viewBinding.tvVip.setText("Today's free viewing time has run out");
        } else {
            if (isPopAccessible()) {
                // startLiveSession answers asynchronously, so the method returns at once; the
                // finishChannel call at the end runs only on the free-time paths.
                startLiveSession(anchorInfo.getUser_id(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        hideBottomButtons();
                    }

                    @Override
                    public void onFailure(com.lib.hiyourtm.client.ErrorInfo errorInfo) {
                        HiyouApplication.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // finishChannel runs later through HiyouApplication.post, while
                                // the toast below shows at once.
                                MessageChannelActivity.this.finishChannel();
                            }
                        });
                        // Error 420 ends viewing without a toast; other errors show the server's
                        // description for 4.
                        if (errorInfo.getErrorCode() != 420) {
                            ToastUtils.show(errorInfo.getErrorDescription(), 4);
                        }
                    }
                });
                return;
            }
            if (hasRemainingTime()) {
                hideBottomButtons();
                return;
            }
            if (anchorInfo != null) {
                EventTracker.getInstance().logEvent("live_no_free",anchorInfo.getUser_id(), null);
            }
            viewBinding.tvVip.setText("VIP has run out of privilege time");
        }

        finishChannel();
    }

    /**
     * Loads the room's remote state once the views exist: the user (price, side menu and live
     * stream), the anchor profile, gifts, friends, preview anchors, the enter-room call with its
     * mute check, the online count, room info, the reward box and missed history. The requests run
     * in parallel, so their callbacks can arrive in any order.
     */
    @Override
    public void initData() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // A price of 0 would divide by zero; it leaves affordableMinutes at 0.
                if (getPrice()!=0) {
                    setAffordableMinutes(MessageChannelActivity.this, user.getDiamond() / getPrice());
                }
                // updateChannelMenu sets channelMode first, so the mode check below sees the value
                // for this user.
                updateChannelMenu(MessageChannelActivity.this, user);

                if (getAnchorInfo(MessageChannelActivity.this)!=null
                        && getChannelMode(MessageChannelActivity.this) == 2) {
                    startLivePlayback(MessageChannelActivity.this);
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });


        loadLiveProfile();
        loadRecommendedUsers();
        loadFriends();
        loadUserVideos(true);

            // enterRoom stores muteUntil before it calls back, so this check sees the response's
            // value.
            enterRoom(DeviceRegistrar.getInstance().getUserId(), roomId, new BaseCallback() {
                @Override
                public void success(String message) {
                    // -2 and 0 mean not muted, -1 means muted forever, otherwise the time the mute ends
                    if (getMuteUntil(MessageChannelActivity.this) == -2
                        || getMuteUntil(MessageChannelActivity.this) == 0
                        || (getMuteUntil(MessageChannelActivity.this) != -1 && getMuteUntil(MessageChannelActivity.this)<= DateUtils.nowSeconds())) {
                        // The Intent's messagecontent is sent after entering, as plain text rather
                        // than ChatMessage2 JSON, and only when the user is not muted.
                        if (getMessageContent(MessageChannelActivity.this)!=null
                                && getMessageContent(MessageChannelActivity.this).length()>0) {
                            // With no client this returns before the ban panel is hidden.
                            if (getRtmClient(MessageChannelActivity.this) == null) {
                                return;
                            }
                            RtmMessage textMessage = getRtmClient(MessageChannelActivity.this).createMessage();
                            textMessage.setText(getMessageContent(MessageChannelActivity.this));
                            ChatMessage textItem = new ChatMessage(getSelfUserId(MessageChannelActivity.this), textMessage, true);
                            getMessageItems(MessageChannelActivity.this).add(textItem);
                            // Refresh the chat message list
                            getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(getMessageItems(MessageChannelActivity.this).size() - 1);

                            // Send the message
                            checkScrollToBottom(MessageChannelActivity.this);
                            sendChannelMessage(MessageChannelActivity.this, textMessage);
                        }
                        bindingForBanHide(MessageChannelActivity.this).flBan.setVisibility(View.GONE);
                    }else {
                        if (getMuteUntil(MessageChannelActivity.this) == -1) {
                            ToastUtils.show("You have been mute in this chat group forever, please contact the service for more information",
                                    6);
                            bindingForForeverBanShow(MessageChannelActivity.this).flBan.setVisibility(View.VISIBLE);
                            bindingForForeverBanText(MessageChannelActivity.this).tvBan.setText(com.velrodor.lulupro.R.string.your_rights_to_message_in_channel_has_been_forbidden);
                        } else {
                            // Seconds left equal muteUntil minus now; a mute ending 90 s from now
                            // shows 90.
                            ToastUtils.show(String.format(Locale.US,
                                            getResources().getString(com.velrodor.lulupro.R.string._you_have_been_mute_for__d_seconds_),
                                            (getMuteUntil(MessageChannelActivity.this)-DateUtils.nowSeconds())),
                                    6);
                            bindingForTimedBanShow(MessageChannelActivity.this).flBan.setVisibility(View.VISIBLE);
                            bindingForTimedBanText(MessageChannelActivity.this).tvBan.setText(Html.fromHtml(
                                    String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string._your_rights_to_message_in_channel_need__span_style___color__df2548____ds__span__later__),
                                            (getMuteUntil(MessageChannelActivity.this)-DateUtils.nowSeconds()))));
                        }
                    }
                }
            });
            // Posts the local user's id; the callback gets the parsed online count as a string,
            // shown after a colon. Errors leave the label as it is.
            fetchAnchorOnline(DeviceRegistrar.getInstance().getUserId(), new BaseCallback() {
                @Override
                public void success(String message) {
                    bindingForOnlineCount(MessageChannelActivity.this).tvOnline.setText(String.format(Locale.US, ": %s", message));
                }
            });

        RoomInfoCache.getInstance().requestRoomInfo(roomId, new RtmCallback<ChannelInfo>() {
            @Override
            public void onSuccess(ChannelInfo info) {
                // The preview block stays visible only when is_preview is 1.
                if (info.getIs_preview() != 1) {
                    bindingForPreviewHide(MessageChannelActivity.this).llPreview.setVisibility(View.GONE);
                }
                // A live room joins the RTC channel named by room_channel_rtc as an audience
                // member through enterChannel.
                if (info.getIs_live() == 1) {
                    enterChannel(MessageChannelActivity.this, info.getRoom_channel_rtc());
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {
            }
        });

        viewBinding.flCheck.setOnClickListener(this);
        loadPopConfig();
        // joinTime is still 0 here unless a touch has happened, so only the label and distance
        // checks decide whether to scroll or to count one unread message.
        checkScrollToBottom();

        // History is asked from the newest cached message's timets, or 0 when none is cached, up
        // to now, so only messages after the cache are fetched.
        ChatMessage lastItem = null;
        if (messageList!=null && messageList.size()>0) {
            lastItem = messageList.get(messageList.size()-1);
        }
        MessageRequestManager.getInstance().fetchMessages(userId, roomId, 1,
                lastItem != null && lastItem.timets > 0L ? lastItem.timets : 0L,
                DateUtils.nowMillis(), new ResultCallback<List<ChatMessage>>() {
                    @Override
                    public void onSuccess(List<ChatMessage> chatMessages) {
                        // Counts only items that contains() does not find, so a fetch does not
                        // duplicate entries equal to cached ones. Example: 10 cached and 3 new
                        // give 13 items and a range insert starting at 10 with a count of 3.
                        int seq = 0;
                        for (ChatMessage item : chatMessages) {
                            if (!getMessageItems(MessageChannelActivity.this).contains(item)) {
                                getMessageItems(MessageChannelActivity.this).add(item);
                                seq++;
                            }
                        }
                        if (seq > 0) {
                            addMessageSeq(MessageChannelActivity.this, seq);
                            getMessageAdapter(MessageChannelActivity.this).notifyItemRangeInserted(
                                    getMessageItems(MessageChannelActivity.this).size() - seq,
                                    seq);
                            // The label shows the running messageSeq, which may include counts
                            // from the channel listener.
                            bindingForMoreMessageText(MessageChannelActivity.this).tvMoreMessage.setText(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string.__d_new_message_), getMessageSeq(MessageChannelActivity.this)));
                            bindingForMoreMessageShow(MessageChannelActivity.this).tvMoreMessage.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {

                    }

                });
    }

    /**
     * Getter paired with setInputHeight for the ObjectAnimator property inputHeight; it returns
     * the layout params height, which is -2 (wrap content) after resetInputLayout.
     */
    public int getInputHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        return layoutParams.height;
    }

    /**
     * Hit test against inputContainer's rectangle in window coordinates; the view argument is not
     * read. Points on the edges count as outside, and a missing container counts as outside.
     */
    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {

        if (viewBinding.inputContainer != null) {
            int[] leftTop1 = {0, 0};
            viewBinding.inputContainer.getLocationInWindow(leftTop1);
            int left1 = leftTop1[0];
            int top1 = leftTop1[1];
            int bottom1 = top1 + viewBinding.inputContainer.getHeight();
            int right1 = left1 + viewBinding.inputContainer.getWidth();
            return motionEvent.getX() <= (float) left1
                    || motionEvent.getX() >= (float) right1
                    || motionEvent.getY() <= (float) top1
                    || motionEvent.getY() >= (float) bottom1;
        }

        return true;
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    /**
     * FLAG_SECURE also keeps the window out of screenshots and off non-secure displays.
     */
    @Override
    public void keepScreenOn() {
        super.keepScreenOn();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Every event stamps joinTime, which holds back checkScrollToBottom for a second. A down event
     * outside the input hides the action panel and goes through the normal super chain; other
     * events go straight to the window and then onTouchEvent, skipping any override in
     * BaseActivity2.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        joinTime = DateUtils.nowMillis();
        if(event.getAction()== MotionEvent.ACTION_DOWN){
            //如果点击输入框不隐藏
            if (isTouchOutsideEditText(getCurrentFocus(),event))
                viewBinding.rcPanel.setVisibility(View.GONE);
            return super.dispatchTouchEvent(event);
        }
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * Also runs when other methods call finish to switch rooms. It clears the room's unread count
     * in MessageCache, logs the leave event for an anchor room, and dismisses the popup and menu
     * fragment when they are set.
     */
    @Override
    public void finish() {
        super.finish();

        ChatConversation chatConversation = MessageCache.getConversation(roomId);
        if (chatConversation != null) {
            chatConversation.unreadCount = 0;
        }

        if (anchorInfo != null) {
            EventTracker.getInstance().logEvent("live_leave_room",anchorInfo.getUser_id(), null);
        }

        if (channelPopup != null) {
            channelPopup.dismiss();
        }
        if (menuFragment != null) {
            menuFragment.dismiss();
        }
    }

    /**
     * Diamonds per minute for the anchor's level, read from the live config's level_times map
     * keyed by the level as a string (level 3 reads key "3"). Returns 0 when the anchor, config or
     * level entry is missing; callers treat 0 as no price, so initData skips its division and
     * onCountEvent shows the VIP countdown.
     */
    public int getPrice() {
        if (anchorInfo != null && AppConfigManager.getInstance().getConfig() != null
                && AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null) {
            AppConfig.LiveConfig.LevelTime levelTime = AppConfigManager.getInstance().getConfig().getLiveConfigBean().getLevel_times().get("" + anchorInfo.getAnchor_level());
            if (levelTime != null) {
                return levelTime.getDiamond();
            }
        }

        return 0;
    }


    /**
     * Free viewing seconds for the anchor's level: the level entry's minutes times 60, or 300 when
     * anything is missing. Example: a time of 10 gives 600.
     */
    public int getTotalTime() {
        int totalSeconds = 5 * 60; // Default to 5 minutes
        if (anchorInfo != null && AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null) {
            AppConfig.LiveConfig.LevelTime levelConfig = AppConfigManager.getInstance().getConfig().getLiveConfigBean().getLevel_times().get(anchorInfo.getAnchor_level() + "");
            if (levelConfig != null) {
                totalSeconds = levelConfig.getTime() * 60; // Convert minutes to seconds
            }
        }
        return totalSeconds;
    }

    @Override
    public ChatLayout getViewBinding() {
        return ChatLayout.inflate(getLayoutInflater());
    }

    /**
     * Binds the status bar spacer to the real status bar height, builds the side channel list and
     * then calls setupViews, which needs the bound views.
     */
    @Override
    public void initView() {
        super.initView();
        ignoreTouch = true;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.vStatus.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusBarHeight(this);
        viewBinding.vStatus.setLayoutParams(layoutParams);
        PreloadScheduler.getInstance(this);

        // reverseLayout is true, so the first item sits at the bottom of the list.
        viewBinding.rcChannelList.setLayoutManager(new LinearLayoutManager(MessageChannelActivity.this, LinearLayoutManager.VERTICAL, true));
        channelAdapter = new ChannelAdapter(channelItems, this);
        channelAdapter.setItemClickListener(new ChannelAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position, int count) {
                ChannelItem item = getUserList(MessageChannelActivity.this).get(position);
                // Item ids are negated action numbers: 0 opens the next anchor, -1 the game list,
                // -2 the invite page, -3 the reward box with the click's count as extra, -4 and -5
                // route to the number and member views; -6 matches no action.
                dispatchMenuAction(MessageChannelActivity.this, -item.getChannelId(), count);
            }
        });
        viewBinding.rcChannelList.setAdapter(channelAdapter);
        viewBinding.imgRecharge.setOnClickListener(this);
        viewBinding.imgRechargeVip.setOnClickListener(this);
        setupViews();
    }

    /**
     * Sends one message to the joined room channel with offline and history storage enabled. It
     * first marks the room conversation as a group and stamps its lastTime, and clears any quote
     * on the UI thread, so callers must copy quotedMessage into the message before calling, as
     * sendMessage does. Success caches the message under currentTarget; failure only toasts, and
     * the local copy stays in the list.
     */
    public final void sendChannelMessage(RtmMessage rtmMessage) {
        ChatConversation conversation = MessageCache.getConversation(roomId);
        if (conversation != null) {
            conversation.isGroup = true;
            conversation.lastTime = DateUtils.nowMillis();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showQuoteMessage(null, null);
            }
        });

        SendMessageOptions options = new SendMessageOptions();
        options.enableOfflineMessaging = true;
        options.enableHistoricalMessaging = true;

        rtmChannel.sendMessage(rtmMessage, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                MessageCache.addSentMessage(getCurrentTarget(MessageChannelActivity.this), getSelfUserId(MessageChannelActivity.this), rtmMessage, true);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int errorCode = errorInfo.getErrorCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("Send failed, please try again", 2);
                    }
                });
            }
        });
    }

    public final boolean isPopAccessible() {
        AppConfigManager configManager = AppConfigManager.getInstance();
        // A missing cached user is treated as having no vip2 flag in this branch.
        return configManager.getConfig() == null || configManager.getConfig().getPop_pay_type() != 1 || (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getIs_vip2() != 0);
    }

    /**
     * Sets up the online reward box. The fetched offer list is not read; the callback uses the
     * cached onlineReward instead. When the reward is enabled the total online seconds seed
     * onlineSeconds; when it is not, the claim icon shows at once. flCheck shows whenever a reward
     * exists.
     */
    public final void loadPopConfig() {
        app.core.base.logic.service.cache.UserCache.getInstance().fetchOnlineVideoCard(new RtmCallback<ArrayList<HourlyOffer>>() {
            @Override
            public void onSuccess(ArrayList<HourlyOffer> response) {
                if (app.core.base.logic.service.cache.UserCache.getInstance().onlineReward != null) {
                    if (app.core.base.logic.service.cache.UserCache.getInstance().onlineReward.getAble() == 1) {
                        app.core.base.logic.service.cache.UserCache.getInstance().fetchTotalOnlineTime(new RtmCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                setTimeSeconds(MessageChannelActivity.this, integer);
                                // A fetched 0 becomes 1 because onCountEvent only counts up a
                                // positive value; setTime still receives the fetched value.
                                if (getTimeSeconds(MessageChannelActivity.this) == 0) setTimeSeconds(MessageChannelActivity.this, 1);
                                applyTime(MessageChannelActivity.this, integer);
                            }
                            @Override
                            public void onFailure(RtmError error) {}
                        });
                    } else {
                        getBinding(MessageChannelActivity.this).imgGet.setVisibility(View.VISIBLE);
                    }
                    getBinding(MessageChannelActivity.this).flCheck.setVisibility(View.VISIBLE);
                } else {
                    getBinding(MessageChannelActivity.this).flCheck.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(RtmError rtmError) {}
        });
    }

    /**
     * Creates the RTM channel named roomId with MessageChannelListener and joins it; success loads
     * the member count, failure toasts and finishes on the UI thread. A null channel finishes at
     * once, and an exception from the SDK is swallowed, leaving the activity without a channel.
     */
    public final void joinChannel3() {
        try {
            rtmChannel = rtmClient.createChannel(roomId, new MessageChannelListener());
            if (rtmChannel == null) {
                finish();
                return;
            }
            rtmChannel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    fetchMemberIds(MessageChannelActivity.this, null);
                }
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("Bad network, try again later", 2);
                            finish();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Posts the anchor's user id to POST_ROOM_DELLIVEANCHOR and ignores the result; the live
     * listener calls it when the stream fails or ends.
     */
    public final void requestDeliverAnchor() {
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

    /**
     * Hides the head, recharge and VIP panels once viewing is allowed.
     */
    public void hideBottomButtons() {
        viewBinding.flHead.setVisibility(View.GONE);
        viewBinding.flRecharge.setVisibility(View.GONE);
        viewBinding.flVip.setVisibility(View.GONE);
    }

    /**
     * Posts the enter-room request. Null ids send nothing and never call back. On success
     * muteUntil is stored before callback.success runs; errors and the finish event are forwarded
     * as well.
     */
    public void enterRoom(String userId, String roomId, BaseCallback callback) {
        if (userId == null || roomId == null) return;
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        request.addParam("room_id", roomId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_ENTERROOM), request, new BaseCallback() {
            @Override
            public void success(String response) {
                setMuteUntil(MessageChannelActivity.this, ResponseParser.getMuteUntil(response));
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
     * Deletes only an existing regular file; null, a missing path and a directory return false.
     */
    public boolean deleteFile(File file) {
        if (file != null && file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The callback runs on the UI thread. The member count is stored and updateCountdownText runs before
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
                        updateCountdownText(MessageChannelActivity.this);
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

    /**
     * Follows the anchor. On success the anchor's profile is refreshed, an email prompt opens when
     * the user has none, the follow icon turns on and a LiveStat with count -1 goes on EventBus,
     * so other screens update while this screen's count text stays. Error 420 opens the VIP popup
     * with request 2048. followInProgress is cleared when the request finishes either way.
     */
    public final void followAnchor() {
        if (this.anchorInfo == null) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", this.anchorInfo.getUser_id());
        request.addParam("start_time", DateUtils.nowSeconds());
        String url = ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW);
        BaseCallback callback = new BaseCallback() {
            @Override
            public void success(String data) {
                UserCache.getInstance().requestPersonCenterItem(getAnchorInfo(MessageChannelActivity.this).getUser_id(), null);
                // True when the cached user exists and its email is null or empty; a missing user
                // skips the prompt.
                if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail() == null
                        || UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail().length() == 0) {
                    PopActivityGray.startPopActivity(MessageChannelActivity.this, null, EmailFragment.class, null, 0, 0);
                }
                accessBinding(MessageChannelActivity.this).imgFollow.setActivated(true);
                ToastUtils.show("Follow Success!", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new LiveStat(getAnchorInfo(MessageChannelActivity.this).getUser_id(), true, -1));
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (code == 420) {
                    Bundle sgb = new Bundle();
                    sgb.putString("start_act_data_two", "More Follow Chance Need Become VIP");
                    PopActivityGray.startPopActivityForResultWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.RechargeVIP, sgb, 2048);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                setFollowInProgress(MessageChannelActivity.this, false);
            }
        };

        HttpUtils.post(url, request, callback);
    }

    /**
     * Picks the most processed file path of a picked item: compressed, then cropped, then the
     * Android Q copy, real, original and finally the plain path; an empty string when all are
     * null.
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
     * Builds the VIP join banner. Its background is looked up by name from the VIP level, so level
     * 3 uses drawable icon_member_in_3; a missing drawable gives id 0, which shows no image. The
     * banner sits 150 dp from the top of the root.
     */
    public final View createEnterView(UserProfile2 enterMessage) {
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

    /**
     * Banner for a join without VIP, placed 80 dp from the top; it has no background lookup.
     */
    public final View createNormalEnterView(UserProfile2 enterMessage) {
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
     * True while the used seconds are known (not -1) and do not exceed getTotalTime(). Example:
     * 300 total and 300 used still return true, while getleftTime shows 00:00 and ends viewing at
     * that point.
     */
    public final boolean hasRemainingTime() {
        if (anchorInfo != null) {
            int levelConfigTime = app.core.base.logic.service.cache.UserCache.getInstance().getRoomKeyCount(anchorInfo.getRoom_id());
            if (getTotalTime() - levelConfigTime >= 0 && levelConfigTime != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * End label for paying users when the price is 0. With pop pay enabled it returns the time
     * until vip_end_time as hh:mm:ss (3725 s gives 01:02:05), or 00:00:00 once it has passed;
     * without pop pay it returns Forever. It also sets tvWatchPrice.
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
     * Clears and refills the list, so each call leaves one copy of every label. The list is static
     * and shared by all instances.
     */
    public final void fillUserLabels() {
        categoryLabels.clear();
        for (int i = 0; i < emojiCodePoints.length; i++) {
            categoryLabels.add(codePointToString(emojiCodePoints[i]));
        }
    }


    /**
     * Wires most of the screen: reads the Intent, sets up the plus panel, recorder, keyboard
     * tracking, emoji grid, anchor views and gift strip, loads the cached conversation, joins the
     * RTM channel and creates the message list. The order matters: userId and rtmClient come first
     * because later callbacks use them, and messageList is filled from the cache before the
     * adapter is built on it.
     */
    public final void setupViews() {
        userId = DeviceRegistrar.getInstance().getUserId();
        // rtcRtmManager supplies the shared RtmClient used for the messages built below.
        rtcRtmManager = HiyouApplication.getInstance().getAppConfig();
        rtmClient = rtcRtmManager.getRtmClient();
        viewBinding.llPeerMessage.setOnClickListener(this);
        viewBinding.imgBox.setOnClickListener(this);
        viewBinding.imgSilence.setOnClickListener(this);
        viewBinding.llAnchor.setOnClickListener(this);
        viewBinding.rivAnchor1.setOnClickListener(this);
        viewBinding.imgStartCall.setOnClickListener(this);
        viewBinding.rivAnchor2.setOnClickListener(this);
        viewBinding.rlUnlock.setOnClickListener(this);
        viewBinding.tvMoreMessage.setOnClickListener(this);
        viewBinding.navMember.setOnClickListener(this);
        viewBinding.imgAdd.setOnClickListener(this);
        viewBinding.imgGif.setOnClickListener(this);
        viewBinding.imgGift.setOnClickListener(this);
        // Four columns for the plus-panel entries.
        viewBinding.rcPanel.setLayoutManager(new GridLayoutManager(this, 4));
        // Photo entry. It refreshes the user first; a user with is_pay_user 1 and no diamonds gets
        // the VIP popup instead. Otherwise it toggles the more panel through onClick(imgAdd), asks
        // for the permissions when they are missing, stores the user id in the sp__user
        // preferences and opens a single-image gallery with compression, using request code 188.
        listeners.add(new MenuItem2(R.drawable.message_icon_picture, "Photo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCache.getInstance().refreshUser(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User item) {
                        if (item.getDiamond() < 1 && item.getIs_pay_user() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data_two", "Only VIP users can upload photoes");
                            PopActivityGray.startPopActivityForResultWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                            return;
                        }
                        MessageChannelActivity.this.onClick(viewBinding.imgAdd);
                        if (!EasyPermissions.hasPermissions(MessageChannelActivity.this, requiredPermissions)) {
                            EasyPermissions.requestPermissions(MessageChannelActivity.this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                            return;
                        }
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                                .edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                        PictureSelector.create(MessageChannelActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(PictureImageEngine.getInstance())
                                .isCompress(true)
                                .compressQuality(30)
                                .minimumCompressSize(100)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .forResult(188);
                        // Set on the shared selector config after forResult, so the picker shows
                        // in portrait.
                        PictureSelectionConfig.getInstance().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }

                    @Override
                    public void onFailure(RtmError errorInfo) {

                    }
                });
            }
        }));
        ActionAdapter actionAdapter = new ActionAdapter(listeners);
        actionAdapter.setListener(new ActionAdapter.ActionClickListener() {
            @Override
            public void onActionClick(int position) {
                // Entries get a null view, so their listeners must not use it.
                listeners.get(position).getClickListener().onClick(null);
            }
        });
        viewBinding.rcPanel.setAdapter(actionAdapter);
        // The players must exist before any callback can start a voice clip or the live stream.
        initMainPlayer();
        initVideoPlayer();
        // Hold-to-talk. A press starts a new MediaEngine2 writing the millisecond-named .mp3 into
        // getFilesDir(); moves update the volume icon and the cancel state; release stops and
        // either deletes the file when the finger ended above the button or uploads it with
        // voiceDuration. Returning true keeps the move and release events coming to this listener.
        viewBinding.imgInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Returning false without recording ends the gesture here; the user presses
                    // again after granting.
                    if (!EasyPermissions.hasPermissions(MessageChannelActivity.this, requiredPermissions)) {
                        EasyPermissions.requestPermissions(MessageChannelActivity.this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                        return false;
                    }
                    viewBinding.tvHold.setVisibility(View.VISIBLE);
                    audioFileName = DateUtils.nowMillis() + ".mp3";
                    recorder = new MediaEngine2(new File(getFilesDir(), audioFileName));
                    try {
                        isRecording = true;
                        // Recording state is set before start, so the flag is already true even
                        // if starting throws.
                        voiceDuration = 1;
                        recorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    v.setPressed(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // No recorder means no press ever started recording, so there is nothing to
                    // stop.
                    if (recorder == null) {
                        return false;
                    }
                    recorder.stop();
                    isRecording = false;
                    // cancelRecord is null until the first move, so a release without moving
                    // uploads the recording.
                    if (Boolean.TRUE.equals(cancelRecord)) {
                        deleteFile(new File(getFilesDir(), audioFileName));
                        viewBinding.tvHold.setVisibility(View.GONE);
                    } else {
                        uploadVoice(new File(getFilesDir(), audioFileName), voiceDuration);
                    }
                    viewBinding.llRecordCancel.setVisibility(View.INVISIBLE);
                    viewBinding.llRecord.setVisibility(View.INVISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (recorder == null) {
                        return false;
                    }
                    v.setPressed(true);
                    // The volume picks one of six icons by the thresholds 300, 700, 1000, 2000,
                    // 3000 and 4000; a value of 4000 or more keeps the previous icon. Example: 850
                    // shows icon_volume_2.
                    int value = recorder.getVolume();
                    if (value < 300) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_0);
                        viewBinding.imgVolume.setImageDrawable(drawable);
                    } else if (value < 700) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_1);
                        viewBinding.imgVolume.setImageDrawable(drawable);
                    } else if (value < 1000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_2);
                        viewBinding.imgVolume.setImageDrawable(drawable);
                    } else if (value < 2000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_3);
                        viewBinding.imgVolume.setImageDrawable(drawable);
                    } else if (value < 3000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_4);
                        viewBinding.imgVolume.setImageDrawable(drawable);
                    } else if (value < 4000) {
                        Drawable drawable = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_5);
                        viewBinding.imgVolume.setImageDrawable(drawable);
                    }
                    // The event's Y is relative to the button, so a finger at or above its top
                    // edge (Y not above 0) arms cancel.
                    if (event.getY() > 0) {
                        cancelRecord = Boolean.FALSE;
                        viewBinding.llRecord.setVisibility(View.VISIBLE);
                        viewBinding.llRecordCancel.setVisibility(View.INVISIBLE);
                    } else {
                        cancelRecord = Boolean.TRUE;
                        viewBinding.llRecord.setVisibility(View.INVISIBLE);
                        viewBinding.llRecordCancel.setVisibility(View.VISIBLE);
                    }
                    viewBinding.tvHold.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        viewBinding.flCheck.setOnClickListener(this);
        // Tracks the soft keyboard from layout changes: heightDifference is the root height minus
        // the bottom of the visible frame. Example: a 2000 px root with the visible area ending at
        // 1200 gives 800, which becomes keyboardHeight when it grows; when it shrinks, the
        // previous value goes into panelHeight.
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        viewBinding.getRoot().getWindowVisibleDisplayFrame(r);
                        int screenHeight = r.bottom;
                        int heightDifference = viewBinding.getRoot().getHeight() - screenHeight;
                        if (heightDifference > lastHeightDiff) {
                            keyboardHeight = heightDifference;
                        } else if (heightDifference < lastHeightDiff) {
                            panelHeight = lastHeightDiff;
                        }
                        lastHeightDiff = heightDifference;
                    }
                });
        viewBinding.getRoot().setOnClickListener(this);
        // Filled before the adapter is created, which is given the same static list.
        fillUserLabels();
        viewBinding.rcEmoji.setLayoutManager(new GridLayoutManager(this, 6));
        emojiAdapter = new EmojiAdapter(categoryLabels);
        emojiAdapter.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String value = categoryLabels.get(position);
                // Appends the emoji to the end of the text and moves the cursor after it, whatever
                // the current cursor position.
                viewBinding.messageEditText.setText(String.format(Locale.US, "%s%s", viewBinding.messageEditText.getText().toString(), value));
                viewBinding.messageEditText.setSelection(viewBinding.messageEditText.getText().toString().length());
            }
        });
        viewBinding.rcEmoji.setAdapter(emojiAdapter);
        // Intent extras name the room: targetName keys the conversation, roomID the RTM channel
        // and server room, and anchor switches on the live-stream views.
        Intent intent = getIntent();
        String targetName = intent.getStringExtra("targetName");
        String channelImage = intent.getStringExtra("channelImage");
        anchorInfo = (UserInfo) intent.getSerializableExtra("anchor");
        channelName = intent.getStringExtra("channelName");
        // the channel lists send the id as a number, the anchor lists as a string
        channelId = intent.hasExtra("channelID") ? String.valueOf(intent.getExtras().get("channelID")) : null;
        roomName = intent.getStringExtra("roomName");
        roomId = intent.getStringExtra("roomID");
        messageContent = intent.getStringExtra("messagecontent");
        categoryKey = intent.getStringExtra("start_act_data_one");
        categoryItem = (CategoryItem) intent.getSerializableExtra("start_act_data_two");
        // A changed or missing category, as decided by CategoryItem.equals, becomes the new
        // default and resets activityCount.
        if (defaultCategory == null || !defaultCategory.equals(categoryItem)) {
            defaultCategory = categoryItem;
            activityCount = 0;
        }
        if (anchorInfo != null) {
            EventTracker.getInstance().logEvent("live_enter_room", anchorInfo.getUser_id(), null);
            // nextInt(1000) gives 0 to 999, so the online number is 3000 to 3999.
            onlineNumber = new Random().nextInt(1000) + 3000;
            viewBinding.tvMember.setText(String.format(Locale.US, "%d", anchorInfo.getFollow_count()));
            viewBinding.tvOnlineNumber.setText(String.format(Locale.US, "%d", onlineNumber));
            viewBinding.llOnline.setOnClickListener(this);
            viewBinding.hallPhone.setOnClickListener(this);
            viewBinding.hallGame.setOnClickListener(this);
            // Nicknames longer than six chars are cut: Alexandra shows as Alexan.
            viewBinding.tvFun.setText(String.format(Locale.US, "%s is having fun in Private show", anchorInfo.getNickname().length() > 6 ? anchorInfo.getNickname().substring(0, 6) : anchorInfo.getNickname()));
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(final User item) {
                    // Users whose is_sh is 2 get the anchor layout: radio, fans strip, follow
                    // button, and the Complaint and Call entries. Those entries are appended to
                    // the same list the ActionAdapter was given.
                    if (item.getIs_sh() == 2) {
                        viewBinding.imgRadio.setVisibility(View.VISIBLE);
                        viewBinding.llPreview.setVisibility(View.GONE);
                        viewBinding.sfl.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                viewBinding.llContent.getLayoutParams();
                        // The second rule replaces the first; the content ends up below the fans
                        // row.
                        layoutParams.addRule(RelativeLayout.BELOW, 0);
                        layoutParams.addRule(RelativeLayout.BELOW, viewBinding.llFans.getId());
                        viewBinding.llContent.setLayoutParams(layoutParams);
                        viewBinding.llRecharge.setOnClickListener(MessageChannelActivity.this);
                        viewBinding.llRecharge0.setOnClickListener(MessageChannelActivity.this);
                        viewBinding.imgRadio.setOnClickListener(MessageChannelActivity.this);
                        viewBinding.llFans.setVisibility(View.VISIBLE);
                        viewBinding.imgFollow.setOnClickListener(MessageChannelActivity.this);
                        fansAdapter = new GiftPanel(memberList);
                        viewBinding.rcFans.setLayoutManager(new LinearLayoutManager(MessageChannelActivity.this,
                                LinearLayoutManager.HORIZONTAL, false));
                        viewBinding.rcFans.setAdapter(fansAdapter);
                        viewBinding.tvName.setText(anchorInfo.getNickname());
                        RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8);
                        RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext())
                                .load(anchorInfo.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                                .apply(options);
                        // Returning false lets Glide also set the image on rivFan; the listener
                        // copies the same drawable into imgAvatar.
                        drawableRequest.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewBinding.imgAvatar.setImageDrawable(resource);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        });
                        drawableRequest.into(viewBinding.rivFan);
                        viewBinding.navigationHeaderContainer.setVisibility(View.GONE);
                        viewBinding.llInfo.setOnClickListener(MessageChannelActivity.this);
                        viewBinding.rivFan.setOnClickListener(MessageChannelActivity.this);
                        viewBinding.imgGiftSwitch.setOnClickListener(MessageChannelActivity.this);
                        viewBinding.imgBack.setOnClickListener(MessageChannelActivity.this);
                        listeners.add(new MenuItem2(R.drawable.message_icon_complaint, "Complaint", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("_pk_user_id", anchorInfo.getUser_id());
                                navigateTo(MessageSettingActivity.class, bundle);
                            }
                        }));
                        listeners.add(new MenuItem2(R.drawable.ic_bottom_video_call, "Call", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallActivityLauncher callLauncher = new CallActivityLauncher();
                                callLauncher.setActivity(MessageChannelActivity.this);
                                callLauncher.call(anchorInfo.getUser_id(), Boolean.FALSE);
                            }
                        }));
                    }
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
            UserCache.getInstance().getPersonCenterItemAsync(anchorInfo.getUser_id(), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(final UserProfile2 item) {
                    // Follow state 2 lights the follow icon; the label uses the server's formatted
                    // count.
                    viewBinding.imgFollow.setActivated(item.getUser_info().getIs_follow() == 2);
                    viewBinding.tvFollow.setText(item.getUser_info().getFollowString());
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
            giftLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewBinding.llGift.setVisibility(View.VISIBLE);
            viewBinding.rcGift.setLayoutManager(giftLayoutManager);
            giftAdapter = new GiftAdapter(giftItems);
            // Sends one of the selected gift to the anchor. The diamond check uses a freshly
            // loaded user, and too few diamonds opens the diamond recharge popup without a
            // request. Success adds a gift message whose description is the count 1, sends it and
            // refreshes the cached user.
            giftAdapter.setOnGiftSelectedListener(new GiftAdapter.OnGiftSelectedListener() {
                @Override
                public void onGiftSelected(final int position) {
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User item) {
                            if (giftItems == null) {
                                return;
                            }
                            final GiftInfo gift = giftItems.get(position);
                            if (item.getDiamond() < gift.getPrice()) {
                                Bundle bundle = new Bundle();
                                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.RechargeDimond, bundle);
                                return;
                            }
                            ApiRequest requestParams = new ApiRequest();
                            requestParams.addParam("from_user", userId);
                            requestParams.addParam("to_user", anchorInfo.getUser_id());
                            requestParams.addParam("gift_id", gift.getGift_id());
                            requestParams.addParam("send_type", "2");
                            requestParams.addParam("number", "1");
                            requestParams.addParam("source", "1");
                            String url = ApiPaths.POST_SEND_GIFT;
                            url = ApiPaths.getRequestUrl(url);
                            HttpUtils.post(url, requestParams, new BaseCallback() {
                                @Override
                                public void onError(int errCode, String msg) {
                                    super.onError(errCode, msg);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("_pk_tip", msg);
                                    PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                                }

                                @Override
                                public void onFinshed() {

                                }

                                @Override
                                public void success(String msg) {
                                    GiftSendResult result = ResponseParser.getSendGiftRecordVos(msg);
                                    // A missing result or a status other than 1 shows the network
                                    // tip and sends no message.
                                    if (result == null || result.getStatus() != 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("_pk_tip", "Bad network, try again later");
                                        PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, bundle);
                                        return;
                                    }
                                    // The server's send_gift_id becomes the message id. The
                                    // message is shown locally first, then passed to
                                    // sendChannelMessage.
                                    ChatMessage2 messageObject = new ChatMessage2();
                                    messageObject.setMessageType(ChatMessage2.MessageType.gift);
                                    messageObject.setSecondType(ChatMessage2.MessageState.sending);
                                    messageObject.setMessageSource(ChatMessage2.MessageSource.message);
                                    messageObject.sourceUserId = userId;
                                    messageObject.targetUserId = anchorInfo.getUser_id();
                                    messageObject.messageResouce = gift.getUrl();
                                    messageObject.messageResouce2 = gift.getUrl_file();
                                    messageObject.extra = gift.getName();
                                    messageObject.messageId = result.getSend_gift_id();
                                    messageObject.setMessageDes("1");
                                    RtmMessage message = rtmClient.createMessage();
                                    message.setText(messageObject.toString());
                                    ChatMessage chatMessage = new ChatMessage(userId, message, true);
                                    messageList.add(chatMessage);
                                    messageAdapter.notifyItemInserted(messageList.size() - 1);
                                    viewBinding.messageList.scrollToPosition(messageList.size() - 1);
                                    sendChannelMessage(message);
                                    UserCache.getInstance().refreshUserInfo();
                                }
                            });
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });
                }
            });
            viewBinding.rcGift.setAdapter(giftAdapter);
        }
        // Runs 500 ms after setup unless the activity is finishing. It loads the local user's
        // profile and adds a local VIP join line, sends an introduction, and plays the VIP banner.
        viewBinding.rcEmoji.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                UserCache.getInstance().getPersonCenterItemAsync(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(final UserProfile2 item) {
                        // The join line is only added to the local list; it is not sent.
                        if (item.getUser_info().getVip_int() > 0 && !getLocalPaths(MessageChannelActivity.this).contains(item.getUser_info().getUser_id())) {
                            getLocalPaths(MessageChannelActivity.this).add(item.getUser_info().getUser_id());
                            ChatMessage2 messageObject = new ChatMessage2();
                            messageObject.setMessageType(ChatMessage2.MessageType.join);
                            messageObject.setSecondType(ChatMessage2.MessageState.sending);
                            messageObject.setMessageSource(ChatMessage2.MessageSource.message);
                            messageObject.sourceUserId = item.getUser_info().getUser_id();
                            RtmMessage message = rtmClient.createMessage();
                            message.setText(messageObject.toString());
                            ChatMessage chatMessage = new ChatMessage(targetName, message, false);
                            messageList.add(chatMessage);
                            messageAdapter.notifyItemInserted(messageList.size() - 1);
                            checkScrollToBottom();
                        }
                        // cachedList is static, so the introduction goes out once per targetName
                        // for the life of the process.
                        if (!cachedList.contains(targetName)) {
                            cachedList.add(targetName);
                            ChatMessage2 messageObject = new ChatMessage2();
                            messageObject.setMessageType(ChatMessage2.MessageType.normal);
                            messageObject.setSecondType(ChatMessage2.MessageState.sending);
                            messageObject.setMessageSource(ChatMessage2.MessageSource.message);
                            messageObject.sourceUserId = item.getUser_info().getUser_id();
                            StringBuilder messageBuilder = new StringBuilder("Hey");
                            // Sex 1 is written as female and any other value as male. The country
                            // goes in through the ___from__s_ string; the region follows after a
                            // period when a country was added, or takes the country's place in the
                            // same string when there is none.
                            messageBuilder.append(String.format(Locale.US, getResources().getString(R.string.___i_m_a__s_), item.getUser_info().getSex() == 1 ? "female" : "male"));
                            if (item.getUser_info().getCountry() != null && item.getUser_info().getCountry().length() > 0) {
                                messageBuilder.append(String.format(Locale.US, getResources().getString(R.string.___from__s_), item.getUser_info().getCountry()));
                                if (item.getUser_info().getRegion() != null && item.getUser_info().getRegion().length() > 0) {
                                    messageBuilder.append(String.format(Locale.US, ". %s", item.getUser_info().getRegion()));
                                }
                            } else if (item.getUser_info().getRegion() != null && item.getUser_info().getRegion().length() > 0) {
                                messageBuilder.append(String.format(Locale.US, getResources().getString(R.string.___from__s_), item.getUser_info().getRegion()));
                            }
                            messageObject.setMessageDes(messageBuilder.toString());
                            RtmMessage message = rtmClient.createMessage();
                            message.setText(messageObject.toString());
                            ChatMessage chatMessage = new ChatMessage(targetName, message, true);
                            messageList.add(chatMessage);
                            messageAdapter.notifyItemInserted(messageList.size() - 1);
                            checkScrollToBottom();
                            sendChannelMessage(message);
                        }
                        if (item.getUser_info().getVip_int() > 0) {
                            showEnterAnimation(item);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }
        }, 500);
        viewBinding.navTitle.setText(roomName);
        Glide.with(this).load(channelImage + DeviceInfo.getResizedImageUrl(100, 100)).into(viewBinding.imgCountry);
        viewBinding.navMenu.setOnClickListener(this);
        viewBinding.imgVideochat.setOnClickListener(this);
        viewBinding.imgPicture.setOnClickListener(this);
        viewBinding.imgEmoji.setOnClickListener(this);
        viewBinding.imgTopic.setOnClickListener(this);
        // currentTarget keys the conversation cache for sends, receives and conversation time
        // stamps.
        currentTarget = targetName;
        conversationState = 1;
        ChatConversation conversation = MessageCache.getConversation(targetName);
        if (conversation != null) {
            conversation.unreadCount = 0;
            // Cached messages go in before the adapter is created, so no notify call is needed.
            messageList.addAll(conversation.getMessageBeanList());
            lastMessageTime = conversation.lastTime;
        }
        // Unread private messages from other chats show as the tvNum badge; zero hides it.
        int count = MessageCache.getUnreadPrivateCount();
        if (count > 0) {
            viewBinding.tvNum.setVisibility(View.VISIBLE);
            viewBinding.tvNum.setText(String.valueOf(count));
        } else {
            viewBinding.tvNum.setVisibility(View.INVISIBLE);
        }
        // Joins the RTM channel now that roomId is known.
        joinChannel3();
        messageLayoutManager = new ScollLinearLayoutManager(this);
        messageLayoutManager.setScrollFactor(-0.5f);
        messageLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // MessageListAdapter reports item actions through this listener; most actions parse the
        // message text with ResponseParser.getMessage and do nothing when it returns null.
        messageAdapter = new MessageListAdapter(this, messageList, lastMessageTime, new MessageListAdapter.MessageActionListener() {
            @Override
            public void onCopy(ChatMessage message) {
                ChatMessage2 obj = ResponseParser.getMessage(message.getMessage().getText());
                try {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only a non-empty description is copied; clipboard errors are ignored.
                    if ((obj != null && obj.getMessageDes() != null && obj.getMessageDes().length() > 0)) {
                        ClipData myClip = ClipData.newPlainText("Label", obj.getMessageDes());
                        if (myClipboard != null) {
                            myClipboard.setPrimaryClip(myClip);
                            ToastUtils.show("copy success", 2);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onMessageClick(ChatMessage message) {
                ChatMessage2 mMessage = ResponseParser.getMessage(message.getMessage().getText());
                if (mMessage != null) {
                    // Opens a popup for the message's sender in this room, with the sender and
                    // room ids as extras.
                    String targetUser = mMessage.sourceUserId;
                    Bundle bundle = new Bundle();
                    bundle.putString("USERID", targetUser);
                    bundle.putString("ROOMID", roomId);
                    PopActivityGray.startPopActivity(MessageChannelActivity.this, null, app.live.anchor.ChannelInfo.class, bundle, R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                }
            }

            @Override
            public void onOpenUrl(String url) {
                MyWebActivity3.launch(MessageChannelActivity.this, url, "");
            }

            @Override
            public void onUserClick(String userId) {
                // A null id or 10000 opens nothing.
                if (userId == null || userId.equals("10000")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", userId);
                navigateTo(GarviZaActivity.class, bundle);
            }

            @Override
            public void onMessageAction(ChatMessage message) {
                ChatMessage2 obj = ResponseParser.getMessage(message.getMessage().getText());
                if (obj != null) {
                    // The description is parsed as a game record; only a parsed record opens
                    // AppActivity with its game id in a new task.
                    GameRecord gameWebVo = ResponseParser.getGWVos(obj.getMessageDes());
                    if (gameWebVo != null) {
                        Intent intent = new Intent(MessageChannelActivity.this, AppActivity.class);
                        intent.putExtra("gameId", gameWebVo.getGame_id2());
                        intent.putExtra("loginType", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            // Closes the emoji and topic panels and the keyboard; for an image message without a
            // cached file it downloads the image and stores the path on the message.
            @Override
            public void onTranslate(final ChatMessage message) {
                isMuted = false;
                if (viewBinding.rcEmoji.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                viewBinding.rcEmoji.setVisibility(View.GONE);
                if (viewBinding.llTopic.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                viewBinding.llTopic.setVisibility(View.GONE);
                hideKeyboard();
                // 4 is the image message type
                if (message.getMessage().getMessageType() == 4) {
                    if (TextUtils.isEmpty(message.getCacheFile())) {
                        if (rtmClient == null) {
                            return;
                        }
                        RtmImageUtils.downloadImage(HiyouApplication.getAppContext(), rtmClient, (RtmImageMessage) message.getMessage(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String filePath) {
                                message.setCacheFile(filePath);
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {

                            }
                        });
                    }
                } else {
                    message.getMessage().getMessageType();
                }
            }

            @Override
            public void onChannelClick(final RoomChannel channel) {
                // Uses the first room of the channel's first topic; an empty topic or room list
                // does nothing.
                if (channel != null && channel.getTopics().size() != 0 && channel.getTopics().get(0).getRooms().size() != 0) {
                    final RoomChannel.RoomInfo roomInfo = channel.getTopics().get(0).getRooms().get(0);
                    // Charge type 1 opens directly; other rooms need is_pay_user 2, and a lookup
                    // failure or any other value shows the VIP countdown popup. Switching starts a
                    // new instance, pauses the stream, exits the channel and finishes this one.
                    if (roomInfo.getRoomChargeType() == 1) {
                        Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
                        intent.putExtra("chatMode", false);
                        intent.putExtra("targetName", roomInfo.getRoomChannel());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        intent.putExtra("channelID", channel.getChannelId());
                        intent.putExtra("channelName", channel.getName());
                        intent.putExtra("roomID", roomInfo.getRoomId());
                        intent.putExtra("roomName", roomInfo.getRoomName());
                        intent.putExtra("channelImage", roomInfo.getIcon());
                        intent.putExtra("messagecontent", "");
                        startActivity(intent);
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                        }
                        exitChannel();
                        finish();
                    } else {
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User item) {
                                if (item.getIs_pay_user() == 2) {
                                    Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
                                    intent.putExtra("chatMode", false);
                                    intent.putExtra("targetName", roomInfo.getRoomChannel());
                                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                    intent.putExtra("channelID", channel.getChannelId());
                                    intent.putExtra("channelName", channel.getName());
                                    intent.putExtra("roomID", roomInfo.getRoomId());
                                    intent.putExtra("roomName", roomInfo.getRoomName());
                                    intent.putExtra("channelImage", roomInfo.getIcon());
                                    intent.putExtra("messagecontent", "");
                                    startActivity(intent);
                                    if (videoPlayer != null) {
                                        videoPlayer.pause();
                                    }
                                    exitChannel();
                                    finish();
                                } else {
                                    PopActivityGray.startPopActivity(MessageChannelActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                PopActivityGray.startPopActivity(MessageChannelActivity.this, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
                    }
                }
            }

            @Override
            public void onMessageDetail(ChatMessage message) {
                ChatMessage2 obj = ResponseParser.getMessage(message.getMessage().getText());
                if (obj != null) {
                    List<LocalMedia> realLocalMedias = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(obj.getMessageResouce());
                    realLocalMedias.add(localMedia);
                    PictureSelector.create(MessageChannelActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(PictureImageEngine.getInstance())
                            .openExternalPreview(0, realLocalMedias);
                    PictureSelectionConfig.getInstance().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            }

            @Override
            public void onReport(String userId, String name) {
                if (viewBinding.messageEditText.getText().length() > 0) {
                    viewBinding.messageEditText.setText(String.format(Locale.US, "%s @%s ", viewBinding.messageEditText.getText(), name));
                } else {
                    viewBinding.messageEditText.setText(String.format(Locale.US, "@%s ", name));
                }
                viewBinding.messageEditText.setSelection(viewBinding.messageEditText.getText().length());
            }

            @Override
            public void onVoicePlay(ChatMessage message, LottieAnimationView animationView, ProgressBar progressBarTemp) {
                final RtmMessage rtmMessage = message.getMessage();
                // 1 is the text message type
                if (rtmMessage.getMessageType() == 1) {
                    ChatMessage2 mMessage = ResponseParser.getMessage(rtmMessage.getText());
                    if (mMessage != null) {
                        // Playback starts before the previous message's animation and progress bar
                        // are reset; the new ones are then stored for audioStateListener.
                        audioUrl = mMessage.getMessageResouce();
                        playAudio();
                        if (MessageChannelActivity.this.animationView != null) {
                            MessageChannelActivity.this.animationView.pauseAnimation();
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        MessageChannelActivity.this.animationView = animationView;
                        progressBar = progressBarTemp;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The reply target becomes quotedMessage; the quote bar shows only for normal text
            // messages.
            @Override
            public void onReply(String userId, ChatMessage message) {
                showQuoteMessage(userId, message);
            }

            @Override
            public void onMessageHide(ChatMessage message) {
                // Same action as tapping the radio button: opens the anchor tip popup when there
                // is an anchor.
                widgetClick(viewBinding.imgRadio);
            }

            @Override
            public void onForward(ChatMessage message) {
                ChatMessage2 mMessage = ResponseParser.getMessage(message.getMessage().getText());
                if (mMessage != null) {
                    Bundle bundle = new Bundle();
                    // Passes the message's second resource to the popup as TARGETURL.
                    bundle.putString("TARGETURL", mMessage.getMessageResouce2());
                    PopActivity.start(MessageChannelActivity.this, null, app.popup2.ChatMessage2.class, bundle, R.anim.alpha_in, R.anim.alpha_out);
                }
            }
        });
        // The list stamps lastTickMillis to hold back auto-scroll and clears the new-message label
        // once it cannot scroll down.
        viewBinding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More content below: stamp the time so incoming messages wait a second before
                // auto-scrolling.
                if (recyclerView.canScrollVertically(1)) {
                    lastTickMillis = DateUtils.nowMillis();
                } else {
                    viewBinding.tvMoreMessage.setVisibility(View.INVISIBLE);
                    messageSeq = 0;
                }
            }
        });
        // Any touch on the list closes the emoji and topic panels and the keyboard; returning
        // false lets the list still scroll.
        viewBinding.messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isMuted = false;
                viewBinding.rcEmoji.setVisibility(View.GONE);
                if (viewBinding.rcEmoji.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                viewBinding.rcEmoji.setVisibility(View.GONE);
                viewBinding.llTopic.setVisibility(View.GONE);
                if (viewBinding.llTopic.getVisibility() == View.VISIBLE) {
                    panelHeight = 0;
                }
                viewBinding.llTopic.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });
        viewBinding.messageList.setLayoutManager(messageLayoutManager);
        viewBinding.messageList.setAdapter(messageAdapter);
        // Not focusable until tapped; the message_edit_text case in widgetClick makes it focusable
        // and opens the keyboard.
        viewBinding.messageEditText.setFocusable(false);
        viewBinding.messageEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends on key down; returning false lets the edit text handle the key too.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    widgetClick(viewBinding.sendBtn);
                }
                return false;
            }
        });
        // The hint shows roomId through the _send___s_ string.
        viewBinding.messageEditText.setHint(String.format(Locale.US, getResources().getString(R.string._send___s_), roomId));
        viewBinding.messageEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Typed text swaps the action icons for the send button; clearing the text swaps
                // them back.
                if (s.toString().length() > 0) {
                    viewBinding.llActions.setVisibility(View.GONE);
                    viewBinding.sendBtn.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.llActions.setVisibility(View.VISIBLE);
                    viewBinding.sendBtn.setVisibility(View.GONE);
                }
            }
        });
        viewBinding.messageEditText.setOnClickListener(this);
        viewBinding.sendBtn.setOnClickListener(this);
        viewBinding.imgQuoteClose.setOnClickListener(this);
    }


    /**
     * Voice messages play through a VideoView that is not added to any layout here; only its audio
     * is heard.
     */
    public final void initMainPlayer() {
        audioPlayer = new VideoView(this);
        audioPlayer.setLooping(false);
        audioPlayer.addOnStateChangeListener(audioStateListener);
    }

    /**
     * Live-stream player: a PlayerConfig view rendering to a TextureView, added under
     * remotePreviewLayout by startLivePlayback.
     */
    public final void initVideoPlayer() {
        videoPlayer = new PlayerConfig(this);
        videoPlayer.setLooping(false);
        videoPlayer.setRenderViewFactory(VideoTextureViewFactory.create());
        videoPlayer.addOnStateChangeListener(liveStateListener);
    }

    /**
     * Returns the input container to wrap content and drops focus, unless hasMorePages asks to
     * skip this one call.
     */
    public final void resetInputLayout(int delta) {
        if (hasMorePages) {
            hasMorePages = false;
            return;
        }
        hasJoinedChannel = false;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        // -2 is LayoutParams.WRAP_CONTENT.
        layoutParams.height = -2;
        viewBinding.inputContainer.setLayoutParams(layoutParams);
        viewBinding.messageEditText.clearFocus();
        viewBinding.messageEditText.setFocusable(false);
        viewBinding.messageEditText.setFocusableInTouchMode(false);
        if (anchorInfo != null) {
            viewBinding.llInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the RTC channel as audience. It fetches a token for the user and channel; when the RTC
     * state manager reports connected it applies the encoder settings, joins with the user id
     * parsed as an int uid, sets the audience role and enables beauty options. A disconnected
     * state shows a network tip and finishes.
     */
    public final void enterChannel(final String channel) {
        fetchRtcToken(DeviceRegistrar.getInstance().getUserId(), channel, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Bundle args = new Bundle();
                args.putString("_pk_tip", "Bad network, try again later");
                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, args);

                MessageChannelActivity.this.finish();

            }

            @Override
            public void success(String data) {
                if (HiyouApplication.getInstance().getAppConfig().getStateManager().isConnected()) {
                    applyVideoEncoderConfig(MessageChannelActivity.this);
                    MessageChannelActivity activity = MessageChannelActivity.this;
                    joinRtcChannel(activity, data, channel, "",
                            Integer.parseInt(DeviceRegistrar.getInstance().getUserId()));
                    rtcEngineOf(MessageChannelActivity.this).setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                    currentRtcEngine(MessageChannelActivity.this).setBeautyEffectOptions(true, new BeautyOptions());

                } else {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "Bad network, try again later");
                    PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Tip, args);

                    MessageChannelActivity.this.finish();

                }

            }
        });
    }

    /**
     * Moves the input container above the keyboard: hides the side panels, then, unless
     * followInProgress or hasJoinedChannel is set, runs a 55 ms ObjectAnimator on the inputHeight
     * property up to heightDelta plus getInputContainerHeight(). Example: an 800 px keyboard and a
     * 128 px container animate to 928 px.
     */
    @SuppressLint({"AnimatorKeep", "ObjectAnimatorBinding"})
    public final void animateInputHeight(int heightDelta) {
        if (followInProgress) {
            return;
        }
        viewBinding.llInfo.setVisibility(View.GONE);
        viewBinding.rcEmoji.setVisibility(View.GONE);
        viewBinding.llTopic.setVisibility(View.GONE);
        viewBinding.rcPanel.setVisibility(View.GONE);
        if (hasJoinedChannel) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        Log.v("inputc", "" + getInputContainerHeight());
        // ofInt with one value takes its start from getInputHeight, and each frame calls
        // setInputHeight by reflection, so both methods must keep those names.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "inputHeight", heightDelta + getInputContainerHeight());
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(55).start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * Fire-and-forget leave request; null ids send nothing.
     */
    public void leaveRoom(String userId, String roomId) {
        if (userId != null && roomId != null) {
            ApiRequest request = new ApiRequest();
            request.addParam("user_id", userId);
            request.addParam("room_id", roomId);
            String url = ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_LEAVEROOM);
            HttpUtils.post(url, request, null);
        }

    }

    /**
     * Leaves the room on the server and in RTM, then releases and nulls the channel. The null
     * check makes a second call harmless; after it, sendChannelMessage and fetchMemberIds must not
     * run.
     */
    public final void exitChannel() {
        this.leaveRoom(DeviceRegistrar.getInstance().getUserId(), roomId);
        if (this.rtmChannel != null) {
            this.rtmChannel.leave(null);
            this.rtmChannel.release();
            this.rtmChannel = null;
        }
    }

    /**
     * updateChannelMenu passes 6 and the hall game button passes 1.
     */
    public final void onMenuItemSelected(int position) {
        dispatchMenuAction(position, 0);
    }

    /**
     * Runs a side-menu action by number; channel items pass their negated id. Numbers without a
     * case do nothing.
     */
    public final void dispatchMenuAction(int menuItem, int extra) {
        switch (menuItem) {
            case 0:
                openLiveAnchor();
                return;
            case 1:
                // The travel config loads on first use; both branches then need switchX 1 and
                // is_natural_user 2 to open the game list, otherwise a building toast shows.
                TravelResourceManager tr = TravelResourceManager.getInstance();
                if (tr.config == null) {
                    TravelResourceManager.getInstance().fetchConfig(new BaseCallback() {
                        @Override
                        public void success(String data) {
                            if (TravelResourceManager.getInstance().config != null && TravelResourceManager.getInstance().config.getSwitchX() == 1) {
                                if (UserCache.getInstance().getUser().getIs_natural_user() == 2) {
                                    // Start a new Fragment transaction
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                                    // Add transition animations
                                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                    transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);

                                    GameListFragment gameFragment = new GameListFragment();
                                    // Show the game list in the root container
                                    transaction.replace(R.id.rootView, gameFragment);
                                    transaction.setPrimaryNavigationFragment(gameFragment);

                                    // Execute the transaction
                                    transaction.commit();
                                } else {
                                    ToastUtils.show("In Building, try later", 3);
                                }
                            } else {
                                ToastUtils.show("In Building, try later", 3);
                            }
                        }
                    });
                } else {
                    if (TravelResourceManager.getInstance().config != null && TravelResourceManager.getInstance().config.getSwitchX() == 1) {
                        if (UserCache.getInstance().getUser().getIs_natural_user() == 2) {
                            // Start a new Fragment transaction
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                            // Add transition animations
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);

                            GameListFragment gameFragment = new GameListFragment();
                            // Show the game list in the root container
                            transaction.replace(R.id.rootView, gameFragment);
                            transaction.setPrimaryNavigationFragment(gameFragment);

                            // Execute the transaction
                            transaction.commit();
                        } else {
                            ToastUtils.show("In Building, try later", 3);
                        }
                    } else {
                        ToastUtils.show("In Building, try later", 3);
                    }
                }
                return;
            case 2:
                navigateTo(InviteActivity.class);
                return;
            case 3:
                Bundle bundle;
                // An extra at or above 64800 opens the reward directly; smaller values open the
                // countdown with the extra as its start value.
                if (extra >= 64800) {
                    bundle = new Bundle();
                    bundle.putInt("start_act_data_two", 1);
                    PopActivityGray.startPopActivity(this, null, RewardFragment.class, bundle, 0, 0);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("start_act_data_one", extra);
                    bundle.putInt("start_act_data_two", 1);
                    PopActivityGray.startPopActivity(this, null, CountdownFragment.class, bundle, 0, 0);
                }
                return;
            case 4:
                // Actions 4 and 5 reuse the header views' click handling.
                widgetClick(viewBinding.navNumber);
                return;
            case 5:
                widgetClick(viewBinding.navMember);
                return;
        }

    }

    /**
     * Moves to the next live anchor. The request filters by the current category: categoryKey
     * becomes the parameter name for positive ids, id -1 filters by the user's country code and id
     * -2 orders by 2; with no category the tab is 1. The first page of 50 anchors is requested.
     */
    public final void openLiveAnchor() {
        ApiRequest request = new ApiRequest();

        if (categoryItem != null) {
            request.addParam("tab", categoryItem.getTab());
            // categoryKey is used as the parameter key itself. It applies only when it is
            // non-empty, not "0", and the category id is positive.
            if (categoryKey != null && categoryKey.length() > 0 && !categoryKey.equals("0") && categoryItem.getId() > 0) {
                request.addParam(categoryKey, categoryItem.getId());
            } else if (categoryItem.getId() == -1) {
                request.addParam("country_code", UserCache.getInstance().getUser().getCountry_code());
            } else if (categoryItem.getId() == -2) {
                request.addParam("order_by", 2);
            }
        } else {
            request.addParam("tab", "1");
        }
        request.addParam("page", 1);
            request.addParam("limit", 50);
            request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        String url = ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETLIVEANCHOR);

        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
            }

            // Opens the channel of the next live anchor, skipping the current one
            @Override
            public void success(String data) {
                // Picks the anchor at the static currentIndex, wrapping to 0 past the end and
                // skipping the current anchor, then launches a new instance for it and finishes
                // this one. An empty or missing list does nothing.
                ArrayList<UserInfo> userInfos = ResponseParser.getLiveAnchor(data);
                if (userInfos != null && !userInfos.isEmpty()) {
                    if (getAnchorIndex() >= userInfos.size()) {
                        setAnchorIndex(0);
                    }
                    UserInfo user = userInfos.get(getAnchorIndex());
                    if (user.getUser_id().equals(getAnchorInfo(MessageChannelActivity.this).getUser_id())) {
                        nextAnchorIndex();
                        if (getAnchorIndex() >= userInfos.size()) {
                            setAnchorIndex(0);
                        }
                        user = userInfos.get(getAnchorIndex());
                    }

                    Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
                    intent.putExtra("chatMode", false);
                    intent.putExtra("targetName", user.getRoom_channel());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("channelID", user.getRoom_channel());
                    intent.putExtra("channelName", user.getRoom_channel());
                    intent.putExtra("roomID", user.getRoom_id());
                    intent.putExtra("roomName", user.getRoom_channel());
                    intent.putExtra("channelImage", user.getAvatar());
                    intent.putExtra("anchor", user);

                    CategoryItem category;
                    // The index moves past the launched anchor; when that passes the end, the next
                    // screen gets the Hot category and an empty key. Example: 50 anchors and index
                    // 49 launch anchor 49 with Hot, and the next call wraps to 0 when the list is
                    // no longer than 50.
                    nextAnchorIndex();
                    if (getAnchorIndex() >= userInfos.size()) {
                        category = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
                        intent.putExtra("start_act_data_one", "");
                    } else {
                        intent.putExtra("start_act_data_one", getCategoryKey(MessageChannelActivity.this));
                        category = getCategoryItem(MessageChannelActivity.this);
                    }
                    intent.putExtra("start_act_data_two", category);

                    startActivity(intent);

                    // Pausing and exiting before finish stops this room's stream and RTM channel.
                    if (getMainPlayer(MessageChannelActivity.this) != null) {
                        getMainPlayer(MessageChannelActivity.this).pause();
                    }
                    exitChannel(MessageChannelActivity.this);
                    finish();
                }
            }
        });
    }

    public final boolean isPopPayEnabled() {
        return AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1;
    }

    /**
     * Shows seven times conversationState in brackets, so (7) while it is 1; the member count in
     * retryCount is not part of it.
     */
    public final void updateCountdownText() {
        viewBinding.navNumber.setText(String.format(Locale.US, "(%d)", conversationState * 7));
    }

    /**
     * Fills the side channel list for the user. Users with is_sh 2 get mode 2 with six items
     * (next, game, money, free diamond, private chat, group chat); others get mode 1 with group
     * member and group chat. A call for the mode already set returns early, so the list is rebuilt
     * only when the mode changes. rlUnlock shows for users with is_pay_user 1 in anchor rooms.
     */
    public final void updateChannelMenu(User user) {
        if (user == null) {
            return;
        }
        if (user.getIs_pay_user() == 1 && anchorInfo != null) {
            viewBinding.rlUnlock.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlUnlock.setVisibility(View.GONE);
        }

        if (user.getIs_sh() == 2) {
            if (channelMode == 2) {
                return;
            }
            channelMode = 2;
            channelItems.clear();
            ChannelItem next = new ChannelItem();
            next.setIconRes(R.drawable.ic_channel_item_next);
            next.setChannelId(0);
            ChannelItem game = new ChannelItem();
            game.setIconRes(R.drawable.ic_channel_item_game);
            game.setChannelId(-1);
            ChannelItem money = new ChannelItem();
            money.setIconRes(R.drawable.ic_channel_item_money);
            money.setChannelId(-2);
            ChannelItem freeDiamond = new ChannelItem();
            freeDiamond.setIconRes(R.drawable.ic_channel_free_diamond);
            freeDiamond.setType(1);
            freeDiamond.setChannelId(-3);
            ChannelItem privateChat = new ChannelItem();
            privateChat.setIconRes(R.drawable.ic_channel_item_private_chat);
            privateChat.setChannelId(-5);
            ChannelItem groupChat = new ChannelItem();
            groupChat.setIconRes(R.drawable.ic_channel_item_group_chat);
            groupChat.setChannelId(-6);
            channelItems.add(next);
            channelItems.add(game);
            channelItems.add(money);
            channelItems.add(freeDiamond);
            channelItems.add(privateChat);
            channelItems.add(groupChat);
            channelAdapter.setSelectedPosition(6);
        } else {
            if (channelMode == 1) {
                return;
            }
            channelMode = 1;
            channelItems.clear();
            ChannelItem member = new ChannelItem();
            member.setIconRes(R.drawable.ic_channel_item_group_member);
            member.setChannelId(-4);
            ChannelItem groupChat = new ChannelItem();
            groupChat.setIconRes(R.drawable.ic_channel_item_group_chat);
            groupChat.setChannelId(-6);
            channelItems.add(member);
            channelItems.add(groupChat);
            channelAdapter.setSelectedPosition(1);
        }
        onMenuItemSelected(6);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Posts id and passes the parsed online count as a string to callback.success; errors reach
     * only the default handler, so the caller hears nothing.
     */
    public final void fetchAnchorOnline(String id, final BaseCallback callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", id);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ANCHOR_ANCHORONLINE), apiRequest, new BaseCallback() {
            @Override
            public void onError(int httpCode, String error) {
                super.onError(httpCode, error);
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String data) {
                callback.success(String.valueOf(ResponseParser.getAnchorOnline(data)));
            }
        });
    }


    /**
     * Updates the anchor's last online time when the profile reports a positive one; the value is
     * in seconds and is multiplied by 1000 before formatting as yyyy-MM-dd HH:mm:ss.
     */
    public final void loadLiveProfile() {
        if (anchorInfo == null) return;

        ApiRequest params = new ApiRequest();
        params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        params.addParam("to_user", anchorInfo.getUser_id());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LIVE_PROFILE), params, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String responseInfo) {
                UserInfo newAnchorInfo = ResponseParser.getLiveAnchorProfile(responseInfo);
                if (newAnchorInfo != null && newAnchorInfo.getLast_online() > 0) {
                    getAnchorInfo(MessageChannelActivity.this).setLast_online(newAnchorInfo.getLast_online());
                    getLastOnlineBinding(MessageChannelActivity.this).tvLastOnline.setText(String.format(Locale.US, "Last online time: %s", DateUtils.formatMillis(newAnchorInfo.getLast_online() * 1000L, "yyyy-MM-dd HH:mm:ss")));
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
            }
        });
    }

    /**
     * Loads the gift strip from UserCache.fetchGifts and appends the list to giftItems. It returns
     * when giftAdapter is missing, which is the case in rooms without an anchor.
     */
    public void loadRecommendedUsers() {
        if (giftAdapter == null) return;
        app.core.base.logic.service.cache.UserCache.getInstance().fetchGifts(new RtmCallback<ArrayList<GiftInfo>>() {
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
     * Requests a page of anchor profiles for the preview. A refresh restarts at page 1 and clears
     * the list on success; an empty page resets to page 1 and clears hasMoreVideos, and any other
     * page moves currentPage on. isLoadingVideos stays TRUE until the request finishes, which
     * keeps playVideoAt from asking twice.
     */
    public final void loadUserVideos(final boolean refresh) {
        isLoadingVideos = Boolean.TRUE;

        if (refresh) {
            currentPage = 1;
        }
        ApiRequest params = new ApiRequest();
        params.addParam("page", currentPage);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_USERVIDEO), params, new BaseCallback() {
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
                            // After a refresh the first avatars are preloaded, one fewer than the
                            // page size and at most three. Example: a page of 2 preloads only the
                            // first.
                            if (list.size() > 1) {
                                UserProfile item = getVideoItems(MessageChannelActivity.this).get(0);
                                Glide.with(MessageChannelActivity.this).load(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                            }
                            if (list.size() > 2) {
                                UserProfile item = getVideoItems(MessageChannelActivity.this).get(1);
                                Glide.with(MessageChannelActivity.this).load(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                            }
                            if (list.size() > 3) {
                                UserProfile item = getVideoItems(MessageChannelActivity.this).get(2);
                                Glide.with(MessageChannelActivity.this).load(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                            }
                        }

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

    /**
     * Loads the anchor's friends on the intimacy tab and adds the first four to the fans strip.
     */
    public final void loadFriends() {
        if (anchorInfo == null) return;

        ApiRequest params = new ApiRequest();
        params.addParam("page", 1);
        params.addParam("tab", "intimacy");
        params.addParam("user_id", anchorInfo.getUser_id());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), params, new BaseCallback() {
            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String responseInfo) {
                ArrayList list = ResponseParser.getFriendList(responseInfo);
                if (list != null) {
                    // subList is copied so the added items do not depend on the parsed list.
                    ArrayList topList = list.size() > 4 ? new ArrayList<>(list.subList(0, 4)) : list;
                    getFriendItems(MessageChannelActivity.this).addAll(topList);
                    if (getFansAdapter(MessageChannelActivity.this) != null) {
                        getFansAdapter(MessageChannelActivity.this).notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
            }
        });
    }

    /**
     * Gets an RTC token for the user and channel; callback.success receives the token only when it
     * parses and the callback exists, otherwise the caller hears nothing.
     */
    public final void fetchRtcToken(String userId, String channelName, final BaseCallback callback) {
        ApiRequest params = new ApiRequest();
        params.addParam("from_user", userId);
        params.addParam("channel_name", channelName);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_RTC_TOKEN), params, new BaseCallback() {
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

    public final void checkScrollToBottom() {
        // Follow new messages only when the list is already near its bottom; otherwise count them as unread
        if (DateUtils.nowMillis() - joinTime >= 1000L && viewBinding.tvMoreMessage.getVisibility() != View.VISIBLE
                && viewBinding.messageList.computeVerticalScrollRange() - viewBinding.messageList.computeVerticalScrollExtent()
                - viewBinding.messageList.computeVerticalScrollOffset() <= DeviceInfo.dpToPx(150.0F)) {
            // Example: range 5000, extent 1800 and offset 3000 leave 200 px below; where 150 dp is
            // 300 px that is near enough to scroll. Within a second of a touch, or while the label
            // shows, each message raises unreadCount instead.
            viewBinding.messageList.scrollToPosition(messageList.size() - 1);
        } else {
            unreadCount++;
            viewBinding.tvMoreMessage.setText(String.format(Locale.US, getResources().getString(R.string.__d_new_message_), unreadCount));
            viewBinding.tvMoreMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the panel that ends free viewing. With pop pay, users whose is_vip2 is not 1 see the
     * VIP offer and others the recharge panel; without pop pay the recharge panel shows. The live
     * player is released; startLivePlayback sets it up again, so the stream can restart later.
     */
    public void finishChannel() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
                    if (result.getIs_vip2() != 1) {
                        getRechargeHideBinding(MessageChannelActivity.this).flRecharge.setVisibility(View.GONE);
                        getVipShowBinding(MessageChannelActivity.this).flVip.setVisibility(View.VISIBLE);
                    } else {
                        getVipHideBinding(MessageChannelActivity.this).flVip.setVisibility(View.GONE);
                        getRechargeShowBinding(MessageChannelActivity.this).flRecharge.setVisibility(View.VISIBLE);
                    }
                } else {
                    getDefaultVipHideBinding(MessageChannelActivity.this).flVip.setVisibility(View.GONE);
                    getDefaultRechargeShowBinding(MessageChannelActivity.this).flRecharge.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
        viewBinding.flHead.setVisibility(View.VISIBLE);

        if (videoPlayer != null)
            videoPlayer.release();
    }

    /**
     * Sends typed text. Text made only of 8 or 10 digits is not sent, and a warning tip opens
     * instead; block words from the config are replaced with ***. The ChatMessage2 carries the
     * quote and a local timestamp, is shown at once and then sent.
     */
    public final void sendMessage(String message) {
        if (rtmClient == null) return;

        //对文本检测
        if(Pattern.compile("^(\\d{8}|\\d{10})$").matcher(message).matches()){
            Bundle data = new Bundle();
            data.putString("_pk_tip", "Please don't add the third party contact information such as WhatsApp in the chat process, so as to avoid being cheated, so as to avoid money loss. Chat on the platform is safe.");
            PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, data);
            return;
        }

        try {
            if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getBlock_word() != null && AppConfigManager.getInstance().getConfig().getBlock_word().size() > 0) {
                for (String item : AppConfigManager.getInstance().getConfig().getBlock_word()) {
                    // replaceAll treats each word as a regex; an invalid pattern throws, is caught
                    // below, and leaves the earlier replacements in place.
                    message = message.replaceAll(item, "***");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ChatMessage2 msg = new ChatMessage2();
        msg.setMessageDes(message);
        msg.setMessageType(ChatMessage2.MessageType.normal);
        msg.setSecondType(ChatMessage2.MessageState.none);
        msg.setMessageSource(ChatMessage2.MessageSource.message);
        msg.sourceUserId = userId;
        // Read before sendChannelMessage clears the quote.
        msg.quoteMessageBean = quotedMessage;
        msg.localTs = DateUtils.nowMillis();

        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(msg.toString());

        // Keyed by roomId, while photo and voice messages use channelId.
        ChatMessage chatMessage = new ChatMessage(roomId, rtmMessage, true);
        messageList.add(chatMessage);
        messageAdapter.notifyItemInserted(messageList.size() - 1);
        viewBinding.messageList.scrollToPosition(messageList.size() - 1);

        sendChannelMessage(rtmMessage);
    }

    /**
     * A null message clears the quote bar and, when the bar was shown and the input container has a
     * fixed height, shrinks the container by the bar's height.
     * getHeight still returns the last laid-out height after GONE, so the amount subtracted is the
     * height it had while visible.
     */
    public void showQuoteMessage(String value, ChatMessage cMessage) {
        quotedMessage = cMessage;

        // Only normal text messages show the quote bar; other types keep quotedMessage set without
        // showing it.
        if (quotedMessage != null) {
            ChatMessage2 message = ResponseParser.getMessage(cMessage.getMessage().getText());
            // An unparsable message returns with quotedMessage still set.
            if (message == null) return;
            switch (message.getMessageType()) {
                case normal:
                    viewBinding.tvQuote.setText(message.getMessageDes());
                    viewBinding.llQuote.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            boolean quoteShown = viewBinding.llQuote.getVisibility() == View.VISIBLE;
            viewBinding.tvQuote.setText("");
            viewBinding.llQuote.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
            if (quoteShown && params.height > 0) {
                params.height -= viewBinding.llQuote.getHeight();
                viewBinding.inputContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Adds a join banner to the root, plays enter_inout on it and removes the view when the
     * animation ends. The removal is posted to the root so it runs after the animation callback
     * returns.
     */
    public final void showEnterAnimation(UserProfile2 signalMessage) {
        final View animationView;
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
                getEnterAnimationBinding(MessageChannelActivity.this).getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        getEnterViewRemovalBinding(MessageChannelActivity.this).getRoot().removeView(animationView);
                    }
                });
            }
        });

        animationView.startAnimation(animationSet);
    }

    public final void playAudio() {
        if (audioUrl != null && audioUrl.length() > 0) {
            // Releasing first stops any clip already playing before the new URL starts.
            audioPlayer.release();
            audioPlayer.setUrl(audioUrl);
            audioPlayer.start();
        }
    }


    /**
     * Shows the anchor preview from index i while nobody is connected: the main pane gets i's
     * avatar, the two side panes i+1 and i+2, and avatars up to i+3 are preloaded. Each pane shows
     * its connecting overlay until its image is ready.
     */
    public final void playVideoAt(int i) {
        Log.v("msvideo", "startPlayVideo");
        // i must point at an item: with 10 anchors, 9 works and 10 returns.
        if (anchorList == null || anchorList.size() < i + 1 || isConnected) {
            Log.v("msvideo", "return");
            return;
        }
        anchorStartIndex = i;

        UserProfile userInfo = anchorList.get(i);
        // near the end of the list: load the next page
        if (i > anchorList.size() - 8 && isLoadingVideos == false) {
            loadUserVideos(false);
        }

        if (isConnected == false) {
            //预加载
            Log.v("msvideo", "invideo");
            viewBinding.flConnect.setVisibility(View.VISIBLE);
            viewBinding.connecting.playAnimation();
            viewBinding.flConnect1.setVisibility(View.VISIBLE);
            viewBinding.connecting1.playAnimation();
            viewBinding.flConnect2.setVisibility(View.VISIBLE);
            viewBinding.connecting2.playAnimation();

            viewBinding.remotePreviewLayout1.removeAllViews();
            RoundedImageView roundedImageView = new RoundedImageView(this);
            roundedImageView.setCornerRadius(DeviceInfo.dpToPx(4.0F));
            roundedImageView.setRoundedCorners(1001);
            roundedImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewBinding.remotePreviewLayout1.addView(roundedImageView);
            Glide.with(this).load(userInfo.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    MessageChannelActivity.bindingForAnchorPreview(MessageChannelActivity.this).flConnect.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(roundedImageView);

            //预加载后面的2个头像
            try {
                // The try blocks skip a side pane when i+1 or i+2 is out of range.
                UserProfile nextAnchor = anchorList.get(i + 1);
                Glide.with(this).load(nextAnchor.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        MessageChannelActivity.bindingForNextPreview(MessageChannelActivity.this).flConnect1.setVisibility(View.INVISIBLE);
                        return false;
                    }
                }).into(viewBinding.rivAnchor1);
            } catch (Exception e) {
            }

            try {
                UserProfile userInfo2 = anchorList.get(i + 2);
                Glide.with(this).load(userInfo2.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        MessageChannelActivity.bindingForThirdPreview(MessageChannelActivity.this).flConnect2.setVisibility(View.INVISIBLE);
                        return false;
                    }
                }).into(viewBinding.rivAnchor2);
            } catch (Exception e) {
            }
        }

        //预加载后面3个主播的头像
        if (i + 1 < anchorList.size()) {
            UserProfile nextAnchor = anchorList.get(i + 1);
            Glide.with(this).load(nextAnchor.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
        if (i + 2 < anchorList.size()) {
            UserProfile nextAnchor = anchorList.get(i + 2);
            Glide.with(this).load(nextAnchor.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
        if (i + 3 < anchorList.size()) {
            UserProfile nextAnchor = anchorList.get(i + 3);
            Glide.with(this).load(nextAnchor.getAvatar_origin() + DeviceInfo.getResizedImageUrl(200, 200)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
    }

    /**
     * Uploads a picked photo and sends it as a picture message, with the upload skipping AES. With
     * a usable URL (base_url plus origin) the message is logged through sendChatLog, whose reply
     * may mark it as a gift, swap its resource and add earnings; the message is then sent from
     * onFinshed whether that log call succeeded or not.
     */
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
                    chatMessage.localTs = DateUtils.nowMillis();
                    // A one-element array lets the anonymous callback replace the text, since
                    // captured locals must be effectively final.
                    String[] content = new String[1];
                    content[0] = chatMessage.toString();

                    app.core.base.logic.service.cache.UserCache.getInstance().sendChatLog(MessageChannelActivity.getChannelId(MessageChannelActivity.this), 1, content[0], new BaseCallback() {
                        @Override
                        public void success(String msg) {
                            int cost = ResponseParser.getReplyType(msg);
                            chatMessage.isGift = cost > 1;
                            String reward = ResponseParser.getReplyResource(msg);
                            if (reward != null && reward.length() > 0) {
                                chatMessage.messageResouce = reward;
                            }
                            double replyReward = ResponseParser.getReplyReward(msg);
                            if (replyReward > 0.0) {
                                // Earnings are the reply reward times rate_inr_to_usd, or times
                                // 1.0 without config. Example: 2.0 at a rate of 0.012 gives 0.024.
                                chatMessage.earned = replyReward * (AppConfigManager.getInstance().getConfig() != null ? AppConfigManager.getInstance().getConfig().getRate_inr_to_usd() : 1.0);
                            }
                        }

                        @Override
                        public void onFinshed() {
                            super.onFinshed();
                            if (MessageChannelActivity.getRtmClient(MessageChannelActivity.this) == null) {
                                return;
                            }
                            content[0] = chatMessage.toString();
                            RtmMessage rtmMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                            rtmMessage.setText(content[0]);
                            ChatMessage message = new ChatMessage(MessageChannelActivity.getChannelId(MessageChannelActivity.this), rtmMessage, true);
                            MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(message);

                            MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                            MessageChannelActivity.bindingForPhotoMessage(MessageChannelActivity.this).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                            MessageChannelActivity.sendChannelMessage(MessageChannelActivity.this, rtmMessage);
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads a recording to the same upload path as photos and sends an mp3 message whose
     * description is the duration. The hold hint hides once the upload succeeds.
     */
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
                MessageChannelActivity.bindingForVoiceUpload(MessageChannelActivity.this).tvHold.setVisibility(View.GONE);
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
                    chatMessage.setMessageDes("" + duration);
                    chatMessage.sourceUserId = MessageChannelActivity.getSelfUserId(MessageChannelActivity.this);
                    chatMessage.messageResouce = fileUrlInfo.getBase_url() + fileUrlInfo.getOrigin();
                    chatMessage.quoteMessageBean = MessageChannelActivity.getQuoteMessage(MessageChannelActivity.this);
                    chatMessage.localTs = DateUtils.nowMillis();
                    RtmMessage rtmMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                    rtmMessage.setText(chatMessage.toString());
                    ChatMessage message = new ChatMessage(MessageChannelActivity.getChannelId(MessageChannelActivity.this), rtmMessage, true);
                    MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(message);

                    MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                    MessageChannelActivity.bindingForVoiceMessage(MessageChannelActivity.this).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                    MessageChannelActivity.sendChannelMessage(MessageChannelActivity.this, rtmMessage);
                }
            }
        });
    }

    public final String showWatchCost(User user, int cost) {
        // Remaining seconds = affordableMinutes * 60 - watchedSeconds. Example: 3 and 45 give 135
        // seconds, shown as 00:02:15.
        int watchSecond = affordableMinutes * 60;
        int diff = (watchSecond - watchedSeconds);
        if (diff > 0) {
            int hour = diff / 3600;
            diff %= 3600;
            int minite = diff / 60;
            diff = diff % 60;
            // The img tag is resolved by the getter: the name diamond becomes icon_diamond_20 at
            // its intrinsic size, and any other name gives null.
            viewBinding.tvWatchPrice.setText(Html.fromHtml(String.format(Locale.US, "watch for <img src=\"diamond\">%s/min", cost), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    if (source.equals("diamond")) {
                        try {
                            drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_diamond_20);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return drawable;
                }
            }, null));
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minite, +diff);
        } else {
            // No affordable time left shows this label and a zero end time.
            viewBinding.tvWatchPrice.setText("Insufficient diamond");
            return "00:00:00";
        }
    }


    /**
     * Reports to the server that the anchor's live stream started playing.
     */
    public final void reportPlayLiveSuccess() {
        if (anchorInfo == null)
            return;
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", anchorInfo.getUser_id());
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

    /**
     * Restarts the anchor's m3u8 stream and decides billing. Mode 1 returns; anchorInfo must be
     * set. The player is released, detached and added at index 0 of remotePreviewLayout so other
     * children stay above it. With no cached user or at least 10 diamonds, a paid session starts
     * when isPopAccessible allows it; otherwise viewing goes on while free time remains, and
     * finishChannel runs when none is left.
     */
    public final void startLivePlayback() {
        if (channelMode == 1) {
            return;
        }

        videoPlayer.release();
        PlayerUtil.removeFromParent(videoPlayer);
        // Add video view
        Log.v("msvideo", "go");

        String url = anchorInfo.getM3u8();
        Log.v("msvideo", url);
        videoPlayer.setUrl(url);
        viewBinding.remotePreviewLayout.addView(videoPlayer, 0);
        videoPlayer.start();
        if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().getDiamond() >= 10) {
            if (isPopAccessible()) {
                startLiveSession(anchorInfo.getUser_id(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        hideBottomButtons();
                    }

                    @Override
                    public void onFailure(com.lib.hiyourtm.client.ErrorInfo errorInfo) {
                        HiyouApplication.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                finishChannel();
                            }
                        });
                        if (errorInfo.getErrorCode() != 420) {
                            ToastUtils.show(errorInfo.getErrorDescription(), 4);
                        }

                    }
                });
            } else {
                if (hasRemainingTime()) {
                    hideBottomButtons();
                } else {
                    if (anchorInfo != null) {
                        EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                    }
                    viewBinding.tvVip.setText("VIP has run out of privilege time");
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
                viewBinding.tvVip.setText("Today's free viewing time has run out");
                finishChannel();
            }
        }
    }

    /**
     * Handles three results: a cropped image (request 203) is uploaded as an RTM image message and
     * sent; the gift panel (request 2048, result 4097) sends the chosen gift to the chosen user;
     * the gallery picker uploads each picked photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 203) {
            CropImageView.CropResult cropResult = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                Uri uri = cropResult.getUri();
                String mediaPath = uri.getPath();
                if (rtmClient == null)
                    return;

                // The item keeps the local crop path as its cache file, so the image can show
                // without a download.
                RtmImageUtils.uploadImage(HiyouApplication.getAppContext(), rtmClient, mediaPath, new ResultCallback<RtmImageMessage>() {
                    @Override
                    public void onSuccess(RtmImageMessage imageMessage) {
                        MessageChannelActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChatMessage imgMsgItem = new ChatMessage(MessageChannelActivity.getSenderUserId(MessageChannelActivity.this), imageMessage, true);
                                imgMsgItem.setCacheFile(mediaPath);
                                MessageChannelActivity.getMessages(MessageChannelActivity.this).add(imgMsgItem);
                                MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this)
                                        .notifyItemInserted(MessageChannelActivity.getMessages(MessageChannelActivity.this).size() - 1);
                                MessageChannelActivity.checkScrollToBottom(MessageChannelActivity.this);
                                MessageChannelActivity.sendChannelMessage(MessageChannelActivity.this, imageMessage);
                            }
                        });
                    }

                    @Override
                    public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {
                    }
                });
            } else if (resultCode == 204) {
                Exception error = cropResult.getError();
                error.printStackTrace();
            }
        } else if (requestCode == 2048) {
            if (resultCode == 4097) {
                GiftInfo gift = (GiftInfo) intent.getSerializableExtra("gift");
                String name = intent.getStringExtra("target");
                // num defaults to 0 when absent and is sent both as the count and as the message
                // description.
                int num = intent.getIntExtra("num", 0);
                if (gift != null) {
                    ApiRequest request = new ApiRequest();
                    request.addParam("from_user", userId);
                    // The panel's target is the receiver's user id, chosen from the ids
                    // fetchMemberIds supplied.
                    request.addParam("to_user", name);
                    request.addParam("gift_id", gift.getGift_id());
                    request.addParam("send_type", "2");
                    request.addParam("number", num);
                    request.addParam("source", "1");
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), request, new BaseCallback() {
                        @Override
                        public void success(String response) {
                            GiftSendResult data = ResponseParser.getSendGiftRecordVos(response);
                            if (data != null && data.getStatus() == 1) {
                                ChatMessage2 giftInfo = new ChatMessage2();
                                giftInfo.setMessageType(ChatMessage2.MessageType.gift);
                                giftInfo.setSecondType(ChatMessage2.MessageState.sending);
                                giftInfo.setMessageSource(ChatMessage2.MessageSource.message);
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
                                        .notifyItemInserted(MessageChannelActivity.getMessages(MessageChannelActivity.this).size() - 1);
                                MessageChannelActivity.getGiftBinding(MessageChannelActivity.this).messageList
                                        .scrollToPosition(MessageChannelActivity.getMessages(MessageChannelActivity.this).size() - 1);

                                MessageChannelActivity.sendChannelMessage(MessageChannelActivity.this, rtmMessage);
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
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            if (resultCode == RESULT_OK) {
                // Each picked item is uploaded from its most processed path, as chosen by
                // getMediaPath.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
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

    /**
     * Handles the input bar buttons; super.onClick runs first for the base class's handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_add: {
                int visibility = viewBinding.llMore.getVisibility();
                // Cleared so the resetInputLayout call below really resets the input container.
                hasMorePages = false;
                hideSoftInput();
                resetInputLayout(0);
                // Toggle the "more" panel
                if (visibility == View.GONE) {
                    viewBinding.llMore.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.llMore.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.img_picture:
                if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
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
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    EasyPermissions.requestPermissions(this, "We need your permission of storage visit to compressing and sending the picture", 100, requiredPermissions);
                }
                break;
            case R.id.img_gift:
            case R.id.img_gift_switch:
                // Gift targets are the current channel members; in mode 2 the anchor is put first.
                // The panel returns with request 2048.
                fetchMemberIds(new ResultCallback<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> data) {
                        // The anchor's id is put first in the target list only when getChannelMode
                        // returns 2 and an anchor exists.
                        if (MessageChannelActivity.getAnchorInfo(MessageChannelActivity.this) != null
                                && MessageChannelActivity.getChannelMode(MessageChannelActivity.this) == 2) {
                            data.add(0, MessageChannelActivity.getAnchorInfo(MessageChannelActivity.this).getUser_id());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("start_act_data_one", data);
                        PopActivityGray.startPopActivityForResult(MessageChannelActivity.this, null, app.popup2.GiftPanel.class, bundle, 2048, 0, 0);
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
                // The icon's activated state is the mute state for all remote audio.
                viewBinding.imgSilence.setActivated(!viewBinding.imgSilence.isActivated());
                getRtcEngine().muteAllRemoteAudioStreams(viewBinding.imgSilence.isActivated());
                break;
            case R.id.img_emoji:
                if (viewBinding.messageEditText.getText().toString().length() > 0) {
                    viewBinding.sendBtn.setVisibility(View.VISIBLE);
                    viewBinding.llActions.setVisibility(View.GONE);
                } else {
                    viewBinding.llActions.setVisibility(View.VISIBLE);
                    viewBinding.sendBtn.setVisibility(View.INVISIBLE);
                }
                // Emoji grid already open: switch to the keyboard after 100 ms. Otherwise open the
                // grid, close topics and hide the keyboard, with hasMorePages set so the next
                // resetInputLayout is skipped.
                if (viewBinding.rcEmoji.getVisibility() == View.VISIBLE) {
                    viewBinding.messageEditText.setFocusable(true);
                    viewBinding.messageEditText.setFocusableInTouchMode(true);
                    viewBinding.messageEditText.requestFocus();
                    viewBinding.messageEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(MessageChannelActivity.getEmojiBinding(MessageChannelActivity.this).messageEditText, 1);
                        }
                    }, 100);
                } else {

                    hasMorePages = true;
                    viewBinding.llTopic.setVisibility(View.GONE);
                    viewBinding.rcEmoji.setVisibility(View.VISIBLE);
                    hideSoftInput();
                }
                if (messageList.size() > 0) {
                    viewBinding.messageList.smoothScrollToPosition(messageList.size() - 1);
                }
                break;
            case R.id.img_gif:
                // The pick comes back through onGifSelected.
                GiphyDialogFragment.Companion.newInstance().show(getSupportFragmentManager(), "giphy_dialog");
                break;
            case R.id.img_topic:
                if (viewBinding.messageEditText.getText().toString().length() > 0) {
                    viewBinding.sendBtn.setVisibility(View.VISIBLE);
                    viewBinding.llActions.setVisibility(View.GONE);
                } else {
                    viewBinding.llActions.setVisibility(View.VISIBLE);
                    viewBinding.sendBtn.setVisibility(View.INVISIBLE);
                }
                // Same toggle as the emoji button, for the topic panel.
                if (viewBinding.llTopic.getVisibility() == View.VISIBLE) {

                    viewBinding.messageEditText.setFocusable(true);
                    viewBinding.messageEditText.setFocusableInTouchMode(true);
                    viewBinding.messageEditText.requestFocus();
                    viewBinding.messageEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(MessageChannelActivity.getTopicBinding(MessageChannelActivity.this).messageEditText, 1);
                        }
                    }, 100);
                } else {
                    hasMorePages = true;
                    viewBinding.rcEmoji.setVisibility(View.GONE);
                    viewBinding.llTopic.setVisibility(View.VISIBLE);
                    hideSoftInput();
                }
                if (messageList.size() > 0) {
                    viewBinding.messageList.smoothScrollToPosition(messageList.size() - 1);
                }
                break;
        }
    }


    /**
     * Only reason 3 is acted on; it clears the call state like onUserOffline and restarts the
     * preview, but hides viewConnected and clears remotePreviewLayout1 where onUserOffline hides
     * tvAnchoronline and clears remotePreviewLayout.
     */
    @Override
    public void onConnectionStateChanged(int status, int reason) {
        super.onConnectionStateChanged(status, reason);
        switch (reason) {
            case 3:
                isConnected = false;
                elapsedSeconds = 0;
                waitSeconds = 0;
                resetPendingCount();
                anchorUserId = "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getSilenceBinding(MessageChannelActivity.this).imgSilence.setVisibility(View.GONE);
                        getConnectedPanelBinding(MessageChannelActivity.this).viewConnected.setVisibility(View.GONE);
                        getOntimeLayoutBinding(MessageChannelActivity.this).llOntime.setVisibility(View.GONE);
                        getOntimeTextBinding(MessageChannelActivity.this).tvOntime.setText("00:00");
                        getRemotePreviewBinding(MessageChannelActivity.this).remotePreviewLayout1.removeAllViews();
                        playVideoAt(MessageChannelActivity.this, getAnchorStartIndex(MessageChannelActivity.this));
                    }
                });
                break;
        }
    }

    /**
     * Once-per-tick update on the main thread, skipped while stopped. In anchor rooms it counts
     * watched seconds, uses up free time for users on free time and updates the free or end
     * labels; it also drives the reward box, the online reward time, the call or wait timers, the
     * preview rotation and the ban panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        if (isChatEnabled) {
            return;
        }
        if(anchorInfo != null) {
            watchedSeconds++;
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {

                @Override
                public void onSuccess(User user) {
                    if (user.getDiamond() < 10) {
                        // Free seconds are used only while the stream is playing; a count of -1 is
                        // left as it is.
                        if (isPlaying(MessageChannelActivity.this)) {
                            int roomkeyCount = app.core.base.logic.service.cache.UserCache.getInstance().getRoomKeyCount(getAnchorInfo(MessageChannelActivity.this).getRoom_id());
                            if (roomkeyCount != -1) {
                                app.core.base.logic.service.cache.UserCache.getInstance().putRoomKey(getAnchorInfo(MessageChannelActivity.this).getRoom_id(), roomkeyCount + 1);
                            }
                        }
                        // getLeftTime is evaluated here and again below, and each call may run
                        // finishChannel when time is out.
                        getFreeTimeBinding(MessageChannelActivity.this).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "Free: <span style=\"color:#FFE42B\">%s</span>", getLeftTime(MessageChannelActivity.this))));
                        getRechargeBinding(MessageChannelActivity.this).llRecharge0.setVisibility(View.VISIBLE);
                        getExperienceBinding(MessageChannelActivity.this).tvExperience.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string.__s_experience_time_is__span_style___color__ff1e27____s__span__for_free_), MessageChannelActivity.this.getTotalTime() / 60, getLeftTime(MessageChannelActivity.this))));
                    } else {
                        if (isPopAccessible(MessageChannelActivity.this)) {
                            // A price of 0 uses formatVipCountdown for the end label; any other price
                            // uses showWatchCost with that price.
                            if (MessageChannelActivity.this.getPrice() == 0) {
                                getFreeEndTimeBinding(MessageChannelActivity.this).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "End: <span style=\"color:#FFE42B\">%s</span>", formatVipCountdown(MessageChannelActivity.this, user))));
                            } else {
                                getPaidEndTimeBinding(MessageChannelActivity.this).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "End: <span style=\"color:#FFE42B\">%s</span>", showWatchCost(MessageChannelActivity.this, user, MessageChannelActivity.this.getPrice()))));
                            }
                        } else {
                            // Without pop access, a user with 10 or more diamonds uses free time
                            // the same way.
                            if (isPlaying(MessageChannelActivity.this)) {
                                int roomkeyCount2 = app.core.base.logic.service.cache.UserCache.getInstance().getRoomKeyCount(getAnchorInfo(MessageChannelActivity.this).getRoom_id());
                                if (roomkeyCount2 != -1) {
                                    app.core.base.logic.service.cache.UserCache.getInstance().putRoomKey(getAnchorInfo(MessageChannelActivity.this).getRoom_id(), roomkeyCount2 + 1);
                                }
                            }
                            getRichFreeTimeBinding(MessageChannelActivity.this).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "Free: <span style=\"color:#FFE42B\">%s</span>", getLeftTime(MessageChannelActivity.this))));
                            getRichRechargeBinding(MessageChannelActivity.this).llRecharge0.setVisibility(View.VISIBLE);
                            getRichExperienceBinding(MessageChannelActivity.this).tvExperience.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string.__s_experience_time_is__span_style___color__ff1e27____s__span__for_free_), MessageChannelActivity.this.getTotalTime() / 60, getLeftTime(MessageChannelActivity.this))));
                        }
                    }
                }

                // A failed lookup changes nothing; the next TickEvent tries again.
                @Override
                public void onFailure(RtmError error) {
                }
            });
        }

        // The box shows only for users with fewer than 50 diamonds and is_sh 2.
        if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getDiamond() < 50 && UserCache.getInstance().getUser().getIs_sh() == 2) {
            viewBinding.imgBox.setVisibility(View.VISIBLE);
            if (boxProgress < 60) {
                boxProgress++;
                // Example: boxProgress 30 gives saturation 0.5. A fresh bitmap is decoded each
                // tick until 60 is reached.
                float saturation = (float) (boxProgress / 60.0);
                Bitmap boxBitmap = adjustSaturation(BitmapFactory.decodeResource(getResources(), com.velrodor.lulupro.R.drawable.ic_bottom_box2), saturation);
                viewBinding.imgBox.setImageBitmap(boxBitmap);
            }

        } else {
            viewBinding.imgBox.setVisibility(View.GONE);
        }

        // A positive onlineSeconds counts up once per tick; zero or a negative value leaves it
        // stopped.
        if (onlineSeconds > 0) {
            onlineSeconds++;
            setTime(onlineSeconds);
        }

        // pendingCount counts while isCountingDown is set; resetPendingCount stops it.
        if (isCountingDown) {
            pendingCount++;
        }

        // The on-time text is minutes and seconds of elapsedSeconds, so 125 shows "02:05". The
        // wait text below uses waitSeconds in the same way.
        if (isConnected) {
            elapsedSeconds++;
            viewBinding.tvOntime.setText(String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
        } else {
            // Preview cycle: from 120 the label counts 119s down to 1s; the tick reaching 0 calls
            // playVideoAt and shows connecting; connectingTicks then counts, and at countdown -60
            // (connectingTicks 61) the panes clear, anchorStartIndex jumps by 3 and countdown
            // returns to 120, so a cycle lasts 180 ticks.
            countdown--;
            if (countdown == 0) {
                playVideoAt(anchorStartIndex);
            }
            if (countdown <= 0) {
                connectingTicks++;
                viewBinding.tvConnecting.setText(com.velrodor.lulupro.R.string.connecting___);
                viewBinding.tvConnecting1.setText(com.velrodor.lulupro.R.string.connecting___);
                viewBinding.tvConnecting2.setText(com.velrodor.lulupro.R.string.connecting___);
            } else {
                connectingTicks = 0;
                viewBinding.tvConnecting.setText(String.format(Locale.US, "%ds", countdown));
                viewBinding.tvConnecting1.setText(String.format(Locale.US, "%ds", countdown));
                viewBinding.tvConnecting2.setText(String.format(Locale.US, "%ds", countdown));
            }
            if (connectingTicks > 60) {
                connectingTicks = 0;
                viewBinding.flConnect.setVisibility(View.VISIBLE);
                viewBinding.connecting.playAnimation();
                viewBinding.flConnect1.setVisibility(View.VISIBLE);
                viewBinding.connecting1.playAnimation();
                viewBinding.flConnect2.setVisibility(View.VISIBLE);
                viewBinding.connecting2.playAnimation();
                viewBinding.rivAnchor1.setImageDrawable(null);
                viewBinding.rivAnchor2.setImageDrawable(null);
                viewBinding.remotePreviewLayout1.removeAllViews();
                // The jump does not load the panes; that waits until countdown next reaches 0.
                anchorStartIndex += 3;
                countdown = 120;

            }
            waitSeconds++;
            viewBinding.tvWaitTime.setText(String.format(Locale.US, "%02d:%02d", waitSeconds / 60, waitSeconds % 60));
        }
        // The ban panel shows only while muteUntil is -1 (forever) or later than
        // DateUtils.nowSeconds(); -2 and 0 always hide it. The remaining time is the
        // difference, so a value 90 ahead shows 90.
        if (muteUntil == -1 || (muteUntil != -2 && muteUntil != 0 && muteUntil > DateUtils.nowSeconds())) {
            if (muteUntil == -1) {
                viewBinding.flBan.setVisibility(View.VISIBLE);
            } else {
                viewBinding.flBan.setVisibility(View.VISIBLE);
                viewBinding.tvBan.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string._your_rights_to_message_in_channel_need__span_style___color__df2548____ds__span__later__), muteUntil - DateUtils.nowSeconds())));
            }
        } else {
            viewBinding.flBan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with the unregister call in onDestroy; both calls must
        // stay together.
        EventBus.getDefault().register(this);
    }

    /**
     * Both players are released here; onPause only paused the voice player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The channel is exited before the bus unregisters this activity.
        this.exitChannel();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the travel popup with its start flag set to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onG2Event(TravelCloseEvent event) {
        if (isFinishing()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("start_act_data_one", true);

        PopActivityGray.startPopActivity(this, null, PopTravelFragment.class, bundle,
                0, 0);
    }

    /**
     * Adds an ImageRequest fragment into ll_fragment; 4097 is the value of
     * FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGEvent(GameOpenEvent event) {
        if (isFinishing()) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setTransition(4097);
        transaction.setCustomAnimations(com.velrodor.lulupro.R.anim.anim_pop_bottom_to_top, com.velrodor.lulupro.R.anim.anim_pop_top_to_bottom);
        ImageRequest chatFullFragment = new ImageRequest();

        transaction.add(com.velrodor.lulupro.R.id.ll_fragment, chatFullFragment);
        transaction.show(chatFullFragment);
        transaction.commit();
    }

    /**
     * Updates the follow icon when the event is for this anchor and differs from the icon; the
     * count text changes only for positive counts, so followAnchor's -1 leaves it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalFollowEvent(LiveStat msg) {
        if (anchorInfo != null && msg.getLabel().equals(anchorInfo.getUser_id())) {
            if (msg.isEnabled() != viewBinding.imgFollow.isActivated()) {
                viewBinding.imgFollow.setActivated(msg.isEnabled());
                if (msg.getCount() > 0) {
                    viewBinding.tvFollow.setText(msg.formatCount());
                }
            }
        }
    }

    /**
     * A non-zero code ends viewing through finishChannel, posted through HiyouApplication.
     */
    @Override
    public void onLiveEnd(LiveVos liveVos) {
        super.onLiveEnd(liveVos);
        if (liveVos.getCode() != 0) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    finishChannel();
                }
            });
        }
    }

    /**
     * Refreshes the private message header for a pushed conversation; group conversations and
     * missing ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabItem event) {
        if (isChatEnabled) {
            return;
        }
        if (event.getTitle() != null) {
            ChatConversation chatConversationFromDBForPush = MessageCache.getConversation(event.getTitle());
            if (chatConversationFromDBForPush != null && !chatConversationFromDBForPush.isGroup) {
                UserCache.getInstance().getPersonCenterItemAsync(chatConversationFromDBForPush.getAccountOther(), new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 userProfile2) {
                        RequestOptions options = new RequestOptions().placeholder(com.velrodor.lulupro.R.color.c_bg_8);
                        Glide.with(HiyouApplication.getContext()).load(userProfile2.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(getHeadBinding(MessageChannelActivity.this).imgHead);
                        getMessageCountTextBinding(MessageChannelActivity.this).tvMessageCount.setText(MessageCache.getUnreadPrivateCount() + "");
                        TextView messageCountView;
                        if (MessageCache.getUnreadPrivateCount() > 0) {
                            messageCountView = getMessageCountShownBinding(MessageChannelActivity.this).tvMessageCount;
                            messageCountView.setVisibility(View.VISIBLE);
                        } else {
                            messageCountView = getMessageCountHiddenBinding(MessageChannelActivity.this).tvMessageCount;
                            messageCountView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

            }
        }
    }


    /**
     * Shows the anchor tip fragment inside ll_fragment when there is an anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent2(ModelShowEvent event) {
        if (isFinishing()) {
            return;
        }

        if (anchorInfo != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.setTransition(4097);
            transaction.setCustomAnimations(com.velrodor.lulupro.R.anim.anim_pop_bottom_to_top, com.velrodor.lulupro.R.anim.anim_pop_top_to_bottom);

            Bundle bundle = new Bundle();

            bundle.putSerializable("start_act_data_one", anchorInfo);

            Fragment chatFullFragment = new LiveTipFragment();

            chatFullFragment.setArguments(bundle);
            transaction.add(com.velrodor.lulupro.R.id.ll_fragment, chatFullFragment);
            transaction.show(chatFullFragment);
            transaction.commit();
        }
    }


    /**
     * Voice playback pauses with the screen; the live stream pauses later in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the audience role again on each start and reopens the tick handlers. A live stream
     * paused by onStop resumes unless isAutoScroll is set, and billing is checked again the same
     * way startLivePlayback does.
     */
    @Override
    public void onStart() {
        super.onStart();
        getRtcEngine().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        isChatEnabled = false;
        // Play state 4: the stream was paused while the activity was stopped
        if (videoPlayer != null && !isAutoScroll && videoPlayer.getCurrentPlayState() == VideoView.STATE_PAUSED && anchorInfo != null) {
            videoPlayer.resume();
            if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().getDiamond() >= 10) {
                if (isPopAccessible()) {
                    startLiveSession(anchorInfo.getUser_id(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            hideBottomButtons();
                        }

                        @Override
                        public void onFailure(com.lib.hiyourtm.client.ErrorInfo errorInfo) {
                            HiyouApplication.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    finishChannel();
                                }
                            });
                            if (errorInfo.getErrorCode() != 420) {
                                ToastUtils.show(errorInfo.getErrorDescription(), 4);
                            }
                        }
                    });
                } else if (!hasRemainingTime()) {
                    if (anchorInfo != null) {
                        EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                    }
                    viewBinding.tvVip.setText("VIP has run out of privilege time");
                    finishChannel();
                } else {
                    hideBottomButtons();
                }
            } else if (!hasRemainingTime()) {
                if (anchorInfo != null) {
                    EventTracker.getInstance().logEvent("live_no_free", anchorInfo.getUser_id(), null);
                }
                viewBinding.tvVip.setText("Today's free viewing time has run out");
                finishChannel();
            } else {
                hideBottomButtons();
            }
        }
        isAutoScroll = false;
    }

    /**
     * Setting isChatEnabled keeps tick, tab and topic events from changing this screen while it is
     * hidden; a voice recording in progress is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        isChatEnabled = true;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        handleStop();
    }

    /**
     * Puts the chosen topic in the input and moves the cursor to its end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicEvent(TextItem textItem) {
        if (isChatEnabled) {
            return;
        }
        if (textItem.getText() != null) {
            viewBinding.messageEditText.setText(textItem.getText());
            viewBinding.messageEditText.setSelection(viewBinding.messageEditText.getText().toString().length());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker) {
        // updateChannelMenu runs only when the user loads. A failure is ignored and leaves the screen
        // unchanged.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                MessageChannelActivity.updateChannelMenu(MessageChannelActivity.this, user);
            }

            @Override
            public void onFailure(RtmError rtmError) {
            }
        });
    }

    /**
     * Same tip fragment as onModelShowEvent2, opened as a popup instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent3(TipPanelClickEvent showEvent) {
        if (isFinishing()) {
            return;
        }
        if (anchorInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("start_act_data_one", anchorInfo);
            PopActivityGray.startPopActivity(MessageChannelActivity.this, null, LiveTipFragment.class, bundle, 0, 0);
        }
    }

    /**
     * Sends a show message whose description is the item as JSON, then refreshes the cached user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent4(ItemBox itemBox) {
        if (isFinishing()) {
            return;
        }
        ChatMessage2 chatMessage2 = new ChatMessage2();
        chatMessage2.setMessageType(ChatMessage2.MessageType.show);
        chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
        chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
        chatMessage2.sourceUserId = userId;
        chatMessage2.setMessageDes(new Gson().toJson(itemBox.getItem()));
        RtmMessage createMessage = rtmClient.createMessage();
        createMessage.setText(chatMessage2.toString());
        ChatMessage chatMessage = new ChatMessage(userId, createMessage, true);
        messageList.add(chatMessage);
        messageAdapter.notifyItemInserted(messageList.size() - 1);
        viewBinding.messageList.scrollToPosition(messageList.size() - 1);
        sendChannelMessage(createMessage);
        UserCache.getInstance().refreshUserInfo();
    }

    /**
     * Switches to the event's anchor after 100 ms: starts a new instance with the anchor and its
     * category extras, pauses the stream, exits the channel and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAnchorEvent(final AnchorEvent anchorEvent) {
        HiyouApplication.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfo anchor = anchorEvent.getAnchor();
                Intent intent = new Intent(MessageChannelActivity.this, MessageChannelActivity.class);
                intent.putExtra("chatMode", false);
                intent.putExtra("targetName", anchor.getRoom_channel());
                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                intent.putExtra("channelID", anchor.getRoom_channel());
                intent.putExtra("channelName", anchor.getRoom_channel());
                intent.putExtra("roomID", anchor.getRoom_id());
                intent.putExtra("roomName", anchor.getRoom_channel());
                intent.putExtra("channelImage", anchor.getAvatar());
                intent.putExtra("anchor", anchor);
                intent.putExtra("start_act_data_one", anchorEvent.getStartDataOne());
                intent.putExtra("start_act_data_two", anchorEvent.getStartDataTwo());
                startActivity(intent);
                // getMainPlayer can return null, so pause is only called when a view exists.
                if(MessageChannelActivity.getMainPlayer(MessageChannelActivity.this)!=null){

                    MessageChannelActivity.getMainPlayer(MessageChannelActivity.this).pause();}
                exitChannel(MessageChannelActivity.this);
                finish();

            }
        }, 100L);
    }

    /**
     * A value of 0 restarts box progress, so the icon goes back to gray and fills again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBoxEvent(IntBox intBox) {
        if (intBox.getValue() == 0) {
            boxProgress = 0;
        }
    }


    /**
     * Property setter for the inputHeight animation, called on every frame. A positive height
     * marks the container as fixed through hasJoinedChannel, and the list scrolls to its last
     * message each time.
     */
    public void setInputHeight(int height) {
        if (height > 0) {
            hasJoinedChannel = true;
        } else {
            hasJoinedChannel = false;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        layoutParams.height = height;
        viewBinding.inputContainer.setLayoutParams(layoutParams);
        viewBinding.inputContainer.requestLayout();
        if (messageList.size() > 0) {
            viewBinding.messageList.smoothScrollToPosition(messageList.size() - 1);
        }
    }


    @Override
    public void widgetClick(View view) {
        Bundle bundle;
        switch (view.getId()) {

            case R.id.nav_member:

                // Opens the room member popup with the current member ids and the room's names.
                fetchMemberIds(new ResultCallback<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> userIds) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CHANNEL_NAME", getChannelName(MessageChannelActivity.this));
                        bundle.putString("CHANNEL_ID", getChannelId(MessageChannelActivity.this));
                        bundle.putString("ROOMID", getRoomId(MessageChannelActivity.this));
                        bundle.putString("ROOMCHANNEL", getCurrentTarget(MessageChannelActivity.this));
                        bundle.putString("ROOMNAME", getRoomName(MessageChannelActivity.this));
                        bundle.putStringArrayList("start_act_data_one", userIds);
                        PopActivityGray.startPopActivity(MessageChannelActivity.this, null,
                                RoomFragment.class, bundle,
                                R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });

                break;

            case R.id.tv_more_message:
                try {
                    if (messageList.size() > 0) {
                        viewBinding.messageList.scrollToPosition(messageList.size() - 1);
                        // Tapping the label jumps to the newest message and resets unreadCount;
                        // messageSeq is reset by the scroll listener.
                        unreadCount = 0;
                        viewBinding.tvMoreMessage.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
                break;

            case R.id.message_edit_text:
                viewBinding.messageEditText.setFocusable(true);
                viewBinding.messageEditText.setFocusableInTouchMode(true);
                viewBinding.messageEditText.requestFocus();
                KeyboardUtils.showSoftInput(viewBinding.messageEditText, InputMethodManager.SHOW_IMPLICIT);

                break;


            case R.id.nav_person:

                // roomId is passed as a user id for the profile screen; 10000 opens nothing.
                if (roomId != null && !roomId.equals("10000")) {
                    bundle = new Bundle();
                    bundle.putString("_pk_user_id", roomId);
                    navigateTo(GarviZaActivity.class, bundle);
                }
                break;

            case R.id.nav_menu:
            case R.id.nav_backIcon:
                finish();
                break;


            case R.id.img_radio:

                if (anchorInfo != null) {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", anchorInfo);
                    PopActivityGray.startPopActivity(this, null, LiveTipFragment.class, bundle, 0, 0);
                }
                break;

            case R.id.riv_anchor_1:

                // Passes the three anchors from anchorStartIndex with start index 1; when fewer
                // than three remain, the index error falls back to plain HomeActivity.
                try {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", new ArrayList<>(Arrays.asList(anchorList.get(anchorStartIndex),
                            anchorList.get(anchorStartIndex + 1), anchorList.get(anchorStartIndex + 2))));
                    bundle.putInt("start_act_data_two", 1);
                    navigateTo(HomeActivity.class, bundle);
                } catch (Exception e) {
                    navigateTo(HomeActivity.class);
                }
                break;

            case R.id.ll_anchor:

                // With a connected remote uid, opens that profile, except for 10000. Without one,
                // opens home with the next three anchors and no start index.
                if (anchorUserId != null && anchorUserId.length() != 0) {
                    if (!anchorUserId.equals("10000")) {
                        bundle = new Bundle();
                        bundle.putString("_pk_user_id", anchorUserId);
                        navigateTo(GarviZaActivity.class, bundle);
                    }
                    break;
                }
                // Without an anchor id, open home with the next three anchors
                try {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", new ArrayList<>(Arrays.asList(anchorList.get(anchorStartIndex),
                            anchorList.get(anchorStartIndex + 1), anchorList.get(anchorStartIndex + 2))));
                    navigateTo(HomeActivity.class, bundle);
                } catch (Exception e) {
                    navigateTo(HomeActivity.class);
                }

                break;
            case R.id.riv_anchor_2:
                try {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", new ArrayList<>(Arrays.asList(anchorList.get(anchorStartIndex),
                            anchorList.get(anchorStartIndex + 1), anchorList.get(anchorStartIndex + 2))));
                    // Start index 2 for the second pane.
                    bundle.putInt("start_act_data_two", 2);
                    navigateTo(HomeActivity.class, bundle);
                } catch (Exception e) {
                    navigateTo(HomeActivity.class);
                }

                break;

            case R.id.riv_fan:

                // Only in mode 2 with an anchor, and not for id 10000.
                if (anchorInfo != null && channelMode == 2) {
                    if (anchorInfo.getUser_id() != null && !anchorInfo.getUser_id().equals("10000")) {
                        bundle = new Bundle();
                        bundle.putString("_pk_user_id", anchorInfo.getUser_id());
                        navigateTo(GarviZaActivity.class, bundle);
                    }
                }
                break;

            case R.id.img_follow:
                // Already following does nothing.
                if (!viewBinding.imgFollow.isActivated())
                    followAnchor();
                break;
            case R.id.ll_heartbeat:
                bundle = new Bundle();
                bundle.putString("start_act_data", roomId);
                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Heartbeat, bundle);
                break;
            case R.id.img_recharge:
                bundle = new Bundle();
                String rechargeRemark = "Recharge to watch";
                bundle.putString("start_act_data_two", rechargeRemark);
                PopActivityGray.startPopActivityWithBundle(this,
                        PopActivityGray.PopType.RechargeDimond, bundle);

                break;
            case R.id.img_recharge_vip:
            case R.id.ll_recharge:
            case R.id.ll_recharge0:
            case R.id.rl_unlock:
                bundle = new Bundle();
                String remarks = "Become VIP, video calls everyone";
                // The recharge buttons in the stream use a different remark from the unlock and
                // VIP buttons.
                if (view.getId() == R.id.ll_recharge || view.getId() == R.id.ll_recharge0)
                    remarks = "Unlimited Watch Right!!";
                bundle.putString("start_act_data_two", remarks);
                PopActivityGray.startPopActivityForResultWithBundle(this, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                break;

            case R.id.fl_check:

                PopActivityGray.startPopActivity(this, null, app.popup2.RewardFragment.class, null, 0, 0);
                break;

            case R.id.img_box:
                // Users with 50 or more diamonds get nothing; below that, a full box opens the
                // reward and a partial one shows the countdown with the current progress.
                if (UserCache.getInstance().getUser().getDiamond() >= 50) return;
                if (boxProgress >= 60) {
                    PopActivityGray.startPopActivity(this, null, RewardFragment.class, null, 0, 0);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("start_act_data_one", boxProgress);
                    PopActivityGray.startPopActivity(this, null, CountdownFragment.class, bundle, 0, 0);
                }

                break;

            case R.id.img_quote_close:
                showQuoteMessage(null, null);
                break;
            case R.id.hall_game:

                onMenuItemSelected(1);
                break;
            case R.id.hall_phone:


                if (anchorInfo != null) {
                    CallActivityLauncher outgoingCallerPresenter = new CallActivityLauncher();
                    outgoingCallerPresenter.setActivity(MessageChannelActivity.this);
                    outgoingCallerPresenter.call(anchorInfo.getUser_id(), false);
                }
                break;
            case R.id.img_start_call:

                if (anchorInfo != null) {
                    CallActivityLauncher outgoingCallerPresenter = new CallActivityLauncher();
                    outgoingCallerPresenter.setActivity(MessageChannelActivity.this);
                    outgoingCallerPresenter.call(anchorInfo.getUser_id(), false);
                }

                break;

            case R.id.img_more:
                if (anchorInfo == null || channelMode != 2) return;
                bundle = new Bundle();
                bundle.putString("_pk_user_id", anchorInfo.getUser_id());
                navigateTo(MessageSettingActivity.class, bundle);
                break;

            case R.id.ll_online:

                bundle = new Bundle();
                bundle.putInt("start_act_data_one", onlineNumber);
                PopActivityGray.startPopActivity(this, null, LiveCountFragment.class, bundle, R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
                break;

            case R.id.ll_peer_message:

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(4097);
                fragmentTransaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);

                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("chatMode", true);
                ChatConversation cc = MessageCache.getFirstPrivate();
                // Private chat target: the anchor in mode 2, otherwise the first private
                // conversation's other user, otherwise 0.
                bundle1.putString("targetName", anchorInfo != null && channelMode == 2 ? anchorInfo.getUser_id()
                        : cc == null ? "0" : cc.getAccountOther());
                bundle1.putString("userId", DeviceRegistrar.getInstance().getUserId());
                PeerMessageFragment peerFragment = PeerMessageFragment.newInstance(bundle1);
                fragmentTransaction.replace(R.id.rootView, peerFragment);
                fragmentTransaction.show(peerFragment);
                fragmentTransaction.commit();
                break;
            case R.id.send_btn:
                String text = viewBinding.messageEditText.getText().toString();
                // Empty text sends nothing; sent text clears the field.
                if (!text.equals("")) {
                    sendMessage(text);
                    viewBinding.messageEditText.setText("");
                }
                break;
        }

    }


    /**
     * Receives RTM events for the room channel. Handlers that touch views or messageList post
     * their work with runOnUiThread; file messages, attribute updates and member count updates are
     * ignored.
     */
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
                    // Images are added as received items and always scroll to the end, without the
                    // near-bottom check used for text.
                    ChatMessage chatMessage = new ChatMessage(rtmChannelMember.getChannelId(), rtmImageMessage, false);
                    MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                    MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                    MessageChannelActivity.getBinding(MessageChannelActivity.this).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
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
                    // retryCount holds the member count, so a join adds one.
                    MessageChannelActivity.incrementRetryCount(MessageChannelActivity.this);
                    MessageChannelActivity.updateCountdownText(MessageChannelActivity.this);
                    UserCache.getInstance().getPersonCenterItemAsync(rtmChannelMember.getUserId(), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onFailure(RtmError rtmError) {
                        }

                        @Override
                        public void onSuccess(UserProfile2 response) {
                            // A VIP join line is added once per user id; the banner plays on every
                            // VIP join.
                            if (response.getUser_info().getVip_int() > 0 && !MessageChannelActivity.getLocalPaths(MessageChannelActivity.this).contains(response.getUser_info().getUser_id())) {
                                MessageChannelActivity.getLocalPaths(MessageChannelActivity.this).add(response.getUser_info().getUser_id());
                                ChatMessage2 chatMessage2 = new ChatMessage2();
                                chatMessage2.setMessageType(ChatMessage2.MessageType.join);
                                chatMessage2.setSecondType(ChatMessage2.MessageState.sending);
                                chatMessage2.setMessageSource(ChatMessage2.MessageSource.message);
                                chatMessage2.sourceUserId = response.getUser_info().getUser_id();
                                RtmMessage createMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                                createMessage.setText(chatMessage2.toString());
                                ChatMessage chatMessage = new ChatMessage(rtmChannelMember.getChannelId(), createMessage, false);
                                MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                                MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                                MessageChannelActivity.checkScrollToBottom(MessageChannelActivity.this);
                            }
                            if (response.getUser_info().getVip_int() > 0) {
                                MessageChannelActivity.showEnterAnimation(MessageChannelActivity.this, response);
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
                    MessageChannelActivity.updateCountdownText(MessageChannelActivity.this);
                }
            });
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            // The conversation time is stamped before the UI-thread post, for every message type.
            ChatConversation conversation = MessageCache.getConversation(MessageChannelActivity.getCurrentTarget(MessageChannelActivity.this));
            if (conversation != null) {
                conversation.lastTime = DateUtils.nowMillis();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatMessage chatMessage;
                    String channelId = fromMember.getChannelId();
                    // Only text messages that parse as a ChatMessage2 with source message are
                    // handled: enterRtc joins the RTC channel, bang applies a ban, and anything
                    // else is shown.
                    if (message.getMessageType() == 1) {
                        final String text = message.getText();
                        final ChatMessage2 message2 = ResponseParser.getMessage(text);
                        if (message2 != null && message2.getMessageSource() == ChatMessage2.MessageSource.message) {
                            if (message2.getMessageType() == ChatMessage2.MessageType.enterRtc) {
                                RoomInfoCache.getInstance().requestRoomInfo(MessageChannelActivity.getCurrentTarget(MessageChannelActivity.this), new RtmCallback<ChannelInfo>() {
                                    @Override
                                    public void onFailure(RtmError rtmError) {

                                    }

                                    @Override
                                    public void onSuccess(ChannelInfo channelInfo) {
                                        MessageChannelActivity.enterChannel(MessageChannelActivity.this, channelInfo.getRoom_channel_rtc());
                                    }

                                });
                            } else if (message2.getMessageType() == ChatMessage2.MessageType.bang) {
                                Log.v("bang", text);
                                final MuteRecord ban = ResponseParser.getBan(message2.getMessageDes());
                                if (ban != null) {
                                    // The ban changes muteUntil only when it targets this user;
                                    // the notice below is added for every ban.
                                    if (ban.getTo_user().equals(DeviceRegistrar.getInstance().getUserId())) {
                                        MessageChannelActivity.setMuteUntil(MessageChannelActivity.this, ban.getMute_until());
                                        if (MessageChannelActivity.getMuteUntil(MessageChannelActivity.this) == -2 || MessageChannelActivity.getMuteUntil(MessageChannelActivity.this) == 0 || (MessageChannelActivity.getMuteUntil(MessageChannelActivity.this) != -1 && MessageChannelActivity.getMuteUntil(MessageChannelActivity.this) <= DateUtils.nowSeconds())) {
                                            MessageChannelActivity.getBinding(MessageChannelActivity.this).flBan.setVisibility(View.GONE);
                                        } else if (MessageChannelActivity.getMuteUntil(MessageChannelActivity.this) == -1) {
                                            MessageChannelActivity.getBinding(MessageChannelActivity.this).flBan.setVisibility(View.VISIBLE);
                                            MessageChannelActivity.getBinding(MessageChannelActivity.this).tvBan.setText(R.string.your_rights_to_message_in_channel_has_been_forbidden);
                                        } else {
                                            MessageChannelActivity.getBinding(MessageChannelActivity.this).flBan.setVisibility(View.VISIBLE);
                                            MessageChannelActivity.getBinding(MessageChannelActivity.this).tvBan.setText(Html.fromHtml(String.format(Locale.US, MessageChannelActivity.this.getResources().getString(R.string._your_rights_to_message_in_channel_need__span_style___color__df2548____ds__span__later__), new Object[]{Integer.valueOf(MessageChannelActivity.getMuteUntil(MessageChannelActivity.this) - DateUtils.nowSeconds())})));
                                        }
                                    }
                                    UserCache.getInstance().getPersonCenterItemAsync(ban.getFrom_user(), new RtmCallback<UserProfile2>() {
                                        @Override
                                        public void onFailure(RtmError rtmError) {

                                        }

                                        @Override
                                        public void onSuccess(UserProfile2 response) {
                                            if (response != null) {

                                                // Both nicknames are loaded before the notice, which
                                                // is added only to the local list.
                                                UserCache.getInstance().getPersonCenterItemAsync(ban.getTo_user(), new RtmCallback<UserProfile2>() {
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
                                                            RtmMessage createMessage = MessageChannelActivity.getRtmClient(MessageChannelActivity.this).createMessage();
                                                            createMessage.setText(chatMessage2.toString());
                                                            ChatMessage chatMessage = new ChatMessage(channelId, createMessage, false);
                                                            MessageChannelActivity.getMessageItems(MessageChannelActivity.this).add(chatMessage);
                                                            MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                                                            MessageChannelActivity.checkScrollToBottom(MessageChannelActivity.this);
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
                                MessageChannelActivity.getMessageAdapter(MessageChannelActivity.this).notifyItemInserted(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                                // Follow the list only when it is already near the bottom; otherwise count the unseen messages.
                                if (DateUtils.nowMillis() - MessageChannelActivity.getLastTickMillis(MessageChannelActivity.this) >= 1000 && MessageChannelActivity.getBinding(MessageChannelActivity.this).tvMoreMessage.getVisibility() != View.VISIBLE && MessageChannelActivity.getBinding(MessageChannelActivity.this).messageList.computeVerticalScrollRange() - MessageChannelActivity.getBinding(MessageChannelActivity.this).messageList.computeVerticalScrollExtent() - MessageChannelActivity.getBinding(MessageChannelActivity.this).messageList.computeVerticalScrollOffset() <= DeviceInfo.dpToPx(150.0f)) {
                                    MessageChannelActivity.getBinding(MessageChannelActivity.this).messageList.scrollToPosition(MessageChannelActivity.getMessageItems(MessageChannelActivity.this).size() - 1);
                                } else {
                                    MessageChannelActivity.nextMessageSeq(MessageChannelActivity.this);
                                    MessageChannelActivity.getBinding(MessageChannelActivity.this).tvMoreMessage.setText(String.format(Locale.US, MessageChannelActivity.this.getResources().getString(R.string.__d_new_message_), new Object[]{Integer.valueOf(MessageChannelActivity.getMessageSeq(MessageChannelActivity.this))}));
                                    MessageChannelActivity.getBinding(MessageChannelActivity.this).tvMoreMessage.setVisibility(View.VISIBLE);
                                }
                                // The message is cached under currentTarget after it is shown.
                                MessageCache.addReceivedMessage(MessageChannelActivity.getCurrentTarget(MessageChannelActivity.this), message, true);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Accessors through which the listeners and callbacks above reach this activity's state.
     */
    public static ChatLayout accessBinding(MessageChannelActivity a) { return a.viewBinding; }
    /**
     * Every binding accessor here returns the same viewBinding object.
     */
    public static ChatLayout bindingForAnchorOnlineHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForAnchorOnlineShow(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForAnchorPreview(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForBanHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForConnectHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForForeverBanShow(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForForeverBanText(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForMoreMessageShow(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForMoreMessageText(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForNextPreview(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForOnTimeHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForOnTimeReset(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForOnTimeShow(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForOnTimeStart(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForOnlineCount(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForPhotoMessage(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForPlayVideoHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForPreviewHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForRemoteAdd(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForRemoteClear(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForRemoteRemove(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForSilenceHide(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForSilenceShow(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForThirdPreview(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForTimedBanShow(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForTimedBanText(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForVoiceMessage(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout bindingForVoiceUpload(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getConnectedPanelBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getDefaultRechargeShowBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getDefaultVipHideBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getEmojiBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getEnterAnimationBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getEnterViewRemovalBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getExperienceBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getFreeEndTimeBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getFreeTimeBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getGiftBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getHeadBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getLastOnlineBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getMessageCountHiddenBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getMessageCountShownBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getMessageCountTextBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getOntimeLayoutBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getOntimeTextBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getPaidEndTimeBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRechargeBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRechargeHideBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRechargeShowBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRemotePreviewBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRichExperienceBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRichFreeTimeBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getRichRechargeBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getSilenceBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getTopicBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getVipHideBinding(MessageChannelActivity a) { return a.viewBinding; }
    public static ChatLayout getVipShowBinding(MessageChannelActivity a) { return a.viewBinding; }
    /**
     * getMessageItems and getMessages return the same list.
     */
    public static List<ChatMessage> getMessageItems(MessageChannelActivity a) {
        return a.messageList;
    }

    public static List<ChatMessage> getMessages(MessageChannelActivity a) {
        return a.messageList;
    }

    public static MessageListAdapter getMessageAdapter(MessageChannelActivity a) {
        return a.messageAdapter;
    }

    public static RtmClient getRtmClient(MessageChannelActivity a) {
        return a.rtmClient;
    }

    public static UserInfo getAnchorInfo(MessageChannelActivity a) {
        return a.anchorInfo;
    }

    public static int getMuteUntil(MessageChannelActivity a) {
        return a.muteUntil;
    }

    public static void setMuteUntil(MessageChannelActivity a, int value) {
        a.muteUntil = value;
    }

    public static ArrayList<UserProfile> getVideoItems(MessageChannelActivity a) {
        return a.anchorList;
    }

    public static ArrayList<ChannelItem> getUserList(MessageChannelActivity a) {
        return a.channelItems;
    }

    public static List<Friend> getFriendItems(MessageChannelActivity a) {
        return a.memberList;
    }

    public static GiftPanel getFansAdapter(MessageChannelActivity a) {
        return a.fansAdapter;
    }

    public static ArrayList<GiftInfo> getGiftItems(MessageChannelActivity a) {
        return a.giftItems;
    }

    public static GiftAdapter getGiftAdapter(MessageChannelActivity a) {
        return a.giftAdapter;
    }

    public static ArrayList<String> getLocalPaths(MessageChannelActivity a) {
        return a.localPaths;
    }

    public static ChatMessage getQuoteMessage(MessageChannelActivity a) {
        return a.quotedMessage;
    }

    public static String getRoomId(MessageChannelActivity a) {
        return a.roomId;
    }

    public static String getCurrentTarget(MessageChannelActivity a) {
        return a.currentTarget;
    }

    public static String getChannelId(MessageChannelActivity a) {
        return a.channelId;
    }

    public static String getChannelName(MessageChannelActivity a) {
        return a.channelName;
    }

    public static String getRoomName(MessageChannelActivity a) {
        return a.roomName;
    }

    public static String getMessageContent(MessageChannelActivity a) {
        return a.messageContent;
    }

    /**
     * getSelfUserId, getSourceUserId and getSenderUserId all return userId.
     */
    public static String getSelfUserId(MessageChannelActivity a) {
        return a.userId;
    }

    public static String getSourceUserId(MessageChannelActivity a) {
        return a.userId;
    }

    public static String getSenderUserId(MessageChannelActivity a) {
        return a.userId;
    }

    public static String getCategoryKey(MessageChannelActivity a) {
        return a.categoryKey;
    }

    public static CategoryItem getCategoryItem(MessageChannelActivity a) {
        return a.categoryItem;
    }

    public static BaseVideoView getMainPlayer(MessageChannelActivity a) {
        return a.videoPlayer;
    }

    public static LottieAnimationView getLoadingAnimation(MessageChannelActivity a) {
        return a.animationView;
    }

    public static ProgressBar getProgressBar(MessageChannelActivity a) {
        return a.progressBar;
    }

    /**
     * Not a plain getter: getleftTime may set tvWatchPrice and run finishChannel.
     */
    public static String getLeftTime(MessageChannelActivity a) {
        return a.getleftTime();
    }

    public static int getChannelMode(MessageChannelActivity a) {
        return a.channelMode;
    }

    public static int getAnchorStartIndex(MessageChannelActivity a) {
        return a.anchorStartIndex;
    }

    /**
     * Returns onlineSeconds.
     */
    public static int getTimeSeconds(MessageChannelActivity a) {
        return a.onlineSeconds;
    }

    public static int getMessageSeq(MessageChannelActivity a) {
        return a.messageSeq;
    }

    public static long getLastTickMillis(MessageChannelActivity a) {
        return a.lastTickMillis;
    }

    public static boolean isRecording(MessageChannelActivity a) {
        return a.isRecording;
    }

    /**
     * False when the player is missing.
     */
    public static boolean isPlaying(MessageChannelActivity a) {
        return a.videoPlayer != null && a.videoPlayer.isPlaying();
    }

    public static boolean isPopAccessible(MessageChannelActivity a) {
        return a.isPopAccessible();
    }

    public static String formatVipCountdown(MessageChannelActivity a, User user) {
        return a.formatVipCountdown(user);
    }

    public static String showWatchCost(MessageChannelActivity a, User user, int price) {
        return a.showWatchCost(user, price);
    }

    public static SurfaceView createVideoView(MessageChannelActivity a, int uid, boolean isLive) {
        return a.createVideoView(uid, isLive);
    }

    /**
     * rtcEngineOf and currentRtcEngine return the same engine.
     */
    public static RtcEngine rtcEngineOf(MessageChannelActivity a) {
        return a.getRtcEngine();
    }

    public static RtcEngine currentRtcEngine(MessageChannelActivity a) {
        return a.getRtcEngine();
    }

    public static void setTimeSeconds(MessageChannelActivity a, int value) {
        a.onlineSeconds = value;
    }

    public static void applyTime(MessageChannelActivity a, int second) {
        a.setTime(second);
    }

    /**
     * The join and leave handlers move this count by one between full reloads.
     */
    public static void setRetryCount(MessageChannelActivity a, int value) {
        a.retryCount = value;
    }

    public static void incrementRetryCount(MessageChannelActivity a) {
        a.retryCount++;
    }

    public static void decrementRetryCount(MessageChannelActivity a) {
        a.retryCount--;
    }

    public static void nextMessageSeq(MessageChannelActivity a) {
        a.messageSeq++;
    }

    public static void addMessageSeq(MessageChannelActivity a, int count) {
        a.messageSeq += count;
    }

    public static void setAffordableMinutes(MessageChannelActivity a, int value) {
        a.affordableMinutes = value;
    }

    public static void setFollowInProgress(MessageChannelActivity a, boolean value) {
        a.followInProgress = value;
    }

    public static void setVideoPage(MessageChannelActivity a, int page) {
        a.currentPage = page;
    }

    public static void increaseVideoPage(MessageChannelActivity a) {
        a.currentPage++;
    }

    public static void setHasMoreVideos(MessageChannelActivity a, boolean value) {
        a.hasMoreVideos = value;
    }

    public static void setLoadingVideos(MessageChannelActivity a, Boolean value) {
        a.isLoadingVideos = value;
    }

    public static void addAnchorStartIndex(MessageChannelActivity a, int count) {
        a.anchorStartIndex += count;
    }

    public static void setCountdown(MessageChannelActivity a, int value) {
        a.countdown = value;
    }

    public static void playVideoAt(MessageChannelActivity a, int index) {
        a.playVideoAt(index);
    }

    public static void enterChannel(MessageChannelActivity a, String rtcChannel) {
        a.enterChannel(rtcChannel);
    }

    public static void dispatchMenuAction(MessageChannelActivity a, int menuItem, int extra) {
        a.dispatchMenuAction(menuItem, extra);
    }

    public static void updateChannelMenu(MessageChannelActivity a, User user) {
        a.updateChannelMenu(user);
    }

    public static void sendChannelMessage(MessageChannelActivity a, RtmMessage message) {
        a.sendChannelMessage(message);
    }

    public static void showEnterAnimation(MessageChannelActivity a, UserProfile2 profile) {
        a.showEnterAnimation(profile);
    }

    public static void fetchMemberIds(MessageChannelActivity a, ResultCallback<ArrayList<String>> callback) {
        a.fetchMemberIds(callback);
    }

    public static void joinRtcChannel(MessageChannelActivity a, String token, String channel, String info, int uid) {
        a.joinRtcChannel(token, channel, info, uid);
    }

    public static void applyVideoEncoderConfig(MessageChannelActivity a) {
        a.applyVideoEncoderConfig();
    }

    public static void checkScrollToBottom(MessageChannelActivity a) {
        a.checkScrollToBottom();
    }

    public static void updateCountdownText(MessageChannelActivity a) {
        a.updateCountdownText();
    }

    public static void reportPlayLiveSuccess(MessageChannelActivity a) {
        a.reportPlayLiveSuccess();
    }

    public static void requestDeliverAnchor(MessageChannelActivity a) {
        a.requestDeliverAnchor();
    }

    public static void startLivePlayback(MessageChannelActivity a) {
        a.startLivePlayback();
    }

    public static void exitChannel(MessageChannelActivity a) {
        a.exitChannel();
    }

    /**
     * currentIndex is static, so the next instance that openLiveAnchor starts reads the same
     * value.
     */
    public final int getAnchorIndex() {
        return currentIndex;
    }

    public final void setAnchorIndex(int index) {
        currentIndex = index;
    }

    public final void nextAnchorIndex() {
        currentIndex++;
    }

    /**
     * Stops the pending count when the remote user leaves.
     */
    public final void resetPendingCount() {
        isCountingDown = false;
        pendingCount = 0;
    }

    /**
     * Ends a voice recording that is still running when the screen stops.
     */
    public final void handleStop() {
        // The recording file is neither uploaded nor deleted here; it stays in getFilesDir().
        if (isRecording && recorder != null) {
            recorder.stop();
            isRecording = false;
        }
    }
}
