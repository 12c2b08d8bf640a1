/*
 * Builds a ping URL from a fixed base, appends each map entry as a query parameter, and hands the
 * string to PingSender.send when the thread runs.
 */
package app.ads.ping;

import android.net.Uri;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Map;
import java.util.Set;

public final class PingTask extends Thread {
  public final Map params;

  public PingTask(AdvertisingIdClient advertisingIdClient, java.util.Map headers) {
    params = headers;
  }

  @Override
  public final void run() {
    Uri.Builder url= Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
    for (String key : (Set<String>) params.keySet()) {
      // Each value is cast to String, so a value of any other type throws ClassCastException and
      // no ping is sent.
      url.appendQueryParameter(key, (String) params.get(key));
    }
    PingSender.send(url.build().toString());
  }
}
