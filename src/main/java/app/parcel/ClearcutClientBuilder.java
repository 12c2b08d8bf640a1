/*
 * Builds the client behind the logger's API entry. Each call returns a new ClearcutClient from the
 * given context, looper, options and callbacks.
 */
package app.parcel;

import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;
import app.config.flags.ClearcutClient;

import android.content.Context;
import android.os.Looper;

public final class ClearcutClientBuilder extends Api.ClientBuilder {

   @Override
   public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions options, Object apiOptions, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
      // The apiOptions argument is not passed on.
      return new ClearcutClient(context, looper, options, callbacks, failedListener);
   }
}
