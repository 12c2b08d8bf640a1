/*
 * An empty final class; its no-argument constructor does nothing.
 */
package app.messages;

public final class EmptyMarkerI {
    public EmptyMarkerI() {

    }
}
