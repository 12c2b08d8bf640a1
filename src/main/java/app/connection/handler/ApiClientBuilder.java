/*
 * Pairs a client factory with a key for the client type it builds, and declares the contract a
 * built client must meet. The generic constructor ties the factory's client type C to the key's
 * type, so a mismatched pair does not compile. The fields then hold both with wildcards. Both
 * getters refuse to hand out null, and the nested types give the options, keys and factory their
 * type hierarchy.
 */
package app.connection.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ocs.base.model.AuthResult;
import ocs.base.model2.ClientInfo;
import ocs.base.util.Preconditions;

public class ApiClientBuilder<O extends ApiClientBuilder.ApiOptions> {

    public AbstractClientBuilder<?, O> clientBuilder;
    public ClientKey<?> clientKey;

    public <C extends ApiClientBuilder.ApiClient> ApiClientBuilder(
            String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        // Both arguments are checked before any field is assigned.
        Preconditions.checkNotNull(clientBuilder,
                "can not construct whit the null AbstractClientBuilder");
        Preconditions.checkNotNull(clientKey,
                "can not construct with the null ClientKey");
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public AbstractClientBuilder<?, O> getClientBuilder() {
        Preconditions.checkState(clientBuilder != null, "The ClientBuilder is null");
        return clientBuilder;
    }

    public ClientKey<?> getClientKey() {
        ClientKey<?> key = clientKey;
        // The fields are public and can be reassigned after construction, so the key is checked
        // again on each read.
        if (key == null) {
            throw new IllegalStateException(
                    "This API was constructed with null clientKey.");
        }
        return key;
    }

    public interface ApiOptions {
    }

    public abstract static class ClientBuilderBase<T extends Object, O> {
    }

    public static class ClientKeyBase<C extends Object> {
    }
    public static class ClientKey<C extends  ApiClient> extends ClientKeyBase<C> {
    }

    /**
     * Subclasses build the concrete client for a given looper, client info and options; T must
     * implement ApiClient.
     */
    public abstract static class AbstractClientBuilder<T extends ApiClient, O>
            extends ClientBuilderBase<T, O> {

        public abstract T buildClient(Context context, Looper looper,
                ClientInfo clientInfo,
                O options);
    }

    /**
     * Contract for a client that binds to a remote service. connect and disconnect manage the
     * link, and authenticate reports the outcome to a callback with a handler. enqueueTask accepts
     * work that may be held back until a connection exists.
     */
    public interface ApiClient {

        void connect();

        boolean isConnected();

        void disconnect();

        AuthResult getServiceInfo();

        void authenticate(ConnectionListener callback, Handler handler);

        void setConnectionListener(StateCallback callback);

        <T> void enqueueTask(TaskListenerHolder<T> holder);
    }
}
