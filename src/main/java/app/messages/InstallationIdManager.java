package app.messages;

import static app.auth.parcel.Preconditions.checkState;

import android.content.Context;

import java.io.IOException;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Registers client installations with the server and handles authentication for RPC requests.
 */

public final class InstallationIdManager {

  public static final Component<?> COMPONENT =
      Component.builder(InstallationIdManager.class)
          .add(Dependency.required(Context.class))
          .add(Dependency.required(AppKey.class))
          .factory(ContextServiceFactory.INSTANCE)
          .build();

  public final ClientInstallation eventLogger;
  public final Registrar registrar;
  public final TokenClient tokenClient;

  // Current token record for a client installation.
  public TokenRecord registration;

  public InstallationIdManager(final Context context, final AppKey firebaseApp) {

    eventLogger = new ClientInstallation();
    registrar = new Registrar(context);
    tokenClient = new TokenClient(firebaseApp, eventLogger);
  }

  /**
   * Loads a stored installation or, if there is none, registers a new installation ID, recording
   * latency metrics for both steps.
   */
  public final void registerInstallation() throws InterruptedException, IOException {
    final LatencyMetrics initLatency = new LatencyMetrics();
    initLatency.markStart();
    try {
      TokenRecord token = registrar.fetchToken(initLatency);
      if (token != null) {
        registration = token;
      } else {
        // Store latency metrics for new installation ID registration.
        final LatencyMetrics registerLatency = new LatencyMetrics();
        registerLatency.markStart();
        try {
          final AuthToken generatedToken =
              new AuthToken(InstallationIdGenerator.generateInstallationId());
          if (!RetryUtils.run(() -> tokenClient.sendRequest(generatedToken, registerLatency))) {
            registerLatency.addEvent(LatencyEvent.RPC_EXPONENTIAL_BACKOFF_FAILED);
            registerLatency.addEvent(LatencyEvent.RPC_ERROR);
            return;
          }
          registration = tokenClient.createToken();
          registrar.saveToken(registration, registerLatency);
        } finally {
          registerLatency.markEnd();
          eventLogger.logEvent(EventCode.INSTALLATION_ID_REGISTER_NEW_ID, registerLatency);
        }
      }
    } finally {
      initLatency.markEnd();
      eventLogger.logEvent(EventCode.INSTALLATION_ID_INIT, initLatency);
    }
  }

  /**
   * Returns the auth token of the current registration, which must exist.
   */
  public final AuthToken getAuthToken() {
    checkState(registration != null);
    return new AuthToken(registration.getValue());
  }

  /**
   * Returns the installation ID of the current registration, which must exist. An expired
   * registration is refreshed first.
   */
  public final String getInstallationId() throws InterruptedException {
    checkState(registration != null);
    if (registration != null && registration.isExpired()) {
      // Store latency metrics for installation ID refresh.
      final LatencyMetrics refreshLatency = new LatencyMetrics();
      refreshLatency.markStart();
      try {
        if (tokenClient.refreshToken(refreshLatency)) {
          registration = tokenClient.createToken();
        }
      } finally {
        refreshLatency.markEnd();
        eventLogger.logEvent(EventCode.INSTALLATION_ID_REFRESH_TEMPORARY_TOKEN, refreshLatency);
      }
    }
    checkState(registration != null);
    return registration.getKey();
  }
}
