package app.messages;

import com.google.firebase.inject.Provider;
import app.transport.PayloadEncoding;
import app.transport.TransportSource;

/** Supplies a transport for "FIREBASE_ML_SDK" events sent as JSON-encoded byte arrays. */
public final class ModelBytesSupplier implements Provider {

    public final TransportSource transportFactory;

    public ModelBytesSupplier(final TransportSource transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        return transportFactory.newTransport("FIREBASE_ML_SDK", byte[].class, PayloadEncoding.of("json"), JsonBytesConverter.INSTANCE);
    }
}
