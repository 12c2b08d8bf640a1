/*
 * Sends telemetry for natural-language operations through a RequestExecutor built for the
 * mlkit:natural_language API, at most once per 30-minute window. Each logEventIfDue call wraps its
 * codes and timestamps in one MethodInvocation inside a TelemetryData. The window restarts only
 * when a send succeeds, so after a failed send the next call may try again.
 */
package app.language.model;

import app.auth.parcel.ClientFactory;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.MethodInvocation;
import app.auth.parcel.RequestExecutor;
import app.auth.parcel.TelemetryData;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class NaturalLanguageLogger {

    public final RequestExecutor logger;

    /**
     * -1 means no send has succeeded yet, which lets the first call through.
     */
    public final AtomicLong lastLogTimeMillis = new AtomicLong(-1);


    public static NaturalLanguageLogger create(Context context) {
        return new NaturalLanguageLogger(context,"mlkit:natural_language");
    }

    public NaturalLanguageLogger(Context context, String str) {
        ClientOptions.Builder builder = ClientOptions.builder();
        builder.setApiName("mlkit:natural_language");
        this.logger =  ClientFactory.create(context, builder.build());

    }

    /**
     * Example: after a success at elapsed time 1,000,000 ms, calls up to 2,800,000 ms return early
     * and a call at 2,800,001 ms sends. Since the timestamp is set only in the success listener,
     * calls made before a send completes all pass the check.
     */
    public final synchronized void logEventIfDue(int operationCode, int resultCode, long startTimeMillis, long endTimeMillis) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Log at most once every 30 minutes.
        if (this.lastLogTimeMillis.get() != -1 && elapsedRealtime - this.lastLogTimeMillis.get() <= TimeUnit.MINUTES.toMillis(30)) {
            return;
        }
        MethodInvocation methodInvocation = new MethodInvocation(operationCode, resultCode, 0, startTimeMillis, endTimeMillis, null,null, 0);
        this.logger.execute(new TelemetryData(0, Arrays.asList(methodInvocation)))
                .addOnSuccessListener(result -> lastLogTimeMillis.set(elapsedRealtime));
    }
}
