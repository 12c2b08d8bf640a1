/*
 * Final class with no members, usable only as a type.
 */
package app.ads.config.model;

public final class PlaceholderC {
}
