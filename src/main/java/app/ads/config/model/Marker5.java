/*
 * An empty final class that declares no fields or methods.
 */
package app.ads.config.model;

public final class Marker5 {
}
