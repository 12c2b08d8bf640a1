/*
 * Shows another user's profile card and acts on it. `userId` and `roomId` come from the fragment
 * arguments, `loadChannelInfo` fills the views from an asynchronously loaded `UserProfile2`, and
 * `onViewClick` sends each tap to messaging, joining the user's live room, calling, commenting,
 * opening the full profile, following or muting. Follow state is shared with other screens through
 * `LiveStat` events on the default EventBus: this fragment posts one after its own follow or
 * unfollow succeeds and listens for them to keep its button and follower counter in step.
 * `isRequestingFollow` makes sure only one follow or unfollow request runs at a time.
 */
package app.live.anchor;

import app.activity.stack.BaseActivity2;
import app.activity.stack.BaseFragment;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.call.telecom.connection.CallActivityLauncher;
import app.crypto.DateUtils;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.UserInfo;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.live.model.LiveStat;
import app.ui.binding.MessageInfoBinding;
import app.popup2.EmailFragment;
import app.popup2.MuteUserFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelInfo extends BaseFragment {
    public MessageInfoBinding binding;
    /**
     * Read from the "USERID" and "ROOMID" arguments; `userId` has `equals` called on it in
     * `initListeners`, so that argument must be present before the listeners are set up, while
     * `roomId` is only forwarded to the mute popup.
     */
    public String userId,roomId;
    /**
     * Built only when the loaded profile has a non-empty m3u8 value, so it stays null for users
     * without a live stream and the stream tap then does nothing.
     */
    public UserInfo userInfo;
    /**
     * Set just before a follow or unfollow request is sent and cleared in that request's
     * `onFinshed`; like taps are ignored while it is true.
     */
    public boolean isRequestingFollow;
    /**
     * Last loaded profile, used to adjust the follower count locally by one after a follow change;
     * replaced by a fresh server copy after each successful follow or unfollow.
     */
    public UserProfile2 profileResponse;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        userId = args.getString("USERID");
        roomId = args.getString("ROOMID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in `onDestroy` ties delivery of `LiveStat` events to
        // the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalFollowEvent(LiveStat event) {
        // The event is applied only when it is about this user and disagrees with the button;
        // because `followUser` and `unfollowUser` set the button before posting, the event this
        // fragment posts itself passes through unchanged.
        if (event.getLabel().equals(userId) && event.isEnabled() != binding.flLike.isActivated()) {
            binding.flLike.setActivated(event.isEnabled());

            // A positive count from the event is shown as-is; otherwise the cached count moves by
            // one, e.g. a follower count of 10 with an enabled event becomes 11, and a disabled
            // one becomes 9.
            if (event.getCount() > 0)
                binding.tvInfo.setText(event.formatCount());
            else if (profileResponse != null) {
                if (event.isEnabled())
                    profileResponse.getUser_info().setFollower(profileResponse.getUser_info().getFollower()+1);
                else
                    profileResponse.getUser_info().setFollower(profileResponse.getUser_info().getFollower()-1);

                binding.tvInfo.setText( profileResponse.getUser_info().getFollowString() );
            }
        }
    }

    @Override
    public MessageInfoBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = MessageInfoBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) return;
                getActivity().finish();
            }
        });
        binding.civHeader.setOnClickListener(this);
        binding.flMessage.setOnClickListener(this);
        binding.flCall.setOnClickListener(this);
        binding.flWhatsapp.setOnClickListener(this);
        binding.flLike.setOnClickListener(this);
        binding.llStream.setOnClickListener(this);

        // The ban button is hidden when the card shows the signed-in user, so nobody is offered to
        // mute themselves.
        if ( userId .equals(DeviceRegistrar.getInstance().getUserId()) ) //CURRENT USER
            binding.imgBan.setVisibility(View.GONE);
        else
            binding.imgBan.setVisibility(View.VISIBLE);
        binding.imgBan.setOnClickListener(this);
    }

    @Override
    public void loadChannelInfo() {
        super.loadChannelInfo();

        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 response) {
                profileResponse = response;

                // A non-empty m3u8 value marks a user with a stream: the needed fields are copied
                // into `userInfo`, which is later passed whole as the "anchor" extra, and the
                // stream entry replaces the comment button.
                if (response.getUser_info().getM3u8() != null && response.getUser_info().getM3u8().length() > 0) {
                    userInfo = new UserInfo();
                    userInfo.setCountry_icon(response.getUser_info().getCountry_icon());
                    userInfo.setRoom_id(response.getUser_info().getRoom_id());
                    userInfo.setRoom_channel(response.getUser_info().getRoom_channel());
                    userInfo.setM3u8(response.getUser_info().getM3u8());
                    userInfo.setUser_id(response.getUser_info().getUser_id());
                    userInfo.setNickname(response.getUser_info().getNickname());
                    userInfo.setAvatar(response.getUser_info().getAvatar());
                    userInfo.setAnchor_level(response.getUser_info().getAnchor_level());
                    binding.flWhatsapp.setVisibility(View.GONE);
                    binding.llStream.setVisibility(View.VISIBLE);
                }

                // `getContext` returns null once the fragment is detached, which can happen before
                // this callback arrives, so the VIP badge is only looked up when a context exists.
                Context context = getContext();
                if(context != null)
                {
                    int level = response.getUser_info().getVip_int();
                    // The drawable name is built from the VIP level, e.g. level 3 looks up
                    // "icon_member_info_3".
                    int resourceId = getResources().getIdentifier("icon_member_info_"+level, "drawable", context.getPackageName());
                    binding.imgVip.setImageResource(resourceId);
                }

                // Only an `is_follow` value of 2 shows the like button as active.
                binding.flLike.setActivated( response.getUser_info().getIs_follow() == 2 );
                binding.tvInfo.setText( response.getUser_info().getFollowString() );

                RequestBuilder<Drawable> builder;
                builder = Glide.with(HiyouApplication.getAppContext()).load(response.getUser_info().getVip_icon());
                builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                builder.into(binding.iconVip);

                builder = Glide.with(HiyouApplication.getAppContext()).load(response.getUser_info().getCountry_icon());
                builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                builder.into(binding.iconCountry);

                // A 400x400 resize suffix is appended to the avatar address before loading it.
                String imageUrl = DeviceInfo.getResizedImageUrl(400, 400);
                Glide.with(mContext).load(response.getUser_info().getAvatar()+imageUrl).into(binding.civHeader);

                // A sex value of 1 activates `imgSex`; any other value leaves it inactive.
                boolean isMale = response.getUser_info().getSex() == 1;
                binding.imgSex.setActivated( isMale );

                binding.tvLike.setText( response.getUser_info().getNickname() );
                binding.tvId.setText( response.getUser_info().getUser_id() );

                binding.tvIntroduction.setText( response.getUser_info().getIntroduction() );
                binding.tvIntroduction.setText( response.getUser_info().getIntroduction() );
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Every branch below needs `userId`, so nothing happens without it.
        if (userId == null) return;

        if (v == binding.flMessage) {
            // The current user is loaded first, and the chat opens only when that load succeeds;
            // the chat target is the shown user and the sender is the signed-in id.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    intent.putExtra("chatMode", true);
                    intent.putExtra("targetName", ChannelInfo.this.userId);
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());

                    startActivity(intent);
                }

                @Override
                public void onFailure(RtmError error) {
                }
            });

        } else if (v == binding.llStream) {

            // Guards against a tap before `loadChannelInfo` has built `userInfo`.
            if (userInfo == null) return;

            // The room channel is passed as the target, channel id, channel name and room name
            // alike, and the room id separately.
            Intent intent = new Intent(mContext, MessageChannelActivity.class);
            intent.putExtra("chatMode", false);
            intent.putExtra("targetName", userInfo.getRoom_channel());
            intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
            intent.putExtra("channelID", userInfo.getRoom_channel());
            intent.putExtra("channelName", userInfo.getRoom_channel());
            intent.putExtra("roomID", userInfo.getRoom_id());
            intent.putExtra("roomName", userInfo.getRoom_channel());
            intent.putExtra("channelImage", userInfo.getAvatar());
            intent.putExtra("anchor", userInfo);
            startActivity(intent);
        }
        else if (v == binding.flCall) {
            CallActivityLauncher launcher = new CallActivityLauncher();
            // The cast requires the hosting activity to be a `BaseActivity2`.
            launcher.attach((BaseActivity2) getActivity());
            launcher.launch(userId, Boolean.FALSE);
        }
        else if (v == binding.flWhatsapp) {
            EventTracker.getInstance().logEvent("info_comment", userId, null);

            Bundle bundle = new Bundle();
            bundle.putString("start_act_data", userId);
            PopActivityGray.startPop(getContext(), PopActivityGray.PopType.MomentComment, bundle);
        }
        else if (v == binding.civHeader) {
            Bundle bundle = new Bundle();
            bundle.putString("_pk_user_id", userId);
            startPopActivity(getContext(), GarviZaActivity.class, bundle);
        }
        else if (v == binding.flLike) {
            // Drops taps while an earlier follow or unfollow is still in flight.
            if (isRequestingFollow) return;
            isRequestingFollow = true;
            EventTracker.getInstance().logEvent("info_card_like", userId, null);

            // The button's current state picks the action: active means already followed, so the
            // tap unfollows.
            if (binding.flLike.isActivated()) {
                unfollowUser();
            } else {
                followUser();
            }
        }
        else if (v == binding.imgBan) {
            Bundle appData = new Bundle();
            appData.putString("start_act_data_one", userId);
            // The mute popup gets the user id, the nickname currently shown in `tvLike` and the
            // room id.
            appData.putString("start_act_data_two", binding.tvLike.getText().toString());
            appData.putString("start_act_data", roomId);
            PopActivityGray.startFragmentWithFlags(getContext(), null, MuteUserFragment.class, appData, 2048, 0, 0);
        }
    }

    /**
     * Posts a follow from the signed-in user to `userId`, stamped with the current time in
     * seconds. On success it updates the button and counter, tells other screens, refreshes the
     * cached profile, may ask for an email address and shows a toast.
     */
    public final void followUser() {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        request.addParam("start_time", Integer.valueOf(DateUtils.nowSeconds()));

        String url = ApiPaths.getRequestUrl(ApiPaths.POST_USER_FOLLOW);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void success(String data) {
                // Set before the event is posted so this fragment's own subscriber sees no change
                // and does not count the follow twice.
                binding.flLike.setActivated( true );

                // Any exception here, such as profileResponse being null before the profile loads,
                // skips the counter update and the event but keeps the button active.
                try {
                    profileResponse.getUser_info().setFollower(profileResponse.getUser_info().getFollower()+1);
                    binding.tvInfo.setText( profileResponse.getUser_info().getFollowString() );

                    EventBus.getDefault().post(new LiveStat(userId, true, profileResponse.getUser_info().getFollower()));
                } catch (Exception e) {

                }

                // Fetches the profile again so later one-step adjustments start from the server's
                // count; only the cache is replaced, and the views are not redrawn.
                UserCache.getInstance().requestPersonCenterItem(userId, new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 response) {
                        profileResponse = response;
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

                // Ask the current user for an email address if none is set
                if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail() == null
                        || UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getEmail().length() == 0)
                    PopActivityGray.startFragment(mContext, null, EmailFragment.class, null, 0, 0);

                // The toast shows after each successful follow, whether or not the counter update
                // above went through.
                ToastUtils.show("Operation Successful!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On this code a VIP recharge popup opens with a message; other error codes are
                // left to the base callback.
                if (code == 420) // FOLLOW LIMIT
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data_two", "More Follow Chance Need Become VIP");
                    PopActivityGray.startPopWithFlags(mContext, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                // The guard is cleared here instead of in `success` or `onError`, so the like
                // button works again once the request reports it has finished.
                isRequestingFollow = false;
            }
        });
    }

    /**
     * Mirror of `followUser` without a start time: on success it turns the button off, lowers the
     * counter by one, posts a disabled `LiveStat` and refreshes the cached profile; there is no
     * email prompt and no special error handling.
     */
    public final void unfollowUser() {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);

        String url = ApiPaths.getRequestUrl(ApiPaths.POST_USER_UNFOLLOW);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void success(String data) {
                binding.flLike.setActivated( false );

                // As in `followUser`, a missing profile or any other exception skips the counter
                // and the event but leaves the button inactive.
                try {
                    profileResponse.getUser_info().setFollower(profileResponse.getUser_info().getFollower()-1);
                    binding.tvInfo.setText( profileResponse.getUser_info().getFollowString() );

                    EventBus.getDefault().post(new LiveStat(userId, false, profileResponse.getUser_info().getFollower()));
                } catch (Exception e) {

                }

                // Refreshed for the same reason as after a follow, so the next local adjustment
                // starts from the server's count.
                UserCache.getInstance().requestPersonCenterItem(userId, new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 response) {
                        profileResponse = response;
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

                ToastUtils.show("Operation Successful!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                isRequestingFollow = false;
            }
        });
    }

}
