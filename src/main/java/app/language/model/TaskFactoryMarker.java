package app.language.model;

/** Marker argument that gives a constructor its own signature; always null. */
public final class TaskFactoryMarker {
}
