/*
 * A watchdog thread that starts itself on construction and waits on a one-count latch. If the
 * latch is not counted down before the timeout, or the wait is interrupted, it calls zza on the
 * advertising ID client and sets finished. The client is held weakly, so a client that has been
 * collected is skipped.
 */
package app.ads.ping;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Closes the client when the latch is not released within the timeout.
public final class AdIdTimeoutThread extends Thread {
  public final WeakReference<AdvertisingIdClient> clientRef;

  public final long timeoutMillis;

  public final CountDownLatch latch;

  public boolean finished;

  public AdIdTimeoutThread(AdvertisingIdClient advertisingIdClient, long timeoutMillis) {
    this.clientRef = new WeakReference<AdvertisingIdClient>(advertisingIdClient);
    this.timeoutMillis = timeoutMillis;
    this.latch = new CountDownLatch(1);
    this.finished = false;
    // The thread starts before the constructor returns, so the latch and timeout must be assigned
    // above this call.
    this.start();
  }

  public final void closeClient() {
    AdvertisingIdClient client = this.clientRef.get();
    if (client != null) {
      client.zza();
      // finished becomes true only when a live client was reached; a cleared reference leaves it
      // false.
      this.finished = true;
    }

  }

  @Override
  public final void run() {
    try {
      // await returns false only on timeout, so a latch counted down in time skips the close.
      if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
        this.closeClient();
      }

    } catch (InterruptedException e) {
      this.closeClient();
    }

  }
}
