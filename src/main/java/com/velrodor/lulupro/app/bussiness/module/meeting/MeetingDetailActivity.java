/*
 * Shows one MomentInfo entry passed in through the launch bundle: the poster's name, age, region,
 * avatar, title, view count, date, text and up to four photos, next to the current user's diamond
 * and gold bean balances. initData reads meetingUser without a null check, so readArguments must
 * have stored it first. initData fills most views straight from that object and starts two async
 * cache lookups: one for the wallet, and one for the poster's profile, which sets the follow state
 * and may build roomInfo. widgetClick sends taps to chat, the live room, a call, a comment popup,
 * the profile page, other screens, or the follow toggle. followUser and unfollowUser post to the
 * server under the followPending guard, adjust the shown count and broadcast a LiveStat on
 * EventBus.
 */
package com.velrodor.lulupro.app.bussiness.module.meeting;

import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import com.base.common.module.app.image.PictureImageEngine;
import app.adjust.tracking.EventTracker;
import app.call.telecom.connection.CallActivityLauncher;
import app.live.model.LiveStat;
import app.ui.binding.ViewMeetingBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.model2.MomentInfo;
import app.data.model2.StoreItem;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile2;
import app.data.model2.Wallet;
import app.popup2.EmailFragment;
import app.crypto.DateUtils;
import app.crypto.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.main.mine.MyEarningActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情
 */
public class MeetingDetailActivity extends BaseActivity2<ViewMeetingBinding> {

    /**
     * Stays null until the profile lookup finds a non-empty m3u8. While it is null, tapping the
     * stream button does nothing.
     */
    public UserInfo roomInfo;

    /**
     * The entry on display, cast from the "start_act_data_one" extra. Almost every method
     * dereferences it directly, so it must be set before initData or any click runs.
     */
    public MomentInfo meetingUser;
    /**
     * Set when a like tap sends a request and cleared in that request's onFinshed. While it is
     * true, further like taps return early, so a follow and an unfollow request cannot be in
     * flight together.
     */
    public boolean followPending = false;

    /**
     * Fills the screen in two parts. Wallet and follow data arrive later through callbacks, while
     * the poster's details and photo grid are set at once from meetingUser. The click listeners
     * for the detail area are also attached here.
     */
    @Override
    public void initData() {
        // Uses the fully qualified UserCache from another package, not the imported one, to fetch
        // the wallet. On failure both balance texts keep whatever the layout shows.
        app.core.base.logic.service.cache.UserCache.getInstance().fetchUserAssets(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {
                int mGem = wallet.getDiamond();
                // Appending "" turns the int diamond count into text; passing an int straight to
                // setText would be treated as a resource id.
                viewBinding.diamondText.setText(mGem + "");
                viewBinding.goldBeanText.setText(wallet.getGold_bean());
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });

        // The like button is activated only when is_follow equals 2; any other value leaves it
        // deactivated. That activated state later decides whether a tap follows or unfollows.
        UserCache.getInstance().getPersonCenterItemAsync(meetingUser.getUser_id(), new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 userProfile) {
                viewBinding.flLike.setActivated(userProfile.getUser_info().getIs_follow() == 2);
                viewBinding.likeText.setText(userProfile.getUser_info().getFollowString());
                // the stream button opens the user's live room, known once the profile has a stream
                if (userProfile.getUser_info().getM3u8() != null && userProfile.getUser_info().getM3u8().length() > 0) {
                    // Copies only the room, channel, stream and identity fields that the stream
                    // launch and the live room need from the profile.
                    roomInfo = new UserInfo();
                    roomInfo.setCountry_icon(userProfile.getUser_info().getCountry_icon());
                    roomInfo.setRoom_id(userProfile.getUser_info().getRoom_id());
                    roomInfo.setRoom_channel(userProfile.getUser_info().getRoom_channel());
                    roomInfo.setM3u8(userProfile.getUser_info().getM3u8());
                    roomInfo.setUser_id(userProfile.getUser_info().getUser_id());
                    roomInfo.setNickname(userProfile.getUser_info().getNickname());
                    roomInfo.setAvatar(userProfile.getUser_info().getAvatar());
                    roomInfo.setAnchor_level(userProfile.getUser_info().getAnchor_level());
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });

        viewBinding.nameText.setText(meetingUser.getNickname());
        // Locale.US keeps the age digits ASCII, whatever the device language.
        viewBinding.infoText.setText(String.format(Locale.US, getResources().getString(R.string._age___d_), meetingUser.getAge()));
        // Region falls back from area to country to country code, taking the first non-empty one.
        // INVISIBLE rather than GONE keeps the row's space when all three are empty.
        if (meetingUser.getArea() != null && meetingUser.getArea().length() > 0) {
            viewBinding.regionText.setText(meetingUser.getArea());
            viewBinding.regionText.setVisibility(View.VISIBLE);
        } else if (meetingUser.getCountry() != null && meetingUser.getCountry().length() > 0) {
            viewBinding.regionText.setText(meetingUser.getCountry());
            viewBinding.regionText.setVisibility(View.VISIBLE);
        } else if (meetingUser.getCountry_code() != null && meetingUser.getCountry_code().length() > 0) {
            viewBinding.regionText.setText(meetingUser.getCountry_code());
            viewBinding.regionText.setVisibility(View.VISIBLE);
        } else {
            viewBinding.regionText.setVisibility(View.INVISIBLE);
        }
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .placeholder(R.color.c_bg_8);
        // The avatar URL gets a size suffix for an 88dp square converted to pixels, so the server
        // can return a smaller image than the original.
        Glide.with(HiyouApplication.getAppContext())
                .load(meetingUser.getAvatar_origin() +
                        DeviceInfo.imageSizeSuffix(DeviceInfo.dpToPx(88.0F), DeviceInfo.dpToPx(88.0F)))
                .apply(options)
                .into(viewBinding.rivImage);
        viewBinding.topicText.setText(meetingUser.getTitle());
        viewBinding.viewText.setText(String.format(Locale.US, "%d", meetingUser.getViews()));
        // create_at is in seconds. Multiplying by 1000L does the arithmetic in long, so a value
        // such as 1,700,000,000 becomes 1,700,000,000,000 ms instead of overflowing an int.
        viewBinding.dateText.setText(DateUtils.formatMillis(meetingUser.getCreate_at() * 1000L, "yyyy/MM/dd"));
        // Empty or null text hides the content view entirely with GONE.
        if (meetingUser.getContent() != null &&
                meetingUser.getContent().length() != 0) {
            viewBinding.contentText.setText(meetingUser.getContent());
        } else {
            viewBinding.contentText.setVisibility(View.GONE);
        }
        // The activity itself is the listener here. widgetClick tells these views apart by
        // comparing the clicked view with each binding field.
        viewBinding.viewInfoText.setOnClickListener(this);
        viewBinding.flMessage.setOnClickListener(this);
        viewBinding.flCall.setOnClickListener(this);
        viewBinding.llStream.setOnClickListener(this);
        viewBinding.flWhatsapp.setOnClickListener(this);
        viewBinding.flLike.setOnClickListener(this);
        RequestOptions options1 = new RequestOptions()
                .priority(Priority.HIGH)
                .placeholder(R.color.c_bg_8);
        // The image count picks one of four grid layouts, with larger counts tested first. With 6
        // images the four-cell layout is used and only images 0 to 3 get cells; the rest appear
        // only in the preview. In each layout every cell loads a 20x20 thumbnail behind it and the
        // full URL with a cross-fade on top.
        if (meetingUser.getImages().size() >= 4) {
            viewBinding.plPhoto.getRoot().setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll4.setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll4Placeholder.setVisibility(View.VISIBLE);

            // Tiny 20x20 versions load fast and use the shared placeholder colour, filling the
            // placeholder cells while the full images load.
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1)
                    .into(viewBinding.plPhoto.img401Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(1).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img402Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(2).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1)
                    .into(viewBinding.plPhoto.img403Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(3).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1)
                    .into(viewBinding.plPhoto.img404Placeholder);
            // Full-size images go into the front cells with a cross-fade, so they replace the
            // blurred thumbnails smoothly.
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img401);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(1).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img402);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(2).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img403);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(3).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img404);
        } else if (meetingUser.getImages().size() >= 3) {
            // Exactly three images reach here, because four or more were caught above.
            viewBinding.plPhoto.getRoot().setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll3.setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll3Placeholder.setVisibility(View.VISIBLE);

            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img301Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(1).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img302Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(2).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img303Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img301);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(1).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img302);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(2).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img303);
        } else if (meetingUser.getImages().size() >= 2) {
            // Exactly two images reach here.
            viewBinding.plPhoto.getRoot().setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll2.setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll2Placeholder.setVisibility(View.VISIBLE);

            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img201Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(1).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img202Placeholder);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img201);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(1).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img202);
        } else if (meetingUser.getImages().size() < 1) {
            // Only an empty list reaches this branch, because every count of two or more was
            // handled above. The else below is therefore exactly one image.
            viewBinding.plPhoto.getRoot().setVisibility(View.GONE);
        } else {
            viewBinding.plPhoto.getRoot().setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll1.setVisibility(View.VISIBLE);
            viewBinding.plPhoto.ll1Placeholder.setVisibility(View.VISIBLE);

            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl() + DeviceInfo.imageSizeSuffix(20,20))
                    .apply(options1).into(viewBinding.plPhoto.img101Placeholder);
            // Only the single-image branch hides momentPlaceholder; the other layouts leave it as
            // the layout set it.
            viewBinding.momentPlaceholder.getRoot().setVisibility(View.GONE);
            Glide.with(HiyouApplication.getAppContext())
                    .load(meetingUser.getImages().get(0).getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.plPhoto.img101);
        }
        // Listeners are set on every cell of every layout, whichever one was made visible. Each
        // passes its position in the images list, so index 3 exists only on the four-image layout.
        viewBinding.plPhoto.img401.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(0);
            }
        });
        viewBinding.plPhoto.img402.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(1);
            }
        });
        viewBinding.plPhoto.img403.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(2);
            }
        });
        viewBinding.plPhoto.img404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(3);
            }
        });
        viewBinding.plPhoto.img301.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(0);
            }
        });
        viewBinding.plPhoto.img302.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(1);
            }
        });
        viewBinding.plPhoto.img303.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(2);
            }
        });
        viewBinding.plPhoto.img201.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(0);
            }
        });
        viewBinding.plPhoto.img202.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(1);
            }
        });
        viewBinding.plPhoto.img101.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImages(0);
            }
        });
    }

    /**
     * Reads the entry stored under "start_act_data_one". A missing key makes meetingUser null, and
     * an object of another type throws ClassCastException at the cast.
     */
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        Serializable object = arguments.getSerializable("start_act_data_one");
        meetingUser = (MomentInfo) object;
    }

    /**
     * Wires the back arrow to finish the activity, and sends the camera, diamond and gold bean
     * views to widgetClick.
     */
    @Override
    public void initView() {
        super.initView();
        viewBinding.navigationHeader.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.imgCamera.setOnClickListener(this);
        viewBinding.flDiamond.setOnClickListener(this);
        viewBinding.flGoldBean.setOnClickListener(this);
    }

    /**
     * maxSelectNum is used as the index of the image the preview opens on, not as a limit. An
     * index at or past the end is reset to 0: with 2 images, a value of 3 opens image 0. Every
     * image is put into the preview list, so the user can swipe through all of them.
     */
    public final void previewImages(int maxSelectNum) {
        if (meetingUser.getImages().size() <= 0) {
            return;
        }
        List<LocalMedia> list = new ArrayList<>();
        if (maxSelectNum >= meetingUser.getImages().size()) {
            maxSelectNum = 0;
        }
        for (int i = 0; i < meetingUser.getImages().size(); i++) {
            StoreItem avatarItem = meetingUser.getImages().get(i);
            LocalMedia media = new LocalMedia();
            media.setPath(avatarItem.getUrl());
            list.add(media);
        }
        // Stores the poster's user id in the "sp__user" preferences under "_pk_add_friend_user_id"
        // before the preview opens. apply() writes in the background, so the call returns at once.
        SharedPreferences sharedPreferences = HiyouApplication.getAppContext().
                getSharedPreferences("sp__user",
                        Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("_pk_add_friend_user_id", meetingUser.getUser_id()).apply();
        // Downloading from the preview is turned off, and images load through the shared
        // PictureImageEngine.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(PictureImageEngine.getInstance())
                .openExternalPreview(maxSelectNum, list);

        // Portrait orientation is set on the library's singleton config after the preview has been
        // started.
        PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public ViewMeetingBinding getViewBinding() {
        // Inflated with the activity's own LayoutInflater; BaseActivity2 takes this binding as
        // viewBinding.
        return ViewMeetingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LiveStat events reach
        // onGlobalFollowEvent only while the activity exists. This includes the events this
        // activity posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalFollowEvent(LiveStat event) {

    }

    /**
     * Sends the unfollow request for the current user and the poster. The UI changes only in
     * success, so a failed request leaves the button and the count as they were.
     */
    public final void unfollowUser() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("to_user", meetingUser.getUser_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_UNFOLLOW),
                apiRequest,
                new BaseCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void onFinshed() {
                        super.onFinshed();
                        // Clearing the guard here lets the like button accept taps again once the
                        // request has finished.
                        followPending = false;
                    }

                    @Override
                    public void success(String result) {
                        // Refreshes the cached profile with no callback, so later screens see the
                        // new follow state; this screen updates itself from the lines below.
                        UserCache.getInstance().requestPersonCenterItem(meetingUser.getUser_id(), null);
                        viewBinding.flLike.setActivated(false);
                        try {
                            // The button was just deactivated, so this branch always subtracts: a
                            // shown "12" becomes 11. If the text is not a plain integer, parseInt
                            // throws, and both the count update and the LiveStat broadcast are
                            // skipped without any message.
                            int cont = Integer.parseInt(viewBinding.likeText.getText().toString());
                            if (viewBinding.flLike.isActivated()) {
                                cont += 1;
                            } else {
                                cont -= 1;
                            }
                            viewBinding.likeText.setText(String.format(Locale.US, "%d", cont));
                            // 发布全局通信事件
                            LiveStat event = new LiveStat(meetingUser.getUser_id(), false, cont);
                            EventBus.getDefault().post(event);
                        } catch (Exception ignored) {

                        }
                        // The toast shows even when the count could not be parsed.
                        ToastUtils.show("Operation Successful!", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Same flow as unfollowUser, plus a start_time field holding the current time in seconds.
     */
    public final void followUser() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("to_user", meetingUser.getUser_id());
        apiRequest.addParam("start_time", Integer.valueOf(DateUtils.nowSeconds()));
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW),
                apiRequest,
                new BaseCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Error code 420 opens the VIP recharge popup with a message, under
                        // request code 0x800. Other error codes only reach the base handler.
                        if (code == 420) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data_two", "More Follow Chance Need Become VIP");
                            PopActivityGray.startPopActivityForResultWithBundle(MeetingDetailActivity.this, PopActivityGray.PopType.RechargeVIP, bundle, 0x800);
                        }
                    }

                    @Override
                    public void onFinshed() {
                        super.onFinshed();
                        followPending = false;
                    }

                    @Override
                    public void success(String result) {
                        UserCache.getInstance().requestPersonCenterItem(meetingUser.getUser_id(), null);
                        viewBinding.flLike.setActivated(true);
                        try {
                            // The button was just activated, so this always adds: "12" becomes 13.
                            // The LiveStat carries the poster's id, true, and the new count.
                            int cont = Integer.parseInt(viewBinding.likeText.getText().toString());
                            if (viewBinding.flLike.isActivated()) {
                                cont += 1;
                            } else {
                                cont -= 1;
                            }
                            viewBinding.likeText.setText(String.format(Locale.US, "%d", cont));
                            // 发布全局通信事件
                            LiveStat event = new LiveStat(meetingUser.getUser_id(), true, cont);
                            EventBus.getDefault().post(event);
                        } catch (Exception ignored) {

                        }

                        // Asks for an email only when a cached user exists and has a null or empty
                        // email. In the first clause, a null email makes the condition true before
                        // length() is reached, which avoids a NullPointerException.
                        if ((UserCache.getInstance().getUser() != null &&
                                UserCache.getInstance().getUser().getEmail() == null) ||
                                (UserCache.getInstance().getUser() != null &&
                                        UserCache.getInstance().getUser().getEmail().length() == 0)) {
                            PopActivityGray.startPopActivity(MeetingDetailActivity.this, null,
                                    EmailFragment.class, null, 0, 0);
                        }
                        ToastUtils.show("Operation Successful!", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Compares the tapped view by identity against each bound view in turn. A view matching none
     * of them is ignored.
     */
    @Override
    public void widgetClick(View view) {
        if (view == viewBinding.flMessage) {
            // The chat screen opens only after the current user loads. The loaded User is not
            // read; the ids come from meetingUser and DeviceRegistrar, and a failure leaves the
            // tap with no effect.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {

                    Intent intent = new Intent(MeetingDetailActivity.this, MessageActivity.class);
                    intent.putExtra("chatMode", true);
                    intent.putExtra("targetName", meetingUser.getUser_id());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    startActivity(intent);
                }

                @Override
                public void onFailure(RtmError rtmError) {

                }
            });
        } else if (view == viewBinding.llStream) {
            // roomInfo is built only when the poster has a stream. The channel name fills the
            // target, channel and room name extras, and the whole UserInfo goes along as "anchor".
            if (roomInfo != null) {
                Intent intent = new Intent(this, MessageChannelActivity.class);
                intent.putExtra("chatMode", false);
                intent.putExtra("targetName", roomInfo.getRoom_channel());
                intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                intent.putExtra("channelID", roomInfo.getRoom_channel());
                intent.putExtra("channelName", roomInfo.getRoom_channel());
                intent.putExtra("roomID", roomInfo.getRoom_id());
                intent.putExtra("roomName", roomInfo.getRoom_channel());
                intent.putExtra("channelImage", roomInfo.getAvatar());
                intent.putExtra("anchor", roomInfo);
                startActivity(intent);
            }
        } else if (view == viewBinding.flCall) {
            // Launches a call to the poster with the Boolean.FALSE flag through a fresh launcher
            // bound to this activity.
            CallActivityLauncher spHelper = new CallActivityLauncher();
            spHelper.init(this);
            spHelper.launch(meetingUser.getUser_id(), Boolean.FALSE);
        } else if (view == viewBinding.flWhatsapp) {
            // Logs a "meeting_whatsapp" tracking event, then opens the MomentComment popup with
            // the poster's id.
            EventTracker.getInstance().logEvent("meeting_whatsapp", meetingUser.getUser_id(), null);
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data", meetingUser.getUser_id());
            PopActivityGray.startPopActivityWithBundle(this,
                    PopActivityGray.PopType.MomentComment, bundle);
        } else if (view == viewBinding.viewInfoText) {
            // The profile page opens only for a non-null id other than "10000"; for that id the
            // tap does nothing.
            if (meetingUser != null &&
                    meetingUser.getUser_id() != null &&
                    !meetingUser.getUser_id().equals("10000")) {
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", meetingUser.getUser_id());
                navigateTo(GarviZaActivity.class, bundle);
            }
        } else if (view == viewBinding.flLike) {
            // Taps during a pending request are dropped. The flag is set before the request starts
            // so that a quick second tap is already blocked.
            if (followPending) {
                return;
            }
            followPending = true;
            EventTracker.getInstance().logEvent("meeting_like", meetingUser.getUser_id(), null);
            // The current activated state picks the request: an activated button unfollows, any
            // other state follows.
            if (viewBinding.flLike.isActivated()) {
                unfollowUser();
            } else {
                followUser();
            }
        } else if (view == viewBinding.imgCamera) {
            navigateTo(PostNewMeetingActivity.class);
        } else if (view == viewBinding.flDiamond) {
            navigateTo(RechargeDiamondActivity.class);
        } else if (view == viewBinding.flGoldBean) {
            navigateTo(MyEarningActivity.class);
        }
    }
}
