/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package app.language.model;

public final class PlaceholderTypeSix {}
