package app.messages;

import java.util.Date;

import org.json.JSONObject;

/** A fetched remote config with the time it was fetched. */
public final class StoredConfig {
    public final JSONObject config;
    public final Date timestamp;

    public StoredConfig(JSONObject config, Date timestamp) {
        this.config = config;
        this.timestamp = timestamp;
    }

    public final JSONObject getConfig() {
        return config;
    }

    public final Date getTimestamp() {
        return timestamp;
    }
}
