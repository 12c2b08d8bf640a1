package app.messages;

import android.util.Log;

import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * One fetch of the remote config for an installation. The config is served by Google's remote
 * config servers under the app's Firebase project; this build names no project (AppKey's project
 * number is blank) and reaches no such server, so a fetch finds nothing and fails.
 */
public final class FetchCall implements Callable<Boolean> {
    public final RemoteConfigFetcher fetcher;
    public final String installationToken;
    public final Date fetchTime;
    public final LatencyMetrics metrics;
    public StoredConfig response;

    public FetchCall(RemoteConfigFetcher fetcher, String installationToken, Date fetchTime, LatencyMetrics metrics) {
        this.fetcher = fetcher;
        this.installationToken = installationToken;
        this.fetchTime = fetchTime;
        this.metrics = metrics;
    }

    @Override
    public Boolean call() {
        Log.d("MLKit RemoteConfigRestC", "No remote config server for this app");
        metrics.addEvent(LatencyEvent.RPC_ERROR);
        return false;
    }

    public final StoredConfig getResponse() {
        return response;
    }

    public final ConfigMap<String, String> getConfig() throws ModelException {
        if (response == null) {
            throw new ModelException("No remote config was fetched");
        }
        try {
            return RemoteConfigFetcher.parseRemoteConfig(response.getConfig());
        } catch (JSONException e) {
            throw new ModelException("Malformed remote config", e);
        }
    }
}
