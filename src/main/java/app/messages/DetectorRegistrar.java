package app.messages;

/** Marker argument that gives a constructor its own signature; always null. */
public final class DetectorRegistrar {
}
