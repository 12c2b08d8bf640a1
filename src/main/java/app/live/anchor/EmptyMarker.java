package app.live.anchor;

/**
 * Has no fields or behavior beyond a no-argument constructor.
 */
public class EmptyMarker {
    public EmptyMarker() {
    }
}
