/*
 * Final class with no fields or methods, so it carries no state.
 */
package app.messages;

public final class Marker2 {}
