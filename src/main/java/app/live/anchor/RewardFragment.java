/*
 * Fetches a treasure-box reward for the type given in the arguments and shows the returned diamond
 * count. The close icon finishes the activity, and the picture can open the game screen.
 * loadRewardData broadcasts the type on the default EventBus, then posts the request, and the
 * success callback writes the text. It reads rewardType, so initArgs must have set it before
 * initData runs.
 */
package app.live.anchor;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.ui.binding.RewardPopupBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import ocs.net.http.HttpUtils;

import org.cocos2dx.javascript.AppActivity;

import org.greenrobot.eventbus.EventBus;

// Shows the treasure box reward for the given type
public class RewardFragment extends BaseFragment {

    public RewardPopupBinding binding;
    public int rewardType;

    @Override
    public void initData() {
        loadRewardData();
    }

    @Override
    public void initArgs(Bundle bundle) {
        // Bundle.getInt gives 0 when the key is missing, so a fragment started without it asks for
        // type 1; the bundle itself must not be null.
        rewardType = bundle.getInt("start_act_data_two");
    }

    @Override
    public void initListeners() {
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, and the close tap then
                // does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached user, or an is_sh other than 2, the picture tap has no effect.
                if (UserCache.getInstance().getUser() != null
                        && UserCache.getInstance().getUser().getIs_sh() == 2) {
                    Intent i = new Intent(RewardFragment.this.context, AppActivity.class);
                    i.putExtra("gameId", "-1");
                    i.putExtra("loginType", 1);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public RewardPopupBinding createBinding(LayoutInflater inflater, ViewGroup container,
                                            boolean attachToParent) {
        binding = RewardPopupBinding.inflate(inflater, container, false);
        return binding;
    }

    public void loadRewardData() {
        // Posts a new RewardTypeEvent on every load.
        EventBus.getDefault().post(new RewardTypeEvent(rewardType));

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        // The server type is one above the local index: rewardType 0 is sent as type 1, rewardType
        // 2 as type 3.
        request.addParam("type", Integer.valueOf(rewardType + 1));

        String baseHttpUrl = ApiPaths.getRequestUrl(ApiPaths.POST_PROMO_TREASUREBOX);

        BaseCallback callback = new BaseCallback() {
            @Override
            public void success(String response) {
                int diamond = ResponseParser.getPromoDiamond(response);
                // Locale.US keeps ASCII digits whatever the device language; a diamond value of 50
                // shows as "Reward: 50".
                binding.rewardText.setText(String.format(Locale.US, "Reward: %d", diamond));
            }
        };

        HttpUtils.post(baseHttpUrl, request, callback);
    }
}
