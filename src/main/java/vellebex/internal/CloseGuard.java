/*
 * Detects objects that are dropped without close() by registering each with a shared ModelDefaults
 * cleaner and a cleanup action. When that action runs and closed is still false, it logs an error
 * and sends a HANDLE_LEAKED event tagged with the ModelKind for modelType. It then runs the
 * caller's cleanerRunnable either way. Guards made by one CloseGuardFactory share its cleaner.
 */
package vellebex.internal;

import app.ads.config.model.ModelDetail;
import app.ads.config.model.LogEventBuilder;
import app.ads.config.model.LogEventEncoder;
import app.ads.config.model.ModelKind;
import app.ads.config.model.ModelKindBuilder;
import app.ads.config.model.ModelManager;
import app.ads.config.model.ModelManagerRegistry;

import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.io.Closeable;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloseGuard implements Closeable {
    public final String objectString;
    public final ModelDefaults.Cleanable cleanable;
    public final AtomicBoolean closed = new AtomicBoolean();

    public CloseGuard(
            Object object,
            int modelType,
            ModelDefaults cleaner,
            Runnable cleanerRunnable,
            ModelManager logger) {
        // The string form is taken now, and the cleanup lambda refers only to it, never to object
        // itself.
        this.objectString = object.toString();
        cleanable =
                cleaner.register(
                        object,
                        () -> {
                            // Reports objects that were collected without being closed
                            if (!closed.get()) {
                                Log.e(
                                        "MlKitCloseGuard",
                                        String.format(Locale.ENGLISH, "%s has not been closed", objectString));
                                LogEventBuilder builder = new LogEventBuilder();
                                ModelKindBuilder modelInfoBuilder = new ModelKindBuilder();
                                modelInfoBuilder.setKind(ModelKind.forNumber(modelType));
                                builder.setKindHolder(modelInfoBuilder.build());
                                logger.sendLogWithType(LogEventEncoder.of(builder), ModelDetail.HANDLE_LEAKED);
                            }
                            // This sits outside the closed check, so cleanerRunnable executes
                            // every time the action runs, leaked or not.
                            cleanerRunnable.run();
                        });
    }

    @Override
    public final void close() {
        // closed must be set before clean(): if clean() triggers the registered action, the action
        // sees true and skips the leak report.
        closed.set(true);
        cleanable.clean();
    }

    public static class CloseGuardFactory {
        public final ModelDefaults cleaner;

        public CloseGuardFactory(@RecentlyNonNull ModelDefaults cleaner) {
            this.cleaner = cleaner;
        }

        @RecentlyNonNull
        public CloseGuard open(
                @RecentlyNonNull Object closeableObject, int modelType, @RecentlyNonNull Runnable cleanerRunnable) {
            // The "common" ModelManager is looked up on every open call instead of being cached in
            // the factory.
            ModelManager logger = ModelManagerRegistry.getInstanceByName("common");
            return new CloseGuard(closeableObject, modelType, cleaner, cleanerRunnable, logger);
        }
    }
}
