package vellebex.internal;

/** Unused marker type taken by the {@link ThreadScope} constructor. */
public final class SyntheticMarker {}
