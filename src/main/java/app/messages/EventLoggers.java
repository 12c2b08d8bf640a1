package app.messages;

import java.util.HashMap;
import java.util.Map;

/**
 * The loggers of the installation-id and remote-config clients, one per name. Their events are
 * telemetry for Google's log servers, which this build does not reach: a logger drops them.
 */
public final class EventLoggers {
    private static final Map<String, EventLogger> LOGGERS = new HashMap<>();

    private EventLoggers() {}

    public static synchronized EventLogger forName(String name) {
        EventLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = (event, code, version) -> { };
            LOGGERS.put(name, logger);
        }
        return logger;
    }
}
