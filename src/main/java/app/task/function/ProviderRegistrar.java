/*
 * Accepts a ModelFactory of T; DependencyRegistrar.register receives an instance of this
 * interface.
 */
package app.task.function;

public interface ProviderRegistrar<T> {
    void register(ModelFactory<T> factory);
}
