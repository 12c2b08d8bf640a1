/*
 * Serves as the base for API clients. The constructor works out the application context, the
 * attribution tag, the looper and the exception mapper, derives an ApiKey from them, and registers
 * the client with the ApiManager obtained for that context. Work leaves through submitTask and
 * submitRequest, which hand the client, a method number and the call to the manager. submitTask
 * returns a Task that is completed through a TaskCompletionSource given to the manager.
 * createClient builds the concrete Api.Client from the api's ClientBuilder, using client settings
 * whose account and scopes come from the options object.
 */
package api;

import com.google.android.gms.common.api.Result;
import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import api.internal.manager.ApiKey;
import api.internal.manager.ApiManager;
import api.internal.manager.ApiMethodImpl;
import api.internal.manager.AttributionTagSetter;
import api.internal.manager.ConnectionlessMethod;
import api.internal.manager.SignInCoordinator;
import api.internal.manager.ClientCallbacks;
import api.internal.manager.StatusExceptionConverter;
import api.internal.manager.RemoteCall;
import api.internal.manager.StatusExceptionMapper;
import app.auth.parcel.BaseServiceClient;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.Preconditions;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.util.core.SdkVersion;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Base class for all client-side Api calls.
 */
public abstract class ApiClient2<O> {
    /**
     * Read from the context passed to the constructor rather than from the application context,
     * and null when it cannot be read; it is part of the ApiKey.
     */
    public final String attributionTag;

    public final Context appContext;

    /**
     * Sequence number taken from the manager once per instance, so each client built against the
     * same manager gets its own value.
     */
    public final int clientId;

    public final Api api;

    public final Object apiOptions;

    public final Looper looper;

    /**
     * Derived from the api, the options and the attribution tag, so it must be computed after all
     * three fields are assigned.
     */
    public final ApiKey apiKey;

    @RecentlyNonNull
    public final ApiManager manager;

    /**
     * Passed to the manager with every submitTask call.
     */
    public final StatusExceptionMapper statusExceptionMapper;

    /**
     * Built in the constructor with this while other fields may still be unset, which the
     * NotOnlyInitialized annotation marks.
     */
    public final @NotOnlyInitialized ApiClient apiClient;

    public ApiClient2(@RecentlyNonNull Context context, @RecentlyNonNull Api api,
            @RecentlyNonNull Object apiOptions, @RecentlyNonNull Settings2 settings) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");
        // Only the application context is kept, so the client does not hold on to the passed
        // context.
        this.appContext = context.getApplicationContext();
        this.attributionTag = readAttributionTag(context);
        this.api = api;
        this.apiOptions = apiOptions;
        this.looper = settings.looper;
        // The api, the options and the attribution tag must already be set here, because the key
        // is derived from them.
        this.apiKey = ApiKey.of(api, apiOptions, attributionTag);
        this.apiClient = new ConnectionlessMethod<>(this);
        // The manager must exist before clientId, which is drawn from its sequence.
        this.manager = ApiManager.getInstance(appContext);
        this.clientId = manager.getNextSequenceNumber();
        this.statusExceptionMapper = settings.statusExceptionMapper;
        // Registration runs last, after every field has been assigned, because it hands the fully
        // built client to the manager.
        manager.sendRegistration(this);
    }

    /**
     * @param context activity
     * @deprecated Use {ApiClient2(Context, Api, an options object, and settings Settings2)}
     */
    @Deprecated
    public ApiClient2(@RecentlyNonNull Context context, @RecentlyNonNull Api api,
            @RecentlyNonNull Object apiOptions, @RecentlyNonNull StatusExceptionMapper mapper) {
        // The builder fills in the main looper, because no looper is supplied here.
        this(context, api, apiOptions, new Settings2.Builder().setStatusExceptionMapper(mapper).build());
    }

    /**
     * Settings of an ApiClient2: the status exception mapper and the looper.
     */
    public static class Settings2 {
        /**
         * A builder class to help populate a new {@code Settings2} instance.
         */
        public static class Builder {
            public StatusExceptionMapper statusExceptionMapper;

            /**
             * The builder has no setter for this, so build() sets it to the main looper unless it
             * was assigned directly.
             */
            public Looper looper;

            /**
             * Sets the StatusExceptionMapper object belong to this ApiClient.
             * It cannot be null.
             */
            @RecentlyNonNull
            public ApiClient2.Settings2.Builder setStatusExceptionMapper(
                    @RecentlyNonNull StatusExceptionMapper statusExceptionMapper) {
                Preconditions.checkNotNull(statusExceptionMapper, "StatusExceptionMapper must not be null.");
                this.statusExceptionMapper = statusExceptionMapper;
                return this;
            }

            /**
             * Create a Settings2 from the set properties or default value if not set.
             */
            @RecentlyNonNull
            public ApiClient2.Settings2 build() {
                // Defaults are applied at build time, so an unset mapper becomes a
                // StatusExceptionConverter and an unset looper becomes the main looper.
                if (this.statusExceptionMapper == null) {
                    this.statusExceptionMapper = new StatusExceptionConverter();
                }
                if (this.looper == null) {
                    this.looper = Looper.getMainLooper();
                }
                return new ApiClient2.Settings2(
                        this.statusExceptionMapper, null, this.looper, null);
            }
        }

        /**
         * An instance of {@code Settings2} that contains default values for all properties.
         */
        @RecentlyNonNull
        public static final ApiClient2.Settings2 DEFAULT_SETTINGS =
                new ApiClient2.Settings2.Builder().build();

        @RecentlyNonNull
        public final StatusExceptionMapper statusExceptionMapper;

        @RecentlyNonNull
        public final Looper looper;

        /**
         * Only the mapper and the looper are stored; the account argument does not end up in any
         * field.
         */
        public Settings2(StatusExceptionMapper statusExceptionMapper, Account account, Looper looper) {
            this.statusExceptionMapper = statusExceptionMapper;
            this.looper = looper;
        }

        /**
         * Delegates to the three-argument constructor with a null account; the marker only tells
         * this overload apart, and both the account and the marker leave the result unchanged.
         */
        public Settings2(
                StatusExceptionMapper statusExceptionMapper, Account account, Looper looper, SettingsMarker marker) {
            this(statusExceptionMapper, null, looper);
        }
    }

    /**
     * @return the attribution tag of the context this client was created with, or null if it could not be read.
     */
    @RecentlyNullable
    public String getAttributionTag() {
        return this.attributionTag;
    }

    public final SignInCoordinator createClientHelper(Context context, Handler handler) {
        // Builds fresh client settings on each call, so they reflect the options object as it is
        // at that moment.
        return new SignInCoordinator(context, handler, createClientSettingsBuilder().build());
    }

    /**
     * Builds the client settings from the account and scopes of the api options and from the application context.
     */
    @RecentlyNonNull
    public ClientOptions.Builder createClientSettingsBuilder() {
        ClientOptions.Builder builder = new ClientOptions.Builder();
        GoogleSignInAccount account;
        Account clientAccount;
        // The account comes from the Google sign-in account when the options provide a non-null
        // one. Otherwise it comes from HasAccountOptions, and otherwise it is null. For example,
        // options that implement both interfaces but have a null sign-in account get their account
        // from getAccount().
        if (apiOptions instanceof Api.ApiOptions.HasGoogleSignInOptions
                && (account = ((Api.ApiOptions.HasGoogleSignInOptions) apiOptions).getGoogleSignInAccount())
                != null) {
            clientAccount = account.getAccount();
        } else {
            clientAccount = apiOptions instanceof Api.ApiOptions.HasAccountOptions
                    ? ((Api.ApiOptions.HasAccountOptions) apiOptions).getAccount()
                    : null;
        }
        builder.setAccount(clientAccount);

        GoogleSignInAccount scopesAccount;
        Set<Scope> scopes;
        // Scopes come only from a non-null sign-in account. Options that implement only
        // HasAccountOptions get an empty set.
        if (apiOptions instanceof Api.ApiOptions.HasGoogleSignInOptions
                && (scopesAccount = ((Api.ApiOptions.HasGoogleSignInOptions) apiOptions).getGoogleSignInAccount())
                != null) {
            scopes = scopesAccount.getRequestedScopes();
        } else {
            scopes = Collections.emptySet();
        }
        builder.setScopes(scopes);
        // Records the class name and the package name of the application context, not of the
        // context the caller passed in.
        builder.setClientClassName(appContext.getClass().getName());
        builder.setPackageName(appContext.getPackageName());
        return builder;
    }


    @RecentlyNonNull
    public Looper getLooper() {
        return looper;
    }

    /**
     * Returns the ApiClient bound to this instance.
     */
    @RecentlyNonNull
    public ApiClient getClientHandler() {
        return this.apiClient;
    }


    /**
     * Gets the application context of the instance.
     */
    @RecentlyNonNull
    public Context getApplicationContext() {
        return this.appContext;
    }

    /**
     * Submits the remote call with method 2 and returns a task for its result.
     */
    @RecentlyNonNull
    public <TResult, A extends Api.AnyClient>
    Task<TResult> submitTask(@RecentlyNonNull RemoteCall<A, TResult> remoteCall) {
        return submitTask(2, remoteCall);
    }

    /**
     * Submits the request with method 2.
     */
    @RecentlyNonNull
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T doRead(
            @RecentlyNonNull T request) {
        return submitRequest(2, request);
    }

    /**
     * Submits the request with method 1.
     */
    @RecentlyNonNull
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T submitRequest(
            @RecentlyNonNull T request) {
        return submitRequest(1, request);
    }

    /**
     * The returned Task completes only when the manager resolves taskSource; the mapper is passed
     * so that the manager can turn a failing status into an exception.
     */
    public final <TResult, A extends Api.AnyClient>
    Task<TResult> submitTask(
            int method, RemoteCall<A, TResult> remoteCall) {
        TaskCompletionSource<TResult> taskSource = new TaskCompletionSource<>();
        manager.submitTask(this, method, remoteCall, taskSource, statusExceptionMapper);
        return taskSource.getTask();
    }

    @RecentlyNonNull
    public final ApiKey getApiKey() {
        return this.apiKey;
    }

    public final int getClientId() {
        return this.clientId;
    }

    /**
     * Builds the client for this api and passes the attribution tag to it when there is one.
     */
    public final Api.Client createClient(Looper looper, ClientCallbacks callbacks) {
        // Settings are rebuilt here, so a client created later uses the options as they are then.
        ClientOptions clientSettings = createClientSettingsBuilder().build();
        Api.ClientBuilder builder = this.api.getClientBuilder();
        Preconditions.checkNotNull(builder);
        // The same callbacks object is passed for both of the last two parameters.
        Api.Client client = builder.buildClientLegacy(
                appContext, looper, clientSettings, apiOptions, callbacks, callbacks);

        // The tag is applied only when it is non-null. A client that is both a BaseServiceClient
        // and an AttributionTagSetter receives it twice, through each interface.
        String tag = getAttributionTag();
        if (tag != null && client instanceof BaseServiceClient) {
            ((BaseServiceClient) client).setAttributionTag(tag);
        }

        if (tag != null && client instanceof AttributionTagSetter) {
            ((AttributionTagSetter) client).setAttributionTag(tag);
        }
        return client;
    }

    /**
     * Context.getAttributionTag exists only from Android R, so older versions return null without
     * a lookup. On R and later, the method is called by reflection, and any of the three caught
     * exceptions also leads to null.
     */
    public static String readAttributionTag(Object context) {
        if (SdkVersion.isAtLeastR()) {
            try {
                return (String) Context.class.getMethod("getAttributionTag")
                        .invoke(context);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // fallthrough
            }
        }
        return null;
    }

    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>>
    T submitRequest(int method, T request) {
        // The request is prepared before the manager sees it. The same object is returned, so the
        // caller can follow its result.
        request.prepare();
        manager.submitApiCall(this, method, request);
        return request;
    }

}
