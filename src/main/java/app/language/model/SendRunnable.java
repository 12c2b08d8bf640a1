package app.language.model;

/** Fills a log event with the app's details and hands it to the dispatcher's sink on the ML thread. */
public final class SendRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final ModelLogger logger;
    public final EventListener listener;
    public final String sessionId;

    public SendRunnable(EventDispatcher dispatcher, ModelLogger logger, EventListener listener, String sessionId,
                        TaskFactoryMarker unused) {
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        dispatcher.populateAndSend(logger, listener, sessionId);
    }
}
