/*
 * Shows a subscription prompt for one target user, with their avatar, nickname and subscribe price
 * and the current user's diamond balance, and lets a VIP follow them. readArguments takes the
 * target id from the arguments, initView falls back to a configured default id and binds the
 * views, and loadData fills those views from two chained cache lookups. A tap on the bottom
 * container checks the current user's VIP flag and either opens the VIP recharge pop or calls
 * followUser, whose callback refreshes the cache, posts events on EventBus and closes the screen.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.live.model.LiveStat;
import app.ranking.ui.TextItem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import ocs.net.http.HttpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.EventBus;

public class SubscriptionFragment extends BaseFragment {

    /**
     * Becomes null in readArguments when the key is absent; initView then replaces null or empty
     * with a default.
     */
    public String targetUserId = "";
    public CircleImageView headerPlaceholder;
    public CircleImageView headerImage;
    public TextView nameView;
    public TextView priceView;
    public TextView balanceView;
    public UserProfile2 profile;
    /**
     * Whole seconds of the last accepted tap; starts at 0, so the first tap passes the repeat
     * check.
     */
    public long lastClickTime;
    public boolean following;

    public static SubscriptionFragment newInstance(Bundle args) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs initView to have run first, since it reads the resolved targetUserId and writes into
     * the view fields. The balance lookup starts only inside the profile's success callback, so a
     * failed profile lookup also leaves the balance unset; both failures leave the views as the
     * layout drew them.
     */
    @Override
    public void loadData() {
        // log event:
        EventTracker.getInstance().logEvent("subscribe_pop", targetUserId, null);
        UserCache.getInstance().getPersonCenterItemAsync(targetUserId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 userProfile2) {
                profile = userProfile2;
                RequestOptions placeholderOption = new RequestOptions();
                placeholderOption.priority(Priority.HIGH);
                // The 20x20 copy goes at high priority into the placeholder view so a small avatar
                // shows early, while the 100x100 copy loads into the main view; both URLs are the
                // avatar URL plus the resize suffix.
                Glide.with(SubscriptionFragment.this).load(profile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(20, 20)).apply(placeholderOption).into(headerPlaceholder);
                Glide.with(SubscriptionFragment.this).load(profile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(headerImage);
                nameView.setText(profile.getUser_info().getNickname());
                // Formatted with %d, so the price must be an integral value; 30 shows as "30" in
                // the device locale's digits.
                priceView.setText(String.format(Locale.getDefault(), "%d", profile.getUser_info().getSubscribe_price()));
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        balanceView.setText(String.format(Locale.getDefault(), "%d", user.getDiamond()));
                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });

    }

    @Override
    public void readArguments(Bundle bundle) {
        // Any exception here is printed and leaves targetUserId at its empty default.
        try {
            if (bundle != null) {
                targetUserId = bundle.getString("start_act_data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_subscription;
    }

    @Override
    public void initView() {
        if(targetUserId == null || targetUserId.length() <= 0){
            // With no loaded config the id falls back to "10000".
            targetUserId = AppConfigManager.getInstance().getConfig() !=null ? AppConfigManager.getInstance().getConfig().getVip_default_user() : "10000";
        }
        headerPlaceholder = (CircleImageView) findViewById(R.id.img_header_placeholder);
        headerImage = (CircleImageView) findViewById(R.id.img_header);
        nameView = (TextView) findViewById(R.id.tv_name);
        priceView = (TextView) findViewById(R.id.tv_price);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        // confirmView gets no listener; taps are handled only for the close icon and the bottom
        // container.
        TextView confirmView = (TextView) findViewById(R.id.tv_confirm);
        ImageView closeView = (ImageView) findViewById(R.id.img_close);
        closeView.setOnClickListener(this);
        findViewById(R.id.ll_bottom_container).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // ignore clicks that come too quickly after the previous one
        if (DateUtils.nowSeconds() - lastClickTime < 1)
            return;
        // Time counts in whole seconds, so a tap is dropped until the second changes: after an
        // accepted tap at 500, a tap read at 500 returns early and one at 501 passes. Only taps
        // that pass the check update lastClickTime, including taps that match no case.
        switch (view.getId()) {
            case R.id.img_close:
                if(getActivity() != null){
                    getActivity().onBackPressed();
                    getActivity().setResult(Activity.RESULT_CANCELED);
                }
                break;
            case R.id.ll_bottom_container:
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Any is_vip value other than 1 opens the VIP recharge pop with request
                        // code 2048, passing the target id and a prompt line; a VIP follows at
                        // once, and a failed user lookup does nothing.
                        if (user.getIs_vip() != 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data", targetUserId);
                            bundle.putString("start_act_data_two", "Become VIP And Get More Privileges");
                            PopActivityGray.startPopActivityForResultWithBundle(getContext(), PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                        } else {
                            followUser();
                        }
                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
                break;
            default:
                break;
        }
        lastClickTime = DateUtils.nowSeconds();
    }

    /**
     * Posts a follow from the registered device user to targetUserId, with the current time in
     * seconds as start_time.
     */
    public final void followUser() {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", targetUserId);
        request.addParam("start_time", DateUtils.nowSeconds());
        HttpUtils.post(
                ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW),
                request,
                new BaseCallback() {

                    @Override
                    public void success(String responseText) {
                        UserCache.getInstance().requestPersonCenterItem(targetUserId, null);
                        // Hands a TextItem and then a LiveStat for the target to
                        // EventBus.getDefault().post.
                        EventBus.getDefault().post(new TextItem(targetUserId));
                        ToastUtils.show("Follow Success!",0);
                        EventBus.getDefault().post(new LiveStat(targetUserId, true, -1));
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        // A cached user whose email is null or empty is then sent to the email
                        // pop; with no cached user this step is skipped.
                        if ((UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail() == null) || (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail().length() == 0)) {
                            PopActivityGray.startPopActivity(context, null, EmailFragment.class, null, 0, 0);
                        }
                    }

                    @Override
                    public void onError(int error, String description) {
                        super.onError(error, description);
                        // Error 420 opens the VIP recharge pop with a follow prompt and request
                        // code 2048 but no target id; any other code only shows a toast.
                        if (error == 420) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data_two", "More Follow Chance Need Become VIP");
                            PopActivityGray.startPopActivityForResultWithBundle(context, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                        } else {
                            ToastUtils.show("Follow Error, Try later",0);
                        }
                    }

                    @Override
                    public void onFinshed() {
                        super.onFinshed();
                        // Resets following when the callback reports that the request has
                        // finished.
                        following = false;
                    }

                }
        );
    }

}
