/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package app.chat.message.adapter;

public class Marker2 {
    public Marker2() {
    }
}
