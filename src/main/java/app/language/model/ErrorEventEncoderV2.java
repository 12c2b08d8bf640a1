package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Same field names and tags as ErrorEventEncoder3, but for ErrorEventV2 instead of ErrorEvent.
 */
public final class ErrorEventEncoderV2 implements MediaEngine {
    public static final ErrorEventEncoderV2 INSTANCE = new ErrorEventEncoderV2();

    // Builds the descriptors of the encoded fields with their tags.
    static {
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
        // Passing an ErrorEvent here fails the cast; each error event type has its own encoder.
        ErrorEventV2 errorEventV2 = (ErrorEventV2) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
