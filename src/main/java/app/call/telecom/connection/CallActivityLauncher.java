package app.call.telecom.connection;

import app.activity.stack.BaseActivity;
import app.popup2.UserProfileFragment;

import android.os.Bundle;

import com.velrodor.lulupro.popmenu.PopActivityGray;

public class CallActivityLauncher {

    public BaseActivity listener;

    public void setEventListener(BaseActivity listener) {
        this.listener = listener;
    }

    // the names the callers use for setEventListener
    public void setActivity(BaseActivity listener) {
        setEventListener(listener);
    }

    public void attach(BaseActivity listener) {
        setEventListener(listener);
    }

    public void setContext(BaseActivity listener) {
        setEventListener(listener);
    }

    public void init(BaseActivity listener) {
        setEventListener(listener);
    }

    /**
     * Does nothing unless a listener is set and the username is non-empty. A null isSelf throws
     * when it is unboxed for putBoolean.
     */
    public void launchUserProfile(String username, Boolean isSelf) {

        if (listener != null && username != null && username.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("start_act_data_one", username);
            bundle.putBoolean("start_act_data_two", isSelf);

            PopActivityGray.startPopActivity(listener, null, UserProfileFragment.class, bundle, 0, 0);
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
