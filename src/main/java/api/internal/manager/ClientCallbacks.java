package api.internal.manager;

import api.ApiClient;

/**
 * Both connection callbacks in one object, as a client's builder receives them.
 */
public interface ClientCallbacks extends ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {
}
