/*
 * Empty marker interface with no methods for types to implement.
 */
package app.messages;

public abstract interface Marker {

}
