/*
 * Keeps one process-wide manager over SignInPreferences, created lazily on the first request and
 * reused afterwards. Sign-out and saving the default account both delegate to the preferences.
 * Both are synchronized on the manager, so they don't interleave.
 */
package app.signin.internal2;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClientManager {

    /**
     * Set once by createInstance; later calls return it whatever context they pass.
     */
    public static SignInClientManager instance;

    public SignInPreferences signInHelper;

    public SignInClientManager(Context context) {
        signInHelper = SignInPreferences.getInstance(context);
        signInHelper.getSavedAccount();
        signInHelper.getSavedOptions();
    }

    public static synchronized SignInClientManager getInstance(Context context) {
        return createInstance(context.getApplicationContext());
    }

    public static synchronized SignInClientManager createInstance(Context context) {
        if (instance != null) return instance;
        instance = new SignInClientManager(context);
        return instance;
    }

    public final synchronized void signOut() {
        signInHelper.clear();
    }

    public final synchronized void saveAccountOptions(GoogleSignInOptions options, GoogleSignInAccount account) {
        // The argument order flips here: the preferences take the account first.
        signInHelper.saveDefaultAccount(account, options);
    }

}
