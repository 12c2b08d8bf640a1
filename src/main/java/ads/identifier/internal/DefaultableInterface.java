/*
 * Marker interface with no members; ServiceRegistry holds an instance of it.
 */
package ads.identifier.internal;

public interface DefaultableInterface {
}
