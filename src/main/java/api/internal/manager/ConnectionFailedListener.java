/*
 * Single callback that receives the result when a connection attempt fails.
 */
package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
	void onConnectionFailed(@RecentlyNonNull ConnectionResult result);
}
