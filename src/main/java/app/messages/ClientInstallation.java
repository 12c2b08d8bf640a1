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

    public final void logEvent(ClientEvent messagingClientEvent,ClientInfo messagingClientInfo) {
        EventLogger logger = ClientInstallation.this.transport;
        EventPayload payload = new EventPayload();
        payload.setDetails(messagingClientInfo.buildMetrics().build());
        logger.log(LogEventSerializer.of(payload),messagingClientEvent, "o:a:mlkit:1.0.0");
  }
}
