/*
 * Final class with no members, so it carries no state or behavior.
 */
package app.messages;

public final class EventConstants {
}
