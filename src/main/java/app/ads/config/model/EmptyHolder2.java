/*
 * Empty class; MlKitLoggingOptionsBuilder passes null for this constructor parameter type.
 */
package app.ads.config.model;

public final class EmptyHolder2 {}
