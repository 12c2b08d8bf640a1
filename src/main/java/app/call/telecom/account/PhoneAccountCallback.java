package app.call.telecom.account;

import android.telecom.PhoneAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered phone accounts. The event methods are empty, so subclasses override only
 * the events they care about; a listener set here hears registrations too.
 */
public class PhoneAccountCallback {

    public final List<PhoneAccount> accounts = new ArrayList<>();
    public PhoneAccountListener listener;

    /** The first account: the list restarts with it. */
    public void register(PhoneAccount account) {
        accounts.clear();
        addAccount(account);
    }

    public void addAccount(PhoneAccount account) {
        accounts.add(account);
        onAccountRegistered(account);
        if (listener != null) {
            listener.onAccountRegistered(account);
        }
    }

    public void setListener(PhoneAccountListener listener) {
        this.listener = listener;
    }

    public void onAccountRegistered(PhoneAccount account) {

    }

    public void onAccountUnregistered(PhoneAccount account) {

    }

    public void onConnectionCreated(CallConnection connection) {

    }

}
