/*
 * Sends serialized model log events through the Android data transport runtime to the CCT
 * destination. The constructor initializes the runtime, creates a factory for that destination and
 * prepares two lazily built transports, one JSON and one proto. For each logger it receives,
 * handle picks a transport by the configured event type, and buildPayload turns the logger into
 * bytes and wraps them as a telemetry or data event.
 */
package app.language.model;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import android.content.Context;

public final class LanguageIdResultLogger implements EventHandler {

    /**
     * Supplies the event type that both chooses the transport and is passed into serialization.
     */
    public final LoggingOptions settings;
    /**
     * Left null when the destination lacks JSON encoding; handle checks for that.
     */
    public Provider<Transport<byte[]>> jsonSink;
    public final Provider<Transport<byte[]>> protoSink;

    /**
     * TransportRuntime must be initialized with the context before getInstance is called just
     * below.
     */
    public LanguageIdResultLogger(Context context, LoggingOptions settings) {
        this.settings = settings;
        CCTDestination destination = CCTDestination.INSTANCE;
        TransportRuntime.initialize(context);
        TransportFactory factory = TransportRuntime.getInstance().newFactory(destination);
        // The JSON sink only exists when the destination supports that encoding.
        if (destination.getSupportedEncodings().contains(Encoding.of("json"))) {
            jsonSink = new Lazy<>(new JsonEncodedSupplier(factory));
        }
        // Lazy defers creating the transport until the first get, then reuses it.
        protoSink = new Lazy<>(new ProtoEncodedSupplier(factory));
    }

    /**
     * The logger serializes itself with the configured event type and false as its second
     * argument. A nonzero source yields a telemetry event tagged with that source, for example
     * source 5 gives Event.ofTelemetry(5, bytes); a source of 0 yields a plain data event.
     */
    public static Event<byte[]> buildPayload(LoggingOptions settings, ModelLogger logger) {
        int eventType = settings.getFirelogEventType();
        int source = logger.getSource();
        byte[] bytes = logger.toBytes(eventType, false);
        if (source != 0) {
            return Event.ofTelemetry(source, bytes);
        }
        return Event.ofData(bytes);
    }

    @Override
    public final void handle(ModelLogger logger) {
        Provider<Transport<byte[]>> transportFactory;
        // Event type 0 selects the JSON transport; any other value, such as 1, uses the proto
        // transport.
        if (settings.getFirelogEventType() == 0) {
            if (jsonSink == null) {
                // With no JSON transport available, the event is dropped without any error.
                return;
            }
            transportFactory = jsonSink;
        } else {
            transportFactory = protoSink;
        }
        // The first call here also creates the chosen transport through its Lazy provider.
        transportFactory.get().send(buildPayload(settings, logger));
    }
}
