/*
 * Collects the device metadata, location and details parts of a client info. The static accessors
 * read those parts back, and getEvent passes the builder itself to a new ClientInfo.
 */
package app.messages;

/** Builds the client info of a log event: the SDK metadata, the location part and the details. */
public final class ClientInfoBuilder {
    public DeviceInfo metadata;
    public LocationData location;
    public DetailsData details;

    public static DeviceInfo metadataOf(ClientInfoBuilder builder) {
        return builder.metadata;
    }

    public static LocationData locationOf(ClientInfoBuilder builder) {
        return builder.location;
    }

    public static DetailsData detailsOf(ClientInfoBuilder builder) {
        return builder.details;
    }

    /**
     * Each setter stores its part and returns this, so calls can be chained.
     */
    public final ClientInfoBuilder setEvent(DeviceInfo metadata) {
        this.metadata = metadata;
        return this;
    }

    public final ClientInfoBuilder setExtension(LocationData location) {
        this.location = location;
        return this;
    }

    public final ClientInfoBuilder setDetails(DetailsData details) {
        this.details = details;
        return this;
    }

    public final ClientInfo getEvent() {
        // Each call makes a new ClientInfo from the fields as they are now; any part that was
        // never set is still null.
        return new ClientInfo(this, null);
    }
}
