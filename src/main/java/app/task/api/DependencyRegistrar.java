/*
 * Callback type handed a ProviderRegistrar of the same T, which in turn accepts ModelFactory
 * instances.
 */
package app.task.api;

import app.task.function.ProviderRegistrar;

public interface DependencyRegistrar<T> {
    void register(ProviderRegistrar<T> adapter);
}
