/*
 * Final class with no members; only the implicit constructor exists.
 */
package app.ads.config.model;

public final class ConsentReason {
}
