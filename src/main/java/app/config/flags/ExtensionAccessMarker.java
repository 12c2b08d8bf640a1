package app.config.flags;

/** Marker argument that gives ExtensionIterable's second constructor its own signature. */
public final class ExtensionAccessMarker {
}
