/*
 * Offers a one-tap rating of a finished video. A Nice button and a Bad button each post a fixed
 * comment and tag id for the video, then close the popup. The binding is created in inflateBinding
 * and kept in a field so initViews and onClick can reach its buttons. The video id comes from the
 * arguments.
 */
package app.popup2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;
import app.ui.binding.CallCommentBinding;

public class VideoRateFragment extends BaseFragment {

    public CallCommentBinding binding;
    public String videoId;

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Only the "start_act_data_one" key is read. Without arguments, videoId stays null and
            // is passed to the request unchanged.
            videoId = bundle.getString("start_act_data_one");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.tvBad.setOnClickListener(this);
        binding.tvNice.setOnClickListener(this);
    }

    @Override
    public CallCommentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The parent is given for layout parameters but never attached here, whatever attachToRoot
        // says.
        binding = CallCommentBinding.inflate(inflater, parent, false);
        return binding;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Buttons are matched by view identity against the binding, not by id.
        if (v == binding.tvNice) {
            postVideoComment(videoId, "Nice", "15", new BaseCallback() {
                @Override
                public void success(String body) {
                    ToastUtils.show("Submitted OK", Toast.LENGTH_SHORT);
                }
            });
            // Closes straight after sending, so the success toast may appear after the popup is
            // gone.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v == binding.tvBad) {
            postVideoComment(videoId, "Bad", "16", new BaseCallback() {
                @Override
                public void success(String body) {
                    ToastUtils.show("Submitted OK", Toast.LENGTH_SHORT);
                }
            });
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Takes the video id as a parameter rather than reading the field, so the caller decides which
     * id is sent.
     */
    public final void postVideoComment(String videoId, String comment, String tagId, BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("video_id", videoId);
        request.addParam("content", comment);
        request.addParam("video_tag_id", tagId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_COMMENT), request, callback);
    }
}
