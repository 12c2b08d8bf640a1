/*
 * Shows one paid story: the detail passed in the launch extras fills the header, then a lock-info
 * request fills the grid of people who liked it and starts a second request for the full text and
 * the next story. The lock result decides whether the unlock button shows the price with a diamond
 * or the unlock count without one. A hidden diamond marks the story as unlocked, and later unlock
 * taps check that. Taps can unlock, translate, toggle the root view's activated state, change font
 * size, open the author's story list, or replace this screen with the next story. EventBus events
 * close or replace it after a 500 ms delay.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.live.anchor.AnchorHolder;
import app.live.anchor.AuthorStoryFragment;
import app.live.anchor.LikePeopleAdapter;
import app.live.anchor.StoryPage;
import app.data.model2.UserProfile;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.device.DeviceInfo;
import app.adjust.tracking.EventTracker;
import app.translate.TranslateManager;
import app.ui.binding.StoryDetailBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.StoryDetail;
import app.data.model2.StoryUnlockInfo;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryDetailActivity extends BaseActivity2<StoryDetailBinding> {
    /**
     * Starts as the object read from the launch extras and is replaced by the detail parsed from
     * the content response, but only when that parse returns non-null.
     */
    public StoryDetail storyDetail;
    /**
     * Set from every content response, including to null, so the next button either opens this
     * story or shows the "no new story" tip.
     */
    public StoryDetail nextStory;
    /**
     * Text currently rendered through Html.fromHtml in the body view. It stays empty until the
     * content request succeeds, so the body is blank before then, and it switches between the
     * story text and a translation.
     */
    public String content = "";
    /**
     * Set to true only after a translation succeeds. While it is true, the translate button
     * restores the story text instead of translating again.
     */
    public boolean translated;
    public LikePeopleAdapter adapter;
    /**
     * Handed to the like grid's adapter at setup and filled from the lock-info response.
     */
    public ArrayList<StoryUnlockInfo.MemberBrief> members = new ArrayList<>();

    /**
     * Static, so the chosen size carries over to the next detail screen opened in the same
     * process. onClick keeps it between 16 and 22 sp.
     */
    public static int fontSize = 16;


    @Override
    public StoryDetailBinding getViewBinding() {
        return StoryDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads the same "start_act_data" key that the next-story and chapter-event paths put into
     * their intents. A missing key leaves storyDetail null, and then loadLockInfo makes no
     * request.
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        storyDetail = (StoryDetail) bundle.get("start_act_data");
    }

    /**
     * setFlags is called with a mask equal to the flag each time, so only that bit changes and the
     * window's other flags stay as they were.
     */
    @Override
    public void keepScreenOn() {
        super.keepScreenOn();// 需要保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initView() {
        super.initView();
        // Applies the shared static size at creation, so a new instance starts at the size last
        // chosen in any instance.
        viewBinding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        viewBinding.navigationHeader.setOnBackClickListener(v -> finish());
        // A title tap is routed as if the author text was tapped, so both open the same author
        // story list.
        viewBinding.navigationHeader.setOnTitleClickListener(v -> widgetClick(viewBinding.authorText));
        // Every view below uses the activity as its listener. onClick handles the light and font
        // buttons itself after calling super.onClick; the other buttons are matched in
        // widgetClick.
        viewBinding.authorText.setOnClickListener(this);
        viewBinding.filterImage.setOnClickListener(this);
        viewBinding.unlockText.setOnClickListener(this);
        viewBinding.unlockImage.setOnClickListener(this);
        viewBinding.indexImage.setOnClickListener(this);
        viewBinding.lightImage.setOnClickListener(this);
        viewBinding.transImage.setOnClickListener(this);
        viewBinding.nextImage.setOnClickListener(this);
        viewBinding.fontAddImage.setOnClickListener(this);
        viewBinding.fontMinusImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no detail in the extras, the header fields stay blank. Here content is still empty,
        // so the body is cleared until loadStoryContent fills it.
        if (storyDetail != null) {
            EventTracker.getInstance().logEvent("story_content", storyDetail.getStory_id() + "", null);
            viewBinding.navigationHeader.setTitle(storyDetail.getAuthor());
            viewBinding.nameText.setText(storyDetail.getTitle());
            viewBinding.authorText.setText(storyDetail.getAuthor());
            // Locale.US keeps the digits ASCII whatever the device locale is.
            viewBinding.unlockText.setText(String.format(Locale.US, "%d", storyDetail.getPrice()));
            viewBinding.priceText.setText(String.format(Locale.US, "%d", storyDetail.getPrice()));
            viewBinding.likeText.setText(String.format(Locale.US, "%d People like", storyDetail.getTotal_unlock()));
            viewBinding.contentText.setText(Html.fromHtml(content));
        }
        // Eight columns with 6 dp gaps, using the same span count of 8 as the layout manager so
        // the spacing lines up with the columns.
        viewBinding.likeList.setLayoutManager(new GridLayoutManager(this, 8));
        viewBinding.likeList.addItemDecoration(new GridSpacingItemDecoration(8, DeviceInfo.dpToPx(6), false));
        adapter = new LikePeopleAdapter(members);
        viewBinding.likeList.setAdapter(adapter);
        // Shown here and hidden either by a lock-info failure or when the content request
        // finishes, whatever its outcome.
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        // Lock info must come first because its is_lock value tells loadStoryContent how to set up
        // the unlock button.
        loadLockInfo(new RtmCallback<StoryUnlockInfo>() {
            @Override
            public void onSuccess(StoryUnlockInfo storyUnlockInfo) {
                // Appends to the list that was passed to the adapter and then notifies it, rather
                // than building a new list.
                members.addAll(storyUnlockInfo.getMembers());
                adapter.notifyDataSetChanged();
                // For example, is_lock 1 gives isLock true, which hides the diamond and shows the
                // unlock count. Any other value keeps the price text and leaves the diamond
                // visible.
                loadStoryContent(storyUnlockInfo.getIs_lock() == 1);
            }

            @Override
            public void onFailure(RtmError error) {
                viewBinding.progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Posts the user and story ids, then refreshes the header, body and unlock button from the
     * parsed response. The isLock flag only changes how the unlock button is drawn.
     */
    public final void loadStoryContent(boolean isLock) {
        if (storyDetail == null) {
            viewBinding.progressBar.setVisibility(View.GONE);
            return;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("story_id", storyDetail.getStory_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_STORY_DETAIL), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                // The only place that hides the progress bar after the lock-info request succeeds.
                // It runs whether or not the content request succeeded.
                viewBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void success(String result) {
                EventTracker.getInstance().logEvent("story_content_suc", storyDetail.getStory_id() + "", null);
                StoryDetail newDetail = ResponseParser.getStoryDetail(result);
                // Assigned before the null check below, so a response without a parsable next
                // story clears any earlier value.
                nextStory = ResponseParser.getStoryNext(result);
                if (newDetail != null) {
                    storyDetail = newDetail;
                    viewBinding.navigationHeader.setTitle(storyDetail.getAuthor());
                    viewBinding.nameText.setText(storyDetail.getTitle());
                    viewBinding.authorText.setText(storyDetail.getAuthor());
                    viewBinding.priceText.setText(String.format(Locale.US, "%d", storyDetail.getPrice()));
                    viewBinding.likeText.setText(String.format(Locale.US, "%d People like", storyDetail.getTotal_unlock()));
                    // Replaces any translated text with the story text from the response.
                    content = newDetail.getContent();
                    viewBinding.contentText.setText(Html.fromHtml(content));
                    // The unlock area is made visible only after a detail has been parsed, so a
                    // failed or unparsable response leaves it in its layout default.
                    viewBinding.unlockLayout.setVisibility(View.VISIBLE);// if load content suc, unlock text show
                    // Hiding the diamond here is what makes unlockStory return early on later
                    // taps.
                    if (isLock) {
                        viewBinding.unlockText.setText(storyDetail.getTotalUnlockString());
                        viewBinding.diamondImage.setVisibility(View.GONE);
                    } else {
                        viewBinding.unlockText.setText(String.format(Locale.US, "%d", storyDetail.getPrice()));
                    }
                }
            }
        });
    }

    /**
     * Wraps the lock-info request in an RtmCallback. A parsed result goes to onSuccess, and a
     * network error goes to onFailure with its code and message. A null storyDetail returns
     * without making the request or calling the callback.
     */
    public final void loadLockInfo(RtmCallback<StoryUnlockInfo> callback) {
        if (storyDetail == null) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("story_id", storyDetail.getStory_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_STORY_ISLOCK), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (callback != null) {
                    callback.onFailure(new RtmError(code, message));
                }
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String result) {
                StoryUnlockInfo lockInfo = ResponseParser.getStoryLockInfo(result);
                if (lockInfo != null) {
                    if (callback != null) {
                        callback.onSuccess(lockInfo);
                    }
                } else {
                    if (callback != null) {
                        // Code 0 with an empty message is how an unparsable success response
                        // reaches the caller.
                        callback.onFailure(new RtmError(0, ""));
                    }
                }
            }
        });
    }

    /**
     * Treats a diamond image that is not VISIBLE as already unlocked and does nothing. Otherwise
     * it posts the unlock request, either directly or after a VIP check, depending on the remote
     * config.
     */
    public final void unlockStory() {
        if (viewBinding.diamondImage.getVisibility() != View.VISIBLE) {//already unlocked
            return;
        }
        EventTracker.getInstance().logEvent("story_zan", storyDetail.getStory_id() + "", null);
        // When the config exists and pop_pay_type is 1, unlocking needs the cached user to have
        // is_vip2 equal to 1. Non-VIP users get the VIP recharge popup instead, and with any other
        // config the request is sent directly.
        if (AppConfigManager.getInstance().getConfig() != null
                && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    if (user.getIs_vip2() == 1) {
                        if (storyDetail == null) {
                            return;
                        }
                        ApiRequest request = new ApiRequest();
                        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                        request.addParam("story_id", storyDetail.getStory_id());
                        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_STORY_UNLOCK), request, new BaseCallback() {
                            @Override
                            public void onError(int code, String message) {
                                super.onError(code, message);
                                // Error code 420 opens the diamond recharge popup with a "no
                                // enough diamond" message. Other error codes get only the base
                                // handling.
                                if (code == 420) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(
                                            "start_act_data_one",
                                            "no enough diamond");
                                    PopActivityGray.startPopActivityWithBundle(
                                            StoryDetailActivity.this,
                                            PopActivityGray.PopType.RechargeDimond,
                                            bundle);
                                }
                            }

                            @Override
                            public void onFinshed() {
                            }

                            @Override
                            public void success(String result) {
                                ToastUtils.show("success", 2);// suc and change UI
                                viewBinding.unlockText.setText(storyDetail.getTotalUnlockString());
                                viewBinding.diamondImage.setVisibility(View.GONE);
                                // Shows the content already held in storyDetail from the content
                                // request. The unlock response body is not parsed.
                                content = storyDetail.getContent();
                                viewBinding.contentText.setText(Html.fromHtml(content));
                            }
                        });
                    } else {
                        PopActivityGray.startPopActivitySimple(StoryDetailActivity.this, PopActivityGray.PopType.RechargeVIP);
                    }
                }

                // If the user lookup fails, nothing happens: there is no toast and no request.
                @Override
                public void onFailure(RtmError error) {

                }
            });

        } else {
            if (storyDetail == null) {
                return;
            }
            ApiRequest request = new ApiRequest();
            request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
            request.addParam("story_id", storyDetail.getStory_id());
            // Same unlock request as the VIP branch. The success handler here also logs the
            // story_zan_suc event.
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_STORY_UNLOCK), request, new BaseCallback() {
                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (code == 420) {
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                "start_act_data_one",
                                "no enough diamond");
                        PopActivityGray.startPopActivityWithBundle(
                                StoryDetailActivity.this,
                                PopActivityGray.PopType.RechargeDimond,
                                bundle);
                    }
                }

                @Override
                public void onFinshed() {
                }

                @Override
                public void success(String result) {
                    ToastUtils.show("success", 2);// suc and change UI
                    EventTracker.getInstance().logEvent("story_zan_suc", storyDetail.getStory_id() + "", null);
                    viewBinding.diamondImage.setVisibility(View.GONE);
                    viewBinding.unlockText.setText(storyDetail.getTotalUnlockString());
                    content = storyDetail.getContent();
                    viewBinding.contentText.setText(Html.fromHtml(content));
                }
            });
        }
    }

    /**
     * Handles navigation, translation, next story and unlock taps. The author and index buttons
     * open the same author story list, keyed by the author's name.
     */
    @Override
    public void widgetClick(View v) {
        if (v == viewBinding.filterImage) {
            PopActivityGray.startPopActivity(this, null, UserProfile.class, null,
                    R.anim.anim_pop_left_to_right2, R.anim.anim_pop_right_to_left);
        } else if (v == viewBinding.authorText) {
            Bundle bundle = new Bundle();
            bundle.putString("STORY_AUTHOR", storyDetail.getAuthor());
            PopActivityGray.startPopActivity(this, null, AuthorStoryFragment.class, bundle,
                    R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
        } else if (v == viewBinding.transImage) {// translate
            // Restores the original story text. The translated flag is not changed here.
            if (translated) {
                content = storyDetail.getContent();
                viewBinding.contentText.setText(Html.fromHtml(content));
                return;
            }
            // Uses the same VIP gate as unlocking: pop_pay_type 1 needs is_vip2 equal to 1,
            // otherwise the VIP recharge popup opens.
            if (AppConfigManager.getInstance().getConfig() != null
                    && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getIs_vip2() == 1) {
                            viewBinding.progressBar.setVisibility(View.VISIBLE);
                            // Sends plain text from the rendered HTML, and the returned string is
                            // rendered through Html.fromHtml again. The progress bar stays up
                            // until one of the two callbacks runs.
                            TranslateManager.getInstance().translateAuto(Html.fromHtml(content).toString(), new RtmCallback<String>() {
                                @Override
                                public void onSuccess(String res) {
                                    translated = true;
                                    viewBinding.progressBar.setVisibility(View.GONE);
                                    content = res;
                                    viewBinding.contentText.setText(Html.fromHtml(content));
                                }

                                @Override
                                public void onFailure(RtmError error) {
                                    viewBinding.progressBar.setVisibility(View.GONE);
                                    ToastUtils.show("Translation failed, please try again", 4);
                                }
                            });
                        } else {
                            PopActivityGray.startPopActivitySimple(StoryDetailActivity.this, PopActivityGray.PopType.RechargeVIP);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });

            } else {
                // Without the VIP gate, translation starts at once with the same success and
                // failure handling.
                viewBinding.progressBar.setVisibility(View.VISIBLE);
                TranslateManager.getInstance().translateAuto(Html.fromHtml(content).toString(), new RtmCallback<String>() {
                    @Override
                    public void onSuccess(String res) {
                        translated = true;
                        viewBinding.progressBar.setVisibility(View.GONE);
                        content = res;
                        viewBinding.contentText.setText(Html.fromHtml(content));
                    }

                    @Override
                    public void onFailure(RtmError error) {
                        viewBinding.progressBar.setVisibility(View.GONE);
                        ToastUtils.show("Translation failed, please try again", 4);
                    }
                });
            }

        } else if (v == viewBinding.indexImage) {
            Bundle bundle = new Bundle();
            bundle.putString("STORY_AUTHOR", storyDetail.getAuthor());
            PopActivityGray.startPopActivity(this, null, AuthorStoryFragment.class, bundle,
                    R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
        } else if (v == viewBinding.nextImage) {
            // Opens a new instance for the next story and finishes this one, so the back stack
            // does not grow. Without a next story, it shows a tip popup.
            if (nextStory != null) {
                Intent intent = new Intent(this, StoryDetailActivity.class);
                intent.putExtra("start_act_data", nextStory);
                startActivity(intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(
                        "_pk_tip",
                        "No new story, go back");
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.Tip, bundle);
            }
        } else if (v == viewBinding.unlockText || v == viewBinding.unlockImage) {
            unlockStory();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Flips the root view's activated state, gated by the same VIP check as unlock and
        // translate when pop_pay_type is 1.
        if (v == viewBinding.lightImage) {
            if (AppConfigManager.getInstance().getConfig() != null
                    && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getIs_vip2() == 1) {
                            viewBinding.getRoot().setActivated(!viewBinding.getRoot().isActivated());
                        } else {
                            PopActivityGray.startPopActivitySimple(StoryDetailActivity.this, PopActivityGray.PopType.RechargeVIP);
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            } else {
                viewBinding.getRoot().setActivated(!viewBinding.getRoot().isActivated());
            }

        } else if (v == viewBinding.fontMinusImage) {
            // The lower bound is 16 sp. For example, 17 goes to 16, but at 16 the check 15 >= 16
            // fails and only the toast is shown.
            if (fontSize - 1 >= 16) {
                fontSize -= 1;
                viewBinding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            } else {
                ToastUtils.show("already the min size", 2);
            }
        } else if (v == viewBinding.fontAddImage) {
            // The upper bound is 22 sp. For example, 21 goes to 22, but at 22 the check 23 <= 22
            // fails and only the toast is shown.
            if (fontSize + 1 <= 22) {
                fontSize += 1;
                viewBinding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            } else {
                ToastUtils.show("already the max size", 2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two subscriber methods below only
        // get events while this instance is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCategoryEvent(StoryPage holder) {
        // Any StoryPage event closes this screen after 500 ms, posted through the application
        // object rather than the activity.
        HiyouApplication.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryChapterEvent(AnchorHolder holder) {
        // Events without an item are ignored. Otherwise, after 500 ms, a new detail screen opens
        // with that item and this one finishes, as with the next button.
        if (holder.getItem() == null) {
            return;
        }
        HiyouApplication.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {// start new stroy detail
                Intent intent = new Intent(StoryDetailActivity.this, StoryDetailActivity.class);
                intent.putExtra("start_act_data", holder.getItem());
                startActivity(intent);
                finish();// finish old stroy detail
            }
        }, 500);
    }
}
