package vellebex.internal;

/** Unused marker type taken by the {@link ExecutionRecord} constructor. */
public final class SyntheticToken {}
