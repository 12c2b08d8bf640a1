/*
 * Declares an empty class with no fields or methods in this package.
 */
package app.popup2;

public class Placeholder2 {
}
