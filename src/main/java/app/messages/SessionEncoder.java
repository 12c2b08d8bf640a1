/*
 * Registers a Firebase component that provides ResultCallback2, requires a ResultCallback and is
 * built by SessionEncoderFactory. onResult rewrites each incoming ConfigMessage so its settings
 * are enabled and hands the result to the delegate callback.
 */
package app.messages;

public final class SessionEncoder implements ResultCallback2 {
    public static final com.google.firebase.components.Component<?> DESCRIPTOR;
    public final ResultCallback delegate;

    static {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(ResultCallback2.class);
        builder.add(com.google.firebase.components.Dependency.required(ResultCallback.class));
        builder.factory(SessionEncoderFactory.INSTANCE);
        DESCRIPTOR = builder.build();
    }

    public SessionEncoder(ResultCallback result) {
        delegate = result;
    }

    @Override
    public final void onResult(ConfigMessage message) {
        ResultCallback result = delegate;
        // The incoming message is copied into a builder, not changed in place. Its settings are
        // rebuilt with the enabled flag set to true, and the rebuilt message is forwarded.
        ConfigMessageBuilder override = ConfigMessage.newBuilder(message);
        ProfileBuilder profile = EventDetails.newBuilder(message.getSettings());
        profile.setEnabled(true);
        override.setConfig(profile);
        result.onResult(override.build());
    }
}
