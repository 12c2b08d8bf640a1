/*
 * Sends messaging client events through an EventLogger: the no-argument constructor looks one up
 * by name, the other takes one directly, and logEvent wraps built metrics in a payload before
 * logging.
 */
package app.messages;

public class ClientInstallation {

  public final EventLogger transport;

  public ClientInstallation() {
    EventLogger logger = EventLoggers.forName("shared-installation-id");
    this.transport = logger;
  }

  public ClientInstallation(EventLogger transport) {
    this.transport = transport;
  }

    public final void logEvent(EventCode messagingClientEvent,LatencyMetrics messagingClientInfo) {
        EventLogger logger = ClientInstallation.this.transport;
        ClientInfoBuilder payload = new ClientInfoBuilder();
        // messagingClientInfo must be non-null, since its metrics are built here before the
        // payload is handed to the serializer.
        payload.setDetails(messagingClientInfo.buildMetrics().build());
        logger.log(LogEventSerializer.of(payload),messagingClientEvent, "o:a:mlkit:1.0.0");
  }
}
