/*
 * Hands out a TaskEntry per model key, creating tasks through the factory and giving every entry
 * it creates the same Backoff.
 */
package app.download.core;

import java.util.HashMap;
import java.util.Map;
import translate.api.TranslateModelKey;

public final class TaskRegistry {
    public final Backoff backoff;
    public final DownloadTaskFactory factory;
    public final Map<String, TaskEntry> tasks;
    
    public TaskRegistry(Backoff backoff, DownloadTaskFactory factory) {
        this.backoff = backoff;
        this.factory = factory;
        this.tasks = new HashMap<>();
    }
    
    public TaskEntry getOrCreateTask(TranslateModelKey key, boolean translation) {
        // Normalizing and then prefixing means any keys that normalize alike share one cached
        // entry.
        String prefixedKey = TranslateModelKey.prefixKey(ModelKeys.normalizeKey(key.getKey()));
        
        // Locking the map makes check-and-create atomic, so two threads cannot both create and
        // cache a task for one key; a key that was never cached gets a new task on each call with
        // translation false.
        synchronized (tasks) {
            if (tasks.containsKey(prefixedKey)) {
                return tasks.get(prefixedKey);
            }
            
            DownloadTask task = factory.createTask(key);
            TaskEntry entry = new TaskEntry(task, backoff, null);
            
            // only cache the entry when asked to
            if (translation) {
                tasks.put(prefixedKey, entry);
            }
            
            return entry;
        }
    }
}
