// Stand-in for datatransport's runtime (com.google.android.datatransport:transport-runtime, whose
// real uploader schedules the events for Google's log servers): the factories it gives out make
// transports that drop every event, so the libraries' telemetry goes nowhere.
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public static void initialize(Context context) {}

    /**
     * Returns the instance even when initialize was never called, whereas the library's
     * getInstance throws IllegalStateException in that case.
     */
    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public TransportFactory newFactory(Object destination) {
        return new TransportFactory() {
            @Override
            public <T> Transport<T> getTransport(String name, Class<T> payloadType, Transformer<T, byte[]> transformer) {
                return new DroppingTransport<>();
            }

            @Override
            public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding,
                    Transformer<T, byte[]> transformer) {
                return new DroppingTransport<>();
            }
        };
    }

    private static final class DroppingTransport<T> implements Transport<T> {
        @Override
        public void send(Event<T> event) {}

        @Override
        public void schedule(Event<T> event, TransportScheduleCallback callback) {
            callback.onSchedule(null);
        }
    }
}
