/*
 * Shows a rating screen after a video call and posts the rating. Call details arrive in the
 * argument bundle and fill the header in initView. loadCallInfo asks the server for the call's
 * cost and renders it as HTML with inline icons. The user picks tags from a two-column grid under
 * one of four tabs. switchTab refills the shared tagList and sets videoTagBase, and submitComment
 * later reads both through tagAdapter. costText must be set by initView before loadCallInfo's
 * reply arrives, because the callback writes into it.
 */
package app.popup2;

import app.device.DeviceInfo;
import app.crypto.ToastUtils;
import app.activity.stack.BaseFragment;
import app.config.AppConfigManager;
import app.data.cache.DeviceRegistrar;
import app.api.net.ApiPaths;
import app.api.net.BaseCallback;
import app.api.net.ApiRequest;
import app.api.net.ResponseParser;
import app.data.model2.CostSummary;
import app.data.model2.VideoTag;
import ocs.net.http.HttpUtils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoCallCommentFragment extends BaseFragment {

    /**
     * Identifies the call: sent as call_id when loading the cost, as video_id when submitting, and
     * passed to the rating popup opened by the close button.
     */
    public String callId;
    public String avatarUrl;
    public String userName;
    public String callDuration;
    public String levelUrl;

    /**
     * Filled later by loadCallInfo's network callback, not in initView.
     */
    public TextView costText;

    /**
     * Exactly one of the four tabs is activated at a time; initView and switchTab each set all
     * four flags so no two stay active together.
     */
    public LinearLayout commentTab1;
    public LinearLayout commentTab2;
    public LinearLayout commentTab3;
    public LinearLayout commentTab4;

    public TagAdapter tagAdapter;

    /**
     * Tags shown for the active tab. switchTab clears and refills this same list rather than
     * replacing it, then notifies tagAdapter.
     */
    public ArrayList<VideoTag> tagList = new ArrayList<>();

    /** Tag category of the active tab, sent together with the selected tag ids. */
    public int videoTagBase = 15;

    /**
     * Arguments are only stored here; readArguments reads them back into the fields.
     */
    public static VideoCallCommentFragment newInstance(Bundle bundle) {
        VideoCallCommentFragment fragment = new VideoCallCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        loadCallInfo();
    }

    /**
     * A missing key leaves its field null. initView then skips that view, so an absent avatar or
     * duration leaves the layout's default in place.
     */
    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            avatarUrl = bundle.getString("start_act_data_one");
            userName = bundle.getString("start_act_data_two");
            callId = bundle.getString("start_act_data");
            callDuration = bundle.getString("start_act_data_four");
            levelUrl = bundle.getString("_pk_data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_call_comment2;
    }

    @Override
    public void initView() {
        // The light status bar flag exists only from API 23 (M), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        CircleImageView ivHeader = (CircleImageView) findView(R.id.img_header);
        TextView tvName = (TextView) findView(R.id.tv_name);
        ImageView ivLevel = (ImageView) findView(R.id.img_level);
        TextView tvDuration = (TextView) findView(R.id.tv_call_duration);
        costText = (TextView) findView(R.id.tv_call_cost);
        if (avatarUrl != null && avatarUrl.length() > 0) {
            Glide.with(HiyouApplication.getAppContext()).load(avatarUrl).into(ivHeader);
        }

        if (userName != null && userName.length() > 0) {
            tvName.setText(userName);
        }
        if (callDuration != null && callDuration.length() > 0) {
            // The duration string is inserted as given into the localized format, with no unit
            // conversion here.
            tvDuration.setText(String.format(Locale.getDefault(), getResources().getString(R.string._call_duration___s_), callDuration));
        }

        if (levelUrl != null && levelUrl.length() > 0) {
            Glide.with(HiyouApplication.getAppContext()).load(levelUrl).into(ivLevel);
        }
        commentTab1 = (LinearLayout) findView(R.id.comment1);
        commentTab2 = (LinearLayout) findView(R.id.comment2);
        commentTab3 = (LinearLayout) findView(R.id.comment3);
        commentTab4 = (LinearLayout) findView(R.id.comment4);
        // The first tab starts active, matching videoTagBase's starting value of 15 and the good
        // tags loaded just below.
        commentTab1.setActivated(true);
        commentTab2.setActivated(false);
        commentTab3.setActivated(false);
        commentTab4.setActivated(false);
        RecyclerView rcView = (RecyclerView) findView(R.id.rc_view);
        // If the config, its tag bean or the good list is null, tagList stays empty. The adapter
        // is still created, and nothing is preselected.
        if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean() != null
                && AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean().getGood() != null) {
            tagList.addAll(AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean().getGood());
        }
        tagAdapter = new TagAdapter(tagList);
        if (!tagList.isEmpty()) {
            // The first tag starts selected, so an untouched submit still sends one tag from the
            // first tab.
            tagAdapter.addSelected(tagList.get(0));
        }
        tagAdapter.setListener(new TagAdapter.OnLimitListener() {
            @Override
            public void onOverLimit(int limit) {
                ToastUtils.show("Four items can be chosed at most.", 2);
            }
        });
        // Two columns: for example, five tags fill three rows, with the last row half full.
        rcView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcView.setAdapter(tagAdapter);
        // Close and submit are handled in onViewClick. The four tab ids are handled in onClick,
        // which passes them to switchTab.
        findView(R.id.img_close).setOnClickListener(this);
        findView(R.id.tv_submit).setOnClickListener(this);
        commentTab1.setOnClickListener(this);
        commentTab2.setOnClickListener(this);
        commentTab3.setOnClickListener(this);
        commentTab4.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Opens the rating popup with the call id under start_act_data_one, then leaves this
            // screen.
            case R.id.img_close:
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one", callId);
                PopActivityGray.startPopActivity(context, null, VideoRateFragment.class,
                        bundle, 0, 0);
                // The popup is started before this check, so it still opens if the fragment has
                // already lost its activity.
                if (getActivity() == null) return;
                getActivity().onBackPressed();
                break;
            // The request is only sent here; the screen closes at once without waiting. The
            // success toast appears later from the callback, after this fragment is gone.
            case R.id.tv_submit:
                submitComment(new BaseCallback() {
                    @Override
                    public void success(String response) {
                        ToastUtils.show("Submitted OK", Toast.LENGTH_SHORT);
                    }
                });
                if (getActivity() == null) return;
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * send a request of getting this call  information
     */
    public final void loadCallInfo() {
        // Posts the user id and call id. On success the cost is parsed into a CostSummary. If
        // parsing yields null, costText keeps whatever the layout gave it.
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("call_id", callId);
        String url = ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_CALLINFO);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void success(String response) {
                CostSummary callSummary = ResponseParser.getCallInfo(response);
                if (callSummary != null) {
                    // The cost is formatted with Locale.US so number formatting stays the same on
                    // every device. The result is parsed as HTML, and each img tag's src name is
                    // resolved by the ImageGetter below.
                    costText.setText(Html.fromHtml(String.format(Locale.US, getResources().getString(R.string._this_payment___s_),
                            callSummary.getTotal_cost()), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // Each drawable needs bounds before it is returned; without them an
                            // inline image would show with no size. Card and bean icons are 25×17
                            // dp, the coin is 28×28 dp, and the diamond and dollar keep their
                            // intrinsic size.
                            Drawable drawable = null;
                            if (source.equals("video_card")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_video_card);
                                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    // A lookup failure is only logged. The drawable stays null and
                                    // that image is left out of the text.
                                    e.printStackTrace();
                                }
                            } else if (source.equals("match_card")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_match_card);
                                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (source.equals("chat_card")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_chat_card);
                                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (source.equals("gold_bean")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_little_bean);
                                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (source.equals("diamond")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_home_diamond);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (source.equals("g_coin")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.ic_gcoin);
                                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(28.0F), DeviceInfo.dpToPx(28.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (source.equals("dollar")) {
                                try {
                                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_dollar_small);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Any src name not listed above also yields null, so that img tag
                            // renders no icon.
                            return drawable;
                        }
                    }, null));
                }
            }
        });
    }

    /**
     * send a request of submit this call quality comment
     */
    public final void submitComment(BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("video_id", callId);
        // Sends the titles of the currently selected tags, in whatever form getSelectedTitles
        // builds them.
        request.addParam("content", tagAdapter.getSelectedTitles());
        // The category and the selected tag ids are joined in one expression, so the value sent
        // depends on the type getSelectedTagIds returns. videoTagBase starts at 15, the first
        // tab's, and switchTab sets it to 15 to 18.
        request.addParam("video_tag_id", videoTagBase + tagAdapter.getSelectedTagIds());
        String url = ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_COMMENT);
        HttpUtils.post(url, request, callback);
    }

    /**
     * Tabs 1 and 2 replace the grid with the good or bad tag list and clear the selection. Unlike
     * initView, no tag is preselected afterwards. Tabs 3 and 4 only change the activation and
     * videoTagBase, then return, so the previous tab's tags and selection stay on screen. For
     * example, tapping tab 2 and then tab 4 leaves the bad tags and any picks made on tab 2, but
     * submits with category 18.
     */
    public final void switchTab(int viewId) {
        List<VideoTag> tagsTemp;
        switch (viewId) {
            case R.id.comment1:
                videoTagBase = 15;
                commentTab1.setActivated(true);
                commentTab2.setActivated(false);
                commentTab3.setActivated(false);
                commentTab4.setActivated(false);
                if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean() != null
                        && AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean().getGood() != null) {
                    tagAdapter.clearSelected();
                    tagList.clear();
                    tagsTemp = AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean().getGood();
                } else {
                    // If the good list is missing, the tab still switches and videoTagBase is set
                    // to 15, but the old tags and selection remain.
                    return;
                }
                break;
            case R.id.comment2:
                videoTagBase = 16;
                commentTab1.setActivated(false);
                commentTab2.setActivated(true);
                commentTab3.setActivated(false);
                commentTab4.setActivated(false);
                if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean() != null
                        && AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean().getBad() != null) {
                    tagAdapter.clearSelected();
                    tagList.clear();
                    tagsTemp = AppConfigManager.getInstance().getConfig().getVideo_call_tag_bean().getBad();
                } else {
                    // Same as tab 1: with no bad list, only the activation and the category of 16
                    // change.
                    return;
                }
                break;
            case R.id.comment3:
                videoTagBase = 17;
                commentTab1.setActivated(false);
                commentTab2.setActivated(false);
                commentTab3.setActivated(true);
                commentTab4.setActivated(false);
                return;
            case R.id.comment4:
                videoTagBase = 18;
                commentTab1.setActivated(false);
                commentTab2.setActivated(false);
                commentTab3.setActivated(false);
                commentTab4.setActivated(true);
                return;
            default:
                return;
        }

        // Reached only from tabs 1 and 2, after clear(), so the list holds just the new tab's
        // tags.
        tagList.addAll(tagsTemp);
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; this override adds only the dispatch of the four tab ids
        // to switchTab.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment1:
            case R.id.comment2:
            case R.id.comment3:
            case R.id.comment4:
                switchTab(v.getId());
                break;
            default:
                break;
        }
    }

    /**
     * These three lifecycle overrides add nothing beyond the superclass behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
