package vellebex.internal;

import app.task.function.ModelFactory;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

public class RemoteModelSetFactory {
    public final ModelFactory<? extends Executor> executorProvider;

    public RemoteModelSetFactory(@RecentlyNonNull ModelFactory<? extends Executor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @RecentlyNonNull
    public Executor select(Executor executor) {
        if (executor != null) {
            return executor;
        }
        return this.executorProvider.get();
    }
}
