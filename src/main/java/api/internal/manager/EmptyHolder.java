/*
 * An empty final class that holds no state and no behavior.
 */
package api.internal.manager;

public final class EmptyHolder {
}
