package app.ads.config.model;

/**
 * An object that exposes an int value.
 */
public interface IntProvider {
    int intValue();
}
