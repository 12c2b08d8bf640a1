/*
 * Holds one process-wide telemetry config, created lazily under the synchronized getInstance;
 * updateConfig resets it to DEFAULT_CONFIG on null and otherwise takes only a config with a higher
 * version.
 */
package app.auth.parcel;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public final class TelemetryConfigManager {
	public static TelemetryConfigManager instance;
	public static final ParcelableConfig DEFAULT_CONFIG = new ParcelableConfig(
			0,
			false,
			false,
			0,
			0);

	public ParcelableConfig config;

	@RecentlyNonNull
	public static synchronized TelemetryConfigManager getInstance() {
		if (instance == null) {
			instance = new TelemetryConfigManager();
		}

		return instance;
	}

	@RecentlyNullable
	public ParcelableConfig getConfig() {
		return config;
	}

	public final synchronized void updateConfig(ParcelableConfig config) {
		if (config == null) {
			this.config = DEFAULT_CONFIG;
			return;
		}
		// Keep the current config unless the new one has a higher version
		if (this.config != null && this.config.getVersion() >= config.getVersion()) {
			return;
		}
		// With version 3 stored, an update of version 3 is ignored and one of version 4 is stored;
		// while config is still null, the first non-null update is always stored.
		this.config = config;
	}
}
