/*
 * Shows the profile of one user, chosen by the id passed in the arguments, and the actions the
 * viewer can take on it. initData starts three loads: the profile, the intimacy friends list and
 * the recommendations. Only a successful, unblocked profile load fills the header, follow state
 * and gifts, sets userDetail and videoList, and then starts the comment and photo loads, which
 * read those fields. widgetClick sends every tap on a view to follow or unfollow, call, chat, live
 * room, report or media preview. onActivityResult handles request code 2048 from the gift and VIP
 * popups, and EventBus events, registered from onCreate to onDestroy, drive the preview time
 * limit, follow state and name updates.
 */
package com.velrodor.lulupro.app.bussiness.widget.peoplecenter;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.player.VideoView;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.CategoryItem;
import app.data.model2.ChatMessage2;
import app.data.model2.CommentListInfo;
import app.data.model2.Friend;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.data.model2.OperationHistory;
import app.data.model2.StoreItem;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import com.base.common.event.timer.TickEvent;
import base.app.core.data.follow.FollowEvent;
import base.app.core.data.follow.FollowedEvent;
import app.db.history.HistoryStore;
import app.chat.message.adapter.LabelPair;
import app.popup2.EmailFragment;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import com.base.common.module.app.image.PictureImageEngine;
import app.player.view.VideoTextureViewFactory;
import app.adjust.tracking.EventTracker;
import app.live.model.LiveStat;
import app.call.telecom.connection.CallActivityLauncher;
import app.garviza.adapter.GiftAdapter;
import app.garviza.adapter.PeopleViewHolder;
import app.garviza.adapter.RecommendPeopleAdapter;
import app.crypto.DateUtils;
import app.crypto.ToastUtils;
import app.crypto.preload.PreloadScheduler;
import ocs.net.http.HttpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.main.message.GuardianActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.main.message.MessageSettingActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click listener for its views, and every tap arrives in widgetClick.
 * Network callbacks write straight into the view fields, so those fields must be bound in initView
 * before initData starts any request.
 */
public class GarviZaActivity extends BaseActivity2 {

    // state
    public String userId;               // profiled user (bundle key `_pk_user_id`)
    /**
     * Category forwarded to the live room screen; when it is null the stream tap sends a default
     * "Hot" category instead.
     */
    public CategoryItem category;
    /**
     * Stays null until a profile load succeeds for an unblocked user. Follow taps are dropped
     * while it is null, call taps show a tip and reload, and loadComments dereferences it.
     */
    public UserProfile2 userDetail;
    public UserInfo roomInfo;           // live room of the profiled user (non-null -> open it on stream tap)
    /**
     * The empty default survives only when readArguments gets a null bundle, because a bundle
     * without this key makes getString return null.
     */
    public String startActDataOne = ""; // forwarded as start_act_data_one when opening the live room

    // header
    public AppBarLayout appBar;
    public Navigationbar navigationBar;
    public RoundedImageView bgImage, bgPlaceholderImage;
    public ImageView headerImage, settingIcon, backIcon, sexIcon, vipIcon, countryIcon;
    public TextView nameText, idText, regionText, descText, fansText;
    public CircleImageView avatarImage1, avatarImage2, avatarImage3;
    public LinearLayout fansLayout, regionLayout, bottomContainer;
    public FrameLayout loadingLayout, noDataLayout;
    /**
     * Last clamped collapse progress, from 0 to 1. The status bar style is switched only when the
     * new value differs from this one, so it changes once per arrival at either end and not on
     * every scroll callback.
     */
    public float scrollProgress;

    // follow (fl_follow focal; fl_like mirrors follow state)
    public FrameLayout followLayout;
    public TextView followText;
    /**
     * True while a follow or unfollow request is in flight. Both tap handlers return early while
     * it is set, and only the callbacks' onFinshed clear it again.
     */
    public boolean followRequesting = false;
    // call / like / message / whatsapp / stream
    public FrameLayout callLayout, likeLayout, messageLayout, remotePreviewLayout,
            whatsappLayout, connectLayout, blurLayout;
    public LinearLayout streamLayout;
    public TextView likeText, recText;
    /**
     * Its clearAll is called when the preview time limit pauses the video.
     */
    public PreloadScheduler preloadScheduler;

    // gift
    public LinearLayout giftLayout;
    public GiftAdapter giftAdapter;
    /**
     * Gets the same gifts as giftRecords. Only giftRecords is bound to the adapter, so this list
     * has no effect on what is drawn.
     */
    public ArrayList<GiftInfo> giftItems = new ArrayList<>();
    /**
     * Backs giftAdapter. loadProfile appends to it and then notifies the adapter.
     */
    public ArrayList<GiftInfo> giftRecords = new ArrayList<>();

    // comment
    public LinearLayout commentLayout;
    public TextView scoreText, countText;
    public RatingBar ratingBar;
    public RecyclerView commentRecycler;
    public PeopleViewHolder commentAdapter;
    /**
     * Backs commentAdapter. loadComments appends to it and does not clear it first.
     */
    public ArrayList<CommentListInfo.Comment> commentList = new ArrayList<>();

    // recommend
    public LinearLayout recLayout;
    public RecyclerView recRecycler;
    public RecommendPeopleAdapter recAdapter;
    /**
     * Backs recAdapter. It is cleared before each fill, so it never holds more than four entries.
     */
    public ArrayList<UserProfile> recList = new ArrayList<>();

    // moment photos
    public LinearLayout photoLayout, photoLayout2, photoLayout3, photoLayout4;
    public RoundedImageView photo1_01Image, photo2_01Image, photo2_02Image, photo3_01Image,
            photo3_02Image, photo3_03Image, photo4_01Image, photo4_02Image, photo4_03Image, photo4_04Image;
    public LinearLayout placeholderLayout2, placeholderLayout3, placeholderLayout4;
    public RoundedImageView placeholder2_01Image, placeholder2_02Image, placeholder3_01Image,
            placeholder3_02Image, placeholder3_03Image, placeholder4_01Image, placeholder4_02Image,
            placeholder4_03Image, placeholder4_04Image;
    /**
     * Every photo returned by loadPhotos, appended and never cleared. openMediaPreview builds the
     * full-screen preview from all of them, even when the tiles show only the first few.
     */
    public ArrayList<StoreItem> photoList = new ArrayList<>();
    /**
     * Holds the profile's user_info when it has a video_url, so it has zero entries or one after a
     * single profile load. A non-empty list moves every photo one tile to the right and makes tile
     * 0 open the video list.
     */
    public ArrayList<UserProfile> videoList = new ArrayList<>();

    // video preview
    public VideoView videoPlayer;
    public LottieAnimationView connectingAnimation;
    /**
     * eventCount at the moment the player last reached STATE_PREPARED. onCountEvent measures the
     * preview time limit from this value.
     */
    public int playStartCount;
    /**
     * Counts every TickEvent received since the activity registered with EventBus.
     */
    public int eventCount;

    /**
     * Avatar of the profiled user. It is empty until the profile loads, and the report tap stores
     * it in shared preferences.
     */
    public String avatarUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_center;
    }

    @Override
    public void initData() {
        // Three loads start together, and their callbacks may arrive in any order. Comments and
        // photos load once the profile has set userDetail and videoList.
        loadProfile();
        loadFriends();
        loadRecommendations();
    }

    /**
     * An absent bundle leaves userId null. loadProfile then shows "ID: null", and
     * Integer.parseInt(userId) in the history code would throw.
     */
    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            // Only a non-null bundle reaches the base class, and all three keys are read from that
            // same bundle.
            super.readArguments(arguments);
            userId = arguments.getString("_pk_user_id");
            startActDataOne = arguments.getString("start_act_data_one");
            // Uses the untyped get and casts, so whatever was stored under this key must be a
            // CategoryItem or null.
            category = (CategoryItem) arguments.get("start_act_data_two");
        }
    }

    /**
     * Binds every view, attaches adapters over the list fields, builds the player and hooks the
     * collapsing header. This must run before initData, because every load callback writes into
     * these fields.
     */
    @Override
    public void initView() {
        super.initView();

        // info card
        likeText = (TextView) findViewById(R.id.tv_like);
        likeLayout = (FrameLayout) findViewById(R.id.fl_like);
        messageLayout = (FrameLayout) findViewById(R.id.fl_message);
        streamLayout = (LinearLayout) findViewById(R.id.ll_stream);
        whatsappLayout = (FrameLayout) findViewById(R.id.fl_whatsapp);
        callLayout = (FrameLayout) findViewById(R.id.fl_call);
        // The five info-card buttons share this activity as their listener, and widgetClick tells
        // them apart by view id.
        likeLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        streamLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        TextView callText = (TextView) findViewById(R.id.tv_call);

        // follow button + header fans
        followLayout = (FrameLayout) findViewById(R.id.fl_follow);
        followText = (TextView) findViewById(R.id.tv_follow);
        RelativeLayout rlInfo = (RelativeLayout) findViewById(R.id.rl_info);
        fansLayout = (LinearLayout) findViewById(R.id.ll_fans);
        fansText = (TextView) findViewById(R.id.tv_fans);

        // header
        idText = (TextView) findViewById(R.id.tv_id);
        navigationBar = (Navigationbar) findViewById(R.id.navigation_header_container);
        bgImage = (RoundedImageView) findViewById(R.id.img_bg);
        bgPlaceholderImage = (RoundedImageView) findViewById(R.id.img_bg_placeholder);
        headerImage = (ImageView) findViewById(R.id.civ_header);
        nameText = (TextView) findViewById(R.id.tv_name);
        sexIcon = (ImageView) findViewById(R.id.icon_sex);
        vipIcon = (ImageView) findViewById(R.id.icon_vip);
        countryIcon = (ImageView) findViewById(R.id.icon_country);
        regionLayout = (LinearLayout) findViewById(R.id.ll_region);
        regionText = (TextView) findViewById(R.id.tv_region);
        descText = (TextView) findViewById(R.id.tv_des);
        backIcon = (ImageView) findViewById(R.id.img_back);
        settingIcon = (ImageView) findViewById(R.id.img_setting);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        noDataLayout = (FrameLayout) findViewById(R.id.fl_no_data);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);

        avatarImage1 = (CircleImageView) findViewById(R.id.civ_1);
        avatarImage2 = (CircleImageView) findViewById(R.id.civ_2);
        avatarImage3 = (CircleImageView) findViewById(R.id.civ_3);
        findViewById(R.id.img_report).setOnClickListener(this);  // report the profiled user

        // gift
        giftLayout = (LinearLayout) findViewById(R.id.ll_gift);
        RecyclerView giftRecyclerView = (RecyclerView) findViewById(R.id.rc_gift);
        // Lays the gift row out horizontally, with one item per received gift.
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter holds the giftRecords list object, so later appends become visible only
        // after notifyDataSetChanged.
        giftAdapter = new GiftAdapter(giftRecords);
        giftAdapter.setListener(new GiftAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(int position) {
            }
        });
        giftRecyclerView.setAdapter(giftAdapter);

        // comment
        scoreText = (TextView) findViewById(R.id.tv_score);
        ratingBar = (RatingBar) findViewById(R.id.rb);
        countText = (TextView) findViewById(R.id.tv_count);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        commentRecycler = (RecyclerView) findViewById(R.id.rc_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new PeopleViewHolder(commentList);
        commentAdapter.setOnCommentClickListener(new PeopleViewHolder.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position) {
            }
        });
        commentRecycler.setAdapter(commentAdapter);

        // recommend
        recLayout = (LinearLayout) findViewById(R.id.ll_rec);
        recRecycler = (RecyclerView) findViewById(R.id.rc_rec);
        recText = (TextView) findViewById(R.id.tv_rec);
        // Two-column grid. With the four-item cap in loadRecommendations it shows at most two
        // rows.
        recRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        recAdapter = new RecommendPeopleAdapter(recList);
        recAdapter.setListener(new RecommendPeopleAdapter.OnPeopleClickListener() {
            @Override
            public void onItemClick(int position) {
                // An entry that is null, or whose user id equals "10000", is ignored.
                UserProfile item = recList.get(position);  // profile a recommended user
                if (item == null || item.getUser_id().equals("10000")) return;
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", item.getUser_id());
                // Opens this same screen again, stacked on top, with the recommended user's id
                // under the key that readArguments reads.
                GarviZaActivity.this.navigateTo(GarviZaActivity.class, bundle);
            }

            @Override
            public void onPhoneClick(int position) {
                // There is no null check here, unlike onItemClick, so a null entry would throw on
                // getUser_id.
                UserProfile item = recList.get(position);  // call the recommended user
                EventTracker.getInstance().logEvent("call_start", item.getUser_id(), null);
                CallActivityLauncher phoneHelper = new CallActivityLauncher();
                phoneHelper.attach(GarviZaActivity.this);
                // The id is taken straight from the list item, so the call does not depend on
                // userDetail being loaded.
                phoneHelper.startCall(item.getUser_id(), false);
            }
        });
        recRecycler.setAdapter(recAdapter);

        // moment photos
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        FrameLayout flPhoto = (FrameLayout) findViewById(R.id.fl_photo);
        LinearLayout momentPlaceholder = (LinearLayout) findViewById(R.id.moment_placeholder);
        FrameLayout plPhoto = (FrameLayout) findViewById(R.id.pl_photo);
        LinearLayout llOne = (LinearLayout) findViewById(R.id.ll_1);
        photoLayout2 = (LinearLayout) findViewById(R.id.ll_2);
        photoLayout3 = (LinearLayout) findViewById(R.id.ll_3);
        photoLayout4 = (LinearLayout) findViewById(R.id.ll_4);
        photo1_01Image = (RoundedImageView) findViewById(R.id.img_1_01);
        photo2_01Image = (RoundedImageView) findViewById(R.id.img_2_01);
        photo2_02Image = (RoundedImageView) findViewById(R.id.img_2_02);
        photo3_01Image = (RoundedImageView) findViewById(R.id.img_3_01);
        photo3_02Image = (RoundedImageView) findViewById(R.id.img_3_02);
        photo3_03Image = (RoundedImageView) findViewById(R.id.img_3_03);
        photo4_01Image = (RoundedImageView) findViewById(R.id.img_4_01);
        photo4_02Image = (RoundedImageView) findViewById(R.id.img_4_02);
        photo4_03Image = (RoundedImageView) findViewById(R.id.img_4_03);
        photo4_04Image = (RoundedImageView) findViewById(R.id.img_4_04);
        LinearLayout llOnePl = (LinearLayout) findViewById(R.id.ll_1_placeholder);
        placeholderLayout2 = (LinearLayout) findViewById(R.id.ll_2_placeholder);
        placeholderLayout3 = (LinearLayout) findViewById(R.id.ll_3_placeholder);
        placeholderLayout4 = (LinearLayout) findViewById(R.id.ll_4_placeholder);
        RoundedImageView plOne = (RoundedImageView) findViewById(R.id.img_1_01_placeholder);
        placeholder2_01Image = (RoundedImageView) findViewById(R.id.img_2_01_placeholder);
        placeholder2_02Image = (RoundedImageView) findViewById(R.id.img_2_02_placeholder);
        placeholder3_01Image = (RoundedImageView) findViewById(R.id.img_3_01_placeholder);
        placeholder3_02Image = (RoundedImageView) findViewById(R.id.img_3_02_placeholder);
        placeholder3_03Image = (RoundedImageView) findViewById(R.id.img_3_03_placeholder);
        placeholder4_01Image = (RoundedImageView) findViewById(R.id.img_4_01_placeholder);
        placeholder4_02Image = (RoundedImageView) findViewById(R.id.img_4_02_placeholder);
        placeholder4_03Image = (RoundedImageView) findViewById(R.id.img_4_03_placeholder);
        placeholder4_04Image = (RoundedImageView) findViewById(R.id.img_4_04_placeholder);
        // click listeners
        backIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        findViewById(R.id.cell_my_guardian).setOnClickListener(this);
        // All ten photo tiles are clickable, but only the tiles of the visible row layout carry
        // images after loadPhotos.
        photo4_01Image.setOnClickListener(this);
        photo4_02Image.setOnClickListener(this);
        photo4_03Image.setOnClickListener(this);
        photo4_04Image.setOnClickListener(this);
        photo3_01Image.setOnClickListener(this);
        photo3_02Image.setOnClickListener(this);
        photo3_03Image.setOnClickListener(this);
        photo2_01Image.setOnClickListener(this);
        photo2_02Image.setOnClickListener(this);
        photo1_01Image.setOnClickListener(this);

        // video preview area
        connectLayout = (FrameLayout) findViewById(R.id.fl_connect);
        connectingAnimation = (LottieAnimationView) findViewById(R.id.connecting);
        blurLayout = (FrameLayout) findViewById(R.id.fl_blur);
        RelativeLayout remoteVideo = (RelativeLayout) findViewById(R.id.remote_video_view_container);
        remotePreviewLayout = (FrameLayout) findViewById(R.id.remote_preview_layout);
        // The preview area shares the call button's case in widgetClick, so tapping it starts a
        // call too.
        remotePreviewLayout.setOnClickListener(this);

        // initPlayer attaches playerListener. That listener reads connectLayout,
        // connectingAnimation and blurLayout, which are bound just above.
        initPlayer();
        // Fetched once here and used later only by onCountEvent.
        preloadScheduler = PreloadScheduler.getInstance(this);

        // collapsing header: fade the icons and the title bar, switch status bar style at both ends
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        // Maps how far the app bar has collapsed to a progress value. The back and setting icons
        // fade out as the navigation bar fades in.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Progress starts after 80dp of collapse and spans the next 30dp. An offset of
                // -80dp or less in magnitude clamps to 0, and -110dp or beyond clamps to 1.
                double progress = (-verticalOffset - DeviceInfo.dpToPx(80.0F)) / DeviceInfo.dpToPx(30.0F);
                if (progress > 1) progress = 1;
                if (progress < 0) progress = 0;
                // On arrival at fully expanded, the extra flag added to getSystemUiFlags is
                // LAYOUT_STABLE and the status bar stays transparent.
                if (scrollProgress != progress && progress == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        View decorView = GarviZaActivity.this.getWindow().getDecorView();
                        decorView.setSystemUiVisibility(
                                GarviZaActivity.this.getSystemUiFlags() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        GarviZaActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                } else if (scrollProgress != progress && progress == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    View decorView = GarviZaActivity.this.getWindow().getDecorView();
                    decorView.setSystemUiVisibility(
                            GarviZaActivity.this.getSystemUiFlags() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    GarviZaActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                // Stored after the comparison above, so the next callback compares against the
                // value just applied.
                scrollProgress = (float) progress;
                settingIcon.setAlpha((float) (1.0 - progress));
                backIcon.setAlpha((float) (1.0 - progress));
                // The title bar fades in as the icons fade out, since their alpha values always
                // add up to 1.
                navigationBar.setAlpha((float) progress);
            }
        });
    }

    /** Opens the video list at index 0 when videos exist, otherwise a preview of the photos. */
    public final void openMediaPreview(int position) {
        // Tile 0 opens the video list only when a video exists. Without one, tile 0 is the first
        // photo.
        if (position == 0 && videoList.size() > 0) {
            VideosActivity.launch(this, videoList, 1, 0, userId);
            return;
        }
        // Every stored photo goes into the preview, not only the ones shown on tiles.
        List<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            StoreItem photo = photoList.get(i);
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getUrl());
            medias.add(media);
        }
        // Tile positions shift down by one when a video takes tile 0. With a video, tapping
        // img_4_03 (position 2) previews photo index 1, the image that loadPhotos put on that
        // tile.
        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true).imageEngine(PictureImageEngine.getInstance())
                .openExternalPreview(videoList.size() > 0 ? position - 1 : position, medias);
        // Set after openExternalPreview is called. It writes to the shared PictureSelectionConfig
        // instance.
        PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public final void initPlayer() {
        // The player is created here and kept in videoPlayer. onCountEvent and onResume read it,
        // so it must exist before EventBus delivers a TickEvent.
        videoPlayer = new VideoView(this);
        // Looping is off, so playback ends in STATE_PLAYBACK_COMPLETED, which shows the blur
        // overlay.
        videoPlayer.setLooping(false);
        videoPlayer.setRenderViewFactory(VideoTextureViewFactory.create());
        videoPlayer.addOnStateChangeListener(playerListener);
    }

    /**
     * Drives the overlays over the preview area from the player's play state and marks the start
     * of the preview time window.
     */
    public VideoView.OnStateChangeListener playerListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int state) {
            switch (state) {
                case VideoView.STATE_PREPARING:
                    // Muted as soon as preparation begins, so the preview plays without sound.
                    videoPlayer.setMute(true);
                    break;
                case VideoView.STATE_PREPARED:
                    // Marks the start of the preview window. onCountEvent pauses once more than 10
                    // ticks have passed since this point.
                    playStartCount = eventCount;
                    break;
                case VideoView.STATE_PLAYING:
                    // The connecting overlay is hidden while frames play. STATE_BUFFERING makes it
                    // visible again.
                    connectLayout.setVisibility(View.INVISIBLE);
                    connectingAnimation.playAnimation();
                    int[] videoSize = videoPlayer.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // Covers the finished video. onCountEvent shows the same overlay when the time
                    // limit is hit.
                    blurLayout.setVisibility(View.VISIBLE);
                    break;
                case VideoView.STATE_BUFFERING:
                    // Buffering brings back the connecting overlay and restarts its animation
                    // until the player reports STATE_PLAYING again.
                    connectLayout.setVisibility(View.VISIBLE);
                    connectingAnimation.playAnimation();
                    break;
            }
        }
    };

    // ===== follow =====

    public final void followUser() {
        // Set before the request is built, so a second tap during the round trip is dropped by
        // widgetClick.
        followRequesting = true;
        ApiRequest request = new ApiRequest();
        // The follower is this device's registered user and the followee is the profiled userId.
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        // Sends the current time from DateUtils.nowSeconds with the follow.
        request.addParam("start_time", DateUtils.nowSeconds());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW), request, new BaseCallback() {
            @Override
            public void success(String data) {
                // Asks the cache to fetch this user's profile item again, so the stored copy
                // reflects the new follow. A null callback means nothing here waits for it.
                UserCache.getInstance().requestPersonCenterItem(GarviZaActivity.this.userId, null);
                followLayout.setActivated(true);
                followText.setText(com.velrodor.lulupro.R.string.followed);
                // The like button mirrors the follow state, so it is activated together with
                // fl_follow.
                likeLayout.setActivated(true);
                try {
                    // Applies the change to the shown like count. likeLayout was activated just
                    // above, so the increment branch runs and "12" becomes 13. Text that is not a
                    // plain integer makes parseInt throw, the catch leaves the text unchanged, and
                    // no LiveStat is posted.
                    String origin = likeText.getText().toString();
                    int count = Integer.parseInt(origin);
                    if (likeLayout.isActivated()) {
                        count++;
                    } else {
                        count--;
                    }
                    likeText.setText(String.format(Locale.US, "%d", count));
                    // Tells EventBus subscribers the new followed state and count for this user.
                    EventBus.getDefault().post(new LiveStat(userId, true, count));
                } catch (Exception e) {
                }
                // Short-circuit order means getEmail().length() is reached only for a non-null
                // user with a non-null email. An absent user skips the popup, and a null or empty
                // email opens the email popup.
                if ((UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail() == null)
                        || (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail().length() == 0)) {
                    PopActivityGray.startPopActivity(GarviZaActivity.this, null, EmailFragment.class, null, 0, 0);
                }
                ToastUtils.show("Operation Successful!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinshed() {
                // The flag is cleared only here, so a follow request that never finishes keeps
                // further follow and like taps blocked.
                super.onFinshed();
                followRequesting = false;
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Only error code 420 gets special handling. It opens the RechargeVIP popup with
                // request code 2048, so that popup's result goes through the same branches in
                // onActivityResult as the gift sheet's.
                if (code == 420) {
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data_two", "More Follow Chance Need Become VIP");
                    PopActivityGray.startPopActivityForResultWithBundle(GarviZaActivity.this,
                            PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                }
            }
        });
    }

    public final void unfollowUser() {
        // Uses the same in-flight guard as followUser, so follow and unfollow can never overlap.
        followRequesting = true;
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        // Sends no start time, unlike the follow request.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_UNFOLLOW), request, new BaseCallback() {
            @Override
            public void success(String data) {
                // Refreshes the cached profile item, the same way followUser does after a follow.
                UserCache.getInstance().requestPersonCenterItem(GarviZaActivity.this.userId, null);
                followLayout.setActivated(false);
                followText.setText(com.velrodor.lulupro.R.string.follow);
                // After this line the check below takes the decrement branch, so "12" becomes 11.
                // Non-numeric text is left as it is and no LiveStat is posted.
                likeLayout.setActivated(false);
                try {
                    String origin = likeText.getText().toString();
                    int count = Integer.parseInt(origin);
                    if (likeLayout.isActivated()) {
                        count++;
                    } else {
                        count--;
                    }
                    likeText.setText(String.format(Locale.US, "%d", count));
                    EventBus.getDefault().post(new LiveStat(userId, false, count));
                } catch (Exception e) {
                }
                ToastUtils.show("Operation Successful!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                followRequesting = false;
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    // ===== data loading =====

    public final void loadProfile() {
        // Shows the id at once, before the profile arrives, so the header shows the id even if the
        // load fails.
        idText.setText("ID: " + userId);
        // The cache delivers the profile to this callback. A failure calls onFailure, which does
        // nothing, so the loading overlay stays visible.
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 profile) {
                // Everything in this block needs user_info. A profile without it still goes on to
                // the gift row and hides the loading overlay.
                if (profile.getUser_info() != null) {
                    // the stream entry replaces the whatsapp button when the user has a live stream
                    if (UserCache.getInstance().getUser() != null
                            && UserCache.getInstance().getUser().getIs_sh() == 2
                            && profile.getUser_info().getM3u8() != null
                            && profile.getUser_info().getM3u8().length() > 0) {
                        // Copies only the fields the live room screen needs into a fresh UserInfo.
                        // That object is passed as the "anchor" extra on a stream tap.
                        roomInfo = new UserInfo();
                        roomInfo.setCountry_icon(profile.getUser_info().getCountry_icon());
                        roomInfo.setRoom_id(profile.getUser_info().getRoom_id());
                        roomInfo.setRoom_channel(profile.getUser_info().getRoom_channel());
                        roomInfo.setM3u8(profile.getUser_info().getM3u8());
                        roomInfo.setUser_id(profile.getUser_info().getUser_id());
                        roomInfo.setNickname(profile.getUser_info().getNickname());
                        roomInfo.setAvatar(profile.getUser_info().getAvatar());
                        roomInfo.setAnchor_level(profile.getUser_info().getAnchor_level());
                        whatsappLayout.setVisibility(View.GONE);
                        streamLayout.setVisibility(View.VISIBLE);
                    }
                    // Recommendations are shown only when the profiled user's sex is 1. The list
                    // loads anyway, because loadRecommendations runs on its own.
                    if (profile.getUser_info().getSex() == 1) {
                        recLayout.setVisibility(View.VISIBLE);
                    } else {
                        recLayout.setVisibility(View.GONE);
                    }
                    // The see_more_like string is a format pattern, and the nickname is put into
                    // it.
                    String seeMoreLike = GarviZaActivity.this.getString(R.string.see_more_like);
                    recText.setText(String.format(Locale.getDefault(), seeMoreLike, profile.getUser_info().getNickname()));
                    // A blocked profile shows the no-data overlay and returns early. userDetail
                    // stays null, the gift row and loading overlay are never updated, and comments
                    // and photos are never loaded.
                    if (profile.getUser_info().getIsBlocked()) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        settingIcon.setVisibility(View.INVISIBLE);
                        bottomContainer.setVisibility(View.GONE);
                        return;
                    }
                    // Assigned before loadComments and loadPhotos start, because loadComments
                    // reads userDetail in its callback.
                    userDetail = profile;
                    // the profile's short video opens from the first media tile
                    if (profile.getUser_info().getVideo_url() != null && profile.getUser_info().getVideo_url().length() > 0) {
                        // Added before loadPhotos so its tile count already includes the video.
                        // Reversing these lines would lay out the photos without the video tile.
                        videoList.add(profile.getUser_info());
                    }
                    // Both requests start here, only after a successful unblocked profile, so they
                    // depend on this callback.
                    loadComments();
                    loadPhotos();
                    OperationHistory item = new OperationHistory();
                    // userId must parse as an int. A non-numeric id throws here and stops the rest
                    // of this callback.
                    item.setPeerid(Integer.parseInt(GarviZaActivity.this.userId));
                    item.setName(userDetail.getUser_info().getNickname());
                    item.setHyoptype(OperationHistory.HistoryType.view);
                    item.setAvartar(userDetail.getUser_info().getAvatar());
                    item.setRecordtime(DateUtils.nowDateTime());
                    HistoryStore.getInstance().insertHistory(item);
                    navigationBar.setTitle(profile.getUser_info().getNickname());
                    noDataLayout.setVisibility(View.INVISIBLE);
                    // The high priority applies only to the small placeholder request, not to the
                    // large background request.
                    RequestOptions imageOptions = new RequestOptions().priority(Priority.HIGH);
                    avatarUrl = profile.getUser_info().getAvatar();
                    // Loads a 20×20 version of the avatar into the placeholder view first, so
                    // something shows quickly while the 400×650 version loads.
                    RequestBuilder<Drawable> placeholderRequest = Glide.with(GarviZaActivity.this)
                            .load(profile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(20, 20))
                            .apply(imageOptions);
                    placeholderRequest.transition(DrawableTransitionOptions.withCrossFade());
                    placeholderRequest.into(bgPlaceholderImage);
                    // The larger 400×650 avatar goes into bgImage.
                    RequestBuilder<Drawable> backgroundRequest = Glide.with(GarviZaActivity.this)
                            .load(profile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(400, 650));
                    // Returning false from both methods lets Glide go on with its default
                    // handling, so bgImage is still filled on success.
                    backgroundRequest.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            // The header image reuses the drawable already decoded for the
                            // background, so the avatar is not fetched a second time.
                            headerImage.setImageDrawable(resource);
                            return false;
                        }
                    });
                    backgroundRequest.transition(DrawableTransitionOptions.withCrossFade());
                    backgroundRequest.into(bgImage);
                    // The fans label appears only above 100 followers: 100 hides the whole fans
                    // row, 101 shows it.
                    if (profile.getUser_info().getFollower() > 100) {
                        fansText.setVisibility(View.VISIBLE);
                        fansText.setText("Fans: " + profile.getUser_info().getFollowString());
                    } else {
                        fansLayout.setVisibility(View.GONE);
                    }
                    // This text is what followUser and unfollowUser later parse to adjust the
                    // count.
                    likeText.setText(profile.getUser_info().getFollowString());
                    // A value of 2 shows the followed state. Otherwise the follow button shows
                    // only when subscribe_price is above 0, and with neither it is hidden.
                    if (profile.getUser_info().getIs_follow() == 2) {
                        followLayout.setActivated(true);
                        followText.setText(R.string.followed);
                        likeLayout.setActivated(true);
                    } else if (profile.getUser_info().getSubscribe_price() > 0) {
                        followLayout.setVisibility(View.VISIBLE);
                        followLayout.setActivated(false);
                        followText.setText(R.string.follow);
                        likeLayout.setActivated(false);
                    } else {
                        followLayout.setVisibility(View.GONE);
                    }
                    // An absent or empty country icon hides the view, so no stale or placeholder
                    // image is left.
                    if (profile.getUser_info().getCountry_icon() != null
                            && profile.getUser_info().getCountry_icon().length() > 0) {
                        countryIcon.setVisibility(View.VISIBLE);
                        Glide.with(GarviZaActivity.this).load(profile.getUser_info().getCountry_icon())
                                .into(countryIcon);
                    } else {
                        countryIcon.setVisibility(View.GONE);
                    }
                    Glide.with(GarviZaActivity.this).load(profile.getUser_info().getVip_icon()).into(vipIcon);
                    nameText.setText(profile.getUser_info().getNickname());
                    // The sex icon uses its activated state for sex 1, and the drawable chooses
                    // the look.
                    sexIcon.setActivated(profile.getUser_info().getSex() == 1);
                    regionText.setText(profile.getUser_info().getRegion());
                    Locale locale = Locale.US;
                    // Formatted with Locale.US, so the score's decimal separator does not follow
                    // the device locale.
                    scoreText.setText(String.format(locale,
                            GarviZaActivity.this.getResources().getString(R.string._score___1f_),
                            profile.getUser_info().getScore_score()));
                    ratingBar.setRating(profile.getUser_info().getScore_score());
                    countText.setText(String.format(locale, "(%d)", profile.getUser_info().getScore_total()));
                    // An empty region hides the whole region row. The text was already set just
                    // above.
                    if (profile.getUser_info().getRegion().length() <= 0) {
                        regionLayout.setVisibility(View.GONE);
                    }
                    // Any one of these conditions hides the introduction: empty text, relation 2,
                    // no cached current user, or a current user with is_sh 1. The text below is
                    // set either way.
                    if (profile.getUser_info().getIntroduction().length() <= 0
                            || profile.getUser_info().getRelation() == 2
                            || UserCache.getInstance().getUser() == null
                            || UserCache.getInstance().getUser().getIs_sh() == 1) {
                        descText.setVisibility(View.GONE);
                    }
                    descText.setText(profile.getUser_info().getIntroduction());
                }
                // The gift row needs at least 5 gifts: 4 hides it, 5 shows it. The same gifts go
                // into both lists.
                if (profile.getGifts() != null && profile.getGifts().size() >= 5) {
                    giftItems.addAll(profile.getGifts());
                    giftRecords.addAll(profile.getGifts());
                    giftAdapter.notifyDataSetChanged();
                    giftLayout.setVisibility(View.VISIBLE);
                } else {
                    giftLayout.setVisibility(View.GONE);
                }
                // Hidden on every success path except the blocked return above.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });
    }

    public final void loadPhotos() {
        // Waits for the current user to load, because the request needs that user's sex and id. A
        // failure calls the empty onFailure, so no photos load.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                ApiRequest request = new ApiRequest();
                request.addParam("page", "1");
                request.addParam("sex", user.getSex());
                request.addParam("from_user", user.getUser_id());  // me viewing the profiled user
                request.addParam("to_user", GarviZaActivity.this.userId);
                HttpUtils.post("https://api.service.example/user/view_photos", request, new BaseCallback() {
                    @Override
                    public void success(String data) {
                        // A null list leaves the whole section untouched, in whatever visibility
                        // the layout gives it.
                        ArrayList<StoreItem> list = ResponseParser.getPhotoes(data);
                        if (list != null) {
                            // Stored before the layout is chosen, so openMediaPreview can index
                            // these photos by tile.
                            GarviZaActivity.this.photoList.addAll(list);
                            // tile layout depends on the number of media items; a video counts as one
                            int count = list.size() + (videoList.size() > 0 ? 1 : 0);
                            // The c_bg_8 color fills each small placeholder while it loads.
                            RequestOptions imageOptions = new RequestOptions().priority(Priority.HIGH)
                                    .placeholder(com.velrodor.lulupro.R.color.c_bg_8);
                            // Chooses the row by media count, where a video counts as one. 1 video
                            // + 3 photos gives count 4 and the four-tile row, with the video cover
                            // on tile 1 and photos 0 to 2 after it. Only the first four media are
                            // shown.
                            if (count >= 4) {
                                GarviZaActivity.this.photoLayout.setVisibility(View.VISIBLE);
                                GarviZaActivity.this.photoLayout4.setVisibility(View.VISIBLE);
                                GarviZaActivity.this.placeholderLayout4.setVisibility(View.VISIBLE);
                                // With a video, its avatar_origin becomes the first tile's image,
                                // and the photo indexes start at 0 on the second tile.
                                if (videoList.size() > 0) {
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(videoList.get(0).getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_01Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_02Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_03Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(2).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_04Image);
                                    Glide.with(HiyouApplication.getInstance()).load(videoList.get(0).getAvatar_origin())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_01Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(0).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_02Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(1).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_03Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(2).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_04Image);
                                } else {
                                    // Without a video the row holds photos 0 to 3, so count ≥ 4
                                    // here guarantees list.get(3) exists.
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_01Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_02Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(2).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_03Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(3).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder4_04Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(0).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_01Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(1).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_02Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(2).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_03Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(3).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo4_04Image);
                                }
                            } else if (count >= 3) {
                                // Count 3 means 2 photos after a video or 3 without one, which
                                // matches the indexes read in each branch.
                                GarviZaActivity.this.photoLayout.setVisibility(View.VISIBLE);
                                GarviZaActivity.this.photoLayout3.setVisibility(View.VISIBLE);
                                GarviZaActivity.this.placeholderLayout3.setVisibility(View.VISIBLE);
                                if (videoList.size() > 0) {
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(videoList.get(0).getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder3_01Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder3_02Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder3_03Image);
                                    Glide.with(HiyouApplication.getInstance()).load(videoList.get(0).getAvatar_origin())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo3_01Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(0).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo3_02Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(1).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo3_03Image);
                                } else {
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder3_01Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder3_02Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(2).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder3_03Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(0).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo3_01Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(1).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo3_02Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(2).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo3_03Image);
                                }
                            } else if (count < 2) {
                                // Zero or one media item hides the whole section, so a single
                                // photo or video is never shown as a tile.
                                GarviZaActivity.this.photoLayout.setVisibility(View.GONE);
                            } else {
                                // Count 2 is either one video and one photo or exactly two photos.
                                // In both cases the last list entry is the second tile, which the
                                // shared load below the branches relies on.
                                GarviZaActivity.this.photoLayout.setVisibility(View.VISIBLE);
                                GarviZaActivity.this.photoLayout2.setVisibility(View.VISIBLE);
                                GarviZaActivity.this.placeholderLayout2.setVisibility(View.VISIBLE);
                                if (videoList.size() > 0) {
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(videoList.get(0).getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder2_01Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder2_02Image);
                                    Glide.with(HiyouApplication.getInstance()).load(videoList.get(0).getAvatar_origin())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo2_01Image);
                                } else {
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder2_01Image);
                                    Glide.with(HiyouApplication.getInstance())
                                            .load(list.get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20))
                                            .apply(imageOptions).into(GarviZaActivity.this.placeholder2_02Image);
                                    Glide.with(HiyouApplication.getInstance()).load(list.get(0).getUrl())
                                            .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo2_01Image);
                                }
                                // the second tile holds the last photo (the only one after a video)
                                Glide.with(HiyouApplication.getInstance()).load(list.get(list.size() - 1).getUrl())
                                        .transition(DrawableTransitionOptions.withCrossFade()).into(GarviZaActivity.this.photo2_02Image);
                            }
                        }
                    }

                    @Override
                    public void onFinshed() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
            }

            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });
    }

    public final void loadFriends() {
        // Asks for the first page of this user's friends under the "intimacy" tab.
        ApiRequest request = new ApiRequest();
        request.addParam("page", 1);
        request.addParam("tab", "intimacy");
        request.addParam("user_id", userId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), request, new BaseCallback() {
            @Override
            public void success(String data) {
                // A null parse result leaves the three avatar views unchanged.
                ArrayList<Friend> list = ResponseParser.getFriendList(data);
                if (list == null) return;
                // Keeps at most three friends, one for each avatar slot.
                if (list.size() > 3) {
                    list = new ArrayList<Friend>(list.subList(0, 3));
                }
                // Friends are matched to avatarImage1 to avatarImage3 by index. With only two
                // friends the third avatar keeps its layout image.
                for (int i = 0; i < list.size(); i++) {
                    Friend friend = list.get(i);
                    switch (i) {
                        case 0:
                            Glide.with(GarviZaActivity.this)
                                    .load(friend.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                                    .apply(new RequestOptions().priority(Priority.HIGH))
                                    .into(GarviZaActivity.this.avatarImage1);
                            break;
                        case 1:
                            Glide.with(GarviZaActivity.this)
                                    .load(friend.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                                    .apply(new RequestOptions().priority(Priority.HIGH))
                                    .into(GarviZaActivity.this.avatarImage2);
                            break;
                        case 2:
                            Glide.with(GarviZaActivity.this)
                                    .load(friend.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                                    .apply(new RequestOptions().priority(Priority.HIGH))
                                    .into(GarviZaActivity.this.avatarImage3);
                            break;
                    }
                }
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    public final void loadComments() {
        // The request sends only the profiled user's id.
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_GETCOMMENT), request, new BaseCallback() {
            @Override
            public void success(String data) {
                // A null result returns before either visibility change.
                CommentListInfo item = ResponseParser.getCommentVos(data);
                if (item == null) return;
                // The recycler shows only when there are comments. The whole section also needs
                // comments or tags, a profile with sex 1, relation other than 2, and a current
                // user whose is_sh is not 1. This reads userDetail, which loadProfile sets.
                if (item.getComment().size() > 0) {
                    // Comments are appended to the list the adapter already holds, so the refresh
                    // below shows them without a new adapter.
                    GarviZaActivity.this.commentRecycler.setVisibility(View.VISIBLE);
                    GarviZaActivity.this.commentList.addAll(item.getComment());
                    GarviZaActivity.this.commentAdapter.notifyDataSetChanged();
                } else {
                    GarviZaActivity.this.commentRecycler.setVisibility(View.GONE);
                }
                // An example: 0 comments and 2 tags, sex 1, relation 1 and a current user with
                // is_sh 2 hide the recycler but show the section.
                if ((item.getComment().size() <= 0 && item.getTags().size() <= 0)
                        || userDetail.getUser_info().getSex() != 1
                        || userDetail.getUser_info().getRelation() == 2
                        || UserCache.getInstance().getUser() == null
                        || UserCache.getInstance().getUser().getIs_sh() == 1) {
                    GarviZaActivity.this.commentLayout.setVisibility(View.GONE);
                } else {
                    GarviZaActivity.this.commentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    public final void loadRecommendations() {
        // The current user must load first, because its sex and is_zhubo go into the request.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                // These parameters describe the viewer, not the profiled user, so the list does
                // not depend on userId.
                ApiRequest request = new ApiRequest();
                request.addParam("page", 1);
                request.addParam("sex", user.getSex());
                request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                request.addParam("is_zhubo", user.getIs_zhubo());
                // Sends an empty country value.
                request.addParam("country", "");
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
                    @Override
                    public void success(String data) {
                        // A null parse result keeps whatever the list held before.
                        ArrayList<UserProfile> list = ResponseParser.get(data);
                        if (list == null) return;
                        // Cleared before adding, so a repeated load replaces the entries instead
                        // of adding more.
                        recList.clear();
                        // Keeps the first four: 7 results show entries 0 to 3, and 3 results show
                        // all three.
                        recList.addAll(list.size() > 4 ? list.subList(0, 4) : list);
                        recAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinshed() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
            }

            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });
    }

    // ===== click routing =====

    @Override
    public void widgetClick(View view) {
        // Routes each registered click by the tapped view's id. Unknown ids fall to default and do
        // nothing.
        switch (view.getId()) {
            case com.velrodor.lulupro.R.id.img_back:
                finish();
                break;
            case com.velrodor.lulupro.R.id.img_report: {
                // report the profiled user
                HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                        .edit().putString("_pk_user_id", userId).apply();
                // Both values go into the "sp__user" preferences in separate edits before the
                // Report popup opens. avatarUrl is still empty if the profile has not loaded.
                HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                        .edit().putString("_pk_user_avatar", avatarUrl).apply();
                PopActivityGray.startPopActivitySimple(GarviZaActivity.this, PopActivityGray.PopType.Report);
                break;
            }
            case com.velrodor.lulupro.R.id.img_setting: {
                // Passes the profiled user's id to the settings screen under the same key this
                // screen reads.
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", userId);
                navigateTo(MessageSettingActivity.class, bundle);
                break;
            }
            // The follow history record is written before the request, so it is kept even if the
            // follow fails. Before the profile has loaded, a follow tap is dropped.
            case com.velrodor.lulupro.R.id.fl_follow: {
                // A tap during an in-flight follow or unfollow is dropped, so requests never
                // overlap.
                if (followRequesting) return;
                // The follow button's activated state is the only record of whether the user is
                // followed, so unfollow is chosen from it.
                if (followLayout.isActivated()) {
                    unfollowUser();
                } else {
                    // The history entry needs the nickname and avatar from userDetail, so a follow
                    // tap before the profile loads is ignored.
                    if (userDetail == null) return;
                    OperationHistory item = new OperationHistory();
                    item.setPeerid(Integer.parseInt(userId));
                    item.setName(userDetail.getUser_info().getNickname());
                    item.setHyoptype(OperationHistory.HistoryType.follow);
                    item.setAvartar(userDetail.getUser_info().getAvatar());
                    item.setRecordtime(DateUtils.nowDateTime());
                    HistoryStore.getInstance().insertHistory(item);
                    // followUser also sets followRequesting, so a second tap before the response
                    // arrives is dropped by the check above.
                    followUser();
                }
                break;
            }
            case com.velrodor.lulupro.R.id.fl_like: {
                // Logged before the in-flight check, so a tap that is then dropped is still
                // counted.
                EventTracker.getInstance().logEvent("info_card_like", userId, null);
                // The like button toggles the same follow state as fl_follow. It does not wait for
                // userDetail and writes no history entry.
                if (followRequesting) return;
                if (followLayout.isActivated()) {
                    unfollowUser();
                } else {
                    followUser();
                }
                break;
            }
            case com.velrodor.lulupro.R.id.fl_message: {
                // The chat opens only after the current user loads. A failure calls onFailure,
                // which does nothing, so the tap has no effect.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User userSimple) {
                        // Opens a direct chat with the profiled user and an empty message content.
                        // The gift flow in onActivityResult opens the same screen with a
                        // serialized gift message instead.
                        Intent intent = new Intent(GarviZaActivity.this, MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        intent.putExtra("targetName", GarviZaActivity.this.userId);
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        intent.putExtra("messagecontent", "");
                        GarviZaActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFailure(RtmError errorInfo) {
                    }
                });
                break;
            }
            case com.velrodor.lulupro.R.id.fl_call:
            case com.velrodor.lulupro.R.id.remote_preview_layout: {
                // Before the profile has loaded, a call tap shows a tip and starts another profile
                // load instead of calling.
                if (userDetail == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "Bad network, try again later");
                    PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, bundle);
                    loadProfile();
                    return;
                }
                EventTracker.getInstance().logEvent("call_start", userId, null);
                CallActivityLauncher phoneHelper = new CallActivityLauncher();
                phoneHelper.attach(GarviZaActivity.this);
                // Uses the id from the loaded profile rather than the userId field.
                phoneHelper.startCall(userDetail.getUser_info().getUser_id(), false);
                break;
            }
            case com.velrodor.lulupro.R.id.fl_whatsapp: {
                // open the moment comment panel
                EventTracker.getInstance().logEvent("info_comment", userId, null);
                // Passes the profiled user's id to the MomentComment popup.
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data", userId);
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.MomentComment, bundle);
                break;
            }
            // photo tiles -> open the gallery at that tile
            case com.velrodor.lulupro.R.id.img_1_01:
            case com.velrodor.lulupro.R.id.img_2_01:
            case com.velrodor.lulupro.R.id.img_3_01:
            case com.velrodor.lulupro.R.id.img_4_01:
                // Position 0 is the video list when a video exists, otherwise the first photo.
                openMediaPreview(0);
                break;
            case com.velrodor.lulupro.R.id.img_2_02:
            case com.velrodor.lulupro.R.id.img_3_02:
            case com.velrodor.lulupro.R.id.img_4_02:
                // The remaining tile positions are passed on unchanged. openMediaPreview moves
                // them back by one when a video holds tile 0.
                openMediaPreview(1);
                break;
            case com.velrodor.lulupro.R.id.img_3_03:
            case com.velrodor.lulupro.R.id.img_4_03:
                openMediaPreview(2);
                break;
            case com.velrodor.lulupro.R.id.img_4_04:
                openMediaPreview(3);
                break;

            case com.velrodor.lulupro.R.id.cell_my_guardian: {
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", userId);
                navigateTo(GuardianActivity.class, bundle);
                break;
            }
            case com.velrodor.lulupro.R.id.ll_stream: {
                // open the profiled user's live room
                if (roomInfo != null) {
                    // Opens the live room only when loadProfile built roomInfo. Otherwise the tap
                    // does nothing.
                    Intent intent = new Intent(this, com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity.class);
                    intent.putExtra("chatMode", false);
                    intent.putExtra("targetName", roomInfo.getRoom_channel());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("channelID", roomInfo.getRoom_channel());
                    intent.putExtra("channelName", roomInfo.getRoom_channel());
                    intent.putExtra("roomID", roomInfo.getRoom_id());
                    intent.putExtra("roomName", roomInfo.getRoom_channel());
                    intent.putExtra("channelImage", roomInfo.getAvatar());
                    intent.putExtra("anchor", roomInfo);

                    CategoryItem item;
                    // A category from the arguments is forwarded with startActDataOne. Without
                    // one, a default "Hot" category and an empty string are sent.
                    if (category != null) {
                        intent.putExtra("start_act_data_one", startActDataOne);
                        item = category;
                    } else {
                        item = new CategoryItem(0, "Hot", "1", "", 0, com.velrodor.lulupro.R.drawable.icon_anchor_category_fire);
                        intent.putExtra("start_act_data_one", "");
                    }
                    intent.putExtra("start_act_data_two", item);
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    // ===== RTC callbacks =====

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
    }

    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight,
            IRtcEngineEventHandler.AgoraFacePositionInfo[] positionInfo) {
    }

    public void onRtcMessage(String source) {
    }

    // ===== gift sheet =====

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2048 is shared by the gift sheet and the VIP popup opened from followUser,
        // and every other request code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 2048) return;
        if (resultCode == 4097) {  // gift selected
            // Only a non-null gift is sent, so result 4097 without a gift does nothing.
            GiftInfo giftInfo = (GiftInfo) data.getSerializableExtra("gift");
            if (giftInfo != null) {
                // The send is from this device's user to the profiled user, with source "1".
                ApiRequest sendGiftRequest = new ApiRequest();
                sendGiftRequest.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
                sendGiftRequest.addParam("to_user", userId);
                sendGiftRequest.addParam("gift_id", giftInfo.getGift_id());
                sendGiftRequest.addParam("source", "1");
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_SEND_GIFT), sendGiftRequest, new BaseCallback() {
                    @Override
                    public void success(String result) {
                        GiftSendResult sendGiftRecordVos = ResponseParser.getSendGiftRecordVos(result);
                        // Only status 1 counts as sent. Any other status, or a null parse, shows
                        // the network tip.
                        if (sendGiftRecordVos != null && sendGiftRecordVos.getStatus() == 1) {
                            ChatMessage2 message = new ChatMessage2();
                            message.setMessageType(ChatMessage2.MessageType.gift);
                            message.setSecondType(ChatMessage2.MessageState.sending);
                            message.setMessageSource(ChatMessage2.MessageSource.message);
                            message.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                            message.targetUserId = GarviZaActivity.this.userId;
                            message.messageResouce = giftInfo.getUrl();
                            message.extra = giftInfo.getName();
                            message.messageId = sendGiftRecordVos.getSend_gift_id();
                            // The gift chat message is serialized with toString and handed to the
                            // chat screen as its initial content.
                            String content = message.toString();
                            Intent intent = new Intent(GarviZaActivity.this, MessageActivity.class);
                            intent.putExtra("chatMode", true);
                            intent.putExtra("targetName", GarviZaActivity.this.userId);
                            intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                            intent.putExtra("messagecontent", content);
                            GarviZaActivity.this.startActivity(intent);
                            // Refreshes the cached current user once the gift has been sent.
                            UserCache.getInstance().refreshUserInfo();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("_pk_tip", "Bad network, try again later");
                            PopActivityGray.startPopActivityWithBundle(GarviZaActivity.this,
                                    PopActivityGray.PopType.Tip, bundle);
                        }
                    }

                    @Override
                    public void onFinshed() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Shows the server's error message as the tip text.
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", message);
                        PopActivityGray.startPopActivityWithBundle(GarviZaActivity.this,
                                PopActivityGray.PopType.Tip, bundle);
                    }
                });
            }
        } else if (resultCode == 4102) {
            // nothing to do for this result
        } else if (resultCode == 4206) {
            // reopen the gift sheet after a short delay
            nameText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 300 ms later on the main thread through nameText's handler, and reopens
                    // the gift sheet with request code 2048 so its result comes back here.
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data", userId);
                    PopActivityGray.startPopActivityForResultWithBundle(GarviZaActivity.this,
                            PopActivityGray.PopType.Gift, bundle, 2048);
                }
            }, 300);
        }
    }

    // ===== event bus (preview limit / follow / note name) =====

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        // Counts every tick, even while nothing plays, so the preview window is measured from the
        // value saved at STATE_PREPARED.
        eventCount++;
        // Pauses once more than 10 ticks have passed since preparation: prepared at 5, the tick
        // that brings the count to 16 pauses it. Preloading is cleared too and the blur overlay is
        // shown.
        if (videoPlayer.isPlaying() && eventCount > playStartCount + 10) {
            videoPlayer.pause();
            preloadScheduler.clearAll();
            blurLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowedEvent(FollowedEvent event) {
        // Marks the button followed only for a matching user id. The text and the like button are
        // not changed.
        if (userId.equals(event.getUserId())) {
            followLayout.setActivated(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Every FollowEvent acts like a tap on the follow button, whatever user it concerns. It
        // goes through the same in-flight and userDetail checks and toggles the current state.
        widgetClick(followLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteNameEvent(LabelPair event) {
        // A missing key, a null userId or a different user leaves the shown name unchanged.
        if (event.getFirst() == null || userId == null || !event.getFirst().equals(userId)) return;
        nameText.setText(event.getSecond());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer.isPlaying()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate, so the @Subscribe methods receive events only from this
        // point on.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }
}
