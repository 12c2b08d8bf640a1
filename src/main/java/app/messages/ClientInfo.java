package app.messages;

import com.google.firebase.encoders.proto.Protobuf;
public final class ClientInfo {
    public final DeviceInfo metadata;
    public final LocationData location;
    public final DetailsData details;

    public ClientInfo(ClientInfoBuilder builder, ClientInfoMarker marker) {
        this.metadata = ClientInfoBuilder.metadataOf(builder);
        this.location = ClientInfoBuilder.locationOf(builder);
        this.details = ClientInfoBuilder.detailsOf(builder);
    }

    @Protobuf(tag = 1)
    public final DeviceInfo getMetadata() {
        return this.metadata;
    }

    @Protobuf(tag = 2)
    public final LocationData getLocation() {
        return this.location;
    }

    @Protobuf(tag = 42)
    public final DetailsData getDetails() {
        return this.details;
    }
}
