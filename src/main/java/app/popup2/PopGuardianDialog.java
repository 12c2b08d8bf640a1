/*
 * Shows a popup that compares a user with that user's current guardian, plus a tip on how many
 * diamonds would overtake the guardian. loadData relies on readArguments having supplied the user
 * id and a serialized Friend, and on initViews having bound the views. It draws the guardian at
 * once and draws the user only when UserCache returns the profile. Confirm sets a result code and
 * finishes the host activity; either cancel button goes back instead.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.data.model2.Friend;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class PopGuardianDialog extends BaseFragment {
    /**
     * Set only when the profile lookup returns an avatar; until then it stays null.
     */
    public UserProfile2 user;
    /**
     * Read from the arguments; when null, the guardian views and the tip are left as laid out.
     */
    public Friend guardian;
    public CircleImageView otherAvatar;
    public TextView otherName;
    public CircleImageView guardianAvatar;
    public TextView guardianName;
    public TextView tipText;
    public String userId;
    public static PopGuardianDialog newInstance(Bundle bundle) {
        PopGuardianDialog fragment = new PopGuardianDialog();
        fragment.setArguments(bundle);
        return fragment;
    }
    public void loadData() {
        // String.valueOf on a null userId yields the text "null", not null. The callback keeps the
        // profile as user, fills the "other" avatar and name and then the tip. A missing profile,
        // user info or avatar, or a failure, leaves all three untouched.
        UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(userId), new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                if (data == null || data.getUser_info() == null || data.getUser_info().getAvatar() == null) {
                    return;
                }
                user = data;
                Glide.with(HiyouApplication.getAppContext()).load(data.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(otherAvatar);
                otherName.setText(data.getUser_info().getNickname());
                // user was assigned just above, so only a missing guardian can skip the tip here.
                if (user != null && guardian != null) {
                    // diamonds still needed to outspend the current guardian
                    String result = String.format(Locale.getDefault(), HiyouApplication.getAppContext().getResources().getString(R.string._gift_of___2f_diamond_can_be_his_guardian_), Double.valueOf(guardian.getSpend() - user.getUser_info().getSpend() + 1.0));
                    tipText.setText(result);
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        // Runs right away rather than in the callback, so the guardian appears before the profile
        // lookup finishes.
        if (guardian != null) {
            Glide.with(HiyouApplication.getAppContext()).load(guardian.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(guardianAvatar);
            guardianName.setText(guardian.getNickname());
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // The user id and the guardian come under two separate keys; a missing key leaves the
            // field null.
            userId = bundle.getString("start_act_data");
            guardian = (Friend) bundle.getSerializable("start_act_data_one");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_guardian;
    }

    @Override
    public void initViews() {
        otherAvatar = (CircleImageView) findViewById(R.id.img_other);
        otherName = (TextView) findViewById(R.id.tv_other);
        guardianAvatar = (CircleImageView) findViewById(R.id.img_guardian);
        guardianName = (TextView) findViewById(R.id.name_guardian);
        tipText = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_cancel2).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (getActivity() != null) {
                    // result code telling the caller that the user confirmed
                    getActivity().setResult(4206);
                    getActivity().finish();
                }
                break;
            case R.id.tv_cancel:
            case R.id.tv_cancel2:
                if (getActivity() != null) {
                    // Going back closes the popup without the confirm result code.
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
