/*
 * Memberless final type; ModelManagerFactory's constructor takes one and ignores it.
 */
package app.ads.config.model;

public final class EmptyHolder {
}
