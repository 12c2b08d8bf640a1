/*
 * Registers the Phenotype API with its client key and builder, and builds content URIs from a
 * package name.
 */
package phenotype.api;

import android.net.Uri;

import api.Api;
import phenotype.internal.PhenotypeClient;

/**
 * Contract class for Phenotype Api.
 */
public final class PhenotypeContract {

    public static final Api.ClientKey<PhenotypeClient> PHENOTYPE_API_REGISTRY = new Api.ClientKey<>();
    public static final Api.ClientBuilder<PhenotypeClient, Object> clientFactory = new PhenotypeClientFactory();

    static {
        // Static initializers run in textual order, so both fields are set before this runs.
        new Api<>("Phenotype.API", clientFactory, PHENOTYPE_API_REGISTRY);
    }

    /**
     * Builds the Phenotype content {@link Uri} ending in the encoded name.
     */
    public static Uri buildFlagsUri(String packageName) {
        String encoded = String.valueOf(Uri.encode(packageName));
        // An empty encoded name yields the bare base URI with its trailing slash; otherwise e.g.
        // "a b" becomes the base followed by a%20b.
        return Uri.parse(encoded.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(encoded) : new String("content://com.google.android.gms.phenotype/"));
    }

}
