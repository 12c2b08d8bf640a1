/*
 * Supplier-style interface whose get returns a T; ProviderRegistrar.register accepts one.
 */
package app.task.function;

public interface ModelFactory<T> {
    T get();
}
