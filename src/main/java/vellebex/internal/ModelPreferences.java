/*
 * Keeps per-model download and version state, plus one instance id, in a single private
 * SharedPreferences file. Each key is a fixed prefix with a model key appended.
 * saveDownloadingModel records a download, the getDownloading getters and getDownloadBeginTime
 * read it back, and clearDownloadState drops those entries together with the first use time. The
 * public accessors are synchronized on the instance, so a read-then-write such as
 * getOrCreateInstanceId runs as one step per object.
 */
package vellebex.internal;

import remote.model.base.RemoteModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.UUID;

/** Stores model related data in shared preferences. Thread-safe. */
public class ModelPreferences {
    @RecentlyNonNull
    public static final com.google.firebase.components.Component<?> COMPONENT;

    public final Context context;

    static {
        // The component is built from ModelPreferences.class, CommonModelComponent.class and Context.class,
        // and its instances come from ModelPreferencesFactory.INSTANCE.
        com.google.firebase.components.Component.Builder builder =
                com.google.firebase.components.Component.builder(ModelPreferences.class);
        // The factory reads only Context from the container, but this required dependency still
        // has to be present for the component to be created.
        builder.add(com.google.firebase.components.Dependency.required(CommonModelComponent.class));
        builder.add(com.google.firebase.components.Dependency.required(Context.class));
        builder.factory(ModelPreferencesFactory.INSTANCE);
        COMPONENT = builder.build();
    }

    public ModelPreferences(@RecentlyNonNull Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public static ModelPreferences fromContainer(@RecentlyNonNull CommonModelComponent container) {
        return container.get(ModelPreferences.class);
    }

    /**
     * Returns 0 when no first use time has been stored for the model.
     */
    public synchronized long getFirstUseTime(@RecentlyNonNull RemoteModel model) {
        return getPreferences()
                .getLong(String.format("model_first_use_time_%s", model.getBaseModelKey()), 0L);
    }

    /** Clears the stored download state of the model, including its first use time. */
    public synchronized void clearDownloadState(@RecentlyNonNull RemoteModel model) {
        // The hash is read before anything is removed, because the model type entry is keyed by
        // hash rather than by model key. With no stored hash, the key becomes
        // "downloading_model_type_null".
        String hash = getDownloadingModelHash(model);
        getPreferences()
                .edit()
                .remove(String.format("downloading_model_id_%s", model.getBaseModelKey()))
                .remove(String.format("downloading_model_hash_%s", model.getBaseModelKey()))
                .remove(String.format("downloading_model_type_%s", hash))
                .remove(String.format("downloading_begin_time_%s", model.getBaseModelKey()))
                .remove(String.format("model_first_use_time_%s", model.getBaseModelKey()))
                .apply();
    }

    /** Clears the stored hash of the current model version. */
    public synchronized void clearCurrentModelHash(@RecentlyNonNull RemoteModel model) {
        // Unlike the other writers, this uses commit, which writes synchronously. Its boolean
        // result is not checked.
        getPreferences()
                .edit()
                .remove(String.format("current_model_hash_%s", model.getBaseModelKey()))
                .commit();
    }

    @RecentlyNullable
    public synchronized String getDownloadingModelHash(@RecentlyNonNull RemoteModel model) {
        return getPreferences()
                .getString(String.format("downloading_model_hash_%s", model.getBaseModelKey()), null);
    }

    @RecentlyNullable
    public synchronized Long getDownloadingModelId(@RecentlyNonNull RemoteModel model) {
        long downloadingChecksum =
                getPreferences()
                        .getLong(
                                String.format("downloading_model_id_%s", model.getBaseModelKey()),
                                /* defValue= */ -1);
        // Entries are read with a default of -1, and any negative value counts as absent. Nothing
        // stored gives -1 and so null, while a stored 42 gives Long 42.
        return downloadingChecksum < 0 ? null : Long.valueOf(downloadingChecksum);
    }

    @RecentlyNullable
    public synchronized String getCurrentModelHash(@RecentlyNonNull RemoteModel model) {
        return getPreferences()
                .getString(String.format("current_model_hash_%s", model.getBaseModelKey()), null);
    }

    /**
     * Returns a UUID which serves as SDK Instance Id. This id is created if not exists and persisted
     * on a device using {@link SharedPreferences}.
     */
    @RecentlyNonNull
    public synchronized String getOrCreateInstanceId() {
        String uuid = getPreferences().getString("ml_sdk_instance_id", null);
        // A stored id is returned as is, so after the first call the same id comes back across
        // runs until the preferences are cleared.
        if (uuid != null) {
            return uuid;
        }

        // Because the method is synchronized, two calls on the same instance cannot both find null
        // and create different ids.
        uuid = UUID.randomUUID().toString();
        getPreferences().edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }

    /**
     * The stored value comes from SystemClock.elapsedRealtime, so it is milliseconds since boot
     * and is only comparable within the same boot. It is 0 when absent.
     */
    public synchronized long getDownloadBeginTime(@RecentlyNonNull RemoteModel model) {
        return getPreferences()
                .getLong(String.format("downloading_begin_time_%s", model.getBaseModelKey()), 0L);
    }

    /**
     * Keys are built from getName(). The readers and clearDownloadState build them from
     * model.getBaseModelKey(), so both must give the same string for these entries to be found.
     */
    public synchronized void saveDownloadingModel(long id, @RecentlyNonNull ModelInfo currentModelHash) {
        String modelKey = currentModelHash.getName();
        // The model's version string is what gets stored as the downloading hash.
        String hash = currentModelHash.getVersion();

        // Hash, id and begin time go into one editor and are applied together, so the in-memory
        // store sees all three at once.
        getPreferences()
                .edit()
                .putString(String.format("downloading_model_hash_%s", modelKey), hash)
                .putLong(String.format("downloading_model_id_%s", modelKey), id)
                .putLong(String.format("downloading_begin_time_%s", modelKey), SystemClock.elapsedRealtime())
                .apply();
    }

    public synchronized void setCurrentModelHash(
            @RecentlyNonNull RemoteModel model, @RecentlyNonNull String currentModelHash) {
        getPreferences()
                .edit()
                .putString(String.format("current_model_hash_%s", model.getBaseModelKey()), currentModelHash)
                .apply();
    }

    public synchronized void setFirstUseTime(@RecentlyNonNull RemoteModel model, long firstUseTime) {
        getPreferences()
                .edit()
                .putLong(String.format("model_first_use_time_%s", model.getBaseModelKey()), firstUseTime)
                .apply();
    }

    /**
     * Every accessor goes through this same file name, so all the keys above share one store.
     */
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }
}
