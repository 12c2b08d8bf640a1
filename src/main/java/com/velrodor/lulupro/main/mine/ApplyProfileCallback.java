/*
 * Runs once a profile save has succeeded and the cached user has been fetched. It hides the soft
 * keyboard, copies the saved value into the matching field of that user, and uses the local photo
 * path as the avatar when an upload URL exists. It then writes the user back to UserCache and
 * posts a Marker2 event. All of its inputs come from the SaveProfileCallback it wraps, and through
 * that from the UserActivity's fields.
 */
package com.velrodor.lulupro.main.mine;

import app.chat.message.adapter.Marker2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.UserCache;
import app.crypto.DateUtils;
import app.crypto.KeyboardUtils;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;

/**
 * Applies a saved profile change to the cached user and broadcasts the update.
 */

public class ApplyProfileCallback implements RtmCallback< User > {


    /**
     * Supplies the saved value, the cell id that picks the user field, and the activity whose
     * avatar state and input view are read.
     */
    private final SaveProfileCallback saveCallback;

    public ApplyProfileCallback(SaveProfileCallback callback) {
        saveCallback = callback;
    }

    @Override
    public void onSuccess(User localUserInfo) {
        KeyboardUtils.hideSoftInput(UserActivity.getCommentHelper(saveCallback.activity));
        String newValue = saveCallback.value;
        // The value is null when the save came from an avatar upload (saveProfileField(null, 0)),
        // so no text field is touched and only the avatar branch below can apply.
        if (newValue != null) {
            // These cases must stay in step with the switch in UserActivity.saveProfileField; a
            // cell saved there without a case here reaches the server but not the cached user.
            switch (saveCallback.cellId) {
                case R.id.cell_nickname:
                    localUserInfo.setNickname(newValue);
                    break;

                case R.id.cell_age:
                    // The "yyyy.MM.dd" string the date popup returned, such as "1990.05.20", is
                    // parsed to milliseconds, divided by 1000 to get seconds and cast to int,
                    // which is how the birthday is stored.
                    localUserInfo.setBirthday((int) (DateUtils.parseToMillis(newValue, "yyyy.MM.dd") / 1000));
                    break;

                case R.id.cell_hometown:
                    localUserInfo.setHometown(newValue);
                    break;

                case R.id.cell_sign:
                    localUserInfo.setIntroduction(saveCallback.value);
                    break;

                case R.id.cell_height:
                    localUserInfo.setHeight(newValue);
                    break;

                case R.id.cell_weight:
                    localUserInfo.setWeight(newValue);
                    break;

                case R.id.cell_expectation:
                    localUserInfo.setExpectation(newValue);
                    break;

                case R.id.cell_purpose:
                    localUserInfo.setDating_purpose(newValue);
                    break;

                default:
                    break;
            }
        }
        String avatarUrl = UserActivity.getUploadedAvatarUrl(saveCallback.activity);
        if (avatarUrl != null) {
            // The avatar is only changed when both an uploaded URL and a local path exist. It is
            // given the local path, which bindUserInfo loads through its non-"http" branch.
            if (UserActivity.getLocalPhotoPath(saveCallback.activity) != null) {
                localUserInfo.setAvatar(UserActivity.getLocalPhotoPath(saveCallback.activity));
            }
        }

        // The cache is written before the event is posted. UserActivity reacts to Marker2 by
        // reading the cache again, so swapping these would redraw old values.
        UserCache.getInstance().setUser(localUserInfo);
        Marker2 updateUserInfo = new Marker2();
        EventBus.getDefault().post(updateUserInfo);
    }

    @Override
    public void onFailure(RtmError error) {
        // The keyboard is hidden on failure as well, so the input does not stay open. The cache
        // and the screen are left unchanged.
        KeyboardUtils.hideSoftInput(UserActivity.getCommentHelper(saveCallback.activity));
        Log.w("ApplyProfileCallback", "Fetching user for profile update failed: " + error);
    }


}
