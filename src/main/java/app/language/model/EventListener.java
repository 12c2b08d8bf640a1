package app.language.model;

/** The kind of a language-identification log event; events of one kind are sent at most once a throttle period. */
public final class EventListener {}
