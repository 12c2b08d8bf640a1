/*
 * Declares an empty public class that is not final and has no members.
 */
package app.language.model;

public class EventRecord {
}
