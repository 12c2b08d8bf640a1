package api.internal.manager;

/**
 * Registered on an ApiClient to learn when its sign-in is complete.
 */
public interface ApiCallback {
}
