package app.messages;

public final class SessionEncoder implements ResultCallback2 {
    public static final OooO0o.OooOO0o.OooO0OO.OooO00o.OooO0OO_2<?> DESCRIPTOR;
    public final ResultCallback delegate;

    static {
        OooO0o.OooOO0o.OooO0OO.OooO00o.OooO0OO_2.OooO0O0 builder = OooO0o.OooOO0o.OooO0OO.OooO00o.OooO0OO_2.OooO00o(ResultCallback2.class);
        builder.OooO0O0(OooO0o.OooOO0o.OooO0OO.OooO00o.o000oOoO.OooO0oO(ResultCallback.class));
        builder.OooO0o0(SessionEncoderFactory.INSTANCE);
        DESCRIPTOR = builder.OooO0Oo();
    }

    public SessionEncoder(ResultCallback result) {
        delegate = result;
    }

    @Override
    public final void onResult(ConfigMessage message) {
        ResultCallback result = delegate;
        SettingsBuilder2 override = ConfigMessage.newBuilder(message);
        ProfileBuilder profile = EventDetails.newBuilder(message.getSettings());
        profile.setEnabled(true);
        override.setConfig(profile);
        result.onResult((ConfigMessage) override.build());
    }
}
