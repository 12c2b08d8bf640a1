package app.language.model;

/** The aggregated inference log event InferenceDurationStatsEncoder is registered for; its fields are unused here. */
public final class LogEvent {
}
