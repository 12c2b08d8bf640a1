/*
 * Shows a vertically paged feed of user cards and moves one shared video player into whichever
 * card is selected. Users come from the fragment arguments and from paged requests to the home
 * list endpoint. Each page selection goes through preloadFrom, which plays the current card's
 * video, queues the next one in the preload scheduler and asks for more users near the end of the
 * list. Card buttons go through one action listener to chat, profile, call and follow or unfollow
 * requests, and each updates the attached view holder whose position matches. A pay panel in the
 * fl_pay container is built once and shown when the pager gives out or top-up is tapped, while
 * top-mode events from the event bus change padding and mute state.
 */
package app.ui.userlist.adapter;

import androidx.fragment.app.FragmentTransaction;

import com.opensource.svgaplayer.SVGACallback;

import xyz.doikki.videoplayer.player.VideoView;

import ocs.net.http.HttpUtils;
import app.popup2.DiamondRechargeFragment;
import app.popup2.EmailFragment;
import app.popup2.VipRechargeFragment;
import app.recharge.adapter.ToggleState;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.adjust.tracking.EventTracker;
import app.activity.stack.BaseActivity;
import app.activity.stack.BaseFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.device.DeviceInfo;
import app.player.view.VideoTextureViewFactory;
import app.call.telecom.connection.CallActivityLauncher;
import app.live.model.LiveStat;
import app.crypto.DateUtils;
import app.util.PlayerUtil;
import app.crypto.preload.PreloadScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.videoplayer.VerticalViewPager;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class NearbyChildFragment extends app.game.list.base.BaseCallback {
    /**
     * Bundle keys used by newInstance and readArguments and, for two of them, by the pay fragment
     * bundles; ARGS_START_ACT_INDEX and ARG_START_ACT_TWO hold the same key string.
     */
    private static final String ARG_START_ACT_KEY = "start_act_data_one";
    public static final String ARG_START_ACT_ONE = "start_act_data_four";
    private static final String ARGS_START_ACT_INDEX = "start_act_data_two";
    private static final String ARGS_START_ACT_KEY = "start_act_data";
    private static final String ARG_START_ACT_TWO = "start_act_data_two";
    /**
     * Host view for the pay fragment; its visibility is switched by the show, hide and resume
     * paths rather than by the fragment itself.
     */
    FrameLayout payContainer;
    /**
     * Each attached child carries a CardPagerAdapter.ViewHolder as its tag, and the loops below
     * match holder.position against an adapter index to find the card for a user.
     */
    VerticalViewPager viewPager;
    private CardPagerAdapter pagerAdapter;
    /**
     * The single player instance, created in initVideoPlayer and detached and re-added to the
     * selected card's videoContainer each time a new video plays.
     */
    private VideoView videoPlayer;
    /**
     * The same list object is handed to CardPagerAdapter, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    private ArrayList<UserProfile> userList = new ArrayList<>();
    /**
     * currentPage is the last selected page and maxPosition the furthest page reached; canGiveout
     * is true only when both are equal, for example after 0, 1, 2 maxPosition is 2, going back to
     * 1 gives 1 - 2 < 0, returning to 2 gives 0.
     */
    private int currentPage = 0;
    private int maxPosition = 0;
    /**
     * page is the page number sent by loadUsers: set to 1 on a refresh and incremented after each
     * non-null response; startPosition is the first card to show, read from the arguments.
     */
    private int page, startPosition = 0;
    /**
     * pageLoading is true from the start of loadUsers until its request finishes or fetching the
     * current user fails, and stops preloadFrom from starting a second page load; topMode comes
     * from the arguments.
     */
    private boolean loading, topMode, pageLoading;
    private VideoView.OnStateChangeListener playerListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int eventCode) {

        }

        // 1, 3 and 5 are the player state codes handled here
        @Override
        public void onPlayStateChanged(int playState) {
            // On state 1 the player is unmuted only while the adapter's select mode is active, so
            // isSoundOn and the actual sound agree.
            if (playState == 1) {
                if (pagerAdapter.isSelectModeActive()) {
                    videoPlayer.setMute(false);
                } else {
                    videoPlayer.setMute(true);
                }
            } else if (playState == 3) {
                // On state 3 the connecting overlay and head image of the card holding the player
                // are hidden; loadVideoForPosition made them visible when it started playback.
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CardPagerAdapter.ViewHolder holder = (CardPagerAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
                    if (holder.position == selectedIndex) {
                        holder.connectLayout.setVisibility(View.INVISIBLE);
                        holder.headImage.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            } else if (playState == 5) {
                // On state 5 the blur layer of the selected card is shown again;
                // loadVideoForPosition hid it before starting playback.
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CardPagerAdapter.ViewHolder holder = (CardPagerAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
                    if (holder.position == selectedIndex) {
                        holder.blurLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    };
    /**
     * Resolves video addresses into play URLs and runs the queued preload tasks, which the scroll
     * listener pauses while scrolling and resumes when idle.
     */
    private PreloadScheduler urlResolver;
    /**
     * Cached pay panel, built at most once by createPayFragment and reused by the show and hide
     * paths.
     */
    private BaseFragment payFragment;
    /**
     * Adapter position of the card that last received the player; starts at startPosition, is
     * updated when playback starts, and is reset to 0 after a refresh.
     */
    private int selectedIndex;

    /**
     * Posts a follow from the current device user to the given user, with the current time in
     * seconds. The card is updated only after the follow animation finishes, and only if a card
     * with position pos is still attached when the response arrives; otherwise the user's count is
     * not changed and no LiveStat is posted.
     */
    private void followUser(UserProfile user, int pos) {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", user.getUser_id());
        request.addParam("start_time", DateUtils.nowSeconds());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Error code 420 opens the VIP recharge popup with the message stored under
                // ARG_START_ACT_TWO and request code 2048; other codes are left to the base
                // callback.
                if (code == 420) {
                    Bundle bundleOne = new Bundle();
                    bundleOne.putString(ARG_START_ACT_TWO, "More Follow Chance Need Become VIP");
                    PopActivityGray.startPopActivityForResultWithBundle(hostContext, PopActivityGray.PopType.RechargeVIP, bundleOne, 2048);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                loading = false;
            }

            @Override
            public void success(String data) {
                // Because && binds tighter than ||, this reads as a non-null cached user with a
                // null email, or a non-null cached user with an empty email; either opens the
                // email popup after a follow.
                if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail() == null || UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail().length() == 0) {
                    PopActivityGray.startPopActivity(hostContext, null, EmailFragment.class, null, 0, 0);
                }
                // Asks the cache to fetch the followed user's profile again so later reads pick up
                // the new follow state.
                UserCache.getInstance().requestPersonCenterItem(user.getUser_id(), null);
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CardPagerAdapter.ViewHolder holder = (CardPagerAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
                    if (holder.position == pos) {
                        holder.startCallAnimation(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                                // Runs when the animation ends: the heart is activated, the user's
                                // follower count is raised, the label is redrawn from it and a
                                // LiveStat with the new count is posted.
                                holder.heartIcon.setActivated(true);
                                user.addFollow();
                                holder.likeText.setText(user.getFollowString());
                                EventBus.getDefault().post(new LiveStat(user.getUser_id(), true, user.getFollower()));
                            }

                            @Override
                            public void onStep(int one, double two) {

                            }

                            @Override
                            public void onRepeat() {

                            }
                        });
                        break;
                    }
                }

            }
        });
    }

    /**
     * Posts an unfollow without a time parameter; on success the attached card at pos is reverted
     * at once, with no animation, and a LiveStat carrying false and the lowered count is posted.
     */
    private void unfollowUser(UserProfile user, int pos) {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", user.getUser_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_UNFOLLOW), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                loading = false;
            }

            @Override
            public void success(String data) {
                UserCache.getInstance().requestPersonCenterItem(user.getUser_id(), null);
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CardPagerAdapter.ViewHolder holder = (CardPagerAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
                    if (holder.position == pos) {
                        holder.heartIcon.setActivated(false);
                        user.minusFollow();
                        holder.likeText.setText(user.getFollowString());
                        EventBus.getDefault().post(new LiveStat(user.getUser_id(), false, user.getFollower()));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Packs the arguments that readArguments later unpacks: the initial user list as a
     * Serializable, the start index and the top-mode flag, plus a type/country string under its
     * own key.
     */
    public static NearbyChildFragment newInstance(String typeCountryArg, ArrayList<UserProfile> userList, int position, boolean onTop) {
        Bundle args = new Bundle();
        args.putString("NearbyTypeCountryArgKey", typeCountryArg);
        args.putSerializable(ARG_START_ACT_KEY, userList);
        args.putInt(ARGS_START_ACT_INDEX, position);
        args.putBoolean(ARGS_START_ACT_KEY, onTop);
        NearbyChildFragment fragment = new NearbyChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // An empty list triggers a refresh, which resets page to 1 and replaces the list; a
        // non-empty list loads the next page and appends it.
        loadUsers(userList.size() == 0);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // The stored list is appended to userList instead of replacing it, so userList keeps the
        // instance the adapter will be given.
        ArrayList<UserProfile> users = (ArrayList<UserProfile>) arguments.getSerializable(ARG_START_ACT_KEY);
        if (users != null) {
            userList.addAll(users);
        }
        // getInt and getBoolean fall back to 0 and false when the keys are absent, so a bare
        // bundle starts at the first card outside top mode.
        startPosition = arguments.getInt(ARGS_START_ACT_INDEX);
        topMode = arguments.getBoolean(ARGS_START_ACT_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; without it
        // onHomeModeChangeEvent never receives ToggleState events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released only if initViews created it, since onDestroy can run without
        // views having been set up.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Delivered on the main thread, which applyTopMode needs because it changes view padding and
     * player state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeModeChangeEvent(ToggleState event) {
        applyTopMode(event.isEnabled());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_child3;
    }

    private ConstraintLayout rootLayout;
    /**
     * Top padding in dp restored by applyTopMode(false): 77 by default, 44 when the arguments ask
     * for top mode.
     */
    private int topPaddingDp = 77;

    @Override
    public void onViewReady(View rootView) {

    }

    @Override
    public void initViews() {
        urlResolver = PreloadScheduler.getInstance(getActivity());
        rootLayout = ((ConstraintLayout) findView(R.id.root));
        if (topMode) {
            topPaddingDp = 44;
            // In top mode the root starts with 44 dp of top padding instead of the layout's own.
            rootLayout.setPadding(0, DeviceInfo.dpToPx(44), 0, 0);
        }
        // The player is created before the pager so the posted preload and the pager listeners
        // always find it non-null.
        initVideoPlayer();
        initPager();
    }

    /**
     * Builds the shared player: it loops, renders through a texture view from the factory and
     * reports state changes to playerListener.
     */
    private void initVideoPlayer() {
        videoPlayer = new VideoView(hostContext);
        videoPlayer.setLooping(true);
        videoPlayer.setRenderViewFactory(VideoTextureViewFactory.create());
        videoPlayer.addOnStateChangeListener(playerListener);
    }

    private CardPagerAdapter.ItemActionListener itemActionListener;

    private void initPager() {
        payContainer = (FrameLayout) findView(R.id.fl_pay);
        itemActionListener = new CardPagerAdapter.ItemActionListener() {
            @Override
            public void onSayHiClick(int position) {
                // The null check covers null entries only; a null profile shows a tip popup
                // instead of starting a chat.
                UserProfile profile = userList.get(position);
                if (profile == null) {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }
                EventTracker.getInstance().logEvent("home_message", profile.getUser_id(), null);
                // The current user is fetched before opening chat; the intent carries the target
                // user's id as targetName and the own device user id as userId, and nothing
                // happens if the fetch fails.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Intent intent = new Intent(getContext(), MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        intent.putExtra("targetName", profile.getUser_id());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }

            @Override
            public void onTopUpClick(int position) {
                showPayFragmentSafely();
            }

            @Override
            public void onCallClick(int position) {
                // Opens the same chat screen as onSayHiClick, without logging an event.
                UserProfile user = userList.get(position);
                if (user == null) {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User users) {
                        Intent intent = new Intent(getContext(), MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        intent.putExtra("targetName", user.getUser_id());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        startActivity(intent);
                    }
                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }

            @Override
            public void onLikeClick(int position) {
                final UserProfile user = userList.get(position);
                if (user == null) {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }
                EventTracker.getInstance().logEvent("home_like", user.getUser_id(), null);
                // Follow state is read from the heart icon of the attached card, so a tap whose
                // card is no longer attached sends no request.
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CardPagerAdapter.ViewHolder holder = (CardPagerAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
                    if (holder.position == position) {
                        if (holder.heartIcon.isActivated()) {
                            unfollowUser(user, position);
                        } else {
                            followUser(user, position);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onCommentClick(int position) {
                UserProfile user = userList.get(position);
                if (user == null) {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }
                EventTracker.getInstance().logEvent("home_comment", user.getUser_id(), null);
                Bundle args = new Bundle();
                args.putString("_pk_user_id", user.getUser_id());
                openPage(getContext(), GarviZaActivity.class, args);
            }

            @Override
            public void onVideoClick(int position) {
                UserProfile user = userList.get(position);
                if (user == null) {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }
                // When the live config model is 2 the profile page opens instead of a call; a
                // missing config or live config takes the call path.
                if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getLiveConfigBean() != null && AppConfigManager.getInstance().getConfig().getLiveConfigBean().getModel() == 2) {
                    Bundle args = new Bundle();
                    args.putString("_pk_user_id", user.getUser_id());
                    openPage(getContext(), GarviZaActivity.class, args);
                } else {
                    EventTracker.getInstance().logEvent("call_start", user.getUser_id(), null);
                    EventTracker.getInstance().logEvent("home_call_start", user.getUser_id(), null);
                    // The call path logs two events and starts a call through a launcher bound to
                    // the host activity, which must be a BaseActivity for the cast to succeed.
                    CallActivityLauncher launcher = new CallActivityLauncher();
                    launcher.setActivity((BaseActivity) getActivity());
                    launcher.startCall(user.getUser_id(), false);
                }
            }

            @Override
            public void onItemClick(int position) {
                UserProfile user = userList.get(position);
                if (user == null) {
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }
                EventTracker.getInstance().logEvent("home_enter_photo", user.getUser_id(), null);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", user.getUser_id());
                openPage(getContext(), GarviZaActivity.class, bundle);
            }
        };
        viewPager = ((VerticalViewPager) findView(R.id.vvp));
        // Keeps up to five pages on each side attached, which sets how far from the current page
        // the holder searches can find a card.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new CardPagerAdapter(userList);
        // Set before the listener is attached so that selecting startPosition itself hits the
        // early return in onPageSelected.
        selectedIndex = startPosition;
        pagerAdapter.setActionListener(itemActionListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (userList.size() > 0) {
            viewPager.setCurrentItem(startPosition);
            // The first preload is posted so it runs after the pager has laid out and tagged its
            // children; calling it directly would find no attached holders.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    preloadFrom(startPosition);
                }
            });
        }
        viewPager.setOnGiveoutListener(new VerticalViewPager.OnGiveoutListener() {
            @Override
            public boolean canGiveout() {
                // The pager gives out only when the payment check in the core user cache passes
                // and the user is on the furthest page reached so far.
                return app.core.base.logic.service.cache.UserCache.getInstance().needsPayment() && currentPage - maxPosition >= 0;
            }

            @Override
            public void onGiveout() {
                showPayFragmentSafely();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // lastScrollPosition is the current item when a drag starts; scrollingLeft becomes
            // true when a scrolled position falls below it, that is when moving back.
            int lastScrollPosition;
            boolean scrollingLeft;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastScrollPosition) {
                    return;
                }
                scrollingLeft = position < lastScrollPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastScrollPosition = viewPager.getCurrentItem();
                }
                // Preloading resumes only when the pager is idle and is paused while dragging or
                // settling; both calls pass the playing index and the direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    urlResolver.resumePreload(selectedIndex, scrollingLeft);
                } else {
                    urlResolver.pausePreload(selectedIndex, scrollingLeft);
                }
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the card that already holds the player does nothing, so its video is
                // not restarted.
                if (position == selectedIndex) {
                    return;
                }
                currentPage = position;
                if (currentPage > maxPosition) {
                    maxPosition = currentPage;
                }
                UserProfile user = userList.get(position);
                if (user != null) {
                    // Records the selected user in the core cache's free-view list before playback
                    // is set up.
                    app.core.base.logic.service.cache.UserCache.getInstance().addHomeFree(user.getUser_id());
                }
                preloadFrom(position);
            }
        });
    }


    /**
     * Plays the video for this position and pre-caches only the next one. Each selection that
     * lands in the last ten entries asks for another page when none is already loading: with 50
     * users loaded, selecting position 41 or later calls loadUsers(false). The size check skips
     * positions the list does not hold yet.
     */
    private void preloadFrom(int position) {
        if (userList != null && userList.size() >= position + 1) {
            UserProfile profile = userList.get(position);
            if (!pageLoading && position > userList.size() - 10) {
                loadUsers(false);
            }
            loadVideoForPosition(profile.getUser_id(), position, false);
            int nextPos = position + 1;
            if (nextPos < userList.size()) {
                UserProfile nextProfile = userList.get(nextPos);
                loadVideoForPosition(nextProfile.getUser_id(), nextPos, true);
            }
        }
    }

    /**
     * Fetches the user's extended profile asynchronously. With cacheOnly false it moves the player
     * into the attached card at position and starts playback; with cacheOnly true it only queues
     * the resolved URL in the scheduler under that position. Fetch failures are ignored, and if
     * the card is not attached when the callback runs nothing plays and selectedIndex stays
     * unchanged.
     */
    private void loadVideoForPosition(String userId, int position, boolean cacheOnly) {
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 user) {
                if (!cacheOnly) {
                    int childCount = viewPager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CardPagerAdapter.ViewHolder holder = (CardPagerAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
                        if (holder.position == position) {
                            // The player is released and detached from its previous card first,
                            // because a view can have only one parent and addView would throw
                            // otherwise.
                            videoPlayer.release();
                            PlayerUtil.removeFromParent(videoPlayer);
                            String playUrl = urlResolver.getPlayUrl(user.getUser_info().getVideo_user());
                            videoPlayer.setUrl(playUrl);
                            holder.blurLayout.setVisibility(View.GONE);
                            // The card, connecting overlay and head image are shown only for a
                            // non-empty URL; the blur layer is hidden in both cases.
                            if (playUrl.length() > 0) {
                                holder.card.setVisibility(View.VISIBLE);
                                holder.connectLayout.setVisibility(View.VISIBLE);
                                holder.headImage.setVisibility(View.VISIBLE);
                                holder.connectingAnim.playAnimation();
                            }
                            // Index 0 places the player under the card's other children so
                            // overlays stay on top.
                            holder.videoContainer.addView(videoPlayer, 0);
                            videoPlayer.start();
                            // Set only once playback starts, so playerListener and the scroll
                            // listener refer to the card that actually holds the player.
                            selectedIndex = position;
                            break;
                        }
                    }
                } else {
                    // The preload scheduler resolves the URL the same way as the play path, so
                    // both branches use the same address for a user.
                    String playUrl = urlResolver.getPlayUrl(user.getUser_info().getVideo_user());
                    urlResolver.addTask(playUrl, position);
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            // Resumes the player paused in onPause, and hides the pay container so it is not left
            // on screen.
            videoPlayer.resume();
        }
        if (payContainer != null) {
            payContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Builds the pay fragment once and caches it. With pop_pay_type 1 the choice waits on an async
     * user fetch: is_vip2 equal to 1 picks the diamond fragment, any other value the VIP fragment,
     * and the callback stores it and shows it itself. On that first call payFragment is still
     * unset when the method returns. With any other config, or no config, the diamond fragment is
     * built at once.
     */
    public BaseFragment createPayFragment() {
        if (payFragment == null) {
            if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getIs_vip2() ==1){
                            BaseFragment fragment;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(ARG_START_ACT_ONE, true);
                            bundle.putString(ARG_START_ACT_KEY, "Recharge can get unlimited chance for no more chance today.");
                            fragment = DiamondRechargeFragment.newInstance(bundle);
                            ((DiamondRechargeFragment) fragment).setPayFinishListener(new DiamondRechargeFragment.PayFinishListener() {
                                @Override
                                public void onPayFinished() {
                                    // Finishing a payment hides the panel again through
                                    // showPayFragment.
                                    showPayFragment();
                                }
                            });
                            payFragment = fragment;
                        }else {
                            BaseFragment fragment;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(ARG_START_ACT_ONE, true);
                            bundle.putString(ARG_START_ACT_TWO, "Recharge can get unlimited chance for no more chance today.");
                            fragment = VipRechargeFragment.newInstance(bundle);
                            ((VipRechargeFragment) fragment).setPayFinishListener(new VipRechargeFragment.PayFinishListener() {
                                @Override
                                public void onFinished() {
                                    showPayFragment();
                                }
                            });
                            payFragment = fragment;
                        }
                        // Shown from inside the callback because the fragment only exists once the
                        // user fetch has answered.
                        showPayFragmentSafely();
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            } else {
                BaseFragment fragment;
                Bundle bundle = new Bundle();
                bundle.putBoolean(ARG_START_ACT_ONE, true);
                bundle.putString(ARG_START_ACT_KEY, "Recharge can get unlimited chance for no more chance today.");
                final DiamondRechargeFragment diamondFragment = DiamondRechargeFragment.newInstance(bundle);
                diamondFragment.setPayFinishListener(new DiamondRechargeFragment.PayFinishListener() {
                    @Override
                    public void onPayFinished() {
                        showPayFragment();
                    }
                });
                fragment = diamondFragment;
                payFragment = fragment;
            }
        }
        return payFragment;
    }

    // Closes the pay panel and hides its container once the transaction is committed
    private void showPayFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(8194);
        transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
        // Returns the cached panel, so the hide applies to the same instance that
        // showPayFragmentSafely added.
        BaseFragment fragment = createPayFragment();
        transaction.hide(fragment);
        // The container is hidden 300 ms after the commit rather than at once, so it is still on
        // screen while the hide transition plays.
        transaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                payContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payContainer.setVisibility(View.INVISIBLE);
                    }
                }, 300);
            }
        });
        // Allowing state loss lets the hide go through even after the activity has saved its
        // state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reports false until initPager has built the adapter, then the adapter's select mode, which
     * is the same flag playerListener uses to unmute.
     */
    public boolean isSoundOn() {
        if (pagerAdapter == null) {
            return false;
        }
        return pagerAdapter.isSelectModeActive();
    }

    @Override
    public void onPrimaryAction() {
        // While payment is required the primary action does nothing, matching the pager's give-out
        // check.
        if (app.core.base.logic.service.cache.UserCache.getInstance().needsPayment()) {
            return;
        }
        if (viewPager != null) {
            if (userList.size() > currentPage) {
                // Advances one page from the last selected page with a smooth scroll; the
                // resulting page selection drives playback and preloading.
                viewPager.setCurrentItem(currentPage + 1, true);
            }
        }
    }

    @Override
    public void onSecondaryAction() {

    }

    /**
     * Loads one page of 50 users for the current user's sex, id and is_zhubo flag with an empty
     * country. Example: a refresh sends page 1 and moves page to 2 on success, so the next
     * non-refresh call sends page 2. A null parse result leaves both the list and page unchanged.
     */
    private void loadUsers(final boolean isRefresh) {
        // Set before the async user fetch so preloadFrom cannot start a second load while this one
        // is pending.
        pageLoading = true;
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (isRefresh) {
                    page = 1;
                }
                ApiRequest request = new ApiRequest();
                request.addParam("page", page);
                request.addParam("limit", 50);
                request.addParam("sex", user.getSex());
                request.addParam("user_id", user.getUser_id());
                request.addParam("is_zhubo", user.getIs_zhubo());
                request.addParam("country", "");
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void onFinshed() {
                        // Cleared whether the request succeeds or fails, so later selections near
                        // the end can load again.
                        pageLoading = false;
                    }

                    @Override
                    public void success(String data) {
                        ArrayList<UserProfile> users = ResponseParser.get(data);
                        if (users != null) {
                            if (isRefresh) {
                                userList.clear();
                                // The adapter is told about the cleared list before new users are
                                // added, so the pager drops its old pages first.
                                pagerAdapter.notifyDataSetChanged();
                            }
                            userList.addAll(users);
                            pagerAdapter.notifyDataSetChanged();
                            if (isRefresh) {
                                selectedIndex = 0;
                                // After a refresh the pager jumps to the first card, and
                                // preloadFrom is posted so the new pages are attached before the
                                // holder search runs.
                                viewPager.setCurrentItem(selectedIndex);
                                viewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        preloadFrom(selectedIndex);
                                    }
                                });
                            }
                            page++;
                        }
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
                pageLoading = false;
            }
        });
    }

    private void showPayFragmentSafely() {
        try {
            // The container is made visible before the transaction. If the transaction throws, the
            // exception is swallowed and the container is hidden again.
            payContainer.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(4097);
            transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
            // replace puts the panel into fl_pay and show makes it visible again in case
            // showPayFragment hid it earlier; both calls get the same cached instance.
            transaction.replace(R.id.fl_pay, createPayFragment());
            transaction.show(createPayFragment());
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            payContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Top mode removes the root's top padding, pads the pay container by 50 dp and unmutes;
     * leaving it restores topPaddingDp, clears the pay padding and mutes. Before initViews
     * rootLayout is null and the method returns before touching the player.
     */
    private void applyTopMode(boolean isTop) {
        if (isTop) {
            ViewGroup rootView = rootLayout;
            if (rootView == null) {
                return;
            }
            rootView.setPadding(0, 0, 0, 0);
            if (payContainer != null) {
                payContainer.setPadding(0, DeviceInfo.dpToPx(50.0F), 0, 0);
            }
            videoPlayer.setMute(false);
        } else {
            ViewGroup rootView = rootLayout;
            if (rootView == null) {
                return;
            }
            rootView.setPadding(0, DeviceInfo.dpToPx(topPaddingDp), 0, 0);
            if (payContainer != null) {
                payContainer.setPadding(0, 0, 0, 0);
            }
            videoPlayer.setMute(true);
        }

    }
}
