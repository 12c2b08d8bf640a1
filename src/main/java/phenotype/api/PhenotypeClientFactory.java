/*
 * Supplies the builder that turns a client request into a PhenotypeClient.
 */
package phenotype.api;

import api.Api;
import api.ApiClient;
import app.auth.parcel.ClientOptions;
import phenotype.internal.PhenotypeClient;

import android.content.Context;
import android.os.Looper;

public final class PhenotypeClientFactory extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClientLegacy(Context context, Looper looper, ClientOptions clientSettings, Object obj, ApiClient.ConnectionCallbacks callback, ApiClient.ConnectionFailedListener failedListener) {
        // The obj argument is dropped; the other arguments go straight to the client.
        return new PhenotypeClient(context, looper, clientSettings, callback, failedListener);
    }
}
