package api.internal.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.PendingResult;

/**
 * A PendingResult completed once with setResult. The callback runs on the client's looper (the
 * main looper when the client has none); await blocks until the result is set or the time is up,
 * then answers createFailedResult(status 15 timeout).
 */
public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    public final Object syncToken = new Object();
    public final CountDownLatch latch = new CountDownLatch(1);
    public final Handler handler;
    public R result;
    public PendingResult.ResultCallback2 callback;
    public boolean consumed;
    /** Set when the call was submitted from a thread that allows reading a consumed result. */
    public boolean keepAfterConsume;
    public static final ThreadLocalFlag consumeAllowed = new ThreadLocalFlag();

    public BasePendingResult(ApiClient apiClient) {
        Looper looper = null;
        if (apiClient != null) {
            try {
                looper = apiClient.getLooper();
            } catch (UnsupportedOperationException e) {
                looper = null;
            }
        }
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @RecentlyNonNull
    public abstract R createFailedResult(@RecentlyNonNull Status status);

    /** Called when the call is submitted: takes over the submitting thread's flag. */
    public final void prepare() {
        keepAfterConsume = keepAfterConsume || Boolean.TRUE.equals(consumeAllowed.get());
    }

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    public final void setResult(@RecentlyNonNull R result) {
        synchronized (syncToken) {
            if (isReady()) {
                return;
            }
            this.result = result;
            latch.countDown();
            if (callback != null) {
                deliver(callback, result);
            }
        }
    }

    @Override
    public final void setResultCallback(@RecentlyNonNull PendingResult.ResultCallback2 callback) {
        synchronized (syncToken) {
            if (consumed && !keepAfterConsume) {
                throw new IllegalStateException("Result has already been consumed.");
            }
            if (isReady()) {
                deliver(callback, result);
            } else {
                this.callback = callback;
            }
        }
    }

    @Override
    public final R await(long timeout, @RecentlyNonNull TimeUnit units) {
        try {
            if (!latch.await(timeout, units)) {
                setResult(createFailedResult(Status.RESULT_TIMEOUT));
            }
        } catch (InterruptedException e) {
            setResult(createFailedResult(Status.RESULT_INTERRUPTED));
        }
        synchronized (syncToken) {
            consumed = true;
            return result;
        }
    }

    public final void deliver(final PendingResult.ResultCallback2 callback, final R result) {
        handler.post(() -> callback.onResult(result.getStatus()));
    }
}
