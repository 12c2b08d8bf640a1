package vellebex.internal;

/** Unused marker type taken by the {@link CleanupReference} constructor. */
public final class SyntheticKey {}
