/*
 * Passes each log event to a list of handlers that is chosen once, at construction, from the
 * detector options: a priority writer when multiple objects are enabled, and a file writer when
 * tracking is on.
 */
package app.messages;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class CompositeHandler implements EventHandler {

  public final List<EventHandler> handlers = new ArrayList<>();

  public CompositeHandler(Context context, DetectorOptions options) {
    if (options.isMultipleObjects()) {
      handlers.add(new PriorityLogWriter(context, options));
    }

    if (options.isTrackingEnabled()) {
      handlers.add(new FileLogWriter(context));
    }
  }

  @Override
  public void handle(LogEventSerializer serializer) {
    // Handlers run in insertion order, so the priority writer goes before the file writer; with
    // neither option set the list is empty and nothing happens.
    for (EventHandler handler : handlers) {
      handler.handle(serializer);
    }
  }
}
