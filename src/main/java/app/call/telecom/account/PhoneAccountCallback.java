package app.call.telecom.account;

import android.telecom.PhoneAccount;

/**
 * All methods are empty, so subclasses override only the events they care about.
 */
public class PhoneAccountCallback {

    public void onAccountRegistered(PhoneAccount account) {

    }

    public void onAccountUnregistered(PhoneAccount account) {

    }

    public void onConnectionCreated(CallConnection connection) {

    }

}
