/*
 * Accepts one log event together with the callbacks object through which the remote side reports
 * its result.
 */
package app.config.flags;

import app.parcel.LogEventParcelable;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Handles requests of clearcut.
 */
public interface ClearcutRequestHandler extends IInterface {
    void onRequest(ClearcutLoggerCallbacks callbacks, LogEventParcelable parcelable) throws RemoteException;
}
