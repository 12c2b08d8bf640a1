/*
 * Final class with no members, holding no state or behavior.
 */
package app.messages;

public final class EventDescriptorE {
}
