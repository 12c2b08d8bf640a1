package app.task.api;

/**
 * Receives adapters one at a time through register.
 */
public interface DependencyRegistrar<T> {
    void register(MediaAdapter<T> adapter);
}
