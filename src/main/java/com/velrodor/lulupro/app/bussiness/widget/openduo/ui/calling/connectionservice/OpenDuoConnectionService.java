package com.velrodor.lulupro.app.bussiness.widget.openduo.ui.calling.connectionservice;

import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;

import app.call.telecom.account.CallConnection;

/**
 * The connection service behind the app's phone accounts (cs-call-in, cs-call-out): each call the
 * system hands it becomes a CallConnection, whose answer opens the app's video screen. The
 * request's extras carry the "cs-key-" uid, channel, subscriber and role.
 */
public class OpenDuoConnectionService extends ConnectionService {

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        return connectionFor(request);
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        return connectionFor(request);
    }

    private Connection connectionFor(ConnectionRequest request) {
        Bundle extras = request.getExtras() == null ? new Bundle() : request.getExtras();
        CallConnection connection = new CallConnection(getApplicationContext(), extras.getString("cs-key-uid"),
                extras.getString("cs-key-channel"), extras.getString("cs-key-subscriber"), extras.getInt("cs-key-role"));
        connection.setAddress(request.getAddress(), android.telecom.TelecomManager.PRESENTATION_ALLOWED);
        return connection;
    }
}
