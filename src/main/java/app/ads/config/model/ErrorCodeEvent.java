package app.ads.config.model;

/** A log value whose encoder has no body left: nothing builds or reads its fields. */
public final class ErrorCodeEvent {}
