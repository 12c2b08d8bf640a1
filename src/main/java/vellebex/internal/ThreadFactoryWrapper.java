package vellebex.internal;

import java.util.concurrent.ThreadFactory;

/** ThreadFactory wrapper that runs each thread's runnable through {@link LocalModelFactoryImpl}. */
public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory factory;

    public ThreadFactoryWrapper(ThreadFactory threadFactory) {
        this.factory = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ThreadFactory threadFactory = factory;
        // Each created thread runs this lambda, so LocalModelFactoryImpl.runWithQueue decides how the
        // original runnable runs.
        Runnable command = () -> LocalModelFactoryImpl.runWithQueue(runnable);
        return threadFactory.newThread(command);
    }
}
