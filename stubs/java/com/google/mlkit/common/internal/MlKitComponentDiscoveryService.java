// Stand-in for ML Kit's component discovery service (com.google.mlkit.common.internal,
// not served by Maven Central): a service that is never started; its manifest entry's meta-data
// names the component registrars that ComponentDiscovery loads.
package com.google.mlkit.common.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class MlKitComponentDiscoveryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
