/*
 * Lazily creates one shared ModelTaskFactory and hands out EventDispatchers from it, keyed by
 * LoggingOptions.
 */
package app.language.model;

public final class ModelTaskRegistry {
    public static ModelTaskFactory instance;

    public static synchronized EventDispatcher get(LoggingOptions loggingOptions) {
        // Both methods lock the class, so two threads cannot each create a factory.
        if (instance == null) {
            instance = new ModelTaskFactory(null);
        }

        return (EventDispatcher) instance.get(loggingOptions);
    }

    public static synchronized EventDispatcher getByName(String str) {
        return ModelTaskRegistry.get(LoggingOptions.newBuilder(str).build());
    }
}
