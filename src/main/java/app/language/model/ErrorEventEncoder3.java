package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Stateless encoder for ErrorEvent; callers share the single INSTANCE.
 */
public final class ErrorEventEncoder3 implements MediaEngine {
    public static final ErrorEventEncoder3 INSTANCE = new ErrorEventEncoder3();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        // Field tags here are eventType 1 and errorCode 2, the same as ErrorEventEncoderV2.
        FieldSpec.Builder eventType = FieldSpec.builder("eventType");
        FieldTagBuilder eventTypeTag = new FieldTagBuilder();
        eventTypeTag.setTag(1);
        eventType.withProperty(eventTypeTag.build());
        eventType.build();
        FieldSpec.Builder errorCode = FieldSpec.builder("errorCode");
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.setTag(2);
        errorCode.withProperty(errorCodeTag.build());
        errorCode.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException unless obj is an ErrorEvent and obj2 a UserSession.
        ErrorEvent errorEvent = (ErrorEvent) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
