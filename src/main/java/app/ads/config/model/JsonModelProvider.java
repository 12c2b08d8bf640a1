package app.ads.config.model;

import transport.AudioPlayer;
import transport.ModelStorage;
import com.google.firebase.inject.Provider;

public final class JsonModelProvider implements Provider {
    public final ModelStorage storage;

    public JsonModelProvider(ModelStorage modelStorage) {
        this.storage = modelStorage;
    }

    @Override // providers.ModelFactory
    public final Object get() {
        // Each call asks storage for a byte[] downloader that uses the json encoding and the
        // pass-through transformer.
        return this.storage.fetch("FIREBASE_ML_SDK", byte[].class, AudioPlayer.encoding("json"), JsonBytesTransformer.INSTANCE);
    }
}
