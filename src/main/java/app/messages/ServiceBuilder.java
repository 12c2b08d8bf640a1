package app.messages;

/** The log value EventServiceDescriptor is registered for; its fields are unused here. */
public final class ServiceBuilder {
}
