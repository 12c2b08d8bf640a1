/*
 * Declares one method, count, for types that report an int count.
 */
package app.language.model;

public interface Countable {
    int count();
}
