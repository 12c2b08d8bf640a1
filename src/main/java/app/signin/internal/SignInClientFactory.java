package app.signin.internal;

import app.auth.parcel.Preconditions;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Factory for {@link SignInClient}.
 */
public final class SignInClientFactory {

    /**
     * Creates a SignInClient instance.
     *
     * @param context The {@link Context} to create this client from.
     * @param options The {@link GoogleSignInOptions} to use for this client.
     * @return A {@link SignInClient}.
     */
    public static SignInClient create(Context context, GoogleSignInOptions options) {
        // Only options is checked here; context goes to SignInClient as given.
        Preconditions.checkNotNull(options);
        GoogleSignInOptions nonNullOptions = options;

        // Create a new sign in client using the available options.
        return new SignInClient(context, nonNullOptions);
    }
}
