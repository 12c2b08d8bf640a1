package com.velrodor.lulupro.app.bussiness.module.channel;

import OooO0Oo.OooOOO.OooO00o.o000oOoO;

import OooO0o.OooO0Oo.OooO00o.OooOOO_2;
import OooO0o.OooO0Oo.OooO00o.o0ooOOo.OooOOO0_2;
import OooO0o.OooOO0.OooO00o.OooO0Oo.o00000oO.oo0o0Oo;

import OooOO0o.OooO0OO.OooO00o.OooO0OO_2;
import OooOO0o.OooO0OO.OooO00o.Oooo000;

import OooOOo0.OooO00o.OooO00o.OooOoOO.OooOO0O_2;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.MessageChannelBinding;
import app.live.core.chat.counter.CountEvent;
import app.chat.message.adapter.EmojiAdapter;
import app.chat.message.adapter.TabItem;
import app.data.model2.CategoryItem;
import app.data.model2.ChatConversation;
import app.live.core.data.remote.model.ChatMessage;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile2;
import app.live.core.module.common.account.UserCache;
import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.live.core.module.common.room.RoomKeyCache;
import app.travel.CardGameFragment;
import app.travel.PopTravelFragment;
import com.velrodor.lulupro.app.bussiness.module.channel.G2Event;
import app.live.core.module.feature.channel.widget.GEvent;
import app.live.anchor.LiveTipFragment;
import app.live.anchor.MessageListAdapter;
import app.live.core.module.feature.channel.widget.ModelShowEvent;
import app.live.model.LiveStat;
import app.popup2.GiftAdapter;
import app.crypto.DateUtils;
import app.crypto.MessageCache;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.hiyourtm.Vos.LiveVos;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements oo0o0Oo.OooO0O0 {
    public static int currentIndex;
    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0, com.velrodor.lulupro.R.drawable.icon_anchor_category_fire);
    public static ArrayList<String> categoryLabels = new ArrayList<>();

    public final String[] requiredPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public RtmClient rtmClient;
    public GiftAdapter bottomBar2;
    public EmojiAdapter emojiAdapter;
    public UserInfo anchorInfo;
    public ProgressBar progressBar;
    public boolean isMuted;
    public Boolean followFlag;
    public Boolean hasMoreData;
    public String anchorUserId;
    public String hostChannel;
    public String inputText = "";
    public final List<ChatMessage> messageList = new ArrayList<>();
    public MessageListAdapter messageAdapter;
    public int connectingTicks;
    public int elapsedSeconds;
    /**
     * Seconds left before playVideoAt is called for anchorStartIndex. It is reset to 120 after a
     * stalled connect.
     */
    public int countdown;
    public int audienceCount;
    /**
     * This advances by 3 each time a connect attempt stalls for more than 60 ticks.
     */
    public int anchorStartIndex;
    public int giftCount;
    public int messageCount;
    public int giftSendCount;
    public int chatRoomId;
    public int audioState;
    public int pendingCount;
    public int boxProgress;
    public int pendingCount2;
    public int unreadCount;
    public boolean isConnected;
    public boolean isChatEnabled;
    public boolean hasJoinedChannel;
    public boolean isCountingDown;
    public LottieAnimationView animationView;
    public final OooOO0O_2.OooO00o callbackListener;

    @Override
    public void onConnectionStateChanged(int status, int reason) {
        super.onConnectionStateChanged(status, reason);
        // Only reason code 3 clears the call state; every other reason keeps the current fields
        // and views.
        switch (reason) {
            case 3:
                isConnected = false;
                elapsedSeconds = 0;
                audienceCount = 0;
                resetCallState();
                anchorUserId = "";
                // The fields are cleared first, on the calling thread. The view changes are posted
                // to the UI thread because they touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MessageChannelBinding) getSilenceBinding(MessageChannelActivity.this)).imgSilence.setVisibility(View.GONE);
                        ((MessageChannelBinding) getConnectedPanelBinding(MessageChannelActivity.this)).viewConnected.setVisibility(View.GONE);
                        ((MessageChannelBinding) getOntimeLayoutBinding(MessageChannelActivity.this)).llOntime.setVisibility(View.GONE);
                        ((MessageChannelBinding) getOntimeTextBinding(MessageChannelActivity.this)).tvOntime.setText("00:00");
                        ((MessageChannelBinding) getRemotePreviewBinding(MessageChannelActivity.this)).remotePreviewLayout1.removeAllViews();
                        applyLevel(MessageChannelActivity.this, getStreamCount(MessageChannelActivity.this));
                    }
                });
                break;
        }
    }

    @Oooo000(threadMode = ThreadMode.MAIN)
    public void onCountEvent(CountEvent event) {
        // This returns before anything else, so no counter, countdown or timer text advances while
        // isChatEnabled is true.
        if (isChatEnabled) {
            return;
        }
        if(anchorInfo != null) {
            messageCount++;
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {

                @Override
                public void onSuccess(User user) {
                    if (user.getDiamond() < 10) {
                        if (isPlaying(MessageChannelActivity.this)) {
                            int roomkeyCount = RoomKeyCache.getInstance().getRoomKeyCount(getRtmHelper(MessageChannelActivity.this).getRoom_id());
                            // A stored count of -1 is left as is; any other count goes up by one
                            // for the current room.
                            if (roomkeyCount != -1) {
                                RoomKeyCache.getInstance().putRoomKey(getRtmHelper(MessageChannelActivity.this).getRoom_id(), roomkeyCount + 1);
                            }
                        }
                        ((MessageChannelBinding) getFreeTimeBinding(MessageChannelActivity.this)).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "Free: <span style=\"color:#FFE42B\">%s</span>", getLeftTime(MessageChannelActivity.this))));
                        ((MessageChannelBinding) getRechargeBinding(MessageChannelActivity.this)).llRecharge0.setVisibility(View.VISIBLE);
                        ((MessageChannelBinding) getExperienceBinding(MessageChannelActivity.this)).tvExperience.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string.__s_experience_time_is__span_style___color__ff1e27____s__span__for_free_), (int) (MessageChannelActivity.this.getTotalTime() / 60), getLeftTime(MessageChannelActivity.this))));
                    } else {
                        if (checkConnected(MessageChannelActivity.this)) {
                            // A price of 0 uses getUserStatus for the end label; any other price
                            // uses formatUserLabel with that price.
                            if (MessageChannelActivity.this.getPrice() == 0) {
                                ((MessageChannelBinding) getFreeEndTimeBinding(MessageChannelActivity.this)).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "End: <span style=\"color:#FFE42B\">%s</span>", getUserStatus(MessageChannelActivity.this, user))));
                            } else {
                                ((MessageChannelBinding) getPaidEndTimeBinding(MessageChannelActivity.this)).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "End: <span style=\"color:#FFE42B\">%s</span>", formatUserLabel(MessageChannelActivity.this, user, MessageChannelActivity.this.getPrice()))));
                            }
                        } else {
                            if (isPlaying(MessageChannelActivity.this)) {
                                int roomkeyCount2 = RoomKeyCache.getInstance().getRoomKeyCount(getRtmHelper(MessageChannelActivity.this).getRoom_id());
                                if (roomkeyCount2 != -1) {
                                    RoomKeyCache.getInstance().putRoomKey(getRtmHelper(MessageChannelActivity.this).getRoom_id(), roomkeyCount2 + 1);
                                }
                            }
                            ((MessageChannelBinding) getRichFreeTimeBinding(MessageChannelActivity.this)).tvFreeTime.setText(Html.fromHtml(String.format(Locale.US, "Free: <span style=\"color:#FFE42B\">%s</span>", getLeftTime(MessageChannelActivity.this))));
                            ((MessageChannelBinding) getRichRechargeBinding(MessageChannelActivity.this)).llRecharge0.setVisibility(View.VISIBLE);
                            ((MessageChannelBinding) getRichExperienceBinding(MessageChannelActivity.this)).tvExperience.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string.__s_experience_time_is__span_style___color__ff1e27____s__span__for_free_), (int) (MessageChannelActivity.this.getTotalTime() / 60), getLeftTime(MessageChannelActivity.this))));
                        }
                    }
                }

                // A failed lookup changes nothing; the next CountEvent tries again.
                @Override
                public void onFailure(RtmError error) {
                }
            });
        }

        // The box shows only when a cached user exists, has fewer than 50 diamonds and getIs_sh()
        // returns 2. In every other case it is hidden.
        if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getDiamond() < 50 && UserCache.getInstance().getUser().getIs_sh() == 2) {
            ((MessageChannelBinding) binding).imgBox.setVisibility(View.VISIBLE);
            // The box image fills in over 60 ticks, with saturation equal to boxProgress / 60. For
            // example, tick 30 gives 0.5. Once boxProgress reaches 60 the bitmap is no longer
            // decoded again.
            if (boxProgress < 60) {
                boxProgress++;
                float saturation = (float) (boxProgress / 60.0);
                Bitmap boxBitmap = adjustSaturation(BitmapFactory.decodeResource(getResources(), com.velrodor.lulupro.R.drawable.ic_bottom_box2), saturation);
                ((MessageChannelBinding) binding).imgBox.setImageBitmap(boxBitmap);
            }

        } else {
            ((MessageChannelBinding) binding).imgBox.setVisibility(View.GONE);
        }

        // A positive audioState counts up once per tick; zero or a negative value leaves it
        // stopped.
        if (audioState > 0) {
            audioState++;
            setTime(audioState);
        }

        if (isCountingDown) {
            pendingCount++;
        }

        // The on-time text is minutes and seconds of elapsedSeconds, so 125 shows "02:05". The
        // wait text below uses audienceCount in the same way.
        if (isConnected) {
            elapsedSeconds++;
            ((MessageChannelBinding) binding).tvOntime.setText(String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
        } else {
            // Each tick while not connected lowers the countdown. It reaches exactly 0 only once
            // per cycle, so playVideoAt runs once, and afterwards the value keeps going negative.
            countdown--;
            if (countdown == 0) {
                playVideoAt(anchorStartIndex);
            }
            if (countdown <= 0) {
                connectingTicks++;
                ((MessageChannelBinding) binding).tvConnecting.setText(com.velrodor.lulupro.R.string.connecting___);
                ((MessageChannelBinding) binding).tvConnecting1.setText(com.velrodor.lulupro.R.string.connecting___);
                ((MessageChannelBinding) binding).tvConnecting2.setText(com.velrodor.lulupro.R.string.connecting___);
            } else {
                // While the countdown is still positive, the stall counter is held at zero. Only
                // ticks after the countdown runs out count toward the 61-tick limit.
                connectingTicks = 0;
                ((MessageChannelBinding) binding).tvConnecting.setText(String.format(Locale.US, "%ds", countdown));
                ((MessageChannelBinding) binding).tvConnecting1.setText(String.format(Locale.US, "%ds", countdown));
                ((MessageChannelBinding) binding).tvConnecting2.setText(String.format(Locale.US, "%ds", countdown));
            }
            // After 61 ticks at or below zero, the panels are reset and the next cycle starts. For
            // example, anchorStartIndex 0 becomes 3, and the countdown restarts at 120, which
            // displays "119s" on the following tick.
            if (connectingTicks > 60) {
                connectingTicks = 0;
                ((MessageChannelBinding) binding).flConnect.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) binding).connecting.OooOOOo();
                ((MessageChannelBinding) binding).flConnect1.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) binding).connecting1.OooOOOo();
                ((MessageChannelBinding) binding).flConnect2.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) binding).connecting2.OooOOOo();
                ((MessageChannelBinding) binding).rivAnchor1.setImageDrawable(null);
                ((MessageChannelBinding) binding).rivAnchor2.setImageDrawable(null);
                ((MessageChannelBinding) binding).remotePreviewLayout1.removeAllViews();
                anchorStartIndex += 3;
                countdown = 120;

            }
            audienceCount++;
            ((MessageChannelBinding) binding).tvWaitTime.setText(String.format(Locale.US, "%02d:%02d", audienceCount / 60, audienceCount % 60));
        }
        // The ban panel shows only while pendingCount2 is later than
        // DateUtils.currentTimeSeconds(); -2 and 0 always hide it. The remaining time is the
        // difference, so a value 90 ahead shows 90.
        if (pendingCount2 != -2 && pendingCount2 != 0 && pendingCount2 > DateUtils.currentTimeSeconds()) {
            if (pendingCount2 == -1) {
                ((MessageChannelBinding) binding).flBan.setVisibility(View.VISIBLE);
            } else {
                ((MessageChannelBinding) binding).flBan.setVisibility(View.VISIBLE);
                ((MessageChannelBinding) binding).tvBan.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(com.velrodor.lulupro.R.string._your_rights_to_message_in_channel_need__span_style___color__df2548____ds__span__later__), (int) (pendingCount2 - DateUtils.currentTimeSeconds()))));
            }
        } else {
            ((MessageChannelBinding) binding).flBan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with the OooOOo0 call on the same object in onDestroy; both calls must
        // stay together.
        OooO0OO_2.OooO0OO().OooOOOO(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The channel is exited before the OooOOo0 call on the same object runs.
        this.exitChannel();
        OooO0OO_2.OooO0OO().OooOOo0(this);
    }

    @Oooo000(threadMode = ThreadMode.MAIN)
    public void onG2Event(G2Event event) {
        // No popup is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("start_act_data_one", true);

        PopActivityGray.startPopActivity(this, null, PopTravelFragment.class, bundle,
                0, 0);
    }

    @Oooo000(threadMode = ThreadMode.MAIN)
    public void onGEvent(GEvent event) {
        // No fragment is added once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        o000oOoO transaction = getSupportFragmentManager().OooO00o();

        transaction.OooOo0O(4097);
        transaction.OooOOoo(com.velrodor.lulupro.R.anim.anim_pop_bottom_to_top, com.velrodor.lulupro.R.anim.anim_pop_top_to_bottom);
        CardGameFragment chatFullFragment = new CardGameFragment();

        transaction.OooO0O0(com.velrodor.lulupro.R.id.ll_fragment, chatFullFragment);
        transaction.OooOo0o(chatFullFragment);
        transaction.OooO0oo();
    }

    @Oooo000(threadMode = ThreadMode.MAIN)
    public void onGlobalFollowEvent(LiveStat msg) {
        // This reacts only to events for the anchor now shown. It also does nothing when the
        // follow state already matches the button.
        if (anchorInfo != null && msg.getLabel().equals(anchorInfo.getUser_id())) {
            if (msg.isEnabled() != ((MessageChannelBinding) binding).imgFollow.isActivated()) {
                ((MessageChannelBinding) binding).imgFollow.setActivated(msg.isEnabled());
                // A count of 0 or less keeps the previous follower text and changes only the
                // button state.
                if (msg.getCount() > 0) {
                    ((MessageChannelBinding) binding).tvFollow.setText(msg.formatCount());
                }
            }
        }
    }

    @Override
    public void onLiveEnd(LiveVos liveVos) {
        super.onLiveEnd(liveVos);
        // Code 0 is ignored. Any other code finishes the channel through a task posted on the
        // application, so finishChannel runs after this callback returns.
        if (liveVos.getCode() != 0) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    finishChannel();
                }
            });
        }
    }

    @Oooo000(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabItem event) {
        if (isChatEnabled) {
            return;
        }
        // A null title is ignored, as are conversations that are not cached or are group
        // conversations.
        if (event.getTitle() != null) {
            ChatConversation chatConversationFromDBForPush = MessageCache.getConversation(event.getTitle());
            if (chatConversationFromDBForPush != null && !chatConversationFromDBForPush.isGroup) {
                UserCache.getInstance().getPersonCenterItemAsync(chatConversationFromDBForPush.getAccountOther(), new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 userProfile2) {
                        OooOOO0_2 options = new OooOOO0_2().OoooOoo(com.velrodor.lulupro.R.color.c_bg_8);
                        // The avatar URL gets the 100 x 100 resize suffix from DeviceInfo
                        // appended.
                        OooOOO_2.OooOo00(HiyouApplication.getContext()).OooOOo(userProfile2.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).OooO0O0(options).o0OO00O(((MessageChannelBinding) getHeadBinding(MessageChannelActivity.this)).imgHead);
                        ((MessageChannelBinding) getMessageCountTextBinding(MessageChannelActivity.this)).tvMessageCount.setText(MessageCache.getUnreadCount() + "");
                        TextView messageCountView;
                        // A zero unread count hides the badge with INVISIBLE, so it keeps its
                        // layout space.
                        if (MessageCache.getUnreadCount() > 0) {
                            messageCountView = ((MessageChannelBinding) getMessageCountShownBinding(MessageChannelActivity.this)).tvMessageCount;
                            messageCountView.setVisibility(View.VISIBLE);
                        } else {
                            messageCountView = ((MessageChannelBinding) getMessageCountHiddenBinding(MessageChannelActivity.this)).tvMessageCount;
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


    @Oooo000(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent2(ModelShowEvent event) {
        if (isFinishing()) {
            return;
        }

        // The tip fragment needs the anchor as its argument, so nothing opens until anchorInfo is
        // set.
        if (anchorInfo != null) {
            o000oOoO transaction = getSupportFragmentManager().OooO00o();

            transaction.OooOo0O(4097);
            transaction.OooOOoo(com.velrodor.lulupro.R.anim.anim_pop_bottom_to_top, com.velrodor.lulupro.R.anim.anim_pop_top_to_bottom);

            Bundle bundle = new Bundle();

            // This is the same key that onG2Event fills with a boolean. Here it carries the anchor
            // UserInfo.
            bundle.putSerializable("start_act_data_one", anchorInfo);

            Fragment chatFullFragment = new LiveTipFragment();

            chatFullFragment.setArguments(bundle);
            transaction.OooO0O0(com.velrodor.lulupro.R.id.ll_fragment, chatFullFragment);
            transaction.OooOo0o(chatFullFragment);
            transaction.OooO0oo();
        }
    }

}
