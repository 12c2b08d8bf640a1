/*
 * Chooses between the proxy-cache URL and the raw URL for playback and schedules background
 * preloads on a single-thread executor, rejecting null URLs with IllegalArgumentException. addTask
 * filters out blacklisted and already cached URLs, stores one PreloadTask per URL and submits it
 * while started is true. getPlayUrl cancels that task and logs which source was picked along with
 * the caller's page tag. clearAll cancels and forgets every stored task.
 */
package app.crypto.preload;

import com.danikula.videocache.HttpProxyCacheServer;

import android.content.Context;

import app.adjust.tracking.EventTracker;
import io.agora.rtm.ResultCallback;
import lib.media.engine.log.MediaEngine;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadManager {
    public static PreloadManager instance;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public HttpProxyCacheServer proxyCache;
    public LinkedHashMap<String, PreloadTask> tasks = new LinkedHashMap<>();
    public boolean started = true;

    public PreloadManager(Context context) {
        proxyCache = UserSession.getProxyCache(context);
    }

    /**
     * Double-checked lazy singleton built from the application context, so the shared instance
     * holds no Activity.
     */
    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addTask(String rawUrl, int position, ResultCallback<Void> callback) {
        if (rawUrl == null) {
            throw new IllegalArgumentException("rawUrl can not be null");
        }
        if (PreloadTask.getBlacklist().contains(rawUrl)) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        if (isPreloaded(rawUrl)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        PreloadTask task = new PreloadTask();
        task.url = rawUrl;
        task.position = position;
        task.proxyCache = proxyCache;
        task.callback = callback;
        MediaEngine.logPreload("addPreloadTask: " + position);

        // Replaces any earlier task for the same URL without cancelling it; only the newest one is
        // reachable from getPlayUrl and clearAll.
        tasks.put(rawUrl, task);
        if (started) {
            task.startPreload(executor);
        }
    }

    public String getPlayUrl(String rawUrl, String pageTag) {
        if (rawUrl == null) {
            throw new IllegalArgumentException("rawUrl can not be null");
        }
        PreloadTask task = tasks.get(rawUrl);
        if (task != null) {
            task.cancelPreload();
        }
        if (isPreloaded(rawUrl)) {
            EventTracker.getInstance().logEvent("call_play_video_cache", pageTag, null);
            return proxyCache.getProxyUrl(rawUrl);
        } else {
            EventTracker.getInstance().logEvent("call_play_video_raw", pageTag, null);
            return rawUrl;
        }
    }

    public final boolean isPreloaded(String rawUrl) {
        if (rawUrl == null) {
            throw new IllegalArgumentException("rawUrl can not be null");
        }
        if (PreloadTask.getBlacklist().contains(rawUrl)) {
            return false;
        }
        File file = proxyCache.getCacheFile(rawUrl);
        if (file.exists()) {
            // A finished cache file shorter than 1024 bytes is deleted and reported as not
            // preloaded, so the next addTask queues it again.
            if (file.length() >= 1024) {
                return true;
            } else {
                file.delete();
                return false;
            }
        } else {
            File preloadFile = proxyCache.getTempCacheFile(rawUrl);
            // A partial file passes once it reaches the per-URL size PreloadTask stored, or 100 *
            // 1024 = 102,400 bytes when no size is stored or it is not positive. For example, a
            // recorded 30,000 means a 40,000-byte temp file counts as preloaded.
            if (preloadFile.exists()) {
                // 根据缓存文件大小判断是否预加载
                return preloadFile.length() >= (PreloadTask.getPreloadSizes().get(rawUrl) != null &&
                        PreloadTask.getPreloadSizes().get(rawUrl) > 0 ?
                        PreloadTask.getPreloadSizes().get(rawUrl) : 100 * 1024);
            } else {
                return false;
            }
        }
    }

    public void clearAll() {
        // Removing through the iterator lets entries be dropped during iteration without
        // ConcurrentModificationException; each task is cancelled before its entry goes.
        Iterator<Map.Entry<String, PreloadTask>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PreloadTask> entry = it.next();
            entry.getValue().cancelPreload();
            it.remove();
        }
    }
}
