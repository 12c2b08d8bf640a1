/*
 * Identity transformer for the JSON transport: apply only casts the incoming object to byte[] and
 * returns it, so encoded payloads pass through unchanged.
 */
package app.ads.config.model;

import com.google.android.datatransport.Transformer;

public final class JsonBytesTransformer implements Transformer {
    public static final JsonBytesTransformer INSTANCE = new JsonBytesTransformer();

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
