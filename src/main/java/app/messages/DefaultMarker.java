package app.messages;

/** Shared {@link Marker} instance. */
public final class DefaultMarker implements Marker {

  public static final Marker INSTANCE = new DefaultMarker();
}
