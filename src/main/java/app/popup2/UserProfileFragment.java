/*
 * Shows a profile card for another user and lets the viewer start a call with them. The target
 * user id and a chat flag come from the arguments. loadData fetches that user's profile from the
 * cache and fills in the avatar, display name, rating, price and review count. Tapping the content
 * area builds a share link from the viewer's and target's ids and asks the host BaseActivity2 to
 * start a call; both that tap and the close button finish the activity.
 */
package app.popup2;

import app.activity.stack.BaseActivity2;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.share.ShareLinkHelper;
import app.ui.binding.PopUltimateCallBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.Locale;

public class UserProfileFragment extends BaseFragment{
    /**
     * Starts empty so that loadData has a non-null id when no arguments arrive; a bundle without
     * the key sets it to null.
     */
    public String userId="";
    public PopUltimateCallBinding profileBinding;
    public boolean openChat;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (null != bundle) {
            userId = bundle.getString("start_act_data_one");
            openChat = bundle.getBoolean("start_act_data_two");

        }
    }


    @Override
    public void initViews() {
        super.initViews();
        profileBinding.imgClose.setOnClickListener(this);
        profileBinding.sivContent.setOnClickListener(this);
    }


    @Override
    public void loadData() {
        super.loadData();
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 userProfile) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                // The resize suffix is appended to the avatar URL to request a 100 by 100 image,
                // and the placeholder shows until the image loads.
                Glide.with(HiyouApplication.getAppContext()).load(userProfile.getUser_info().getAvatar()+ DeviceInfo.getResizedImageUrl(100,100)).apply(options).into(profileBinding.posterImage);
                String name =  userProfile.getUser_info().getRemark_name();
                // A non-empty remark name takes precedence; a null or empty one falls back to the
                // nickname.
                if(  name != null && name.length() > 0){
                    profileBinding.tvName.setText(userProfile.getUser_info().getRemark_name());
                }else{
                    String nickName= userProfile.getUser_info().getNickname();
                    profileBinding.tvName.setText(nickName);
                }

                // Locale.US keeps a dot as the decimal separator on any device; for example, a
                // score of 3.96 shows as "4.0" while the rating bar gets the raw value.
                profileBinding.tvScore.setText(String.format(Locale.US, "%.1f", userProfile.getUser_info().getScore_score()));
                profileBinding.ratingBar.setRating(userProfile.getUser_info().getScore_score());
                profileBinding.tvPrice.setText(String.format(Locale.US, HiyouApplication.getAppContext().getResources().getString(R.string.__s_min_), userProfile.getUser_info().getVideo_price()));
                profileBinding.tvReview.setText(String.format(Locale.US, HiyouApplication.getAppContext().getResources().getString(R.string.___d__reviews_), userProfile.getUser_info().getScore_total()));
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public PopUltimateCallBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        profileBinding = PopUltimateCallBinding.inflate(inflater, container, false);
        return profileBinding;
    }


    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == profileBinding.imgClose) {
            if (getActivity() == null) {
                return;
            }
        } else if (v == profileBinding.sivContent) {
            // The cast expects the host to be a BaseActivity2; the null check covers a fragment
            // that has left its activity.
            BaseActivity2 actv  = (BaseActivity2) getActivity();
            if (actv == null)
                return;
            // The viewer's id is converted to a string for the link, while the target's id comes
            // from the arguments.
            String link = ShareLinkHelper.buildLink(String.valueOf(DeviceRegistrar.getInstance().getUserId()), userId);
            actv.startCallIfIdle(userId, link, 0, openChat);
        } else {
            return;
        }
        // Reached only after close or after the call request, because other views return earlier;
        // so only those two finish the host.
        getActivity().finish();
    }

}
