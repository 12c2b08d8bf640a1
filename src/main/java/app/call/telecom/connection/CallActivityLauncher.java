package app.call.telecom.connection;

import app.activity.stack.BaseActivity;
import app.popup2.UserProfileFragment;

import android.os.Bundle;

import com.velrodor.lulupro.popmenu.PopActivityGray;

public class CallActivityLauncher {

    public BaseActivity activity;

    public void setEventListener(BaseActivity activity) {
        this.activity = activity;
    }

    // the names the callers use for setEventListener
    public void setActivity(BaseActivity activity) {
        setEventListener(activity);
    }

    public void attach(BaseActivity activity) {
        setEventListener(activity);
    }

    public void setContext(BaseActivity activity) {
        setEventListener(activity);
    }

    public void init(BaseActivity activity) {
        setEventListener(activity);
    }

    /**
     * Does nothing unless an activity is set and the username is non-empty. A null isSelf throws
     * when it is unboxed for putBoolean.
     */
    public void launchUserProfile(String username, Boolean isSelf) {

        if (activity != null && username != null && username.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data_one", username);
            bundle.putBoolean("start_act_data_two", isSelf);

            PopActivityGray.startPopActivity(activity, null, UserProfileFragment.class, bundle, 0, 0);
        }
    }

    // the names the callers use for launchUserProfile: the profile card's button starts the call
    public void startCall(String username, Boolean isSelf) {
        launchUserProfile(username, isSelf);
    }

    public void launch(String username, Boolean isSelf) {
        launchUserProfile(username, isSelf);
    }

    public void call(String username, Boolean isSelf) {
        launchUserProfile(username, isSelf);
    }

    public void start(String username, Boolean isSelf) {
        launchUserProfile(username, isSelf);
    }

    public void show(String username, Boolean isSelf) {
        launchUserProfile(username, isSelf);
    }

    public void hangUp(String username, Boolean isSelf) {
        launchUserProfile(username, isSelf);
    }
}
