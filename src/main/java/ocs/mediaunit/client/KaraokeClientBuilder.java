/*
 * Factory that creates a KaraokeClient from the context and looper alone, ignoring the client info
 * and extra options.
 */
package ocs.mediaunit.client;

import app.connection.handler.ApiClientBuilder;
import ocs.base.model2.ClientInfo;

import android.content.Context;
import android.os.Looper;

public class KaraokeClientBuilder extends ApiClientBuilder.AbstractClientBuilder
{

    @Override
    public ApiClientBuilder.ApiClient buildClient(Context context, Looper looper, ClientInfo clientInfo, Object obj) {
        return new KaraokeClient(context, looper);
    }
}
