/*
 * Sends finished LogSinks through the data transport runtime to the CCT destination. The
 * constructor initializes the runtime for the context, creates a factory and wraps it in lazy
 * providers, creating the JSON one only when the destination lists JSON among its encodings. send
 * picks JSON or protobuf by the options' firelog event type. It then encodes the sink with
 * loadBytes using that same type and sends the bytes as an event.
 */
package app.ads.config.model;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.inject.Provider;
import com.google.firebase.components.Lazy;

import android.content.Context;

public final class RemoteModelCallback implements ResultCallback2 {
    /**
     * Stays null when the destination lacks JSON; send then drops JSON-type events without sending
     * anything.
     */
    public Provider<Transport<byte[]>> jsonDownloader;
    public final Provider<Transport<byte[]>> protoDownloader;
    public final LoggingOptions settings;

    public RemoteModelCallback(Context context, LoggingOptions loggingOptions) {
        this.settings = loggingOptions;
        CCTDestination storageFormat = CCTDestination.INSTANCE;
        TransportRuntime.initialize(context);
        TransportFactory modelStorage = TransportRuntime.getInstance().newFactory(storageFormat);
        if (storageFormat.getSupportedEncodings().contains(Encoding.of("json"))) {
            this.jsonDownloader = new Lazy(new JsonModelProvider(modelStorage));
        }
        this.protoDownloader = new Lazy(new ProtoModelProvider(modelStorage));
    }

    @Override // app.ads.config.model.ResultCallback2
    public final void send(LogSink logSink) {
        Provider<Transport<byte[]>> modelFactory;
        // A type of 0 selects JSON, matching loadBytes where format 0 picks the JSON encoder; any
        // other value uses protobuf.
        if (this.settings.getFirelogEventType() == 0) {
            modelFactory = this.jsonDownloader;
            if (modelFactory == null) {
                return;
            }
        } else {
            modelFactory = this.protoDownloader;
        }
        modelFactory.get().send(buildDownloadTask(this.settings, logSink));
    }

    public static Event<byte[]> buildDownloadTask(LoggingOptions loggingOptions, LogSink logSink) {
        return Event.ofData(logSink.loadBytes(loggingOptions.getFirelogEventType(), false));
    }
}
