/*
 * Declares an empty final class with no members or behavior.
 */
package app.config.flags;

public final class Placeholder {

}
