/*
 * Translator contract whose download and translate calls both return Tasks.
 */
package translate.api;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import remote.model.base.ModelFlags;
import app.tasks.Task;

import java.io.Closeable;

public interface Translator extends Closeable, LifecycleObserver
{
	Task<Void> downloadModel(@RecentlyNonNull ModelFlags flags);
	
	Task<String> translate(@RecentlyNonNull String text);
	
	/**
	 * Redeclared without IOException and tagged ON_DESTROY, so a Lifecycle this object observes
	 * calls close when its owner is destroyed.
	 */
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void close();
}
