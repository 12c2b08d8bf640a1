/*
 * Declares an empty final class with no members of its own.
 */
package app.language.model;

public final class StubThree {}
