package api;

import api.internal.manager.ConnectionCallbacks;
import api.internal.manager.ConnectionFailedListener;

import app.auth.parcel.AccountAccessor;
import app.auth.parcel.BaseServiceClient;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.Preconditions;
import app.availability.FeatureInfo;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Describes an API by its name, the {@link ClientBuilder} that creates its clients and the
 * {@link ClientKey} that identifies them.
 */
public final class Api<O> {

  /** A client of an API. */
  public interface Client extends AnyClient {

    /**
     * Starts a connection to the service.
     *
     * @param connectionProgressCallbacks Used to listen for connection progress.
     */
    void connect(@RecentlyNonNull BaseServiceClient.ConnectionProgressCallbacks connectionProgressCallbacks);

    /** Disconnects from the service. */
    void disconnect();

    /** Returns true if the client is currently connected to the service, otherwise false. */
    boolean isConnected();

    /** Returns the set of {@link Scope} required by this client instance. */
    Set<Scope> getScopes();

    /** Gets the list of required features supported by this client. */
    @RecentlyNonNull
    FeatureInfo[] getAvailableFeatures();

    /** Returns true if this client requires sign-in. */
    boolean requiresSignIn();

    /** Returns the minimum APK version code required by this client. */
    int getMinApkVersion();

    /** Gets the service name for this client. */
    @RecentlyNonNull
    String getServiceName();

    /** Gets the attribution tag for the client. */
    @RecentlyNullable
    String getAttributionTag();

    /** Sets the attribution tag for the client. */
    void setAttributionTag(@RecentlyNonNull String attributionTag);

    /**
     * Reports whether this client depends on Play services.
     */
    boolean requiresGooglePlayServices();

    boolean requiresAccount();

    /**
     * Gives the client the account accessor and the scope set to use.
     */
    void setAccountAccessor(AccountAccessor account, Set<Scope> scopes);

    /**
     * Registers the callback the client invokes when it is released.
     */
    void setReleaseCallback(@RecentlyNonNull BaseServiceClient.ReleaseCallback releaseCallback);

    /** Scopes sent when connecting without sign-in. */
    Set<Scope> getRequiredScopes();

    /** Disconnects and keeps the reason for getDisconnectReason. */
    void disconnect(@RecentlyNonNull String reason);

    @RecentlyNullable
    String getDisconnectReason();

    /** Package of the service the client is connected to. */
    @RecentlyNonNull
    String getEndpointPackageName();

    boolean isConnecting();
  }

  /** Base type of all clients of an API. */
  public interface AnyClient {}

  /**
   * Base type of the key that identifies the clients of an API.
   *
   * @param <C> The type of the API specific utility class (derived from {@link AnyClient})
   */
  public static class ClientKeyBase<C extends AnyClient> {}

  /**
   * An <code>ClientKey</code> which is used to construct an {@link Api}.
   *
   * @param <C> The type of the API specific utility class (derived from {@link Client})
   */
  public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {}

  /** Options that may be specified when using an Api. */
  public interface ApiOptions {

    /** Options that carry a signed-in Google account. */
    interface HasGoogleSignInOptions extends ApiOptions {

      /** Returns the {@link GoogleSignInAccount}, or null if there is none. */
      @RecentlyNullable
      public GoogleSignInAccount getGoogleSignInAccount();
    }

    /** Options that carry an {@link Account}. */
    interface HasAccountOptions extends ApiOptions {

      /**
       * Never null, per its annotation.
       */
      @RecentlyNonNull
      Account getAccount();
    }
  }

  /**
   * ClientBuilderBase to construct a client
   *
   */
  public abstract static class ClientBuilderBase<T extends AnyClient, O> {}

  /**
   * ClientBuilder, specifying how to instantiate a Client.
   *
   */
  public abstract static class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {

    /**
     * Builds a client with the deprecated {@link ApiClient} callback types by passing them on to
     * {@link #buildClient}.
     */
    @Deprecated
    @RecentlyNonNull
    public T buildClientLegacy(
        @RecentlyNonNull Context context,
        @RecentlyNonNull Looper looper,
        @RecentlyNonNull ClientOptions clientOptions,
        @RecentlyNonNull O options,
        @RecentlyNonNull ApiClient.ConnectionCallbacks callbacks,
        @RecentlyNonNull ApiClient.ConnectionFailedListener onFailedListener) {
      // The deprecated callback types extend the current ConnectionCallbacks and
      // ConnectionFailedListener, so they pass straight through. Subclasses only need to override
      // buildClient.
      return buildClient(context, looper, clientOptions, options, callbacks, onFailedListener);
    }

    /**
     * Builds a client used to access the API. Subclasses must override this method; the default
     * implementation throws {@link UnsupportedOperationException}.
     *
     * @param context from the client
     * @param looper used for callbacks from the API
     * @param clientOptions settings for the client
     * @param options the options of the API
     * @param callbacks for receiving state changes from the Api.
     * @param onFailedListener for failed connections.
     */
    @RecentlyNonNull
    public T buildClient(
        @RecentlyNonNull Context context,
        @RecentlyNonNull Looper looper,
        @RecentlyNonNull ClientOptions clientOptions,
        @RecentlyNonNull O options,
        @RecentlyNonNull ConnectionCallbacks callbacks,
        @RecentlyNonNull ConnectionFailedListener onFailedListener) {
      // The default throws, so a builder that does not override this fails only when a client is
      // first built.
      throw new UnsupportedOperationException("buildClient must be implemented");
    }
  }

  public final String name;
  public final ClientBuilder<?, O> clientBuilder;
  /**
   * The builder and key share one client type C in the constructor. Fields use wildcards because
   * Api is generic only in O.
   */
  public final ClientKey<?> clientKey;

  /**
   * @param name The name of the api for logging.
   * @param clientBuilder The strategy for creating a Client instance.
   * @param clientKey The key associated with this Api.
   */
  public <C extends Client> Api(
      @RecentlyNonNull String name,
      @RecentlyNonNull ClientBuilder<C, O> clientBuilder,
      @RecentlyNonNull ClientKey<C> clientKey) {
    // Both checks run before any field is set. name is not checked here.
    Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
    Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
    this.name = name;
    this.clientBuilder = clientBuilder;
    this.clientKey = clientKey;
  }

  /**
   * Returns the {@link ClientBuilder} used to construct this Api.
   */
  @RecentlyNonNull
  public final ClientBuilder<?, O> getClientBuilder() {
    // Same builder instance passed to the constructor.
    return clientBuilder;
  }

  /**
   * Returns the {@link ClientKey} used to construct this Api.
   */
  @RecentlyNonNull
  public final ClientKeyBase<?> getClientKey() {
    // Returned as the base key type, although the stored key is always a ClientKey.
    return clientKey;
  }

  /**
   * Returns the name of this API.
   */
  @RecentlyNonNull
  public final String getName() {
    return name;
  }
}
