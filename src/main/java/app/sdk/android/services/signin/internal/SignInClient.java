/*
 * Binds to the sign-in service named by the START action and the ISignInService descriptor, then
 * sends it the account to use for this session. The account comes from the client settings; when
 * they give none, a placeholder default account is sent together with the signed-in account stored
 * in SignInPreferences. Sending needs a connected service, so onSessionStart must have run and
 * connected before onSessionResult is called. A remote or runtime error while sending does not
 * reach the caller: it becomes a failed result on the same callbacks.
 */
package app.sdk.android.services.signin.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;

import api.ApiClient;
import app.auth.parcel.AccountRequestParcel;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;
import app.connection.parcel.ConnectionResultParcel;
import app.connection.parcel.SignInCallbacks;
import app.connection.parcel.SignInPayload;
import app.connection.parcel.SignInServiceProxy;
import app.signin.api2.SignInListener;
import app.signin.internal2.SignInPreferences;

/**
 * Client of the sign-in service that resolves the account for a connection: connects on
 * onSessionStart and sends the account request on onSessionResult. The answer comes to the given
 * callbacks; a request that cannot be sent is answered with an internal error (8).
 */
public class SignInClient extends ScopedClient<IInterface> implements SignInListener {
    /**
     * Handed to the ScopedClient constructor as its third argument.
     */
    public static final int clientVersion = 44;
    public final boolean requiresSignIn;
    public final ClientOptions clientSettings;
    public final Bundle signInBundle;
    /**
     * Read once from the settings at construction; a null here means no session, and
     * onSessionResult then sends 0.
     */
    public final Integer sessionId;

    public SignInClient(Context context, Looper looper, boolean requiresSignIn, ClientOptions clientSettings,
            Bundle signInBundle, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        super(context, looper, clientVersion, clientSettings, callbacks, failedListener);
        this.requiresSignIn = requiresSignIn;
        this.clientSettings = clientSettings;
        this.signInBundle = signInBundle;
        this.sessionId = clientSettings.sessionId;
    }

    /** The request extras: the calling package and the session the settings carry. */
    public static Bundle createClientSettings(ClientOptions clientSettings) {
        Bundle bundle = new Bundle();
        // A key is written only when the settings have a value, so a missing package or session
        // leaves that key out of the bundle instead of storing null.
        if (clientSettings.getPackageName() != null) {
            bundle.putString("com.google.android.gms.signin.internal.realClientPackageName", clientSettings.getPackageName());
        }
        if (clientSettings.sessionId != null) {
            bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", clientSettings.sessionId);
        }
        return bundle;
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public boolean requiresSignIn() {
        return requiresSignIn;
    }

    @Override
    public IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // An in-process service gives back its own interface; otherwise the binder is wrapped in a
        // proxy that calls across processes using the same descriptor that getServiceDescriptor
        // returns.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.signin.internal.ISignInService");
        return local != null ? local : new SignInServiceProxy(binder);
    }

    @Override
    public Bundle getServiceBundle() {
        String packageName = clientSettings.getPackageName();
        // The real package is added only when it differs from this process's package. The shared
        // signInBundle is changed in place and returned, not copied.
        if (packageName != null && !getContext().getPackageName().equals(packageName)) {
            signInBundle.putString("com.google.android.gms.signin.internal.realClientPackageName", packageName);
        }
        return signInBundle;
    }

    @Override
    public String getServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    public final void onSessionStart() {
        // Starts the bind. onSessionResult reads the connected service, so it depends on this step
        // having completed.
        connect(new ProgressForwarder());
    }

    @Override
    public final void onSessionResult(SignInCallbacks callbacks) {
        try {
            Account account = clientSettings.getAccount();
            // Only the placeholder account loads the saved account; settings that carry a real
            // account send saved as null.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            GoogleSignInAccount saved = "<<default account>>".equals(account.name)
                    ? SignInPreferences.getInstance(getContext()).getSavedAccount() : null;
            // A null session id is sent as 0.
            int session = sessionId != null ? sessionId : 0;
            ((SignInServiceProxy) getConnectedService()).sendSignInRequest(
                    new SignInPayload(1, new AccountRequestParcel(account, session, saved)), callbacks);
        } catch (RemoteException | RuntimeException e) {
            // Catching RuntimeException as well as RemoteException means any failure in building
            // or sending the request reaches the callbacks as a result instead of escaping to the
            // caller.
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            callbacks.onSignInResult(new ConnectionResultParcel(1, new ConnectionResult(8, null), null));
        }
    }
}
