/*
 * Shows a popup with the current user's avatar, a target user's avatar and an intimacy summary
 * between the two. The target user id comes from the argument bundle, read in readArguments, and
 * bindViews looks up the views that later callbacks write into. loadAvatars starts the intimacy
 * request and two cache lookups, and each asynchronous callback fills only its own views. Because
 * every result lands in a callback, the views must be bound before any response arrives.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.IntimacyVos;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import ocs.net.http.HttpUtils;
import com.bumptech.glide.Glide;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeartbeatPopupFragment extends BaseFragment {
    /**
     * View fields are assigned in bindViews and written to from the network and cache callbacks.
     */
    public CircleImageView selfAvatar;
    public CircleImageView otherAvatar;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView title4;
    public LinearLayout privilegeContainer;
    /**
     * Target user id, left null when there is no bundle or the key is absent; it is sent both to
     * the intimacy endpoint and to the profile cache lookup.
     */
    public String toUserId;

    @Override
    public void loadAvatars() {
        // Three independent asynchronous requests start here, so their results can arrive in any
        // order.
        loadIntimacy();
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The avatar URL is the stored avatar URL with a 100 by 100 resize suffix
                // appended.
                Glide.with(HiyouApplication.getAppContext())
                        .load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(selfAvatar);
            }

            // On failure the self avatar view is left unchanged.
            @Override
            public void onFailure(RtmError error) {

            }
        });
        // String.valueOf turns a null toUserId into the four-letter text "null" rather than
        // throwing.
        UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(toUserId), new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 user) {
                Glide.with(HiyouApplication.getAppContext())
                        .load(user.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(otherAvatar);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // The id is read from the "start_act_data" key that the caller puts in the bundle.
            toUserId = bundle.getString("start_act_data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_heartbeat;
    }

    @Override
    public void bindViews() {
        selfAvatar = (CircleImageView) findViewById(R.id.img_self);
        otherAvatar = (CircleImageView) findViewById(R.id.img_other);
        title1 = (TextView) findViewById(R.id.tv_title1);
        title2 = (TextView) findViewById(R.id.tv_title2);
        title3 = (TextView) findViewById(R.id.tv_title3);
        title4 = (TextView) findViewById(R.id.tv_title4);
        privilegeContainer = (LinearLayout) findViewById(R.id.ll_v);
    }

    @Override
    public void onViewReady(View view) {
        view.getId();
    }

    /**
     * Callers pass the bundle holding the target user id, and readArguments later reads it back.
     */
    public static HeartbeatPopupFragment newInstance(Bundle bundle) {
        HeartbeatPopupFragment chatPopupFragment = new HeartbeatPopupFragment();
        chatPopupFragment.setArguments(bundle);
        return chatPopupFragment;
    }


    public final void loadIntimacy() {

        ApiRequest apiRequest = new ApiRequest();
        // The intimacy query goes from the registered device user to the target user.
        apiRequest.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("to_user", toUserId);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_GETINTIMACY),
                apiRequest, new BaseCallback() {

                    @Override
                    public void success(String response) {
                        // Null or empty responses, and responses that parse to null, change
                        // nothing on screen.
                        if (response != null && response.length() > 0) {
                            IntimacyVos intimacyVos = ResponseParser.getIntimacyVos(response);
                            if (intimacyVos != null) {

                                title1.setText(intimacyVos.getTitle1());
                                title2.setText(intimacyVos.getTitle2());
                                title3.setText(intimacyVos.getTitle3());
                                title4.setText(intimacyVos.getTitle4());

                                // Each privilege string becomes a centered, full-width grey row of
                                // 13sp text. Rows are appended after any children the container
                                // already holds.
                                if (intimacyVos.getPrivilege() != null && intimacyVos.getPrivilege().size() > 0) {

                                    for (String content : intimacyVos.getPrivilege()) {
                                        TextView textView = new TextView(getContext());
                                        textView.setText(content);
                                        textView.setTextColor(Color.parseColor("#646464"));
                                        textView.setTextSize(13);
                                        textView.setGravity(Gravity.CENTER);
                                        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        privilegeContainer.addView(textView);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String str) {
                        // Error handling is left entirely to BaseCallback, so the titles keep
                        // whatever text they had.
                        super.onError(code, str);
                    }

                    @Override
                    public void onFinshed() {

                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
