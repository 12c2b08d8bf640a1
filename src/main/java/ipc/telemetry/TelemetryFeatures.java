/*
 * Declares the CLIENT_TELEMETRY FeatureInfo and an array whose only entry is it.
 */
package ipc.telemetry;

import app.availability.FeatureInfo;

public final class TelemetryFeatures {
    public static final FeatureInfo CLIENT_TELEMETRY = new FeatureInfo("CLIENT_TELEMETRY", 1L);
    public static final FeatureInfo[] allFeatures = {CLIENT_TELEMETRY};
}
