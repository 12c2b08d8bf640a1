package app.config.flags;

/** Lite sub-message of LogRequest; nothing in the app sets its fields. */
public final class ClientInfo {
}
