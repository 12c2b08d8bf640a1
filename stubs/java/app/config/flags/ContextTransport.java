package app.config.flags;

import android.content.Context;

import app.parcel.ClearcutLogger;
import app.parcel.LogEventParcelable;

/**
 * Stand-in for the clearcut log sampler (the Play-services phenotype sampling is not here):
 * every event is kept.
 */
public final class ContextTransport implements ClearcutLogger.LogEventFilter {
    public final Context context;

    public ContextTransport(Context context) {
        this.context = context;
    }

    @Override
    public boolean accept(LogEventParcelable logEventParcelable) {
        return true;
    }
}
