package app.call.telecom.account;

import android.telecom.PhoneAccount;

/**
 * Hears the phone accounts CallAccountManager registers with the system.
 */
public interface PhoneAccountListener {
    void onAccountRegistered(PhoneAccount account);
}
