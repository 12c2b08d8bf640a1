/*
 * Supplies a data-transport Transport for byte arrays named FIREBASE_ML_SDK with JSON encoding. It
 * pairs that transport with JsonBytesTransformer so bytes are sent as given. RemoteModelCallback
 * wraps it in a Lazy, so the transport is built on first use.
 */
package app.ads.config.model;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class JsonModelProvider implements Provider {
    public final TransportFactory storage;

    public JsonModelProvider(TransportFactory modelStorage) {
        this.storage = modelStorage;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        return this.storage.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), JsonBytesTransformer.INSTANCE);
    }
}
