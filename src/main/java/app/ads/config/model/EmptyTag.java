/*
 * Empty class; LogEventBuilder2.build passes null for this parameter type to LogEvent.
 */
package app.ads.config.model;

public final class EmptyTag {}
