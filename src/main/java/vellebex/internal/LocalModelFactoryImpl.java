/*
 * Executor that runs commands inline on threads holding a thread-local deque and otherwise hands
 * them to a pool sized to the processor count. runWithQueue installs an empty deque for the
 * current thread. drain then uses that deque to run nested submissions one after another instead
 * of recursively. getValue and getDelegate both expose the same pool.
 */
package vellebex.internal;

import app.ads.config.model.DelegatingExecutorService;
import app.auth.parcel.Preconditions;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LocalModelFactoryImpl extends DelegatingExecutorService {
    public static final ThreadLocal<Deque<Runnable>> localQueue = new ThreadLocal<>();
    public final ThreadPoolExecutor threadPool;

    public LocalModelFactoryImpl() {
        ThreadFactory factory = Executors.defaultThreadFactory();
        int processors = Runtime.getRuntime().availableProcessors();
        // Core and maximum size are both the processor count and the queue is unbounded, so extra
        // work waits in the queue; idle threads, core ones included, exit after 60 seconds.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
                processors,
                processors,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                new ThreadFactoryWrapper(factory)
        );
        this.threadPool = poolExecutor;
        poolExecutor.allowCoreThreadTimeOut(true);
    }

    public static void runWithQueue(Runnable command) {
        localQueue.set(new ArrayDeque<>());
        command.run();
    }

    // Queues the command; only the outermost call runs the queue until it is empty
    public static void drain(Deque<Runnable> deque, Runnable command) {
        Preconditions.checkNotNull(deque);
        deque.add(command);
        // Example: drain(A) on an empty deque runs A. If A executes B inline, B is appended (size
        // 2) and the call returns; the loop then removes A and runs B.
        if (deque.size() <= 1) do {
            command.run();
            deque.removeFirst();
            command = deque.peekFirst();
        } while (command != null);
    }

    @Override
    @RecentlyNonNull
    public final Object getValue() {
        return threadPool;
    }

    @Override
    @RecentlyNonNull
    public final ExecutorService getDelegate() {
        return threadPool;
    }

    @Override
    public final void execute(@RecentlyNonNull Runnable command) {
        Deque<Runnable> deque = localQueue.get();
        // Runs inline only while at most one command is in the deque: while A runs with B already
        // queued (size 2), a further command goes to the pool.
        if (deque != null && deque.size() <= 1) {
            drain(deque, command);
        } else {
            // The pool thread reads its own localQueue when the command runs, not the caller's.
            threadPool.execute(() -> drain(localQueue.get(), command));
        }
    }
}
