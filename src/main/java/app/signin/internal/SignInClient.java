/*
 * API client configured by GoogleSignInOptions that offers sign-out and access revocation as
 * Tasks. Each operation passes SignInActions a flag that is true only when the availability state
 * is FALLBACK. It then turns the returned pending result into a Task<Void> through
 * PendingResults.thenVoid. getAvailabilityState probes Play services once and caches the outcome
 * in a static field read by every instance.
 */
package app.signin.internal;

import app.auth.parcel.PendingResults;
import app.auth.signin.AuthApi;
import app.availability.ApiAvailability;
import app.signin.internal2.SignInActions;
import app.tasks.Task;
import api.ApiClient2;
import api.internal.manager.StatusExceptionConverter;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

public class SignInClient extends ApiClient2<GoogleSignInOptions> {

    public SignInClient(Context context, GoogleSignInOptions options) {
        super(context, AuthApi.SIGN_IN_API, options, new StatusExceptionConverter());
    }

    public Task<Void> signOut() {
        // The availability check runs before the action is started, so the first call here may
        // trigger the Play services probe.
        return PendingResults
                .thenVoid(SignInActions.signOut(getClientHandler(), getApplicationContext(),
                        getAvailabilityState() == AvailabilityState.FALLBACK));
    }

    public Task<Void> revokeAccess() {
        return PendingResults
                .thenVoid(SignInActions.revokeAccess(getClientHandler(), getApplicationContext(),
                        getAvailabilityState() == AvailabilityState.FALLBACK));
    }

    /**
     * The field is static and starts at UNKNOWN, so the probe runs only while it is still UNKNOWN.
     * After that, every instance returns the cached state.
     */
    public static int cachedAvailability = AvailabilityState.UNKNOWN;

    public final synchronized int getAvailabilityState() {
        if (cachedAvailability == AvailabilityState.UNKNOWN) {
            Context applicationContext = getApplicationContext();
            ApiAvailability api = ApiAvailability.getInstance();
            // 12451000 is the minimum required Play services version
            int possible = api
                    .isGooglePlayServicesAvailable(applicationContext, 12451000);
            // 0 means Play services are usable
            if (possible == 0) {
                cachedAvailability = AvailabilityState.AVAILABLE;
            } else {
                // Play services are not usable here. The state becomes UNAVAILABLE if a resolution
                // intent exists or the local fallback module version is 0. Only when there is no
                // resolution and the fallback version is nonzero does the state become FALLBACK.
                if (api.getErrorResolutionIntent(applicationContext, possible, null) != null
                        || DynamiteModule.getLocalVersion(applicationContext,
                        "com.google.android.gms.auth.api" + ".fallback") == 0) {
                    cachedAvailability = AvailabilityState.UNAVAILABLE;
                } else {
                    cachedAvailability = AvailabilityState.FALLBACK;
                }
            }
        }
        // Always one of AVAILABLE, UNAVAILABLE or FALLBACK once the probe has run, never UNKNOWN.
        return cachedAvailability;
    }

    /**
     * The possible availability states.
     */
    public static final class AvailabilityState {
        /**
         * Not determined yet.
         */
        public static final int UNKNOWN = 1;
        /**
         * Play services are not usable and the fallback cannot be used.
         */
        public static final int UNAVAILABLE = 2;
        /**
         * Play services are not usable, but the fallback module is available.
         */
        public static final int FALLBACK = 3;
        /**
         * Play services are usable.
         */
        public static final int AVAILABLE = 4;

    }

}
