package app.ads.config.model;

import transport.AudioPlayer;
import transport.DownloadRequest;
import transport.Downloader;
import transport.ModelStorage;
import transport.destination.StorageFormat;
import transport.runtime.StorageRegistry;
import com.google.firebase.inject.Provider;
import com.google.firebase.components.Lazy;

import android.content.Context;

/**
 * Sends encoded log bytes through a downloader chosen by the options' download type.
 */
public final class RemoteModelCallback implements ResultCallback2 {
    public Provider<Downloader<byte[]>> jsonDownloader;
    public final Provider<Downloader<byte[]>> protoDownloader;
    public final LoggingOptions settings;

    public RemoteModelCallback(Context context, LoggingOptions loggingOptions) {
        this.settings = loggingOptions;
        StorageFormat storageFormat = StorageFormat.DEFAULT;
        StorageRegistry.init(context);
        ModelStorage modelStorage = StorageRegistry.getInstance().storage(storageFormat);
        // The JSON downloader is created only if the storage format supports json encoding.
        // Otherwise the field stays null.
        if (storageFormat.getSupported().contains(AudioPlayer.encoding("json"))) {
            this.jsonDownloader = new Lazy(new JsonModelProvider(modelStorage));
        }
        this.protoDownloader = new Lazy(new ProtoModelProvider(modelStorage));
    }

    @Override // app.ads.config.model.ResultCallback2
    public final void send(LogSink logSink) {
        Provider<Downloader<byte[]>> modelFactory;
        // Type 0 means JSON. When JSON is unsupported the log is dropped without sending rather
        // than falling back to proto.
        if (this.settings.getDownloadType() == 0) {
            modelFactory = this.jsonDownloader;
            if (modelFactory == null) {
                return;
            }
        } else {
            modelFactory = this.protoDownloader;
        }
        modelFactory.get().download(buildDownloadTask(this.settings, logSink));
    }

    public static DownloadRequest<byte[]> buildDownloadTask(LoggingOptions loggingOptions, LogSink logSink) {
        // The same download type picks the encoding, so type 0 produces JSON bytes for the JSON
        // downloader.
        return DownloadRequest.of(logSink.loadBytes(loggingOptions.getDownloadType(), false));
    }
}
