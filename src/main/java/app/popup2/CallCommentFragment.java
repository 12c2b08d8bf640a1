/*
 * Shows a rating popup after a call. The header holds an avatar and a headline taken from the
 * arguments, a flow layout lists tags fetched from the server, and a text field takes a free-form
 * reason. initData writes into views that initViews looks up, so it depends on initViews having
 * run first. When the user confirms, the cached user is loaded first. The popup then either opens
 * a VIP recharge popup or posts the comment with the chosen tag titles and closes.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.crypto.ToastUtils;
import app.data.cache.UserCache;
import app.data.model2.VideoTag;
import ocs.net.http.HttpUtils;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.FlowLayout;

import java.util.ArrayList;

public class CallCommentFragment extends BaseFragment {
    public String avatarUrl;


    public ImageView headerImage;
    public TextView durationText;

    public FlowLayout tagLayout;

    /**
     * Holds the tags behind the flow layout in the same order as its items, so a click index from
     * the layout can be looked up here. It is replaced only by a non-empty server response.
     */
    public ArrayList<VideoTag> videoTags = new ArrayList<>();
    /**
     * Titles of the tags the user clicked, in click order and without duplicates. They are joined
     * with commas when the comment is submitted.
     */
    public ArrayList<String> tagTitles = new ArrayList<>();
    public EditText reasonInput;

    public String headline;
    public String videoId;

    public static CallCommentFragment newInstance(Bundle args) {
        CallCommentFragment fragment = new CallCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        durationText.setText(headline);
        // If the avatar fails to load, Glide shows the default head drawable instead.
        RequestOptions imageOptions = new RequestOptions().error(R.drawable.child_icon_teacher_default_head);
        Glide.with(this).load(avatarUrl).apply(imageOptions).into(headerImage);

        fetchVideoTags(new BaseCallback() {
            @Override
            public void success(String body) {
                ArrayList<VideoTag> tagList = ResponseParser.getVideoTagList(body);

                // A null or empty list leaves the previous tags and layout items untouched, so
                // clicks keep indexing the old list.
                if (tagList != null && tagList.size() > 0) {
                    videoTags = tagList;
                    // Titles are built in videoTags order, so item i in the layout matches
                    // videoTags.get(i).
                    ArrayList<String> items = new ArrayList<String>();
                    for (VideoTag item : videoTags) {
                        items.add(item.getTitle());
                    }
                    tagLayout.setItems(items);
                }
            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Reads three string extras: the video id sent with the comment, the avatar URL, and
            // the headline shown in the duration text. All stay null without arguments.
            videoId = bundle.getString("start_act_data");
            avatarUrl = bundle.getString("start_act_data_one");
            headline = bundle.getString("start_act_data_two");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_call_comment;
    }

    @Override
    public void initViews() {
        durationText = (TextView) findViewById(R.id.tv_duration);
        reasonInput = (EditText) findViewById(R.id.et_reason);
        tagLayout = (FlowLayout) findViewById(R.id.fl_tag);

        // Paired by position with states below. Activated tags draw in the pink color, and every
        // other state falls to the grey entry, because an empty state set matches anything.
        int[] cols = new int[]{Color.parseColor("#FF5182"), Color.parseColor("#A0A0A0"),};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_activated};
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, cols);

        tagLayout.setItemTextColor(colorStateList);
        tagLayout.setItemBackground(R.drawable.comment_tag_bg_selector);
        tagLayout.setTextClickListener(new FlowLayout.TextClickListener() {
            @Override
            public void onTextClick(int index) {
                // moves the clicked tag to the end of the selection
                String tag = videoTags.get(index).getTitle();
                // Removing before adding keeps each title once. For example, clicks on A, B, A
                // leave [B, A], and a clicked tag is never dropped from the selection.
                tagTitles.remove(tag);
                tagTitles.add(tag);

            }
        });
        headerImage = (ImageView) findViewById(R.id.img_header);

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_close:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.tv_confirm:
                // The user lookup is asynchronous, so nothing happens on confirm until it returns.
                // A failure is ignored and leaves the popup open.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User data) {
                        // A user whose is_vip field equals 1 is sent to the recharge popup with
                        // the title text as its argument, and no comment is posted.
                        if (data.getIs_vip() == 1) {
                            String title = "Only VIP can make a Comment";
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data_two", title);
                            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.RechargeVIP
                                    , bundle);
                        } else {
                            // For example, selected titles [A, B] become "A,B", and no selection
                            // gives an empty string.
                            String tags = TextUtils.join(",", tagTitles);
                            postComment(reasonInput.getText().toString(), tags, new BaseCallback() {
                                @Override
                                public void success(String body) {

                                    ToastUtils.show("Submitted OK", Toast.LENGTH_SHORT);

                                }

                            });
                            // The popup closes right after postComment returns, without waiting
                            // for the reply, so the success toast may show after the popup is
                            // gone.
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
        }
    }

    /**
     * Sends an empty request to the video tag endpoint. The callback gets the raw body, which
     * initData hands to ResponseParser.
     */
    public final void fetchVideoTags(BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_TAG), request, callback);
    }

    public final void postComment(String comment, String tagId, BaseCallback callback) {
        // A null or empty reason is replaced with "Nice", so the content parameter always has
        // text.
        if (comment == null || comment.length() <= 0) {
            comment = "Nice";
        }
        ApiRequest request = new ApiRequest();
        request.addParam("video_id", videoId);
        request.addParam("content", comment);
        // Carries the comma-joined tag titles built in onClick.
        request.addParam("video_tag_id", tagId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_COMMENT), request, callback);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
