package app.language.model;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import app.languageid.api.components.ComponentSession;
import com.google.android.gms.common.internal.LibraryVersion;
import app.tasks.Task;
import vellebex.internal.CommonUtils;
import vellebex.internal.MlHandler;
import vellebex.internal.ModelPreferences;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class EventDispatcher {
  public final Task<String> sessionIdSupplier;
  public final Task<String> versionSupplier;
  public final String installId;
  public final String instanceId;
  public final String packageName;
  public final ModelPreferences settings;
  public final EventHandler eventSink;

  /**
   * Maps each listener to the elapsedRealtime millis of its last accepted send; entries are never
   * removed.
   */
  public final Map<EventListener, Long> lastSentTimes = new HashMap<>();

  /**
   * Creates a dispatcher that hands events to {@code eventSink}.
   *
   * @param context the application context.
   * @param pref a settings object containing preference information.
   * @param eventSink the destination for event data.
   * @param instanceId the name used to look up the session id.
   */
  public EventDispatcher(
      Context context,
      ModelPreferences pref,
      EventHandler eventSink,
      String instanceId) {
    // Allocated but never stored.
    new HashMap<>();
    this.packageName = context.getPackageName();
    this.installId = CommonUtils.getAppVersion(context);
    this.settings = pref;
    this.eventSink = eventSink;
    this.instanceId = instanceId;
    // Both lookups start at construction, and readers use a result only once it has succeeded, so
    // they never wait on it.
    this.sessionIdSupplier = MlHandler.getInstance().submit(
            new InstanceIdCallable(instanceId));
    this.versionSupplier = MlHandler.getInstance().submit(pref::getOrCreateInstanceId);
  }

  /**
   * Sends an event to the associated {@link EventHandler} unless the event is throttled.
   *
   * <p>An event is sent on the first attempt for its listener, and afterwards only when more than
   * 30 seconds have passed since it was last sent.
   *
   * @param listener the listener event which will trigger a logging event.
   */
  public void sendThrottled(ComponentSession component, EventListener listener) {
    // elapsedRealtime is monotonic and keeps counting during sleep, so wall-clock changes do not
    // shorten or extend the window.
    long currentTimeMs = SystemClock.elapsedRealtime();
    // The gap must be strictly greater than 30000 ms: a last send at 1000 means 31000 is dropped
    // and 31001 passes.
    if (lastSentTimes.get(listener) == null
        || currentTimeMs - lastSentTimes.get(listener) > TimeUnit.SECONDS.toMillis(30L)) {
      // The time is recorded before the send is queued, so it still counts even if the later send
      // fails.
      lastSentTimes.put(listener, currentTimeMs);
      submitSend(component.createSession(), listener, getSessionId());
    }
  }

  /** @see EventHandler#handle(ModelLogger). */
  public void sendWithSession(
      ModelLogger logger,
      EventListener listener) {
    submitSend(logger, listener, getSessionId());
  }

  public void submitSend(
      ModelLogger logger, EventListener listener, String sessionId) {
    // Event assembly and handling happen off the calling thread.
    MlHandler.getExecutor()
        .execute(new SendRunnable(this, logger, listener, sessionId, null));
  }

  // Assigns any metadata to the event and sends it to the handler.
  public void populateAndSend(
      ModelLogger logger,
      EventListener listener,
      String sessionId) {
    logger.addEventListener(listener);

    String key = logger.getModelPath();

    LanguageRequestBuilder request = new LanguageRequestBuilder();
    request.setPackageName(packageName);
    request.setText(installId);
    request.setCandidates(getLocaleTags());
    request.setDebug(Boolean.TRUE);
    request.setApiKey(key);
    request.setLanguageHint(sessionId);
    // Falls back to a direct settings read while the scheduled lookup is pending or has failed.
    request.setSource(
        versionSupplier.isSuccessful() ? versionSupplier.getResult() : settings.getOrCreateInstanceId());
    request.setMaxResults(10);
    logger.setMetadata(request);

    eventSink.handle(logger);
  }

  public String getSessionId() {
    // While the task is pending or has failed, falls back to a version looked up under instanceId.
    return sessionIdSupplier.isSuccessful()
        ? sessionIdSupplier.getResult()
        : LibraryVersion.getInstance().getVersion(instanceId);
  }

  public static ImmutableList<String> cachedLocaleTags;

  /**
   * Built once per process and then reused, so locale changes made later are not seen;
   * synchronized so two threads cannot both build it.
   */
  public static synchronized ImmutableList<String> getLocaleTags() {
    if (cachedLocaleTags != null) {
      return cachedLocaleTags;
    }
    LocaleListCompat locales =
        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    ImmutableListBuilder<String> languageTagsList = new ImmutableListBuilder<String>();
    // Keeps the device's locale preference order.
    for (int index = 0; index < locales.size(); index++) {
      Locale locale = locales.get(index);
      languageTagsList.add(CommonUtils.getLanguageTag(locale));
    }
    cachedLocaleTags = languageTagsList.build();
    return cachedLocaleTags;
  }
}
