/*
 * Empty class used as the last constructor parameter type of RemoteModelLoggingOptions.
 */
package app.ads.config.model;

public final class EmptyOptions {}
