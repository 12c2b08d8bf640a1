/*
 * Receives connect and suspend notifications from a service connection.
 */
package api.internal.manager;

import android.os.Bundle;

public interface ConnectionCallbacks {
	void onConnectionSuspended(int cause);
	void onConnected(Bundle hints);
}
