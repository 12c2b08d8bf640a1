/*
 * Presents an ExecutorService whose lifecycle, bulk-invocation and submit methods each forward
 * unchanged to whatever getDelegate returns at the moment of the call. The forwarding methods are
 * final, so a subclass shapes behaviour only by choosing the delegate. Because getDelegate is
 * called afresh every time, a subclass that returns different executors across calls would split,
 * say, a submit and a later shutdown between two executors.
 */
package app.ads.config.model;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An abstract {@link ExecutorService} that forwards the methods below to the executor returned by
 * {@link #getDelegate()}.
 */
public abstract class DelegatingExecutorService extends AbstractValueWrapper implements ExecutorService {
    /**
     * Called once per forwarded operation and never cached here; a null result makes each
     * forwarding method throw NullPointerException when it dereferences it.
     */
    public abstract ExecutorService getDelegate();

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Blocks on the delegate itself, so it can report true only after shutdown or shutdownNow
        // has reached that delegate and its tasks have finished.
        return getDelegate().awaitTermination(timeout, unit);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return getDelegate().invokeAll(tasks);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return getDelegate().invokeAll(tasks, timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return getDelegate().invokeAny(tasks);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return getDelegate().invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return getDelegate().isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return getDelegate().isTerminated();
    }

    @Override
    public final void shutdown() {
        getDelegate().shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return getDelegate().shutdownNow();
    }

    @Override
    public final Future<?> submit(Runnable task) {
        return getDelegate().submit(task);
    }

    @Override
    public final <T> Future<T> submit(Runnable task, T result) {
        return getDelegate().submit(task, result);
    }

    @Override
    public final <T> Future<T> submit(Callable<T> task) {
        return getDelegate().submit(task);
    }
}
