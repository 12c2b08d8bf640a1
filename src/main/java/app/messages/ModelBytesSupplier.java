/*
 * Wraps a TransportFactory given at construction and, on each get(), asks it for a byte-array
 * transport whose payloads go through ByteArrayConverter.
 */
package app.messages;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

/** Supplies a transport for "FIREBASE_ML_SDK" events sent as JSON-encoded byte arrays. */
public final class ModelBytesSupplier implements Provider {

    public final TransportFactory transportFactory;

    public ModelBytesSupplier(final TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        // No transport is kept here; each call repeats the factory lookup.
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), ByteArrayConverter.INSTANCE);
    }
}
