/*
 * Coordinates preloading for a scrolling list: each URL gets a PagePreloader tagged with its list
 * index and started on one single-thread executor. pausePreload clears started and cancels tasks
 * at or behind the scroll position. resumePreload sets started again and restarts tasks ahead in
 * the scroll direction that are not yet cached. While paused, addTaskWithCallback only records new
 * tasks. getPlayUrl cancels the URL's task and returns the proxy URL once isPreloaded accepts the
 * cached or partial file.
 */
package app.crypto.preload;

import com.danikula.videocache.HttpProxyCacheServer;

import android.content.Context;

import io.agora.rtm.ResultCallback;
import lib.media.engine.log.MediaEngine;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadScheduler {
    public static PreloadScheduler instance;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public HttpProxyCacheServer proxyCache;
    public LinkedHashMap<String, PagePreloader> tasks = new LinkedHashMap<>();
    public boolean started = true;

    public PreloadScheduler(Context context) {
        proxyCache = UserSession.getProxyCache(context);
    }

    public static PreloadScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadScheduler.class) {
                if (instance == null) {
                    instance = new PreloadScheduler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * reverse means scrolling toward lower indices. With position 5, reverse restarts tasks at 0–4
     * and forward restarts tasks at 6 and above; the task at 5 is not restarted either way.
     */
    public void resumePreload(int position, boolean reverse) {
        MediaEngine.logScroll("resumePreload：" + position + " isReverseScroll: " + reverse);
        started = true;

        for (Map.Entry<String, PagePreloader> entry : tasks.entrySet()) {
            PagePreloader task = entry.getValue();

            if (reverse) {
                if (task.index < position && !isPreloaded(task.url)) {
                    task.start(executor);
                }
            } else {
                if (task.index > position && !isPreloaded(task.url)) {
                    task.start(executor);
                }
            }
        }

    }

    public void addTask(String rawUrl, int position) {
        addTaskWithCallback(rawUrl, position, null);
    }

    /**
     * A URL that is already cached reports success at once and gets no task; otherwise the new
     * task replaces any task stored for the same URL.
     */
    public void addTaskWithCallback(String rawUrl, int position, ResultCallback<Void> callback) {
        if (isPreloaded(rawUrl)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        PagePreloader task = new PagePreloader();
        task.url = rawUrl;
        task.index = position;
        task.fileCache = proxyCache;
        task.callback = callback;
        MediaEngine.logPreload("addPreloadTask: " + position);
        tasks.put(rawUrl, task);

        if (started) {
            task.start(executor);
        }
    }

    public String getPlayUrl(String rawUrl) {
        PagePreloader task = tasks.get(rawUrl);
        if (task != null) {
            task.cancel();
        }
        if (isPreloaded(rawUrl)) {
            return proxyCache.getProxyUrl(rawUrl);
        } else {
            return rawUrl;
        }
    }

    /**
     * This splits the list the opposite way to resumePreload. With position 5 and forward
     * scrolling, tasks at 0–5 are cancelled and those at 6 and above keep running; reverse cancels
     * 5 and above.
     */
    public void pausePreload(int position, boolean reverse) {
        MediaEngine.logScroll("pausePreload：" + position + " isReverseScroll: " + reverse);
        started = false;

        for (Map.Entry<String, PagePreloader> entry : tasks.entrySet()) {
            PagePreloader task = entry.getValue();

            if (reverse) {
                if (task.index >= position) {
                    task.cancel();
                }
            } else {
                if (task.index <= position) {
                    task.cancel();
                }
            }

        }
    }

    public final boolean isPreloaded(String rawUrl) {
        File file = proxyCache.getCacheFile(rawUrl);
        if (file.exists()) {
            // Complete cache files under 1024 bytes are deleted and count as not preloaded.
            if (file.length() >= 1024) {
                return true;
            } else {
                file.delete();
                return false;
            }
        } else {
            File preloadFile = proxyCache.getTempCacheFile(rawUrl);
            // Partial downloads use a fixed 50 * 1024 = 51,200-byte threshold, not the per-URL
            // sizes PreloadTask records.
            if (preloadFile.exists()) {
                // 根据缓存文件大小判断是否预加载
                return preloadFile.length() >= (50 * 1024);
            } else {
                return false;
            }
        }
    }

    public void clearAll() {
        Iterator<Map.Entry<String, PagePreloader>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PagePreloader> entry = it.next();
            entry.getValue().cancel();
            it.remove();
        }
    }

    /**
     * Looks up by the key addTaskWithCallback used, the raw URL; an unknown key does nothing.
     */
    public void removeTask(String videoTag) {
        PagePreloader task = tasks.get(videoTag);
        if (task != null) {
            task.cancel();
            tasks.remove(videoTag);
        }
    }
}
