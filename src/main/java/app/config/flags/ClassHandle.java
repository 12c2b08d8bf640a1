package app.config.flags;

/** What a ClassResolver gives for a class it supports. */
public interface ClassHandle {
}
