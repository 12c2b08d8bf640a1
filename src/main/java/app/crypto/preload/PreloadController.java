/*
 * Decides, per video URL, whether playback should use the local proxy cache or the raw URL, and
 * warms that cache ahead of time. addTaskWithCallback skips blacklisted or already cached URLs;
 * otherwise it stores a PreloadTask keyed by URL and submits it to one single-thread executor, so
 * preloads run one at a time in submission order. getPlayUrl cancels any task for the URL before
 * checking the cache. isPreloaded judges readiness from file sizes, using the blacklist and
 * per-URL thresholds that PreloadTask fills in.
 */
package app.crypto.preload;

import com.danikula.videocache.HttpProxyCacheServer;

import android.content.Context;
import android.util.Log;

import app.adjust.tracking.EventTracker;
import io.agora.rtm.ResultCallback;
import lib.media.engine.log.MediaEngine;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadController {
    public static PreloadController instance;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public HttpProxyCacheServer proxyCache;
    /**
     * Keyed by raw URL. A second add for the same URL replaces the stored task, and this class
     * only ever puts entries.
     */
    public LinkedHashMap<String, PreloadTask> tasks = new LinkedHashMap<>();
    /**
     * When false, new tasks are only recorded and not submitted to the executor.
     */
    public boolean started = true;

    public PreloadController(Context context) {
        proxyCache = UserSession.getProxyCache(context);
    }

    public static PreloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadController.class) {
                if (instance == null) {
                    instance = new PreloadController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addTask(String rawUrl, int position) {
        addTaskWithCallback(rawUrl, position, null);
    }

    public void addTaskWithCallback(String rawUrl, int position, ResultCallback<Void> callback) {
        Log.e("mshh", "addPreloadTask");
        // A blacklisted URL fails at once, before the cache check, so this method never queues it.
        if (PreloadTask.getBlacklist().contains(rawUrl)) {
            Log.e("mshh", "addPreloadTask blacklist");
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        if (isPreloaded(rawUrl)) {
            Log.e("mshh", "addPreloadTask isPreloaded");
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

        tasks.put(rawUrl, task);
        Log.e("mshh", "addPreloadTask mIsStartPreload" + started);
        if (started) {
            Log.e("mshh", "addPreloadTask startPreload");
            task.startPreload(executor);
        }
    }

    public String getPlayUrl(String rawUrl) {
        PreloadTask task = tasks.get(rawUrl);
        if (task != null) {
            // Flags a pending or running preload for this URL; a running one stops after its next
            // buffer read.
            task.cancelPreload();
        }
        if (isPreloaded(rawUrl)) {
            EventTracker.getInstance().logEvent("strategy_play_video_cache", null, null);
            return proxyCache.getProxyUrl(rawUrl);
        } else {
            EventTracker.getInstance().logEvent("strategy_play_video_raw", null, null);
            return rawUrl;
        }
    }

    public boolean isPreloaded(String rawUrl) {
        Log.e("mshh","isPreloaded");
        if (PreloadTask.getBlacklist().contains(rawUrl)) {
            return false;
        }

        File file = proxyCache.getCacheFile(rawUrl);
        if (file.exists()) {
            Log.e("mshh","isPreloaded cache file");
            Log.v("CFL", String.valueOf(file.length()));
            // A complete cache file under 1024 bytes is deleted and the URL counts as not
            // preloaded, so a later add downloads it again.
            if (file.length() >= 1024L) {
                return true;
            } else {
                file.delete();
                return false;
            }
        } else {
            Log.e("mshh","isPreloaded temp cache");
            File preloadFile = proxyCache.getTempCacheFile(rawUrl);
            // A partial file passes once it reaches the size PreloadTask recorded for this URL, if
            // that size is positive, else 200 * 1024 = 204,800 bytes. For example, a
            // 1,000,000-byte video records 200,000, so a 150,000-byte temp file returns false.
            if (preloadFile.exists()) {
                // 根据缓存文件大小判断是否预加载
                return preloadFile.length() >= (PreloadTask.getPreloadSizes().get(rawUrl) != null &&
                        PreloadTask.getPreloadSizes().get(rawUrl) > 0 ?
                        PreloadTask.getPreloadSizes().get(rawUrl) : 200 * 1024);
            } else {
                Log.e("mshh","isPreloaded false");
                return false;
            }
        }
    }
}
