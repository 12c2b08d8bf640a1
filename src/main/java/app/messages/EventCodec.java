/*
 * Declares an empty final class that has no declared members.
 */
package app.messages;

public final class EventCodec {}
