package app.messages;

import android.content.Context;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

/**
 * Sends serialized log events through the data transport runtime, as JSON when the options ask for
 * format 0 and as proto otherwise, with an event priority taken from the options.
 */
public final class PriorityLogWriter implements LogWriter {

  public Provider<Transport<byte[]>> jsonSender;

  public final Provider<Transport<byte[]>> protoSender;

  public final DetectorOptions config;

  public PriorityLogWriter(Context context, DetectorOptions config) {
    this.config = config;

    CCTDestination destination = CCTDestination.INSTANCE;

    TransportRuntime.initialize(context);
    TransportFactory transportFactory =
        TransportRuntime.getInstance()
          .newFactory(destination);

    boolean jsonEnabled =
        destination
                    .getSupportedEncodings()
                   .contains(Encoding.of("json"));

    // The JSON transport is only bound when the destination supports that encoding.
    if (jsonEnabled) {
      this.jsonSender =
          new Lazy<>(
              new ModelBytesSupplier(
                  transportFactory));
    }
    this.protoSender =
        new Lazy<>(
            new ProtoBytesSupplier(
                transportFactory));
  }

  public static Event<byte[]> selectPriorityBytes(
      DetectorOptions config, LogEventSerializer bytes) {
    int maxResults = config.getMaxResults();
    switch (config.getMode()) {
      case HIGHEST:
        return Event.ofUrgent(bytes.toBytes(maxResults, false));
      case VERY_LOW:
        return Event.ofTelemetry(bytes.toBytes(maxResults, false));
      default:
        return Event.ofData(bytes.toBytes(maxResults, false));
    }
  }

  @Override
  public final void write(LogEventSerializer bytes) {
    Provider<Transport<byte[]>> transport;
    if (config.getMaxResults() == 0) {
      transport = jsonSender;
      // Ensure that logs are not sent to json destination when it is not enabled.
      if (transport == null) {
        return;
      }
    } else {
      transport = protoSender;
    }
    transport.get().send(selectPriorityBytes(config, bytes));
  }
}
