/*
 * Shows a vertical feed of user video cards and plays one clip at a time in a single shared
 * VideoView, which is moved into whichever card is selected. initView builds the pager and player.
 * It then either starts playback at the starting index or shows a VideoLockFragment overlay,
 * depending on a content check in the cache. Page changes go through playVideoAt, which prefetches
 * more items near the end of the list. For a target user's feed it plays the item's own URL; for
 * the hot feed it resolves URLs through loadVideoUrl. The loaders share the isLoading, page and
 * hasMoreVideos fields, and readArguments has to run before initView because the adapter is built
 * over the videoList reference that exists at that moment.
 */
package app.beldera.ui;

import androidx.fragment.app.FragmentTransaction;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.activity.stack.BaseFragment;
import app.player.view.VideoTextureViewFactory;
import app.adjust.tracking.EventTracker;
import app.call.telecom.connection.CallActivityLauncher;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.util.PlayerUtil;
import app.crypto.ToastUtils;
import app.crypto.preload.PreloadScheduler;
import ocs.net.http.HttpUtils;

import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.player.VideoView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.videoplayer.VerticalViewPager;
import com.velrodor.lulupro.app.base.widget.BothLineProgressbar;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

/**
 * Built through newInstance, whose arguments readArguments turns into the starting list, page,
 * index and optional target user.
 */
public class BeldeRaFragment extends BaseFragment {

    private VerticalViewPager viewPager;

    /**
     * Created once in initVideoPlayer and reused for every card: each play releases it, detaches
     * it and adds it at child index 0 of the new card's container.
     */
    private VideoView videoView;
    /**
     * The selected card's playerHolder. It is made visible while a clip prepares and hidden once
     * frames are playing.
     */
    private FrameLayout fullScreenContainer;

    /**
     * Index of the card whose clip was last started, seeded from the arguments. onPageSelected
     * ignores a selection equal to it.
     */
    private int currentIndex = 0;
    /**
     * Last selected page, even when the overlay blocked playback there. The gift unlock flow plays
     * and targets this index.
     */
    private int selectedPosition = 0;
    private BothLineProgressbar lineProgress;
    private LinearLayout emptyLayout;
    /**
     * Spinner of the card being played. The previous card's spinner is hidden before this
     * reference is switched.
     */
    private ProgressBar progressBar;
    /**
     * The same list object is handed to pagerAdapter, so the loaders' addAll followed by
     * notifyDataSetChanged adds cards to the pager.
     */
    private ArrayList<UserProfile> videoList = new ArrayList<>();
    /**
     * Supplies proxied play URLs and the pause, resume and addTask preload controls used during
     * swipes.
     */
    private PreloadScheduler videoUrlProxy;

    private ImageView closeButton;
    /**
     * Next page number to request. Each loader increments it only after a non-null parsed
     * response.
     */
    private int page;

    private FrameLayout payLayout;
    /**
     * A new instance is created on every showGiftPayment call and replaces the previous one in
     * R.id.fl_pay.
     */
    private VideoLockFragment payFragment;
    private MatchingPagerAdapter pagerAdapter;

    /**
     * Null selects the hot feed; otherwise playback and paging use this user's videos first.
     */
    private String targetUserId;
    /**
     * Set while a page request is outstanding, so that playVideoAt does not start a second
     * prefetch.
     */
    private Boolean isLoading = false;
    // 目标用户的视频已加载完时为true
    private boolean hasMoreVideos;

    /**
     * Order matters here: initPayAndPager creates viewPager and its adapter before setCurrentItem
     * and the posted playVideoAt use them. videoUrlProxy is only read later, from swipe callbacks.
     */
    @Override
    public void initView() {
        emptyLayout = (LinearLayout) findView(R.id.ll_no_data);
        initPayAndPager();
        initVideoPlayer();

        videoUrlProxy = PreloadScheduler.getInstance(this.getActivity());
        lineProgress = (BothLineProgressbar) findView(R.id.bp_progress);
        lineProgress.setOnBothLineProgressFinishListener(new BothLineProgressbar.BothLineProgressFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        closeButton = (ImageView) findView(R.id.img_close);
        closeButton.setOnClickListener(this);

        // Jumps straight to the starting card. The resulting onPageSelected sees position ==
        // currentIndex and returns, so the first clip is started by the posted call below instead.
        viewPager.setCurrentItem(currentIndex);

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Users whose getIs_pay_user() returns 2 are checked with a threshold of 20, all
                // others with 5. A true result returns without playing, because initPayAndPager's
                // callback shows the overlay in that case.
                if (user.getIs_pay_user() == 2) {
                    if (app.core.base.logic.service.cache.UserCache.getInstance().hasEnoughContentVideos(20)) {
                        return;
                    }

                    // Posting delays the call until the next message loop pass, after pending
                    // layout, so the pager's card views exist for playVideoAt's child search.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            playVideoAt(currentIndex);
                        }
                    });

                } else {

                    if (app.core.base.logic.service.cache.UserCache.getInstance().hasEnoughContentVideos(5)) {
                        return;
                    }

                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            playVideoAt(currentIndex);
                        }
                    });
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Only the close button is handled.
     */
    @Override
    public void onClick16(View v) {
        if (v.getId() == R.id.img_close) {
            if (getActivity() == null) {
                return;
            }

            // Stores the flag in the "sp__user" preferences before finishing the host activity.
            // apply() writes it asynchronously.
            HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putBoolean("sp_HYUSERFREEMATCHKEY", true).apply();
            getActivity().finish();
        }
    }

    /**
     * videoPlayerListener is a field initializer, so it already exists when this registers it.
     */
    private void initVideoPlayer() {
        videoView = new VideoView(baseContext);

        videoView.setLooping(true);
        videoView.setRenderViewFactory(VideoTextureViewFactory.create());
        videoView.addOnStateChangeListener(videoPlayerListener);
    }

    /**
     * Hides payFragment with the close transition and the pop animations. payLayout itself keeps
     * its visibility. This is called after a gift is sent successfully.
     */
    private void showPayFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
        transaction.hide(payFragment);
        transaction.commit();
    }


    /**
     * Starts the same cached-user gate as initView in parallel and shows the overlay when the
     * content check for the user's threshold passes. It then builds the pager.
     */
    private void initPayAndPager() {
        payLayout = (FrameLayout) findView(R.id.fl_pay);

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user.getIs_pay_user() == 2) {
                    if (app.core.base.logic.service.cache.UserCache.getInstance().hasEnoughContentVideos(20)) {
                        showGiftPayment();
                    }
                } else {
                    if (app.core.base.logic.service.cache.UserCache.getInstance().hasEnoughContentVideos(5)) {
                        showGiftPayment();
                    }
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });

        viewPager = (VerticalViewPager) findView(R.id.vvp);
        // With a limit of 4, up to four pages on each side of the current one stay attached. Only
        // attached cards can be found by the child searches in playVideoAt and loadVideoUrl.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new MatchingPagerAdapter(videoList, true);

        pagerAdapter.setOnCardActionListener(new MatchingPagerAdapter.OnCardActionListener() {
            @Override
            public void onFollowClick(int position, boolean isFollowing) {
                // A followed user opens the profile screen with the id under "_pk_user_id".
                // Otherwise the subscription popup opens with the id under "start_act_data".
                if (isFollowing) {
                    UserProfile video = videoList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", video.getUser_id());
                    openProfileFromClick(getContext(), GarviZaActivity.class, bundle);
                } else {
                    UserProfile video = videoList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data", video.getUser_id());
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Subscription, bundle);
                }
            }

            @Override
            public void onCallClick(int position) {
                // get throws for an index outside the list, so the null check only covers null
                // elements in the list.
                UserProfile video = videoList.get(position);
                if (video == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "error occur, please try another one");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                    return;
                }
                EventTracker.getInstance().logEvent("call_start", video.getUser_id(), null);
                CallActivityLauncher launcher = new CallActivityLauncher();
                // The host activity must be a VideosActivity, or this cast throws.
                launcher.attach(((VideosActivity) getActivity()));
                launcher.launch(video.getUser_id(), false);
            }

            @Override
            public void onHiClick(int position) {
                // The fetched user is not read; its lookup only has to succeed before the chat
                // screen opens for the card's user id.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        UserProfile video = videoList.get(position);

                        Intent intent = new Intent(getContext(), MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        intent.putExtra("targetName", video.getUser_id());
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            }

            @Override
            public void onCardClick(int position) {
                UserProfile video = videoList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", video.getUser_id());
                openProfileFromClick(getContext(), GarviZaActivity.class, bundle);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            boolean movedBackward; // true代表向后滚动
            int previousPosition;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Remembers the page where a drag began, so onPageScrolled can work out the
                    // direction.
                    previousPosition = viewPager.getCurrentItem();
                }
                // 滑动停止时恢复当前position的预加载，否则暂停
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Both calls pass currentIndex, the last started card, together with the
                    // direction worked out in onPageScrolled.
                    videoUrlProxy.resumePreload(currentIndex, movedBackward);
                } else {
                    videoUrlProxy.pausePreload(currentIndex, movedBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Example: dragging back from page 3 reports position 2, so movedBackward becomes
                // true. Dragging forward reports 3 until the pager settles on 4, which sets it to
                // false.
                if (position != previousPosition) {
                    movedBackward = position < previousPosition;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Recorded before the early return and the gate, so the overlay's unlock flow
                // knows which card was in view.
                selectedPosition = position;

                if (position == currentIndex) {
                    return;
                }

                // Every new selection re-runs the content check. Passing it shows the overlay
                // instead of playing, so the swiped-to card stays idle until unlocked.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getIs_pay_user() == 2) {
                            if (app.core.base.logic.service.cache.UserCache.getInstance().hasEnoughContentVideos(20)) {
                                showGiftPayment();
                            } else {
                                playVideoAt(position);
                            }
                        } else {
                            if (app.core.base.logic.service.cache.UserCache.getInstance().hasEnoughContentVideos(5)) {
                                showGiftPayment();
                            } else {
                                playVideoAt(position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            }
        });
    }

    /**
     * Plays the card at position, or does nothing if that card's view is not attached. It also
     * starts a next-page load when the position nears the end of the list.
     */
    private void playVideoAt(final int position) {
        // Guards a null list and an out-of-range index. Example: with 5 items, position 5 fails 5
        // < 6 and returns.
        if (videoList == null || videoList.size() < position + 1) {
            return;
        }

        UserProfile video = videoList.get(position);
        // In a target user's feed an item without a URL is skipped entirely, including the
        // prefetch below.
        if (targetUserId != null && (video.getVideo_url() == null || video.getVideo_url().length() <= 0)) {
            return;
        }

        // This prefetches the next page once the position is within the last seven items. For
        // example, with 20 items, positions 13 to 19 trigger a load. loadUserVideos and
        // loadHotVideos set and clear isLoading.
        if (position > videoList.size() - 8 && !isLoading) {
            // The target user's pages are requested until hasMoreVideos turns true; after that,
            // and always in the hot feed, hot pages are loaded.
            if (targetUserId != null && !hasMoreVideos) {
                loadUserVideos(false);
            } else {
                loadHotVideos(false);
            }
        }

        // The target-user path plays the URL stored on the list item. The hot path first fetches
        // the user's profile for its URL.
        if (targetUserId != null) {
            int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each card's root view carries its CardViewHolder as a tag, and holder.position
                // is matched against the requested index.
                MatchingPagerAdapter.CardViewHolder holder = (MatchingPagerAdapter.CardViewHolder) viewPager.getChildAt(i).getTag();
                if (holder.position == position) {
                    // Releasing and detaching first stops the previous card's clip before the
                    // player moves into the new card.
                    videoView.release();

                    PlayerUtil.removeFromParent(videoView);

                    holder.progressBar.setVisibility(View.VISIBLE);

                    String url = videoUrlProxy.getPlayUrl(video.getVideo_url());
                    L.i("startPlay: position: " + position + "  url: " + url);
                    // Only this path records the started URL with addContentVideo, on the same
                    // cache whose hasEnoughContentVideos gates playback; loadVideoUrl does not
                    // record it.
                    app.core.base.logic.service.cache.UserCache.getInstance().addContentVideo(url);
                    videoView.setUrl(url);
                    fullScreenContainer = holder.playerHolder;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    progressBar = holder.progressBar;

                    holder.playerContainer.addView(videoView, 0);

                    videoView.start();

                    currentIndex = position;

                    // Resets the bar to zero width and starts then stops it, leaving it idle. The
                    // listener starts it again with a last argument of 1 once the state reaches
                    // STATE_PLAYING.
                    lineProgress.stopProgress();
                    ViewGroup.LayoutParams layoutParams = lineProgress.getLayoutParams();
                    layoutParams.width = 0;
                    lineProgress.setLayoutParams(layoutParams);
                    lineProgress.startProgress(10000, 10, 0);
                    lineProgress.stopProgress();
                    break;
                }
            }
        } else {
            // The current card is resolved and played. The next card, if any, is fetched with
            // isCache true, which only queues a preload task for it.
            loadVideoUrl(video.getUser_id(), position, false);
            int nextPosition = position + 1;
            if (nextPosition < videoList.size()) {
                loadVideoUrl(videoList.get(nextPosition).getUser_id(), nextPosition, true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stops the progress bar and pauses the clip. onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        lineProgress.stopProgress();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the player.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Key mapping: "start_act_data_one" is the list, "start_act_data_two" the page,
     * "start_act_data" the starting index and "start_act_data_four" the target user. If the list
     * key is absent, videoList becomes null, which playVideoAt checks for.
     */
    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            videoList = (ArrayList) arguments.get("start_act_data_one");
            page = arguments.getInt("start_act_data_two");
            currentIndex = arguments.getInt("start_act_data");
            targetUserId = arguments.getString("start_act_data_four");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both null checks cover a resume before initView has run.
        if (videoView != null) {
            videoView.resume();
        }
        if (lineProgress != null) {
            // Restarts the bar from zero width with a last argument of 0 on every resume.
            ViewGroup.LayoutParams layoutParams = lineProgress.getLayoutParams();
            layoutParams.width = 0;
            lineProgress.setLayoutParams(layoutParams);
            lineProgress.startProgress(10000, 10, 0);
        }
    }

    /**
     * Fetches the user's profile asynchronously. With isCache true it only queues the proxied
     * video_user URL for preloading at position; otherwise it plays that URL in the card at
     * position.
     */
    private void loadVideoUrl(String userId, final int position, final boolean isCache) {
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 profile) {
                // A profile without user info starts nothing, whether it was a play request or a
                // preload.
                if (profile.getUser_info() == null)
                    return;

                if (isCache) {
                    videoUrlProxy.addTask(videoUrlProxy.getPlayUrl(profile.getUser_info().getVideo_user()), position);
                    return;
                }

                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    MatchingPagerAdapter.CardViewHolder holder = (MatchingPagerAdapter.CardViewHolder) viewPager.getChildAt(i).getTag();
                    // The position is captured at call time. If that card has been recycled out of
                    // the attached pages by the time the profile arrives, nothing plays.
                    if (holder.position == position) {
                        // The follow icon is shown active when the profile reports is_follow == 2.
                        holder.followIcon.setActivated(profile.getUser_info().getIs_follow() == 2);

                        videoView.release();

                        PlayerUtil.removeFromParent(videoView);

                        String playUrl = videoUrlProxy.getPlayUrl(profile.getUser_info().getVideo_user());
                        L.i("startPlay: position: " + position + "  url: " + playUrl);
                        videoView.setUrl(playUrl);
                        fullScreenContainer = holder.playerHolder;
                        // Unlike playVideoAt, this path does not hide the previous card's spinner
                        // before replacing the reference.
                        progressBar = holder.progressBar;

                        holder.playerContainer.addView(videoView, 0);

                        videoView.start();
                        currentIndex = position;
                        lineProgress.stopProgress();
                        ViewGroup.LayoutParams layoutParams = lineProgress.getLayoutParams();
                        layoutParams.width = 0;
                        lineProgress.setLayoutParams(layoutParams);
                        lineProgress.startProgress(10000, 10, 0);
                        lineProgress.stopProgress();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    /**
     * Here page is the next page number to request, position is the index to start on, and a null
     * targetUserId means the hot feed.
     */
    public static BeldeRaFragment newInstance(ArrayList<UserProfile> videoArrayList, int page, int position, String targetUserId) {
        BeldeRaFragment fragment = new BeldeRaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_act_data_one", videoArrayList);
        bundle.putInt("start_act_data_two", page);
        bundle.putInt("start_act_data", position);
        // The key is written only for a non-null id, so readArguments gets null back for the hot
        // feed.
        if (targetUserId != null) {
            bundle.putString("start_act_data_four", targetUserId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_matching;
    }


    /**
     * Keeps the cover and spinner in sync with the player. Preparing shows both, prepared hides
     * the spinner, and playing hides the cover and starts the progress bar.
     */
    VideoView.OnStateChangeListener videoPlayerListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int stateCode) {
            switch (stateCode) {
                case VideoView.STATE_PLAYING:
                    // Hides the cover once frames are playing and starts the progress bar with a
                    // last argument of 1.
                    if (fullScreenContainer != null) fullScreenContainer.setVisibility(View.INVISIBLE);
                    lineProgress.startProgress(10000, 10, 1);
                    // getVideoSize returns an array whose elements 0 and 1 are logged as width and
                    // height.
                    int[] videoSize = videoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;

                case VideoView.STATE_PREPARED:
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                    break;

                case VideoView.STATE_PREPARING:
                    if (fullScreenContainer != null) fullScreenContainer.setVisibility(View.VISIBLE);
                    if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                    // Every clip starts muted, because this runs on each prepare.
                    videoView.setMute(true);
                    break;
            }
        }
    };

    /**
     * Requests one page of targetUserId's videos for the current user. It is called with false
     * here, so page keeps its current value.
     */
    private void loadUserVideos(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", targetUserId);
        request.addParam("page", page);
        isLoading = true;

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_USERVIDEO), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                // Once hasMoreVideos is true, the switch to the hot feed has started, so isLoading
                // is left for loadHotVideos to clear.
                if (!hasMoreVideos) {
                    isLoading = false;
                }
                // The "no data" layout shows only while the list is empty after a request ends.
                if (videoList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void success(String value) {
                if (value != null) {
                    ArrayList<UserProfile> list = ResponseParser.get(value);
                    if (list != null) {
                        // An empty page marks the user's videos as exhausted and starts the hot
                        // feed. Execution still continues to the append, notify and page increment
                        // below.
                        if (list.size() <= 0) {
                            hasMoreVideos = true;
                            loadHotVideos(false);
                        }
                        if (refresh) {
                            videoList.clear();
                            pagerAdapter.notifyDataSetChanged();
                        }
                        videoList.addAll(list);
                        pagerAdapter.notifyDataSetChanged();
                        page++;
                        return;
                    }
                }
                // A null body or an unparsable list also moves paging over to the hot feed.
                hasMoreVideos = true;
                loadHotVideos(false);
            }
        });
    }

    /**
     * Requests one hot-feed page using the cached user's sex and is_zhubo values and the
     * registered user id. It appends the results and increments page.
     */
    private void loadHotVideos(final boolean refresh) {
        // isLoading is set before the async user lookup and cleared in the request's onFinshed
        // or when the lookup fails.
        isLoading = true;
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (refresh) {
                    page = 1;
                }
                ApiRequest request = new ApiRequest();
                request.addParam("page", page);
                request.addParam("sex", user.getSex());
                request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                request.addParam("is_zhubo", user.getIs_zhubo());
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }

                    @Override
                    public void onFinshed() {
                        isLoading = false;
                        if (videoList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void success(String value) {
                        // A null parsed list leaves both the cards and page unchanged.
                        ArrayList<UserProfile> list = ResponseParser.get(value);
                        if (list != null) {
                            if (refresh) {
                                videoList.clear();
                                pagerAdapter.notifyDataSetChanged();
                            }
                            videoList.addAll(list);
                            pagerAdapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
                // Without a user no request is sent, so isLoading has to be cleared here for later
                // prefetches to run.
                isLoading = false;
            }
        });
    }

    /**
     * Hides the current spinner, shows payLayout and installs a fresh VideoLockFragment. Its play
     * button either sends a gift or opens the recharge popup.
     */
    private void showGiftPayment() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);

        payFragment = new VideoLockFragment();
        payFragment.setListener(new VideoLockFragment.PlayClickListener() {

            @Override
            public void onPlayClick() {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getIs_pay_user() == 2) {
                            // Users whose getIs_pay_user() returns 2 but have fewer than 10
                            // diamonds get the recharge popup with request code 2048 instead of a
                            // gift request.
                            if (user.getDiamond() < 10) {
                                Bundle bundle = new Bundle();
                                bundle.putString("start_act_data_two", "Recharge can get unlimited chance for no more chance today.");
                                PopActivityGray.startPopActivityForResultWithBundle(getActivity(), PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                                return;
                            }

                            // Keeps the preset id if reading the selected card throws, for example
                            // when selectedPosition is out of range.
                            String userId = "10000";
                            try {
                                userId = videoList.get(selectedPosition).getUser_id();
                            } catch (Exception ignored) {
                            }

                            ApiRequest request = new ApiRequest();
                            request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
                            request.addParam("to_user", userId);
                            request.addParam("gift_id", "25");
                            request.addParam("source", "1");
                            // Sends the gift to the selected card's user. An error is shown as a
                            // toast and leaves the overlay in place.
                            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), request, new BaseCallback() {
                                @Override
                                public void onError(int code, String error) {
                                    super.onError(code, error);
                                    ToastUtils.show(error, 2);
                                }

                                @Override
                                public void onFinshed() {
                                }

                                @Override
                                public void success(String value) {
                                    // On success it refreshes the cached user, hides the overlay
                                    // and plays the card that was blocked.
                                    UserCache.getInstance().refreshUserInfo();
                                    showPayFragment();
                                    playVideoAt(selectedPosition);
                                }
                            });
                        } else {
                            // All other users get the recharge popup with request code 2048 and
                            // the target user id.
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data", targetUserId);
                            bundle.putString("start_act_data_two", "Recharge can get unlimited chance for no more chance today.");
                            PopActivityGray.startPopActivityForResultWithBundle(getContext(), PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });
            }
        });
        // Replacing inside R.id.fl_pay drops any overlay from an earlier call before the new one
        // is shown.
        transaction.replace(R.id.fl_pay, payFragment);
        transaction.show(payFragment);
        transaction.commit();
    }
}
