/*
 * An empty final class whose only member is a no-argument constructor.
 */
package app.messages;

public final class EmptyMarkerE {
    public EmptyMarkerE() {

    }
}
