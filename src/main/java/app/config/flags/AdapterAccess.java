package app.config.flags;

/** Marker argument of ClearcutLoggerCallbacksAdapter's second constructor. */
public final class AdapterAccess {
}
