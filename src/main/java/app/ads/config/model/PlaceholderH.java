/*
 * Empty final class; InferenceEventEncoder3 casts its encode value to it.
 */
package app.ads.config.model;

public final class PlaceholderH {
}
