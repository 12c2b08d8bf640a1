/*
 * Holds device metadata, location and details, read once from a ClientInfoBuilder when constructed
 * and never reassigned. The getters carry FieldOrder indexes 1, 2 and 42 for ordering the fields.
 */
package app.messages;

import app.language.model.FieldOrder;
public final class ClientInfo {
    public final DeviceInfo metadata;
    public final LocationData location;
    public final DetailsData details;

    /**
     * The marker argument is not read.
     */
    public ClientInfo(ClientInfoBuilder builder, ConstructorMarker marker) {
        this.metadata = ClientInfoBuilder.metadataOf(builder);
        this.location = ClientInfoBuilder.locationOf(builder);
        this.details = ClientInfoBuilder.detailsOf(builder);
    }

    @FieldOrder(index = 1)
    public final DeviceInfo getMetadata() {
        return this.metadata;
    }

    @FieldOrder(index = 2)
    public final LocationData getLocation() {
        return this.location;
    }

    @FieldOrder(index = 42)
    public final DetailsData getDetails() {
        return this.details;
    }
}
