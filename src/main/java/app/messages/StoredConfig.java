package app.messages;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** A fetched remote config with the time it was fetched and the experiments it came with. */
public final class StoredConfig {
    public final JSONObject config;
    public final Date timestamp;
    public final JSONArray experiments;

    public StoredConfig(JSONObject config, Date timestamp) {
        this(config, timestamp, new JSONArray());
    }

    public StoredConfig(JSONObject config, Date timestamp, JSONArray experiments) {
        this.config = config;
        this.timestamp = timestamp;
        this.experiments = experiments;
    }

    /** The fetch time of a config not yet fetched. */
    public static Date defaultTimestamp() {
        return new Date(0L);
    }

    public final JSONObject getConfig() {
        return config;
    }

    public final Date getTimestamp() {
        return timestamp;
    }
}
