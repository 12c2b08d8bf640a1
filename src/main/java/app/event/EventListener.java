/*
 * Defines callbacks for load, byte-transfer, media-period and DRM-key events, and a nested
 * dispatcher that delivers each event to every registered listener on that listener's own Handler.
 * The dispatcher holds a copy-on-write list of handler and listener pairs, plus a window index and
 * media period id that it passes into every callback. copyWithMediaPeriodId gives the new
 * dispatcher the same list object, so a registration made through any copy reaches all of them.
 * Each notify method walks the list and hands a lambda to Util.postOrRun, which runs it at once
 * when already on the handler's thread and posts it otherwise.
 */
package app.event;

import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import android.os.Handler;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each callback runs on the thread of the Handler it was registered with and receives the window
 * index and media period id of the dispatcher that raised it.
 */
public interface EventListener {

  /**
   * Called when a load error occurs.
   *
   * @param windowIndex The window index.
   * @param mediaPeriodId The {@link MediaPeriodId}, or {@code null}.
   * @param exception The error.
   */
  void onLoadError(
      int windowIndex, @Nullable MediaPeriodId mediaPeriodId, Exception exception);

  /**
   * Raised by notifyLoadStarted; mediaPeriodId is null when the dispatcher came from the
   * no-argument constructor.
   */
  void onLoadStarted(int windowIndex, @Nullable MediaPeriodId mediaPeriodId);

  /** Superseded by {@link #onBytesTransferred}; both are still called, this one first. */
  @Deprecated
  void onLoadCanceled(int windowIndex, @Nullable MediaPeriodId mediaPeriodId);

  void onLoadCompleted(int windowIndex, @Nullable MediaPeriodId mediaPeriodId);

  /**
   * The count arrives unchanged from notifyBytesTransferred, with no check on its sign or size.
   */
  void onBytesTransferred(
      int windowIndex, @Nullable MediaPeriodId mediaPeriodId, int bytesTransferred);

  void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId);

  void onDrmKeysLoaded(int windowIndex, @Nullable MediaPeriodId mediaPeriodId);

  /** Dispatches events to registered {@link EventListener}s. */
  class EventDispatcher {

    /**
     * Copy-on-write iteration walks a snapshot, so a listener added or removed while a notify loop
     * runs does not change that loop, and no ConcurrentModificationException is thrown.
     */
    public final CopyOnWriteArrayList<ListenerHolder> listeners;
    public final int windowIndex;
    @Nullable public final MediaPeriodId mediaPeriodId;

    /** Creates dispatcher. */
    public EventDispatcher() {
      // Starts with an empty list of its own, window 0 and no media period id.
      this(/* listeners= */ new CopyOnWriteArrayList<>(), 0, null);
    }

    public EventDispatcher(
        CopyOnWriteArrayList<ListenerHolder> listeners,
        int windowIndex,
        @Nullable MediaPeriodId mediaPeriodId) {
      // The caller's list is kept by reference, so listeners the caller adds to it later also
      // receive events here.
      this.listeners = listeners;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
    }


    /** Adds a listener to the event dispatcher. */
    public void addListener(Handler handler, EventListener eventListener) {
      // Nulls are rejected here, on the caller's thread, instead of failing later inside a posted
      // runnable.
      Assertions.checkNotNull(handler);
      Assertions.checkNotNull(eventListener);
      // There is no duplicate check, so registering the same listener twice makes it receive each
      // event twice.
      listeners.add(new ListenerHolder(handler, eventListener));
    }

    public void notifyLoadCompleted() {
      for (ListenerHolder listenerHolder : listeners) {
        // ListenerHolder's fields are mutable, so the listener is read into a local before the
        // lambda captures it; the runnable then targets the listener present at notify time, even
        // if the holder changes before it runs.
        EventListener listener = listenerHolder.listener;
        Util.postOrRun(
            listenerHolder.handler, () -> dispatchLoadCompleted(listener));
      }
    }

    public void notifyLoadStarted() {
      for (ListenerHolder listenerHolder : listeners) {
        EventListener listener = listenerHolder.listener;
        Util.postOrRun(
            listenerHolder.handler, () -> dispatchLoadStarted(listener));
      }
    }

    public void notifyDrmKeysLoaded() {
      for (ListenerHolder listenerHolder : listeners) {
        EventListener listener = listenerHolder.listener;
        Util.postOrRun(
            listenerHolder.handler, () -> dispatchDrmKeysLoaded(listener));
      }
    }

    public void notifyLoadError(Exception e) {
      for (ListenerHolder listenerHolder : listeners) {
        EventListener listener = listenerHolder.listener;
        // Every listener receives the same exception instance.
        Util.postOrRun(
            listenerHolder.handler, () -> dispatchLoadError(listener, e));
      }
    }

    public void notifyBytesTransferred(int bytesTransferred) {
      for (ListenerHolder listenerHolder : listeners) {
        EventListener listener = listenerHolder.listener;
        Util.postOrRun(
            listenerHolder.handler, () -> dispatchBytesTransferred(listener, bytesTransferred));
      }
    }

    public void notifyMediaPeriodCreated() {
      for (ListenerHolder listenerHolder : listeners) {
        EventListener listener = listenerHolder.listener;
        Util.postOrRun(
            listenerHolder.handler, () -> dispatchMediaPeriodCreated(listener));
      }
    }

    /**
     * The dispatch helpers read only final fields, so the values seen on the handler thread are
     * the ones fixed when this dispatcher was built.
     */
    private void dispatchLoadCompleted(EventListener listener) {
      listener.onLoadCompleted(windowIndex, mediaPeriodId);
    }

    private void dispatchLoadStarted(EventListener listener) {
      listener.onLoadStarted(windowIndex, mediaPeriodId);
    }

    private void dispatchLoadError(EventListener listener, Exception e) {
      listener.onLoadError(windowIndex, mediaPeriodId, e);
    }

    private void dispatchBytesTransferred(EventListener listener, int bytesTransferred) {
      // Both callbacks run inside one runnable, so no other event posted to the same handler can
      // run between them.
      listener.onLoadCanceled(windowIndex, mediaPeriodId);
      listener.onBytesTransferred(windowIndex, mediaPeriodId, bytesTransferred);
    }

    private void dispatchMediaPeriodCreated(EventListener listener) {
      listener.onMediaPeriodCreated(windowIndex, mediaPeriodId);
    }

    private void dispatchDrmKeysLoaded(EventListener listener) {
      listener.onDrmKeysLoaded(windowIndex, mediaPeriodId);
    }

    /**
     * Returns a copy of this dispatcher with the provided {@code windowIndex} and {@code
     * mediaPeriodId}.
     *
     * @param windowIndex The window index to use for {@link EventListener} callbacks.
     * @param mediaPeriodId The {@link MediaPeriodId} to use for {@link EventListener} callbacks.
     * @return The copied dispatcher.
     */
    @CheckResult
    public EventDispatcher copyWithMediaPeriodId(
        int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
      // Only the window index and media period id differ, so adding or removing a listener through
      // either dispatcher changes both.
      return new EventDispatcher(listeners, windowIndex, mediaPeriodId);
    }

    /** Removes a listener from the event dispatcher. */
    public void removeListener(EventListener eventListener) {
      for (ListenerHolder listenerHolder : listeners) {
        // Matching is by identity (==), not equals.
        if (listenerHolder.listener == eventListener) {
          // Removing inside the loop works because the iterator walks a snapshot. Every holder for
          // this listener is removed, but events already posted to its handler are still
          // delivered.
          listeners.remove(listenerHolder);
        }
      }
    }


    /**
     * Both fields are public and non-final; notify loops read them at the moment they iterate.
     */
    public static final class ListenerHolder {

      public Handler handler;

      public EventListener listener;

      public ListenerHolder(Handler handler, EventListener eventListener) {
        this.handler = handler;
        listener = eventListener;
      }
    }
  }
}
