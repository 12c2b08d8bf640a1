/*
 * Declares an empty class with no fields or methods.
 */
package api.internal.manager;

public class EmptyApiHelper {
}
