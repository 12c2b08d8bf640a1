/*
 * Service connection client for the karaoke API that reports a fixed client package string and
 * otherwise relies on its parent.
 */
package ocs.mediaunit.client;

import app.connection.handler.ServiceConnectionClient;

import android.content.Context;
import android.os.Looper;

public class KaraokeClient extends ServiceConnectionClient
{

    public KaraokeClient(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public String getClientPackage() {
        return "MEDIA_CLIENT";
    }
}
