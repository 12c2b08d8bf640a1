/*
 * Chooses an executor: select returns the one passed in, or the provider's executor when given
 * null, and consults the provider only in that case.
 */
package vellebex.internal;

import com.google.firebase.inject.Provider;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

public class RemoteModelSetFactory {
    public final Provider<? extends Executor> executorProvider;

    public RemoteModelSetFactory(@RecentlyNonNull Provider<? extends Executor> executorProvider) {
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
