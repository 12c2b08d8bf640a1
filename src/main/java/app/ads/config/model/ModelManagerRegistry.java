/*
 * Lazily creates one ModelManagerFactory and asks it for the ModelManager matching the given
 * LoggingOptions. Both steps run under the class lock, so concurrent first calls share one
 * factory.
 */
package app.ads.config.model;

public final class ModelManagerRegistry {
    public static ModelManagerFactory factory;

    public static synchronized ModelManager getInstance(LoggingOptions loggingOptions) {
        ModelManager modelManager;
        synchronized (ModelManagerRegistry.class) {
            if (factory == null) {
                factory = new ModelManagerFactory(null);
            }
            modelManager = (ModelManager) factory.get(loggingOptions);
        }
        return modelManager;
    }

    // The name is not used; the shared "common" options are always returned.
    public static synchronized ModelManager getInstanceByName(String str) {
        ModelManager instance;
        synchronized (ModelManagerRegistry.class) {
            // The nested call takes the same class lock again, which Java monitors permit.
            instance = getInstance(LoggingOptions.newBuilder("common").build());
        }
        return instance;
    }
}
