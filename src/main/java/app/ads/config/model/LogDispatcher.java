/*
 * Forwards each LogSink to every registered ResultCallback2 in list order. The constructor adds a
 * RemoteModelCallback only when the options enable firelog.
 */
package app.ads.config.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LogDispatcher implements ResultCallback2 {

  /**
   * Public and mutable, so other code can register more callbacks after construction.
   */
  public final List<ResultCallback2> callbacks = new ArrayList<>();



  /** Instantiates a new {@link LogDispatcher} object. */
  public LogDispatcher(Context context, LoggingOptions options) {
    // With firelog disabled the list starts empty, and send does nothing until a callback is
    // added.
    if (options.isEnableFirelog()) {
      callbacks.add(new RemoteModelCallback(context, options));
    }
  }


  @Override
  public void send(LogSink invokeInfo) {
    for (ResultCallback2 callback : callbacks) {
      callback.send(invokeInfo);
    }
  }
}
