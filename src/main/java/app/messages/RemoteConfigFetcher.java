/*
 * Keeps remote configuration in a saved file, a fetched map and an active map, plus a local map
 * filled from ConfigLoader. fetch queues a DeferredWriteTask on fetchExecutor. fetchAndCache reads
 * the saved file and activates it; when that file is missing, malformed or expired, it registers
 * an installation and runs a FetchCall with retries, saving the response and storing the result as
 * fetchedConfig. getString2 reads the active map first and falls back to the local map. The static
 * block registers this class and ConfigStorage as components with their required dependencies.
 */
package app.messages;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigFetcher {
    public static final Component<?> REMOTE_CONFIG_COMPONENT;

    /**
     * Each single-thread executor runs its tasks one at a time in submission order. The factory
     * passes LOADING_EXECUTOR as backgroundExecutor and BACKGROUND_EXECUTOR as fetchExecutor.
     */
    public static final ExecutorService LOADING_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Twelve hours expressed in seconds, which is 43200.
     */
    public static final long FETCH_EXPIRATION_SECONDS = TimeUnit.HOURS.toSeconds(12);
    public final Context context;

    public final Executor backgroundExecutor;

    public final Executor fetchExecutor;

    public final InstallationIdManager installations;

    public final ConfigStorage persistedStorage;
    public final ConfigCache configCache;
    public final FileStorage fileStorage;

    /**
     * Locally loaded values, sorted by key; every read and write synchronizes on this map itself.
     */
    public final Map<String, String> configValues;

    /**
     * Latest parsed config, from either the saved file or the network; it is volatile because the
     * fetch thread writes it while other threads may read it.
     */
    public volatile ConfigMap<String, String> fetchedConfig;

    /**
     * Config served by getString2; it changes only when activateFetched copies fetchedConfig into
     * it.
     */
    public volatile ConfigMap<String, String> activeConfig;

    public static final Component<?> STORAGE_COMPONENT;

    public static final ImmutableList<Component<?>> COMPONENT_LIST;

    public RemoteConfigFetcher(
            Context context,
            InstallationIdManager installationIdProvider,
            ExecutorService backgroundExecutor,
            ExecutorService fetchExecutor,
            EmptyOptionsHolder firebaseOptions,
            ConfigStorage persistedStorage,
            AppKey appKey,
            byte[] httpCache) {

        this.configValues = new TreeMap<>();
        this.context = context;
        this.installations = installationIdProvider;
        this.backgroundExecutor = backgroundExecutor;
        this.fetchExecutor = fetchExecutor;
        this.persistedStorage = persistedStorage;
        this.configCache = new ConfigCache(context,
                appKey.getAppId(),
                appKey.getKey(),
                "firebase",
                5L,
                5L,
                persistedStorage);

        this.fileStorage = new FileStorage(context);
    }

    public static ConfigMap<String, String> parseRemoteConfig(JSONObject remoteConfigJSON) throws JSONException {
        return parseJsonValues(remoteConfigJSON);
    }

    public static ConfigCache getConfigCache(RemoteConfigFetcher fetcher) {
        return fetcher.configCache;
    }

    public static InstallationIdManager getInstallations(RemoteConfigFetcher fetcher) {
        return fetcher.installations;
    }

    /**
     * Reads every key of values as a string and normalizes it through a wrapper object. Any
     * JSONException is logged with its key and rethrown, so one bad entry aborts the whole parse
     * and no partial map is returned.
     */
    public static ConfigMap<String, String> parseJsonValues(JSONObject values) throws JSONException {
        JsonKeyIterable keys = new JsonKeyIterable(values);
        MapBuilder<String, String> map = new MapBuilder<>();

        Iterable<String> iterable = keys;
        for (String key : iterable) {
            String value;
            try {
                // The wrapper is presized to 13 wrapper characters plus the value length. For
                // example, a stored value of "on" written with its quotes parses back to on. An
                // empty string skips parsing and stays empty.
                String valueJson = values.getString(key);

                // Wraps the raw value in an object so that JSONObject unescapes it.
                value = valueJson == null ? null : (valueJson.isEmpty() ? "" : (new JSONObject(new StringBuilder(13 + valueJson.length()).append("{ \"value\": ").append(valueJson).append(" }").toString())).getString("value"));
            } catch (JSONException e) {
                // Capacity 55 covers the 48-character prefix and the 7-character suffix around the
                // key.
                Log.e("MLKit RemoteConfigRestC",
                        new StringBuilder(String.valueOf(key).length() + 55)
                                .append("Getting JSON string value for remote config key ").append(key)
                                .append(" failed").toString(), e);
                throw e;
            }

            map.put(key, value);
        }

        return map.build();
    }

    /**
     * The start time and latency timer are set before the work is queued. The returned task
     * finishes only after completionSource is completed and FetchContinuation has then run on
     * fetchExecutor.
     */
    public final Task<Void> fetch(final long cacheExpirationTime) {
        Date fetchInitiatedTime = new Date(System.currentTimeMillis());
        final LatencyMetrics latencyMetrics = new LatencyMetrics();
        latencyMetrics.markStart();
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        fetchExecutor.execute(new DeferredWriteTask(this, fetchInitiatedTime, cacheExpirationTime, latencyMetrics, true, completionSource));
        return (Task)completionSource.getTask().continueWithTask(fetchExecutor, new FetchContinuation(this));
    }

    /**
     * Promotes fetchedConfig with a single reference write, so readers see either the old map or
     * the new one, never a mix. The timing of the swap is recorded through persistedStorage.
     */
    public final void activateFetched() {
        LatencyMetrics latencyMetrics = new LatencyMetrics();
        latencyMetrics.markStart();

        this.activeConfig = this.fetchedConfig;

        latencyMetrics.markEnd();

        this.persistedStorage.recordActivation(latencyMetrics);
    }

    /**
     * Loads the namespace outside the lock and merges it under the lock, so slow loading does not
     * block readers. A key that is loaded again overwrites its earlier value.
     */
    public final void loadConfigForNamespace(int namespace) {
        Map<String, String> values = ConfigLoader.load(this.context, namespace);

        synchronized (this.configValues) {
            this.configValues.putAll(values);
        }
    }

    /**
     * Once any config is active, configValues is not consulted, even for keys the active map
     * lacks; the local map serves reads only before the first activation.
     */
    public final String getString2(String key) {
        ConfigMap<String, String> config = this.activeConfig;
        if (config != null) {
            return config.get(key);
        }
        synchronized (this.configValues) {
            return this.configValues.get(key);
        }
    }

    // Uses the saved config while it is valid and unexpired, otherwise fetches a new one.
    public final void fetchAndCache(Date fetchInitiatedTime, long cacheExpirationTime, LatencyMetrics latencyMetrics, boolean shouldActivateFetchedConfigs, TaskCompletionSource<Void> completionSource) {
        // The task succeeds even when no config could be obtained. Only a RuntimeException,
        // InterruptedException or ModelException fails it, and the finally block records the fetch
        // timing in every case.
        try {
            StoredConfig cachedResponse =
                    fileStorage.load(latencyMetrics);

            Pair<ConfigMap<String, String>, Date> cachedData = null;
            // Leaving this labeled block early keeps cachedData null, which sends control to the
            // network fetch below.
            savedConfig:
            if (cachedResponse != null) {
                JSONObject savedJsonConfig = cachedResponse.getConfig();
                ConfigMap<String, String> parsedConfigData;
                try {
                    parsedConfigData = parseJsonValues(savedJsonConfig);
                } catch (JSONException ex) {
                    latencyMetrics.addErrorEvent(LatencyEvent.FILE_READ_RETURNED_MALFORMED_DATA);
                    String savedConfigString = String.valueOf(savedJsonConfig);
                    int strlen = 48 + savedConfigString.length();
                    Log.e("MLKit RemoteConfigRestC",
                            new StringBuilder(strlen)
                                    .append("Saved remote config setting has invalid format: ")
                                    .append(savedConfigString)
                                    .toString(), ex);
                    break savedConfig;
                }

                // A parsed saved config is activated at once, before its age is checked, so it
                // serves reads even when it turns out to be expired and is fetched again.
                this.fetchedConfig = parsedConfigData;
                activateFetched();

                latencyMetrics.markErrored();

                cachedData = Pair.create(parsedConfigData, cachedResponse.getTimestamp());
            }

            ConfigMap<String, String> cachedRemoteConfig;
            if (cachedData != null) {
                cachedRemoteConfig = cachedData.first;
                Date savedTimestamp = cachedData.second;
                // Expired means strictly after the saved time plus cacheExpirationTime seconds.
                // Saved at 10:00 with 43200 seconds gives a 22:00 cutoff, so a fetch at 23:00 goes
                // to the network, while one at exactly 22:00 keeps the saved config.
                if (fetchInitiatedTime.after(new Date(savedTimestamp.getTime() + TimeUnit.SECONDS.toMillis(cacheExpirationTime)))) {
                    Log.i("MLKit RemoteConfigRestC", "Saved remote config is past its expiration time.");
                    cachedRemoteConfig = null;
                }
            } else {
                cachedRemoteConfig = null;
            }

            if (cachedRemoteConfig == null) {
                // A failed installation registration breaks out of this block, which skips the
                // request and leaves cachedRemoteConfig null.
                remoteFetch:
                {
                    try {
                        Log.d("MLKit RemoteConfigRestC", "Getting installation id...");
                        installations.registerInstallation();
                    } catch (IOException ex) {
                        latencyMetrics.addEvent(LatencyEvent.UNKNOWN_ERROR);
                        Log.e("MLKit RemoteConfigRestC", "Initializing installation id failed", ex);
                        break remoteFetch;
                    }

                    Log.d("MLKit RemoteConfigRestC", "Got installation id. Checking temporary token for expiry...");
                    String installationToken = installations.getInstallationId();
                    Log.d("MLKit RemoteConfigRestC", "Got valid temporary auth token. Fetching remote config...");
                    final FetchCall fetchCall = new FetchCall(this, installationToken, fetchInitiatedTime, latencyMetrics);
                    // RetryUtils.run reports success as a boolean; on false only a backoff-failure
                    // event is recorded and no exception escapes.
                    if (RetryUtils.run(fetchCall)) {
                        cachedRemoteConfig = fetchCall.getConfig();
                        String configString = String.valueOf(cachedRemoteConfig);
                        Log.d("MLKit RemoteConfigRestC", new StringBuilder(26 + configString.length())
                                .append("writeAndSetFetchedConfig: ").append(configString).toString());
                        // The response is saved before fetchedConfig is replaced, so a
                        // RuntimeException from saving fails the task and keeps the previous
                        // fetched map. The new map is not activated here.
                        fileStorage.save(fetchCall.getResponse(), latencyMetrics);
                        this.fetchedConfig = cachedRemoteConfig;
                    } else {
                        latencyMetrics.addEvent(LatencyEvent.RPC_EXPONENTIAL_BACKOFF_FAILED);
                    }
                }
            }

            if (cachedRemoteConfig == null) {
                Log.e("MLKit RemoteConfigRestC", "Remote config was null!");
            } else {
                Log.d("MLKit RemoteConfigRestC", "Got remote config.");
            }

            completionSource.setResult(null);
        } catch (RuntimeException | InterruptedException | ModelException ex) {
            Log.e("MLKit RemoteConfigRestC", "Fetch failed", ex);
            completionSource.setException(ex);
        } finally {
            // The finally block runs on both success and failure, so every fetch ends its timing
            // and is recorded once.
            latencyMetrics.markEnd();

            persistedStorage.recordFetch(latencyMetrics);
        }
    }

    static {
        // The fetcher needs Context, InstallationIdManager, ConfigStorage and AppKey from the
        // container. The factory supplies the two static executors and passes null for httpCache.
        Component.Builder remoteConfigComponentBuilder = Component.builder(RemoteConfigFetcher.class);
        remoteConfigComponentBuilder.add(Dependency.required(Context.class));
        remoteConfigComponentBuilder.add(Dependency.required(InstallationIdManager.class));
        remoteConfigComponentBuilder.add(Dependency.required(ConfigStorage.class));
        remoteConfigComponentBuilder.add(Dependency.required(AppKey.class));
        remoteConfigComponentBuilder.factory(container -> {
            Context context = container.get(Context.class);
                    InstallationIdManager installationIdProvider = container.get(InstallationIdManager.class);
                    ConfigStorage persistedStorage = container.get(ConfigStorage.class);
                    AppKey appKey = container.get(AppKey.class);
            return new RemoteConfigFetcher(
                    context,
                    installationIdProvider,
                    LOADING_EXECUTOR,
                    BACKGROUND_EXECUTOR,
                    EmptyOptionsHolder.INSTANCE,
                    persistedStorage,
                    appKey,
                    null);
        }
        );
        REMOTE_CONFIG_COMPONENT = remoteConfigComponentBuilder.build();

        // ConfigStorage is built by EventFactory and needs only a Context.
        Component.Builder storageComponentBuilder = Component.builder(ConfigStorage.class);
        storageComponentBuilder.add(Dependency.required(Context.class));
        storageComponentBuilder.factory(EventFactory.INSTANCE);
        STORAGE_COMPONENT = storageComponentBuilder.build();

        COMPONENT_LIST =
        ImmutableList.of(REMOTE_CONFIG_COMPONENT, STORAGE_COMPONENT, InstallationIdManager.COMPONENT);
    }
}
