package app.messages;

public final class EventTypeEncoder implements OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2 {
    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

    static {
        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO0O0 builder = OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO00o("eventType");
        PropertyBuilder propertyBuilder = new PropertyBuilder();
        propertyBuilder.tag(1);
        builder.OooO0O0(propertyBuilder.build());
        builder.OooO00o();
        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO0O0 builder2 = OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO00o("errorCode");
        PropertyBuilder propertyBuilder2 = new PropertyBuilder();
        propertyBuilder2.tag(2);
        builder2.OooO0O0(propertyBuilder2.build());
        builder2.OooO00o();
    }

    @Override
    public final void OooO00o(Object encodable, Object objectEncoderContext) {
        EventDescriptorE descriptorE = (EventDescriptorE) encodable;
        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2 encoder = (OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2) objectEncoderContext;
        throw null;
    }
}
