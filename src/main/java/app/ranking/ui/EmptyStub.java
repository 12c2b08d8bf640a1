/*
 * Declares an empty public class with no fields or methods.
 */
package app.ranking.ui;

public class EmptyStub {
}
