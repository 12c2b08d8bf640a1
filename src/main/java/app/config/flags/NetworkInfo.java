package app.config.flags;

/** Nano sub-message of LogRequest; nothing in the app sets its fields. */
public final class NetworkInfo extends ExtendableMessage implements Cloneable {
}
