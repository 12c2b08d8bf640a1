package api;

/**
 * Marker type that selects the {@link ApiClient2.Settings2} constructor used by its builder.
 */
public final class SettingsMarker {
}
