/*
 * Declares an empty marker class with no fields or methods.
 */
package app.chat.message.adapter;

public class Marker {
}
