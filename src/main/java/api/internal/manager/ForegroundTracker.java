/*
 * Singleton that keeps one process-wide flag, inForeground, driven by Android lifecycle and memory
 * callbacks, and reports each change to registered listeners. register hooks INSTANCE into an
 * Application once, guarded by the registered field under the INSTANCE lock. Activity creation or
 * resume moves the flag from true to false and reports false; a trim at level 20 moves it from
 * false to true and reports true. checkForeground seeds the flag from the process importance the
 * first time it is asked, unless a callback has already set foregroundChecked.
 */
package api.internal.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import app.util.core.SdkVersion;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks,
		ComponentCallbacks2 {
	public static final ForegroundTracker INSTANCE = new ForegroundTracker();
	public final AtomicBoolean inForeground = new AtomicBoolean();
	/**
	 * Set once a callback or checkForeground has settled the flag, so later checkForeground calls
	 * skip the importance query.
	 */
	public final AtomicBoolean foregroundChecked = new AtomicBoolean();
	public final ArrayList<Listener> listeners = new ArrayList<>();
	public boolean registered = false;
	
	@RecentlyNonNull
	public static ForegroundTracker getInstance() {
		return INSTANCE;
	}
	
	public static void register(@RecentlyNonNull Application application) {
		synchronized (INSTANCE) {
			if (!INSTANCE.registered) {
				application.registerActivityLifecycleCallbacks(INSTANCE);
				application.registerComponentCallbacks(INSTANCE);
				INSTANCE.registered = true;
			}
		}
	}
	
	public void addListener(@RecentlyNonNull Listener listener) {
		// Locks INSTANCE, the same object as this for the singleton; notifyListeners holds the
		// same lock, so adds from other threads wait rather than change the list mid-iteration.
		synchronized (INSTANCE) {
			this.listeners.add(listener);
		}
	}
	
	public boolean isInForeground() {
		return this.inForeground.get();
	}
	
	public final void notifyListeners(boolean foreground) {
		synchronized (INSTANCE) {
			// Listeners run in insertion order while the lock is held.
			for (Listener listener : this.listeners) {
				listener.onForegroundChanged(foreground);
			}
		}
	}
	
	@TargetApi(16)
	public boolean checkForeground(boolean defValue) {
		if (!this.foregroundChecked.get()) {
			// Below API 16 nothing is queried and foregroundChecked stays false, so each call
			// returns defValue and a later call tries again.
			if (!SdkVersion.isAtLeastJellyBean()) {
				return defValue;
			}
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			
			ActivityManager.getMyMemoryState(info);
			// 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
			if (!this.foregroundChecked.getAndSet(true) && info.importance > 100) {
				this.inForeground.set(true);
			}
		}
		return isInForeground();
	}
	
	@Override
	public final void onActivityCreated(@RecentlyNonNull Activity activity, Bundle bundle) {
		// compareAndSet reports a change only when the flag was true, so listeners hear false once
		// per transition rather than for every activity.
		boolean percHeaderLength = this.inForeground.compareAndSet(true, false);
		this.foregroundChecked.set(true);
		if (percHeaderLength)
			notifyListeners(false);
	}
	
	@Override
	public final void onActivityDestroyed(@RecentlyNonNull Activity activity) {
	}
	
	@Override
	public final void onActivityPaused(@RecentlyNonNull Activity activity) {
	}
	
	@Override
	public final void onActivityResumed(@RecentlyNonNull Activity activity) {
		boolean percHeaderLength = this.inForeground.compareAndSet(true, false);
		this.foregroundChecked.set(true);
		if (percHeaderLength)
			notifyListeners(false);
	}
	
	@Override
	public final void onActivitySaveInstanceState(@RecentlyNonNull Activity activity,
	                                              @RecentlyNonNull Bundle bundle) {
	}
	
	@Override
	public final void onActivityStarted(@RecentlyNonNull Activity activity) {
	}
	
	@Override
	public final void onActivityStopped(@RecentlyNonNull Activity activity) {
	}
	
	@Override
	public final void onConfigurationChanged(@RecentlyNonNull Configuration configuration) {
	}
	
	@Override
	public final void onLowMemory() {
	}
	
	@Override
	public final void onTrimMemory(int level) {
		// 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
		if (level == 20 && this.inForeground.compareAndSet(false, true)) {
			this.foregroundChecked.set(true);
			notifyListeners(true);
		}
	}
	
	public static abstract interface Listener {
		public abstract void onForegroundChanged(boolean foreground);
	}
}
