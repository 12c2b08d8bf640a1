/*
 * Declares an empty final class with no fields or methods.
 */
package app.language.model;

public final class Placeholder5 {
}
