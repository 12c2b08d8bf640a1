package app.ads.ping;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a ping: one GET of the URL; the answer is not read, a failure is only logged. */
final class PingSender {
  static void send(String url) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
          Log.w("PingSender", "Received non-success response code " + code + " from pinging URL: " + url);
        }
      } finally {
        connection.disconnect();
      }
    } catch (IOException | RuntimeException e) {
      Log.w("PingSender", "Error while pinging URL: " + url, e);
    }
  }
}
