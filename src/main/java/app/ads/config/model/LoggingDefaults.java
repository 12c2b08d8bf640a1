/*
 * Empty final class with no fields, methods or behavior.
 */
package app.ads.config.model;

public final class LoggingDefaults {}
