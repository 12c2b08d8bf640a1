package app.language.model;

/**
 * EventDispatcher.populateAndSend calls this as its last step, after metadata is set.
 */
public interface EventHandler {
  /** Handles a model logging event. */
  void handle(ModelLogger logger);
}
