/*
 * Declares an empty public class with no fields or methods.
 */
package app.nearby;

public class EmptyPlaceholder {
}
