/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.popup;

public class EmptyPlaceholder {
}
