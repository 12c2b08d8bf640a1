/*
 * Loader that, on a background thread, registers itself as a callback on each ApiClient in its
 * set, then calls tryAcquire on a semaphore with a five-second limit. onStartLoading drains any
 * leftover permits before each forced load, so permits from an earlier run are discarded.
 */
package app.signin.internal2;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.internal.manager.ApiCallback;
import androidx.loader.content.AsyncTaskLoader;

public final class SignInLoader extends AsyncTaskLoader implements ApiCallback {
  public Semaphore semaphore = new Semaphore(0);
  public Set<ApiClient> clients;

  public SignInLoader(Context context, Set<ApiClient> clients) {
    super(context);
    this.clients = clients;
  }

  @Override
  public final void onStartLoading() {
    this.semaphore.drainPermits();
    forceLoad();
  }

  @Override
  public final Object loadInBackground() {
    return loadInBackgroundInternal();
  }

  public final Void loadInBackgroundInternal() {
    for (ApiClient gmsClient : this.clients) {
      gmsClient.registerCallback(this);
    }
    try {
      this.semaphore.tryAcquire(0, 5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
      // Restores the interrupt flag that the exception cleared, so code further up the stack still
      // sees the interruption; the result is null either way.
      Thread.currentThread().interrupt();
    }

    return null;
  }
}
