package api;

import com.google.android.gms.common.api.Result;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;


import api.internal.manager.ApiMethodImpl;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class ApiClient {

  /**
   * Weak keys let collected clients leave the set without explicit removal. The set view itself is
   * not synchronized.
   */
  public static final Set<ApiClient> instances = Collections.newSetFromMap(new WeakHashMap<>());

  @Deprecated
  public static interface ConnectionFailedListener extends api.internal.manager.ConnectionFailedListener {
  }

  /**
	 * Defines a callback for common connection events. */
@Deprecated
public static interface ConnectionCallbacks extends api.internal.manager.ConnectionCallbacks {}

  /**
	 * Returns the set-based view over a {@link java.util.WeakHashMap WeakHashMap} that holds weak
	 * references to the {@code ApiClient} instances.
	 *
	 * @return The set-based view over the {@code ApiClient} instances.
	 */
  @RecentlyNonNull
	public static Set<ApiClient> getInstances() {
    Set<ApiClient> set = instances;
    // The lock is released on return, so callers iterating the set must synchronize on it
    // themselves.
    synchronized (set) {
      return set;
    }
  }

  @RecentlyNonNull
  public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@RecentlyNonNull T apiMethod) {
    // Every operation on this base class throws unless a subclass overrides it.
    throw new UnsupportedOperationException();
  }

  @RecentlyNonNull
  public Looper getLooper() {
    throw new UnsupportedOperationException();
  }

  /**
   * Registers a callback told when the client's sign-in completes. Throws unless overridden.
   */
  public void registerCallback(@RecentlyNonNull api.internal.manager.ApiCallback callback) {
    throw new UnsupportedOperationException();
  }

  public boolean hasApi(@RecentlyNonNull Api<?> api) {
    throw new UnsupportedOperationException();
  }

  /**
   * Connect this client. This will throw {@link UnsupportedOperationException} unless overridden.
   */
  public void connect() {
    // Throws unless overridden.
    throw new UnsupportedOperationException();
  }
}
