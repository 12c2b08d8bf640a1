package vellebex.internal;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable task) {
        // Every task goes to the handler of the single MlHandler instance.
        MlHandler.handlerOf(MlHandler.getInstance()).post(task);
    }
}
