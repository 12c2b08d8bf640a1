/*
 * Declares an empty class with no fields or methods.
 */
package app.popup2;

public class Placeholder {
}
