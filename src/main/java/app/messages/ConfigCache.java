/*
 * Holds, in final fields, the app identity, the namespace, the connect and read timeouts and a
 * ConfigStorage, which together are what a fetch of one namespace's remote config needs.
 */
package app.messages;

import android.content.Context;

/** Where and how the remote config of one namespace is fetched. */
public final class ConfigCache {
    public final Context context;
    public final String appId;
    public final String apiKey;
    public final String namespace;
    public final long connectTimeoutSeconds;
    public final long readTimeoutSeconds;
    /**
     * The storage is held by reference, so fetch and activation metrics recorded in it are visible
     * to every holder of this cache.
     */
    public final ConfigStorage storage;

    public ConfigCache(Context context, String appId, String apiKey, String namespace,
                       long connectTimeoutSeconds, long readTimeoutSeconds, ConfigStorage storage) {
        this.context = context;
        this.appId = appId;
        this.apiKey = apiKey;
        this.namespace = namespace;
        this.connectTimeoutSeconds = connectTimeoutSeconds;
        this.readTimeoutSeconds = readTimeoutSeconds;
        this.storage = storage;
    }
}
