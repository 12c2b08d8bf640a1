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


}
