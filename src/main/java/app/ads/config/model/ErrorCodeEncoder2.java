package app.ads.config.model;

import app.ads.encoders.core.FieldKey;
import app.ads.encoders.core.UserSession;
import app.ads.encoders.core.MediaEngine;

/**
 * Encoder for ErrorCodeEvent values. encode never completes normally.
 */
public final class ErrorCodeEncoder2 implements MediaEngine {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    static {
        FieldKey.Builder builderOf = FieldKey.builder("errorCode");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.setKey(1);
        builderOf.withProperty(fieldDescriptorBuilder.build());
        builderOf.build();
    }

    @Override // app.ads.encoders.core.MediaEngine
    public final void encode(Object obj, Object obj2) {
        // The casts run first, so a wrong-typed argument fails with ClassCastException.
        ErrorCodeEvent errorCodeEvent = (ErrorCodeEvent) obj;
        UserSession context = (UserSession) obj2;
        // Encoding of this event type is unsupported and always fails.
        throw null;
    }
}
