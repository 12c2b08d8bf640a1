/*
 * Serves revocation requests that arrive over binder, after checking that the calling UID belongs
 * to Google Play services. Revoking reads the saved account and options from SignInPreferences and
 * builds a SignInClient from them. With a saved account it revokes access; with none it only signs
 * out. Clearing the default account wipes the stored preferences through the SignInClientManager
 * singleton.
 */
package app.signin.internal2;

import android.content.Context;
import android.os.Binder;

import app.signin.internal.SignInClient;
import app.signin.internal.SignInClientFactory;
import app.util.core.UidUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class RevocationService extends RevocationServiceStub {
    public final Context appContext;

    public RevocationService(Context context) {
        appContext = context;
    }

    @Override
    public final void revokeAccess() {
        enforceGooglePlayCaller();
        Context context = appContext;
        SignInPreferences helper = SignInPreferences.getInstance(context);
        GoogleSignInAccount account = helper.getSavedAccount();
        // The default options apply when nothing is saved; with a saved account, the saved options
        // replace them so the client matches that sign-in.
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        if (account != null) {
            options = helper.getSavedOptions();
        }
        SignInClient signInClient = SignInClientFactory.create(context, options);
        if (account == null) {
            signInClient.signOut();
        } else {
            signInClient.revokeAccess();
        }
    }

    public final void enforceGooglePlayCaller() {
        // Only allow calls from Google Play services.
        if (!UidUtils.isGooglePlayUid(appContext, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();
            // 52 is only an initial capacity; the builder grows if the message runs longer.
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(callingUid);
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void clearDefaultAccount() {
        enforceGooglePlayCaller();
        SignInClientManager.getInstance(appContext).signOut();
    }
}
