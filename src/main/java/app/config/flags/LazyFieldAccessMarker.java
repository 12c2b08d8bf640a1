package app.config.flags;

/** Marker argument that gives LazyFieldEntry's second constructor its own signature. */
public final class LazyFieldAccessMarker {
}
