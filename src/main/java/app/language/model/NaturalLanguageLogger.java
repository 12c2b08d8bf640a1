package app.language.model;

import OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0o0.OooOo0o.o0OO00O;
import OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0o0.OooOo0o.o0OOO0o;
import OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0o0.OooOo0o.o0Oo0oo;
import OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0o0.OooOo0o.o0OoOo0;
import OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0o0.OooOo0o.o0ooOOo;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class NaturalLanguageLogger {

    public final o0Oo0oo logger;

    /**
     * A value of -1 means nothing has been logged yet, so the first call always logs.
     */
    public final AtomicLong lastLogTimeMillis = new AtomicLong(-1);


    public static NaturalLanguageLogger create(Context context) {
        return new NaturalLanguageLogger(context,"mlkit:natural_language");
    }

    /**
     * str is ignored; the log source name is always mlkit:natural_language.
     */
    public NaturalLanguageLogger(Context context, String str) {
        o0OO00O.OooO00o builder = o0OO00O.OooO00o();
        builder.OooO0O0("mlkit:natural_language");
        this.logger =  o0OOO0o.OooO0O0(context, builder.OooO00o());

    }

    public final synchronized void logEventIfDue(int operationCode, int resultCode, long startTimeMillis, long endTimeMillis) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window. Example:
        // last 1,000,000 ms, now 2,800,000 ms is a gap of exactly 1,800,000 and is still skipped.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Log at most once every 30 minutes.
        if (this.lastLogTimeMillis.get() != -1 && elapsedRealtime - this.lastLogTimeMillis.get() <= TimeUnit.MINUTES.toMillis(30)) {
            return;
        }
        o0OoOo0 methodInvocation = new o0OoOo0(operationCode, resultCode, 0, startTimeMillis, endTimeMillis, null,null, 0);
        this.logger.OooO00o(new o0ooOOo(0, Arrays.asList(methodInvocation)))
                .OooO0Oo(result -> lastLogTimeMillis.set(elapsedRealtime));
    }
}
