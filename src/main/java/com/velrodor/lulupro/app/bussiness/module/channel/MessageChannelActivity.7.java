package com.velrodor.lulupro.app.bussiness.module.channel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentTransaction;
import ocs.net.http.HttpUtils;
import app.ui.binding.MessageChannelBinding;
import app.activity.stack.BaseActivity2;
import app.config.AppConfigManager;
import app.player.view.PlayerConfig;
import app.player.view.VideoTextureViewFactory;
import app.data.cache.DeviceRegistrar;
import app.live.core.module.base.session.UserSession;
import app.travel.TravelResourceManager;
import app.live.anchor.ChannelAdapter;
import app.live.anchor.CountdownFragment;
import app.live.core.module.room.channel.widget.MessageAdapter;
import app.live.anchor.RewardFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelItem;
import app.data.model2.UserInfo;
import app.popup2.GameListFragment;
import app.live.core.util.ToastUtil;
import app.media.engine.MediaEngine2;
import app.ui.common.widget.rounded.RoundedLayout;
import OooOOo0.OooO00o.OooO00o.OooOoOO.OooOO0O_2;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.me.InviteActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtm.RtmChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// This section of MessageChannelActivity sets up the two players, resets and animates the
// input bar, dispatches menu actions, opens the next anchor's channel, and updates the
// channel menu.
public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements RoundedLayout.Listener {

    /**
     * This list is static, so it is shared by every instance of this activity and outlives each
     * one.
     */
    public static List<String> cachedList = new ArrayList<>();

    public boolean followInProgress;
    public MediaEngine2 audioPlayer = null;

    public RtmChannel rtmChannel;

    public boolean isMuted;

    public String channelId;
    public String channelId3;
    public String channelName;
    public String inputText = "";
    public MessageAdapter messageAdapter;
    public OooOO0O_2 audioPlayer2;
    public UserInfo anchorInfo;
    public int retryCount;
    public ChannelAdapter giftPanel;
    public int channelMode;
    public boolean hasMorePages;
    public ArrayList<ChannelItem> giftItems;
    public int pendingCount;
    public int conversationState;
    public int connectingTicks;
    public boolean isConnected;
    public boolean hasJoinedChannel;
    public CategoryItem categoryItem;
    public OooOO0O_2 videoPlayer;
    public OooOO0O_2.OooO00o secondaryListener;
    public final OooOO0O_2.OooO00o channelListener;

    public final void initMainPlayer() {
        audioPlayer2 = new OooOO0O_2<>(this);
        // The player plays once and stops, with no looping.
        audioPlayer2.setLooping(false);
        audioPlayer2.OooOO0(channelListener);
    }

    public final void initVideoPlayer() {
        videoPlayer = new PlayerConfig(this);
        videoPlayer.setLooping(false);
        // The video player renders through a TextureView-backed render view.
        videoPlayer.setRenderViewFactory(VideoTextureViewFactory.create());
        videoPlayer.OooOO0(secondaryListener);
    }

    /**
     * hasMorePages is a one-shot skip. When set, this call only clears it and leaves the layout as
     * it is.
     */
    public final void resetInputLayout(int delta) {
        if (hasMorePages) {
            hasMorePages = false;
            return;
        }
        hasJoinedChannel = false;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.inputContainer.getLayoutParams();
        // -2 is WRAP_CONTENT, so the container shrinks back to fit its content.
        layoutParams.height = -2;
        viewBinding.inputContainer.setLayoutParams(layoutParams);
        viewBinding.messageEditText.clearFocus();
        // Focus is turned off so the text field cannot take focus again until it is made
        // focusable.
        viewBinding.messageEditText.setFocusable(false);
        viewBinding.messageEditText.setFocusableInTouchMode(false);
        // The info row comes back only when an anchor is known.
        if (anchorInfo != null) {
            viewBinding.llInfo.setVisibility(View.VISIBLE);
        }
    }

    public final void enterChannel(final String channel) {
        fetchRtcToken(getRtcConfig().getAppId(), channel, new BaseCallback() {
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
                // A token alone is not enough. If the app's state manager reports no connection,
                // the same tip is shown and the screen closes, just as on a request error.
                if (HiyouApplication.getInstance().getAppConfig().getStateManager().isConnected()) {
                    beforeJoinChannel(MessageChannelActivity.this);
                    MessageChannelActivity activity = MessageChannelActivity.this;
                    sendTextMessage(activity, data, channel, "",
                            Integer.parseInt(getStreamHelper(activity).getSessionId()));
                    // In Agora, role 2 is the audience role, so this client watches rather than
                    // broadcasts.
                    rtcEngineOf(MessageChannelActivity.this).setClientRole(2);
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

    @SuppressLint({"AnimatorKeep", "ObjectAnimatorBinding"})
    public final void animateInputHeight(int heightDelta) {
        // followInProgress blocks everything, including hiding the panels. hasJoinedChannel below
        // still lets the panels hide but skips the animation.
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
        // "inputHeight" is resolved by reflection, so this activity must have a
        // setInputHeight(int) setter. The target is the current height plus the delta, e.g. 120 +
        // 300 animates to 420.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "inputHeight", heightDelta + getInputContainerHeight());
        animatorSet.playTogether(objectAnimator);
        // The animation runs for 55 ms.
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

    public void leaveRoom(String userId, String roomId) {
        // Nothing is sent unless both ids are present. The post has no callback, so its result is
        // ignored.
        if (userId != null && roomId != null) {
            ApiRequest request = new ApiRequest();
            request.addParam("user_id", userId);
            request.addParam("room_id", roomId);
            String url = ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_LEAVEROOM);
            HttpUtils.post(url, request, null);
        }

    }

    public final void exitChannel() {
        this.leaveRoom(DeviceRegistrar.getInstance().getUserId(), channelId);
        // The channel is released and set to null after leaving, so a second call only repeats the
        // leave-room request.
        if (this.rtmChannel != null) {
            this.rtmChannel.leave(null);
            this.rtmChannel.release();
            this.rtmChannel = null;
        }
    }

    public final void onMenuItemSelected(int position) {
        // extra is always 0 here, so menu item 3 reached this way always opens the countdown
        // screen with 0.
        dispatchMenuAction(position, 0);
    }

    /**
     * Only menu items 0 to 5 act. Any other value falls through without effect.
     */
    public final void dispatchMenuAction(int menuItem, int extra) {
        switch (menuItem) {
            case 0:
                openLiveAnchor();
                return;
            case 1:
                TravelResourceManager tr = TravelResourceManager.getInstance();
                // If the travel config is not loaded yet, it is fetched first and the same check
                // runs in the callback.
                if (tr.config == null) {
                    TravelResourceManager.getInstance().fetchConfig(new BaseCallback() {
                        @Override
                        public void success(String data) {
                            // The game list opens only when switchX is 1 and the user's
                            // is_natural_user is 2. Every other case shows the "In Building"
                            // toast.
                            if (TravelResourceManager.getInstance().config != null && TravelResourceManager.getInstance().config.getSwitchX() == 1) {
                                if (UserSession.getInstance().getUser().getIs_natural_user() == 2) {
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
                                    ToastUtil.show("In Building, try later", 3);
                                }
                            } else {
                                ToastUtil.show("In Building, try later", 3);
                            }
                        }
                    });
                } else {
                    if (TravelResourceManager.getInstance().config != null && TravelResourceManager.getInstance().config.getSwitchX() == 1) {
                        if (UserSession.getInstance().getUser().getIs_natural_user() == 2) {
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
                            ToastUtil.show("In Building, try later", 3);
                        }
                    } else {
                        ToastUtil.show("In Building, try later", 3);
                    }
                }
                return;
            case 2:
                navigateTo(InviteActivity.class);
                return;
            case 3:
                Bundle bundle;
                // Values of 64800 and above open the reward screen without passing extra. Lower
                // values open the countdown screen with extra.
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
                widgetClick(viewBinding.navNumber);
                return;
            case 5:
                widgetClick(viewBinding.navMember);
                return;
        }

    }

    public final void openLiveAnchor() {
        ApiRequest request = new ApiRequest();

        if (categoryItem != null) {
            request.addParam("tab", categoryItem.getTab());
            // channelId3 is used as the parameter key itself. It applies only when it is
            // non-empty, not "0", and the category id is positive.
            if (channelId3 != null && channelId3.length() > 0 && !channelId3.equals("0") && categoryItem.getId() > 0) {
                request.addParam(channelId3, categoryItem.getId());
            } else if (categoryItem.getId() == -1) {
                request.addParam("country_code", UserSession.getInstance().getUser().getCountry_code());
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
                ArrayList<UserInfo> userInfos = ResponseParser.getLiveAnchor(data);
                // A null or empty list does nothing, so the user stays in the current channel.
                if (userInfos != null && !userInfos.isEmpty()) {
                    // The anchor index wraps to 0 once it passes the end of the list. For example,
                    // with 3 anchors and index 3, the first anchor is picked.
                    if (getAnchorIndex() >= userInfos.size()) {
                        setAnchorIndex(0);
                    }
                    UserInfo user = userInfos.get(getAnchorIndex());
                    // If the picked anchor is the one already shown, advance once and wrap again.
                    // With 3 anchors, index 0 matching the current anchor moves to index 1.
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
                    // The index is advanced again so the following call starts after this anchor.
                    // If that runs past the list, the next screen falls back to the "Hot" category
                    // with an empty category key.
                    nextAnchorIndex();
                    if (getAnchorIndex() >= userInfos.size()) {
                        category = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
                        intent.putExtra("start_act_data_one", "");
                    } else {
                        intent.putExtra("start_act_data_one", getCategoryKey(MessageChannelActivity.this));
                        category = getCategoryItem(MessageChannelActivity.this);
                    }
                    intent.putExtra("start_act_data_two", category);

                    // The new channel is started before this one pauses its player, releases
                    // resources and finishes.
                    startActivity(intent);

                    if (getMainPlayer(MessageChannelActivity.this) != null) {
                        getMainPlayer(MessageChannelActivity.this).pause();
                    }
                    releaseResources(MessageChannelActivity.this);
                    finish();
                }
            }
        });
    }

    public final boolean isPopPayEnabled() {
        // This returns false while the app config has not been loaded.
        return AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1;
    }

    public final void updateCountdownText() {
        // This shows conversationState times 7 in parentheses, e.g. 3 gives "(21)". Locale.US
        // keeps the digits ASCII.
        viewBinding.tvNumberCount.setText(String.format(Locale.US, "(%d)", conversationState * 7));
    }

    public final void updateChannelMenu(User user) {
        if (user == null) {
            return;
        }
        // The unlock button is refreshed on every call, even when the menu below is left
        // unchanged.
        if (user.getIs_pay_user() == 1 && anchorInfo != null) {
            viewBinding.rlUnlock.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlUnlock.setVisibility(View.GONE);
        }

        if (user.getIs_sh() == 2) {
            // channelMode records which menu is built. It is 2 for the six-item menu and 1 for the
            // two-item menu, and a repeat call for the same mode skips the rebuild and the adapter
            // refresh.
            if (channelMode == 2) {
                return;
            }
            channelMode = 2;
            // The shared list is cleared and refilled in place, so the adapter sees the new items
            // after notifyDataSetChanged.
            giftItems.clear();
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
            giftItems.add(next);
            giftItems.add(game);
            giftItems.add(money);
            giftItems.add(freeDiamond);
            giftItems.add(privateChat);
            giftItems.add(groupChat);
            giftPanel.setMode(6);
        } else {
            if (channelMode == 1) {
                return;
            }
            channelMode = 1;
            giftItems.clear();
            ChannelItem member = new ChannelItem();
            member.setIconRes(R.drawable.ic_channel_item_group_member);
            member.setChannelId(-4);
            ChannelItem groupChat = new ChannelItem();
            groupChat.setIconRes(R.drawable.ic_channel_item_group_chat);
            groupChat.setChannelId(-6);
            giftItems.add(member);
            giftItems.add(groupChat);
            giftPanel.setMode(1);
        }
        onMenuItemSelected(6);
        giftPanel.notifyDataSetChanged();
    }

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
                // Only success reaches the caller's callback, as the parsed online value turned
                // into a string. On error the caller is not notified.
                callback.success(String.valueOf(ResponseParser.getAnchorOnline(data)));
            }
        });
    }

}
