/*
 * A final class with nothing but an empty public constructor.
 */
package app.messages;

public final class EmptyMarkerF {
    public EmptyMarkerF() {

    }
}
